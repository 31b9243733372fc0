/*
 * Hosts a PDF signing screen on top of the editor base class. onCreateImpl reads intent extras and
 * the stored license code, then calls init, which loads the PDF and registers annotation-manager
 * listeners. Signatures arrive by three paths: a tap while the state is SIGN places the bitmap at
 * the tap point; a rectangle drawn after squareSign places it in that rectangle; keywordSign
 * searches every page for a configured keyword and inserts it there. Toolbar items go through
 * onOptionsItemSelected and slide-menu items through onSwitch, and both reuse the same helpers.
 * licCode, userName and the keyword list are shared by all of these paths.
 */
package com.cyrorel.app.softn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.orhanobut.hawk.Hawk;
import com.galrino.softn.activity.PDFEditorActivity;
import com.galrino.softn.annot.AnnotManager;
import com.galrino.softn.core.DecodeServiceBase;
import com.galrino.softn.entity.AnnotEntity;
import com.galrino.softn.entity.SearchResult;
import com.galrino.softn.jni.MuPdfDocument;
import com.galrino.softn.jni.MuPdfPage;
import com.galrino.softn.log.LogPrinter;
import com.galrino.softn.util.LengthUtils;
import com.galrino.softn.view.SignLayout;
import com.cyrorel.app.softn.interfaces.Resourceble;
import com.cyrorel.app.softn.util.ResourceUtil;
import com.cyrorel.app.softn.util.Utils;
import com.cyrorel.app.softn.util.ViewAnimator;
import com.cyrorel.app.softn.view.FlatDialog;
import com.cyrorel.app.softn.view.ListViewAdapter;
import com.cyrorel.app.softn.view.SignDialog;
import com.cyrorel.app.softn.view.SignSettingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;


/**
 * demo主要实现的功能有 ：
 * 1：签名的生成，签名输入工具  {@link SignDialog}
 * 2: 在指定的位置插入签名图片
 * 3：手写的生成，输入工具   {@link SignSettingDialog}
 * 4: 批注列表的显示
 * 5: 文档的打印
 * 6: 域内容的填充
 */

public class PDFMainActivity extends PDFEditorActivity implements ViewAnimator.ViewAnimatorListener, View.OnClickListener, UploadTask.UploadSuccessListener, Toolbar.OnMenuItemClickListener {
    private static final String TAG = "PDFMainActivity";
    private Toolbar toolbar;
    private RelativeLayout search_layout;
    private EditText search_edit;
    TextView tvKeyword;
    TextView tvSave;
    TextView tvSquare;
    TextView tv_finger;
    String userName;
    /**
     * Default license check code. onCreateImpl replaces it with the value stored in Hawk under
     * "licCode" when one exists, and it is then passed to initPDF, every SignDialog and the
     * handwriting SignLayout.
     */
    String licCode = "515a031b20d1fbe693900f04301fe084af89c7076f695700768624213f8beeeb7a182d495f06d89cbea7e297d59e47bfa9db43f55104380e7cfd7b50ff3db8a78e437cd33eb8b69f";


    /**
     * licCode 是lic校验码
     * userName 启动个人签章的用户名
     * showTimeSelect 设置个人签章是否携带时间弹窗
     * FingerPrintType 个人指纹生成的标识类型
     * **/
    boolean showTimeSelect = true;
    /**
     * Overwritten in onCreateImpl by the intent extra, so it becomes null when the extra is
     * missing.
     */
    String FingerPrintType = "";
    /**
     * Replaced in onCreateImpl by the keyword list from SoftNLib. A null or empty list hides the
     * keyword button, and keywordSign then only shows a message.
     */
    List<DocumentSignkeyWord> docConfigkeywordlist=new ArrayList<>();

    private SignSettingDialog configDialog;
    private Context context;
    /**
     * Flipped by the erase button in openMark. Pressing any other button there while it is true
     * turns it back off.
     */
    private boolean isEraseMode = false;
    /**
     * Flipped by the read-only menu item and passed to setWriteModeOnlyRead. It starts false, so
     * the first press turns read-only on.
     */
    private boolean isReadOnly = false;
    /**
     * Export writes the current user's marks to this file and import reads them back from it, so
     * an export followed by an import round-trips the same data.
     */
    String mark_path = Environment.getExternalStorageDirectory() + File.separator + "tmp_mark.txt";

