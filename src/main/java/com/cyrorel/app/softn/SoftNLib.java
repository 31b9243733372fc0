/*
 * Holds settings in one lazily created instance: a file save path, an edit-confirm listener and a
 * list of sign keywords. Setters are called on getInstance() and return that same instance so
 * calls can be chained. The static getters read back through getInstance(). startPDFSign opens
 * PDFMainActivity on a local file and passes the license code, user name and timestamp flag as
 * extras.
 */
package com.cyrorel.app.softn;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SoftNLib {
    private static SoftNLib mInstance;
    public SoftNLib setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
        return this;
    }
    public static String getFileSavePath() {
        TextUtils.isEmpty(getInstance().fileSavePath);
        // Returns null until setFileSavePath has been called.
        return getInstance().fileSavePath;
    }
    private String fileSavePath;
    private SoftNLib(){
    }
    public static SoftNLib getInstance(){
        // The field is read once without the lock and checked again under the class lock, so two
        // threads that both see null do not each build an instance.
        SoftNLib sInstance = mInstance;
        if(sInstance == null){
            synchronized (SoftNLib.class){
                sInstance = mInstance;
                if(sInstance == null){
                    sInstance = new SoftNLib();
                    mInstance = sInstance;
                }
            }
        }
        return sInstance;
    }

    /**
     * 启动pdf签名
     * @param context 上下文
     * @param licCode 授权码
     * @param userName 用户名
     * @param src 源文件
     * @param showTimestamp 是否显示时间选择
     */
    public static void startPDFSign(Context context, String licCode, String userName, String src, boolean showTimestamp) {
        // The path becomes a file Uri that serves as the data of a view intent.
        Uri path = Uri.fromFile(new File(src));
        Intent intent = new Intent(Intent.ACTION_VIEW, path);
        intent.putExtra("licCode", licCode);
        intent.putExtra("userName", userName);
        intent.putExtra("showTimeSelect", showTimestamp);
        // setClass makes the intent explicit, so it goes to PDFMainActivity and to no other
        // viewer.
        intent.setClass(context, PDFMainActivity.class);
        context.startActivity(intent);
    }

    OnEditPDFListener mOnEditPDFListener;

    public SoftNLib setOnEditPDFListener(OnEditPDFListener mOnEditPDFListener) {
        this.mOnEditPDFListener = mOnEditPDFListener;
        return this;
    }

    public static OnEditPDFListener getOnEditPDFListener() {
        return getInstance().mOnEditPDFListener;
    }

    public interface OnEditPDFListener {
        void onSignPDFConfirm(PDFMainActivity context, String filePath);
    }

    List<DocumentSignkeyWord> signKeywords;

    public List<DocumentSignkeyWord> getSignKeywords() {
        // Unlike the config getter, this one stores the new list, so items a caller adds to the
        // returned list are kept.
        if(signKeywords == null){
            signKeywords = new ArrayList<>();
        }
        return signKeywords;
    }

    public void setSignKeywords(List<DocumentSignkeyWord> signKeywords) {
        this.signKeywords = signKeywords;
    }
}