    /**
     * super.onCreateImpl runs first, and setContentView must come before any findViewById call
     * below.
     */
    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_pdf_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        context = this;
        userName = getIntent().getStringExtra("userName");
        // Hawk.get returns the stored value when the key exists and otherwise falls back to the
        // field's current default.
        licCode = Hawk.get(
                "licCode", licCode);
        // Defaults to true when the caller sends no extra, so the "carry time" prompt is shown
        // unless it is turned off explicitly.
        showTimeSelect = getIntent().getBooleanExtra("showTimeSelect",
                true);
        FingerPrintType=getIntent().getStringExtra("FingerPrintType");

        docConfigkeywordlist= SoftNLib.getInstance().getSignKeywords();
        LinearLayout pdf_view = (LinearLayout) findViewById(R.id.pdf_layout);
        // 初始化配置
        tvSave = findViewById(R.id.tv_save);
        tvKeyword = findViewById(R.id.tv_keyword_sign);
        tvSquare = findViewById(R.id.tv_square_sign);
        // These views must be looked up before init, because initSuperListener attaches a click
        // listener to tv_finger.
        tv_finger = findViewById(R.id.tv_finger);
        init(pdf_view, userName);
        // 设置ActionBar
        setActionBar();
        //日志开关
        setDebug();
        //关键字签名按钮

        if(docConfigkeywordlist == null || docConfigkeywordlist.isEmpty()){
            tvKeyword.setVisibility(View.GONE);
        }else{
            tvKeyword.setVisibility(View.VISIBLE);
        }

        tvKeyword.setOnClickListener(view -> {

            keywordSign();

        });
        //手动框定区域签名
        tvSquare.setOnClickListener(v -> {
            squareSign();
        });

        //保存签名后的文档
        tvSave.setOnClickListener(view -> {
            // Saving is allowed only when the annotation list returned for userName is non-empty.
            // Otherwise the user gets a prompt to sign first and the activity stays open.
            getAnnotList(userName, list -> {
                if (list == null || list.size() == 0) {
                    showMsg("请先签名");
                } else {
                    // The order is save, then record the write-mode mark, then close. Calling
                    // finish before savePDF would drop the unsaved signature.
                    savePDF();
                    super.saveWriteModeMark(true);
                    finish();
                }
            });

        });

    }

    /**
     * Confirmation dialog for the save-sign menu item. Confirming saves, refreshes and closes.
     * Unlike the save button, this path does not call saveWriteModeMark. Cancelling only dismisses
     * the dialog.
     */
    void SignPdftoServerDialog(){
        new AlertDialog.Builder(this).setTitle("注意").setMessage("是否确认签名").setCancelable(true).setPositiveButton("确定", (dialogInterface, i) -> {
            savePDF();
            refreshPDF();
            dialogInterface.dismiss();
            finish();
        }).setNegativeButton("取消", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }).show();
    }

    /**
     * initPDF with the license code must come first, because setUser, setWriteMode and the
     * listener registration in initSuperListener all act on the loaded document and its annotation
     * manager.
     */
    private void init(LinearLayout pdf_view,String userName) {
        super.initPDF(pdf_view, licCode);
        super.setUser(userName);
        // 设置签批的类型是书写模式
        super.setWriteMode();
        this.initSuperListener();
    }

    private void initSuperListener() {
        // Fires after the user draws a rectangle in rectangle-position mode, which squareSign
        // turns on. The rectangle and page index are captured for use once the signature bitmap
        // comes back.
        super.getAnnotManager().setDrawRectListener((rectF, pageIndex) -> {
            lockScreen();
            SignDialog signDialog = new SignDialog(this, licCode);
            signDialog.show();
            signDialog.setSignatureListener(sign -> {
                if (sign != null) {

                    // When time selection is on, the user chooses whether the signature carries
                    // the current time. Otherwise the bitmap goes straight into the drawn
                    // rectangle.
                    if (showTimeSelect) {
                        new androidx.appcompat.app.AlertDialog.Builder(this)
                                .setTitle("注意")
                                .setMessage("是否携带时间")
                                .setPositiveButton("是",  (dialog, which) -> {// 确定按钮事件
                                    dialog.dismiss();
                                    // The time text is added to the bitmap, so the rectangle is
                                    // widened by 100 on the right to make room. For example, a
                                    // rectangle spanning left 50 to right 200 becomes 50 to 300,
                                    // with top and bottom unchanged.
                                    Bitmap map= Utils.getInstance().addTimeToBitmap(this,sign,getToday("yyyy-MM-dd HH:mm"),true);
                                    RectF rectNew = new RectF(rectF.left, rectF.top, rectF.right+100, rectF.bottom);
                                    saveSignToPDF(map, rectNew, pageIndex, true);
                                    refreshPDFPage(pageIndex);
                                    // Resetting the state to CANCEL after each placement stops the
                                    // next gesture from starting another signature.
                                    getAnnotManager().setAnnotState(AnnotManager.State.CANCEL);
                                }).setNegativeButton("否", (dialog, which) -> {// 取消按钮事件
                            dialog.dismiss();
                                    saveSignToPDF(sign, rectF, pageIndex, true);
                                    refreshPDFPage(pageIndex);
                                    getAnnotManager().setAnnotState(AnnotManager.State.CANCEL);
                        }).setCancelable(true).show();
                    } else {
                        saveSignToPDF(sign, rectF, pageIndex, true);
                        refreshPDFPage(pageIndex);
                        getAnnotManager().setAnnotState(AnnotManager.State.CANCEL);
                    }

                }
                // The dialog is dismissed whether or not a bitmap came back. A null result places
                // nothing.
                signDialog.dismiss();
            });
           // This line is reached as soon as the dialog is shown, because the signature listener
           // above runs later, when the user finishes signing.
           unLockScreen();
        });
        // Tap dispatcher: the annotation state chosen earlier decides what a tap does. SIGN opens
        // the signature dialog, IMAGE goes to signFinger, and any other state ignores the tap.
        super.getAnnotManager().setAddAnnotListener((pdfX, pdfY, pageIndex) -> {
            AnnotManager.State state = getAnnotManager().getAnnotState();
            if (state == AnnotManager.State.SIGN) {
                openSign(pdfX, pdfY, pageIndex);
            } else if (state == AnnotManager.State.IMAGE) {
                signFinger(pdfX, pdfY, pageIndex);
            }
        });
        // Runs when the base class finishes saving. Only when the flag is true is the result
        // string forwarded to the SoftNLib edit listener (if one is registered) and logged as the
        // saved file.
        super.getPDFManager().setSavePDFListener((b, s) -> {
            if (b) {
                if (SoftNLib.getOnEditPDFListener() != null)
                    SoftNLib.getOnEditPDFListener().onSignPDFConfirm(this, s);
                Log.e(TAG, "-------文件保存：" + s);
            }
        });
        super.setLoadFinishedListener(() -> {
            Log.e(TAG, "LoadPDFFinishedListener onFinished");
        });
        // This only sets the state to IMAGE. The next tap on the document then reaches signFinger
        // through the add-annotation listener.
        tv_finger.setOnClickListener(view -> {
            showMsg("您可以点击文档任意位置，指纹生成后就会显示在这里哦~");
            getAnnotManager().setAnnotState(AnnotManager.State.IMAGE);
        });
    }

    /**
     * Receives the tap position and page when the state is IMAGE. Here it only logs them.
     */
    private void signFinger(float pdfX, float pdfY, int pageIndex) {
        Log.i(TAG, pdfX + "--" + pdfY + "---" + pageIndex);
    }

    /**
     * Turns on LogPrinter debug output under the tag "test" for every launch of this screen.
     */
    private void setDebug() {
        LogPrinter.getInstance().setTAG("test");
        LogPrinter.getInstance().setDebugEnable(true);
    }

    /**
     * Places a signature at a tapped point. The rectangle starts at the tap and is one eighth of
     * the bitmap size, using integer division. For example, an 800x400 bitmap tapped at (100, 200)
     * fills 100..200 by 200..250.
     */
    private void openSign(float pdfX, float pdfY, int pageIndex) {
        lockScreen();
        SignDialog signDialog = new SignDialog(this, licCode);
        signDialog.show();
        signDialog.setSignatureListener(sign -> {
            if (sign != null) {
                RectF rectF = new RectF(pdfX, pdfY, pdfX
                        + sign.getWidth() / 8, pdfY
                        + sign.getHeight() / 8);
                // This uses the three-argument overload, unlike the drawn-rectangle path, which
                // passes true as a fourth argument.
                saveSignToPDF(sign, rectF, pageIndex);
                refreshPDFPage(pageIndex);
                getAnnotManager().setAnnotState(AnnotManager.State.CANCEL);
            }
            signDialog.dismiss();
        });
        unLockScreen();
    }

    /*
     * 设置ActionBar
     * */
    private void setActionBar() {
        // Action Bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must run before getSupportActionBar below, which returns this
        // toolbar only after that call.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // Toolbar item clicks go to onMenuItemClick, which forwards to onOptionsItemSelected, so
        // the toolbar and the options menu share one handler.
        toolbar.setOnMenuItemClickListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Runs each time search is opened and reattaches listeners to the same views. The close,
     * previous and next buttons are handled in onClick.
     */
    private void setSearchView(RelativeLayout view) {
        // 搜索栏
        ImageView search_close = (ImageView) view.findViewById(R.id.search_close);
        ImageView search_pre = (ImageView) view.findViewById(R.id.search_pre);
        ImageView search_next = (ImageView) view.findViewById(R.id.search_next);
        search_close.setOnClickListener(this);
        search_pre.setOnClickListener(this);
        search_next.setOnClickListener(this);
        search_edit = (EditText) view.findViewById(R.id.search_et);
        search_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter starts a forward search only on key down, but both down and up are
                // consumed, so the search runs once per press and the EditText never handles the
                // Enter key itself.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        searchText(search_edit.getText().toString(), true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /*
     * 手写模式
     * */
    private void openMark() {
        toolbar.setVisibility(View.GONE);
        final View markBtnLayout = findViewById(R.id.mark_btn_layout);
        markBtnLayout.setVisibility(View.VISIBLE);

        final TextView tv_clear = (TextView) markBtnLayout.findViewById(R.id.clear);
        final TextView tv_config = (TextView) markBtnLayout.findViewById(R.id.config);
        final TextView tv_erase = (TextView) markBtnLayout.findViewById(R.id.erase);
        final Button btnOk = (Button) markBtnLayout.findViewById(R.id.ok);
        final Button btnCancel = (Button) markBtnLayout.findViewById(R.id.cancel);

        // 手写画板
        final SignLayout signLayout = (SignLayout) findViewById(R.id.mark_canvas);
        signLayout.setVisibility(View.VISIBLE);
        signLayout.setLic(licCode);

        configDialog = new SignSettingDialog(context, signLayout, "mark_pen_xml");
        // 设置笔迹大小颜色
        signLayout.setPenInfo(configDialog.getPen_size(), configDialog.getPen_color());

        View.OnClickListener onClickListener  = view -> {
            // 如果是在橡皮模式，点击其他按钮则关闭橡皮模式
            if (isEraseMode && view.getId() != ResourceUtil.getId(context, "erase")) {
                isEraseMode = false;
                configDialog.setEraseModeState(isEraseMode, tv_erase);
            }
            // 如果不是点击的配置按钮，则隐藏配置悬浮框
            if (view.getId() != R.id.config) {
                configDialog.dismissConfigPopup(tv_config);
            }

            // 按钮点击功能
            int viewId = view.getId();
            // Cancel restores the toolbar, hides the canvas and resets the state. OK keeps the
            // canvas open and only saves when SignLayout reports there is something to save.
            if (viewId == R.id.cancel) {
                markBtnLayout.setVisibility(View.GONE);
                signLayout.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                getAnnotManager().setAnnotState(AnnotManager.State.CANCEL);
            } else if (viewId == R.id.config) {
                configDialog.showConfigPopup(tv_config);
            } else if (viewId == R.id.erase) {
                isEraseMode = !isEraseMode;
                configDialog.setEraseModeState(isEraseMode, tv_erase);
            } else if (viewId == R.id.clear) {
                signLayout.clearSign();
            } else if (viewId == R.id.ok) {
                if (signLayout.canSave()) {
                    saveVectorToPDF(signLayout);
                } else {
                    Toast.makeText(context, "没有签批", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // 设置按钮点击事件
        tv_clear.setOnClickListener(onClickListener);
        tv_config.setOnClickListener(onClickListener);
        tv_erase.setOnClickListener(onClickListener);
        btnOk.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
    }

    // 工具栏按钮回调
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selectedId = item.getItemId();
        if (selectedId == android.R.id.home) {
            finish();
            return false;
        } else if (selectedId == R.id.action_back) {
            // Removes at most one annotation belonging to the current user (see mDelete), then
            // refreshes so the removal is visible.
            mDelete("Sign",getCurrentUser());
            refreshPDF();
        } else if (selectedId == R.id.action_signbykey) {
            // keywordSign returns true only when no keyword is configured, in which case the
            // method returns false here. Otherwise control reaches super.onOptionsItemSelected.
            if(keywordSign()){
                return false;
            }
        } else if (selectedId == R.id.action_sign) {
            squareSign();
            return true;
        }else if(selectedId==R.id.action_save_sign) {
            SignPdftoServerDialog();
            return true;

        }
        else if(selectedId==R.id.action_sign_finger) {
            showMsg("您可以点击文档任意位置，指纹生成后就会显示在这里哦~");
            getAnnotManager().setAnnotState(AnnotManager.State.IMAGE);
            return true;
        } else if (selectedId == R.id.action_save) {
            savePDF();
            super.saveWriteModeMark(true);
            finish();
            return true;
        } else if (selectedId == R.id.action_search) {
            toolbar.setVisibility(View.GONE);
            search_layout = (RelativeLayout) findViewById(R.id.search_layout);
            search_layout.setVisibility(View.VISIBLE);
            setSearchView(search_layout);
        } else if (selectedId == R.id.action_refresh) {
            super.refreshPDF();
            return true;
        } else if (selectedId == R.id.action_close) {
            return true;
        } else if (selectedId == R.id.action_readonly) {
            // Emptiness is checked before toggling, so the toast reports whether marks existed at
            // the moment read-only was switched.
            boolean isEmpty = isWriteModeEmpty();
            isReadOnly = !isReadOnly;
            setWriteModeOnlyRead(isReadOnly);
            String tip = isReadOnly ? "已设置只读模式" : "已取消只读模式";
            Toast.makeText(context, isEmpty ? "没有签批痕迹，" + tip : "有签批痕迹，" + tip,
                    Toast.LENGTH_SHORT).show();
            return true;

        } else if (selectedId == R.id.export_mark) {// 导出数据
            // Export needs a current user name. The user's entities are converted to a string by
            // parseMarkData, and that conversion can throw JSONException.
            if (!TextUtils.isEmpty(getCurrentUser())) {
                List<AnnotEntity> list = exportMarkData(getCurrentUser());// 导出数据
                if (list.isEmpty()) {
                    Toast.makeText(context, "该用户没有签批数据", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        String data = parseMarkData(list);
                        if (!TextUtils.isEmpty(data)) {
                            // An existing file at mark_path is replaced by this write, as reported
                            // in the toast.
                            Utils.saveTextToFile(mark_path, data);
                            Toast.makeText(context, "文件已保存在" + mark_path, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "没有签批数据", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogPrinter.getInstance().out_error(e.toString());
                    }
                }
            } else {
                Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            }
            return true;

        } else if (selectedId == R.id.import_mark) {// 导入数据
            // Import is skipped with a toast when the file is missing or empty. Malformed JSON is
            // caught and reported without changing the document.
            File file = new File(mark_path);
            if (file.exists()) {
                String data = Utils.readTextFromFile(mark_path);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        super.importMarkData(data);// 导入数据
                        // A refresh is needed after importMarkData so the imported marks are
                        // drawn.
                        refreshPDF();// 刷新显示
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "签批数据格式错误，无法导入", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "文件中没有签批数据", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "签批数据文件不存在，无法导入", Toast.LENGTH_SHORT).show();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets a black pen of width 6 and switches to rectangle-position mode. The rectangle the user
     * then draws is delivered to the draw-rectangle listener set in initSuperListener.
     */
    private void squareSign(){
        showMsg("您可以在文档任意位置画框，签名生成后就会显示在这里哦~");
        super.setWriteColor(Color.BLACK);
        super.setWriteWidth(6);
        super.setRectPositionMode();
    }

    /**
     * Returns true when no keyword is configured, after showing a message. Otherwise it returns
     * false, even though signing continues later in dialogs. With several keywords a picker is
     * shown first; with exactly one, the signature dialog opens directly.
     */
    private boolean keywordSign(){
        List<DocumentSignkeyWord> list=docConfigkeywordlist;
        if(list==null){

            showMsg("没有配置关键字");
            return true;
        }
        // The picker needs the labels as an array, in the same order as the list, so the picked
        // index 'which' maps back to list entries.
        String singlelist[] = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            singlelist[i] = list.get(i).getKeyword();
        }
        if(list.size()>0) {
            if (list.size() > 1) {
                new androidx.appcompat.app.AlertDialog.Builder(this).
                        setItems(singlelist, (dialog, which) -> {
                            lockScreen();
                            SignDialog signDialog = new SignDialog(this, licCode);
                            signDialog.show();
                            signDialog.setSignatureListener(sign -> {
                                // The keyword is read from the list at the picked index when the
                                // signature returns.
                                String text = list.get(which).getKeyword();
                                signDialog.dismiss();
                                // Searches every page of the open document for the keyword text.
                                // found becomes true if any page returns a non-empty match list.
                                DecodeServiceBase base = (DecodeServiceBase) getController().getDecodeService();
                                MuPdfDocument pdfFile = (MuPdfDocument) base.document;
                                int pageCount = pdfFile.getPageCount();
                                boolean found=false;
                                try {
                                    for (int k = 0; k < pageCount; k++) {
                                        MuPdfPage nextPage = (MuPdfPage) pdfFile.getPage(k);
                                        SearchResult result =
                                                nextPage.searchTextPage(text);
                                        if (result != null) {
                                            List<?> match_list = result.getMatch_list();
                                            if (LengthUtils.isNotEmpty(match_list) && match_list
                                                    .size() > 0) {
                                                found=true;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // With no match the drawn bitmap is dropped, the screen is
                                // unlocked and nothing is inserted.
                                if (!found) {
                                    showMsg("没有找到关键字");
                                    unLockScreen();
                                    return;
                                }
                                if (sign != null) {
                                    if (list.get(which).isShowTimeSelect()) {
                                        new androidx.appcompat.app.AlertDialog.Builder(this)
                                                .setTitle("注意")
                                                .setMessage("是否携带时间")
                                                .setPositiveButton("是",  (dialog1, which1) -> {// 确定按钮事件
                                                    dialog1.dismiss();
                                                    Bitmap timeSign= Utils.getInstance().addTimeToBitmap(this,sign,PDFMainActivity.getToday("yyyy-MM-dd HH:mm"),true);
                                                    //字体大小调整
                                                    int textLength=text.length()/2;
                                                    Log.e(TAG,"offsetX+"+ textLength);
                                                    float modulate=Hawk.get("signfontsize",15f);
                                                    // Maps the stored font size (default 15) linearly
                                                    // into the value passed to insertSignatureInText. 15
                                                    // gives 0.05, and 25 gives 10*0.015+0.05 = 0.2.
                                                    modulate=(modulate-15)*0.015f+0.05f;
                                                    insertSignatureInText(timeSign, text,modulate,userName
                                                            ,textLength*10+100,0);
                                                }).setNegativeButton("否", (dialog1, which1) -> {// 取消按钮事件
                                                    dialog1.dismiss();
                                                    int textLength=text.length()/2;
                                                    Log.e(TAG,"offsetX+"+ textLength);
                                                    float modulate=Hawk.get("signfontsize",15f);
                                                    modulate=(modulate-15)*0.015f+0.05f;
                                                    insertSignatureInText(sign, text
                                                            ,modulate,userName ,textLength*10+40,0);
                                                }).setCancelable(true).show();
                                    } else {
                                        int textLength=text.length()/2;
                                        Log.e(TAG,"offsetX+"+ textLength);
                                        float f=Hawk.get("signfontsize",15f);
                                        f=(f-15)*0.015f+0.05f;

                                        insertSignatureInText(sign, text
                                                ,f,userName,textLength*10+40,0);
                                    }

                                }
                                unLockScreen();
                            });
                        }).setCancelable(true).create().show();

            } else if (list.size() == 1) {
                list.size();
                lockScreen();
                SignDialog signDialog = new SignDialog(this, licCode);
                signDialog.show();
                signDialog.setSignatureListener(sign -> {
                    // Single-keyword path. It repeats the picker path with index 0: search all
                    // pages, stop if not found, then insert with or without time.
                    String text = list.get(0).getKeyword();
                    signDialog.dismiss();
                    DecodeServiceBase base = (DecodeServiceBase) getController().getDecodeService();
                    MuPdfDocument pdfFile = (MuPdfDocument) base.document;
                    int pageCount = pdfFile.getPageCount();
                    boolean found=false;
                    try {
                        for (int k = 0; k < pageCount; k++) {
                            MuPdfPage nextPage = (MuPdfPage) pdfFile.getPage(k);
                            SearchResult result =
                                    nextPage.searchTextPage(text);
                            if (result != null) {
                                List<?> list1 = result.getMatch_list();
                                if (LengthUtils.isNotEmpty(list1) && list1
                                        .size() > 0) {
                                    found=true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!found) {
                        showMsg("没有找到关键字");
                        unLockScreen();
                        return;
                    }
                    if (sign != null) {
                        if (list.get(0).isShowTimeSelect()) {
                            new androidx.appcompat.app.AlertDialog.Builder(this)
                                    .setTitle("注意")
                                    .setMessage("是否携带时间")
                                    .setPositiveButton("是",  (dialog, which) -> {// 确定按钮事件
                                        dialog.dismiss();
                                        Bitmap timeSign= Utils.getInstance().addTimeToBitmap(this,sign,getToday("yyyy-MM-dd HH:mm"),true);
                                        // Same offsets as the picker path: +100 when the time is
                                        // added, +40 otherwise.
                                        int textLength=text.length()/2;
                                        Log.e(TAG,"offsetX+"+ textLength);
                                        float f=Hawk.get("signfontsize",15f);
                                        f=(f-15)*0.015f+0.05f;
                                        insertSignatureInText(timeSign, text,f,userName
                                                ,textLength*10+100,0);
                                    }).setNegativeButton("否", (dialog, which) -> {// 取消按钮事件
                                        dialog.dismiss();
                                        int textLength=text.length()/2;
                                        Log.e(TAG,"offsetX+"+ textLength);
                                        float f=Hawk.get("signfontsize",15f);
                                        f=(f-15)*0.015f+0.05f;
                                        insertSignatureInText(sign, text
                                                ,f,userName ,textLength*10+40,0);
                                    }).setCancelable(true).show();
                        } else {
                            int textLength=text.length()/2;
                            Log.e(TAG,"offsetX+"+ textLength);
                            float f=Hawk.get("signfontsize",15f);
                            f=(f-15)*0.015f+0.05f;
                            insertSignatureInText(sign, text
                                    ,f,userName,textLength*10+40,0);
                        }

                    }
                    unLockScreen();
                });
            }
        }else{

            showMsg("没有配置关键字");
            return  true;

        }
        return false;
    }


    /**
     * Collects annotation handles from every page. With an empty user it filters by subtype
     * ("Sign" maps to "Stamp"); otherwise it takes all of that user's annotations. Only the last
     * collected handle is then examined, so at most one annotation is deleted per call.
     */
    private void mDelete(String string,String user) {
        DecodeServiceBase base = (DecodeServiceBase) getController().getDecodeService();
        MuPdfDocument pdfView = (MuPdfDocument) base.document;
        int pageCount = pdfView.getPageCount();
        List<Long> pointers = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            long pageHandle = getController().getManager().getPageHandle(i);
            long[] allAnnotations;
            // An empty user means search all users. An empty type then means every annotation on
            // the page.
            if (user.equals("")) {// 查找所有用户
                if (string.equals("")) {
                    allAnnotations = MuPdfDocument.getAllAnnotations(pageHandle);
                } else {
                    if (string.equals("Sign")) {//是否该删除所有具有stamp的
                        allAnnotations = MuPdfDocument.getAllAnnotationsBySubType(pageHandle, "Stamp");
                    } else {
                        allAnnotations = MuPdfDocument.getAllAnnotationsBySubType(pageHandle, string);
                    }
                }
            } else {// 只查找该用户的批注
                allAnnotations = MuPdfDocument.getAnnotations(pageHandle, user);
            }
            for (long i1 : allAnnotations) {
                pointers.add(i1);
            }
        }
        if (pointers.size() > 0) {
            long annotPtr = pointers.get(pointers.size() - 1);
            String type = MuPdfDocument.getAnnotSubType(annotPtr);
            String info = MuPdfDocument.getAnnotInfo(annotPtr);
            // Deletion rules for the last handle: an empty type deletes it unconditionally; a type
            // other than "Stamp" that equals the subtype deletes it; otherwise the first parsed
            // info field must equal the type. For the back button, "Sign" matches either on the
            // subtype or on that info field.
            if (string.equals("")) {
                getController().getManager().deleteOneSignature(annotPtr);
            } else if (!string.equals("Stamp") && string.equals(type)) {
                getController().getManager().deleteOneSignature(annotPtr);
            } else {
                if (!TextUtils.isEmpty(info)) {
                    String infoStr = getController().getManager().
                            parseAnnotInfo2String(info)[0];
                    if (infoStr != null && infoStr.equals(string)) {
                        getController().getManager().deleteOneSignature(annotPtr);
                    }
                }
            }
        }
    }

    @Override
    public void addViewToContainer(View view) {

    }

    /**
     * Dispatches on the item's display name, so these labels must match the menu item names
     * exactly. "Hide" does nothing.
     */
    @Override
    public void onSwitch(Resourceble slideMenuItem, int position) {
        switch (slideMenuItem.getName()) {
            case "隐藏":
                break;
            case "切换用户": {
                FlatDialog flatDialog = new FlatDialog(context, "请输入新的用户名", null);
                flatDialog.addEditText(true);
                flatDialog.setOnAcceptButtonClickListener(v -> {
                    String content = flatDialog.getEditTextString();
                    // An empty name is ignored, so the current user stays as it was.
                    if (!TextUtils.isEmpty(content)) {
                        setUser(content);
                    }
                });
                flatDialog.show();
                break;
            }
            case "签名": {
                FlatDialog dialog = new FlatDialog(context, "温馨提示", "您可以点击文档任意位置，签名生成后就会显示在这里哦~");
                dialog.setOnAcceptButtonClickListener(v -> {
                    // Only after the dialog is accepted does the state become SIGN, so the next
                    // tap opens the signature dialog through the add-annotation listener.
                    getAnnotManager().setAnnotState(AnnotManager.State.SIGN);
                });
                dialog.show();
                break;
            }
            case "删除签名": {
                FlatDialog dialog = new FlatDialog(context, "温馨提示", "是否需要删除所有签批");
                dialog.addCancelButton("取消");
                dialog.setOnAcceptButtonClickListener(v -> {
                    // This item deletes SIGN-type annotations, while the handwriting delete below
                    // removes STAMP-type ones. Both refresh afterwards.
                    deleteAnnotByType(AnnotManager.Type.SIGN);
                    refreshPDF();
                });
                dialog.show();
                break;
            }
            case "手写": {
                openMark();
                break;
            }
            case "删除手写": {
                FlatDialog dialog = new FlatDialog(context, "温馨提示", "是否需要删除所有签批");
                dialog.addCancelButton("取消");
                dialog.setOnAcceptButtonClickListener(v -> {
                    deleteAnnotByType(AnnotManager.Type.STAMP);
                    refreshPDF();
                });
                dialog.show();
                break;
            }
            // Same pen and rectangle mode as squareSign, but without the hint message.
            case "取框手写":
                super.setWriteColor(Color.BLACK);
                super.setWriteWidth(6);
                super.setRectPositionMode();
                break;
            case "打印":
                super.print();
                break;
            case "批注列表":
                showLoadingDialog(context);
                // A null user asks for annotations from all users. The list popup opens only when
                // there is at least one entry.
                super.getAnnotList(null, list -> {
                    dismissLoadingDialog(context);
                    if (list.size() > 0) {
                        showPopWindow(list);
                    } else {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case "域填充":
                // Fills a form field by name and then refreshes so the new content is drawn.
                String viewField = "要填充内容的域名称";
                String viewField_string = "要填充的域内容......";
                super.setFieldContent(viewField, viewField_string);
                super.refreshPDF();
                break;
        }
    }

    /**
     * Shows the annotation list in a bottom popup and dims the activity to 0.7 alpha. Both the
     * sure button and the dismiss listener restore alpha 1, so closing by an outside touch also
     * undims.
     */
    private void showPopWindow(List<AnnotEntity> list) {
        if (list.size() > 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popUpView = inflater.inflate(R.layout.annot_list_layout, null, false);
            ListView annot_listview = popUpView.findViewById(R.id.listView);
            PopupWindow pop = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            annot_listview.setOnItemClickListener((adapterView, view, i, l) -> {
                // Stored page numbers start at 1 and are converted to a 0-based index, clamped
                // against the page count. The next line lifts negative values to 0. For example,
                // page 3 gives index 2, and page 0 gives -1, which becomes 0.
                int pageNo = list.get(i).getPageNo() - 1 >= getPageCount() ? getPageCount() : list.get(i).getPageNo() - 1;
                gotoPage(pageNo > 0 ? pageNo : 0);
            });
            TextView tvSureText = (TextView) popUpView.findViewById(R.id.sure);

            tvSureText.setOnClickListener(v -> {
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.alpha = 1f;
                this.getWindow().setAttributes(lp);
                pop.dismiss();
            });

            ListViewAdapter listViewAdapter = new ListViewAdapter(context, list);
            annot_listview.setAdapter(listViewAdapter);
            pop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
            // With outside touch enabled, tapping outside closes the popup and triggers the
            // dismiss listener that restores the alpha.
            pop.setOutsideTouchable(true);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);// 在底部显示
            WindowManager.LayoutParams lp = super.getWindow().getAttributes();
            lp.alpha = 0.7f;
            this.getWindow().setAttributes(lp);
            pop.setOnDismissListener(() -> {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);//设置activity界面透明度
            });
        }
    }

    @Override
    public void disableHomeButton() {
        // The support action bar can be null, so it is checked before toggling the home button.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
        }
    }

    @Override
    public void enableHomeButton() {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onUploadSuccess() {

    }

    public void showLoadingDialog(Context context) {

    }

    public void dismissLoadingDialog(Context context) {

    }

    /**
     * These buttons get this listener only in setSearchView, which runs after search_layout is
     * assigned, so search_layout is set whenever a click arrives here. Close also stops the search
     * highlight.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.search_close) {
            search_layout.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            super.stopSearchText();
        } else if (viewId == R.id.search_pre) {
            super.searchText(search_edit.getText().toString(), false);
        } else if (viewId == R.id.search_next) {
            super.searchText(search_edit.getText().toString(), true);
        }
    }

    /**
     * Null or empty tips are ignored, since TextUtils.isEmpty covers both cases.
     */
    protected void showMsg(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Formats the current time with the given pattern in the default locale and time zone. An
     * invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getToday(String yymmdd) {
        SimpleDateFormat sdf =
                new SimpleDateFormat(yymmdd);

        return sdf.format(new Date());
    }
    /**
     * Toolbar clicks reuse the options-menu handler, so each item behaves the same from either
     * entry point.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return onOptionsItemSelected(item);
    }

}
