/*
 * Turns taps on a PDF page into annotation callbacks. touch() looks up the annotation under the
 * point with a lazily created PDFEditorManager. A read-only hit shows a toast. A single tap goes
 * to showAnnotationOrField, which builds an AnnotEntity and passes it to the show listener with a
 * State matched to the subtype. A long press sends a similar entity to the long-touch listener.
 * With no annotation hit, a signature lookup decides whether the add listener or the
 * long-press-on-page callback is told. The class also keeps the current editing State and a
 * draw-rect listener for callers, and deletes recorded sound files when a sound annotation is
 * closed.
 */
package com.galrino.softn.annot;

import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrino.softn.activity.PDFEditorActivity;
import com.galrino.softn.common.AnnotConstant;
import com.galrino.softn.common.CommonMethodAndStringUtil;
import com.galrino.softn.control.IActivityController;
import com.galrino.softn.control.PDFEditorManager;
import com.galrino.softn.entity.AnnotEntity;
import com.galrino.softn.jni.MuPdfDocument;
import com.galrino.softn.res.StringUtil;

import java.io.File;

public class AnnotManager implements AnnotConstant {

    private PDFEditorManager pdfEditManager;
    private float insertXY[] = null;
    private OnTouchAddAnnotListener addAnnotListener; // 添加批注的触屏监听（添加）
    private OnLongTouchAnnotListener longTouchAnnotListener; // 批注的长触屏
    private OnTouchShowAnnotListener showAnnotListener; // 批注触碰监听（显示）

    public void setLongTouchAnnotListener(OnLongTouchAnnotListener longTouchAnnotListener){
        this.longTouchAnnotListener=longTouchAnnotListener;
    }
    public OnLongTouchAnnotListener getLongTouchAnnotListener(){
        return this.longTouchAnnotListener;
    }
    public void setAddAnnotListener(OnTouchAddAnnotListener addAnnotListener) {
        this.addAnnotListener = addAnnotListener;
    }
    public void setShowAnnotListener(OnTouchShowAnnotListener showAnnotListener) {
        this.showAnnotListener = showAnnotListener;
    }

    public OnTouchAddAnnotListener getAddAnnotListener() {
        return addAnnotListener;
    }

    public OnTouchShowAnnotListener getShowAnnotListener() {
        return showAnnotListener;
    }

    /**
     * Set by each touch() and read by showAnnotationOrField, so that method is valid only after
     * touch() has run for the same point; -1 means no annotation was found.
     */
    protected long currAnnotation = -1;
    /**
     * Only stored and returned here; it starts as CANCEL.
     */
    private State annot_state = State.CANCEL; // 批注的编辑标识

    /** The activity controller **/
    protected final IActivityController base;

    public AnnotManager(IActivityController base) {
        this.base = base;
    }

    protected float touchX;
    protected float touchY;
    protected float touchX1;
    protected float touchY1;

    // 定义批注的编辑标识
    public enum State{
        TEXT,SOUND,IMAGE,SIGN,PHOTO,CANCEL,CHECK
    }

    public enum Type {
        TEXT, SIGN, SOUND, STAMP
    }

    /**
     * x and y are used for the annotation and signature lookups, while touch_x and touch_y are
     * only forwarded to the long-press callbacks. The method returns false only for a single tap
     * on a Text, Sound or Stamp annotation.
     */
    public boolean touch(float x, float y,int pageID,float touch_x, float touch_y,boolean isLongTouch) {
        // Requires the controller's activity to be a PDFEditorActivity; any other type makes the
        // cast throw.
        PDFEditorActivity pdfEditActivity = (PDFEditorActivity) base.getActivity();
        if (pdfEditManager == null) {
            // Built once, on the first touch, and reused for later touches.
            pdfEditManager = new PDFEditorManager(pdfEditActivity.getIntent(), pdfEditActivity, pdfEditActivity.getController());
        }
        if(pdfEditManager != null){
            currAnnotation = pdfEditManager.getAnnotHandle(pageID,x,y);
        }
        if (currAnnotation != -1) {
            // 判断该批注是否为只读
            if ((MuPdfDocument.getAnnotFlag(currAnnotation) & 0x80) == 0x80) {
                Toast.makeText(pdfEditActivity, StringUtil.getInstance().getRead_only_text(), Toast.LENGTH_SHORT).show();
                return true;
            }

            if (!isLongTouch)//单击
                return showAnnotationOrField(x, y,pageID);
            else {// 长按，通知长按监听
                String annotInfo = pdfEditManager.getAnnotInfo(currAnnotation);
                if (getLongTouchAnnotListener() != null) {
                    float rectF[] = pdfEditManager.getAnnotRect(currAnnotation);

                    String author = "";
                    String fileName = "";
                    if (!TextUtils.isEmpty(annotInfo)) {
                        // Element 1 of the parsed info is taken as the author and element 2 as the
                        // file name; an empty author falls back to getAnnotAuthor.
                        String retStr[] = pdfEditManager.parseAnnotInfo2String(annotInfo);
                        author = retStr[1];
                        fileName = retStr[2];
                    }
                    if (author == null || author.equals(""))
                        author = pdfEditManager.getAnnotAuthor(currAnnotation);

                    AnnotEntity mAnntation = new AnnotEntity();
                    mAnntation.setAnnotHandle(currAnnotation);
                    mAnntation.setAuthorName(author);
                    // The stored page number is 1-based, while pageID is 0-based.
                    mAnntation.setPageNo(pageID + 1);
                    mAnntation.setX(x);
                    mAnntation.setY(y);
                    mAnntation.setTouch_x(touch_x);
                    mAnntation.setTouch_y(touch_y);
                    // The document-space rectangle is converted to screen coordinates for the
                    // listener.
                    float[] rect = pdfEditActivity.getController().getScreenRectByDocumentRect(pageID, rectF);
                    mAnntation.setRectFloat(rect);
                    getLongTouchAnnotListener().onLongTouchAnnot(mAnntation);
                }
            }
        } else{ //新增
            // Unlike the getAnnotHandle call, y is passed here as 842 minus y, so y = 100 is
            // looked up as 742.
            long[] signatureRect = pdfEditManager.getSignatureInRect(pageID, x, 842- y);
            // A value of -1 at index 1 means no signature was found. When one is found, no
            // listener is told, but true is still returned.
            if (signatureRect[1] == -1) {
                if (isLongTouch) {
                    if (getLongTouchAnnotListener() != null) {
                        getLongTouchAnnotListener().onLongTouchPDF(touch_x, touch_y, pageID);
                    }
                } else {
                    if (getAddAnnotListener() != null) {
                        getAddAnnotListener().onTouch(x, y, pageID);
                    }
                }
            }
        }
        return true;
    }

    /**
     * 显示批注和电子表单的弹出框
     */
    public boolean showAnnotationOrField(float x, float y,int pageID) {
        // Reads currAnnotation, which touch() has just set.
        String annotationType = pdfEditManager.getAnnotSubType(currAnnotation);
        String annotInfo = pdfEditManager.getAnnotInfo(currAnnotation);
        float rectF[] = pdfEditManager.getAnnotRect(currAnnotation);
        float[] rectF2 = ((PDFEditorActivity) base.getActivity()).getController().getScreenRectByDocumentRect(pageID, rectF);
        String author = "";
        String fileName = "";
        if (!TextUtils.isEmpty(annotInfo)) {
            String retStr[] = pdfEditManager.parseAnnotInfo2String(annotInfo);
            author = retStr[1];
            fileName = retStr[2];
        }
        if (author == null || author.equals(""))
            author = pdfEditManager.getAnnotAuthor(currAnnotation);

        // Subtypes map to states as follows: Text to TEXT, Sound to SOUND, Stamp to IMAGE and Sign
        // to SIGN; any other subtype builds no entity and calls no listener.
        if (annotationType.equals("Text") == true) { // 显示文本批注的编辑框
            // 从调用框架中得到批注内容,即当前的文本批注对象
            String annotContent = pdfEditManager.getAnnotContent(currAnnotation);
            String dateTime = "";
            String curDateTime = pdfEditManager.getAnnotCreateTime(currAnnotation);
            // Only a non-empty creation time is formatted; an empty one is passed on as "".
            if (!curDateTime.equals("")) {
                dateTime = CommonMethodAndStringUtil.formatDateTime(curDateTime);
            }else{
                dateTime=curDateTime;
            }

            AnnotEntity mAnntation = new AnnotEntity();
            mAnntation.setAnnotHandle(currAnnotation);
            mAnntation.setAuthorName(author);
            mAnntation.setAnnoContent(annotContent);
            mAnntation.setCurDateTime(dateTime);
            mAnntation.setPageNo(pageID + 1);
            mAnntation.setX(x);
            mAnntation.setY(y);
            mAnntation.setRectFloat(rectF2);
            mAnntation.setType(annotationType);
            if (getShowAnnotListener() != null) {
                getShowAnnotListener().onShowAnnot(State.TEXT, mAnntation);
            }
        } else if (annotationType.equals("Sound") == true) {// 显示音频的编辑框

            String dateTime = "";
            String curDateTime = pdfEditManager.getAnnotCreateTime(currAnnotation);

            // The file name comes from the parsed info, then from getAnnotUnType, and last from
            // the author plus the current millisecond time and ".raw"; for example, author "li"
            // gives "li" followed by the millis and ".raw".
            if (fileName.equals("") == true) {
                fileName = pdfEditManager.getAnnotUnType(currAnnotation);

                if (fileName.equals("")) {
                    fileName = author + System.currentTimeMillis() + ".raw";
                }
            }

            if (!curDateTime.equals("")) {
                dateTime = CommonMethodAndStringUtil.formatDateTime(curDateTime);
            }else{
                dateTime = curDateTime;
            }

            AnnotEntity mAnntation = new AnnotEntity();
            mAnntation.setFileName(fileName);
            mAnntation.setAnnotHandle(currAnnotation);
            mAnntation.setAuthorName(author);
            mAnntation.setAnnoContent("");
            mAnntation.setCurDateTime(dateTime);
            File saveFile = new File(mAnntation.getTemp_save_dir() + mAnntation.getFileName());
            // Sound parameters and raw data are read from the document only when no file with that
            // name exists in the entity's temp directory; otherwise these fields stay unset and
            // the existing file is used.
            if (!saveFile.exists()) {
                mAnntation.setSoundBitspersample(pdfEditManager
                        .getAnnotSoundBitspersample(currAnnotation));
                mAnntation.setSoundChannels(pdfEditManager.getAnnotSoundChannels(currAnnotation));
                mAnntation.setSoundRate(pdfEditManager.getAnnotSoundRate(currAnnotation));
                mAnntation.setSoundDataByte(pdfEditManager.getAnnotSoundDataRaw(currAnnotation));
            }
            mAnntation.setPageNo(pageID + 1);
            mAnntation.setX(x);
            mAnntation.setY(y);
            mAnntation.setRectFloat(rectF2);
            mAnntation.setType(annotationType);

            if (getShowAnnotListener() != null) {
                getShowAnnotListener().onShowAnnot(State.SOUND, mAnntation);
            }
        } else if (annotationType.equals("Stamp") == true) { // 显示图片的编辑框
            AnnotEntity mAnntation = new AnnotEntity();
            mAnntation.setAnnotHandle(currAnnotation);
            mAnntation.setAuthorName(author);
            mAnntation.setPageNo(pageID + 1);
            mAnntation.setX(x);
            mAnntation.setY(y);
            mAnntation.setRectFloat(rectF2);
            mAnntation.setType(annotationType);
            if (getShowAnnotListener() != null) {
                getShowAnnotListener().onShowAnnot(State.IMAGE, mAnntation);
            }
        } else if (annotationType.equals("Sign") == true) {
            // 显示签名的编辑框
            AnnotEntity mAnntation = new AnnotEntity();
            mAnntation.setAnnotHandle(currAnnotation);
            mAnntation.setAuthorName(author);
            mAnntation.setPageNo(pageID + 1);
            mAnntation.setX(x);
            mAnntation.setY(y);
            mAnntation.setRectFloat(rectF2);
            mAnntation.setType(annotationType);
            if (getShowAnnotListener() != null) {
                getShowAnnotListener().onShowAnnot(State.SIGN, mAnntation);
            }
        }
        // Returns false for Text, Sound and Stamp, and true for Sign or any other subtype; touch()
        // passes this value back unchanged.
        if (annotationType.equals("Text")
                || annotationType.equals("Sound")
                || annotationType.equals("Stamp")) {
            return false;
        } else
            return true;
    }

    public interface OnTouchAddAnnotListener {
        public void onTouch(float x, float y, int pageID);
    }
    public interface OnLongTouchAnnotListener {
        public void onLongTouchAnnot(AnnotEntity mAnntation);
        public void onLongTouchPDF(float x, float y, int pageID);
    }
    public interface OnTouchShowAnnotListener {
        public void onShowAnnot(State state, AnnotEntity object);
    }

    /**
     * 关闭音频批注
     * @param soundPath 音频批注的路径
     */
    public void doCloseSoundAnnot(String soundPath) {
        // 在关闭时删除录制的音频文件
        if (!soundPath.equals("")) {
            // soundPath must not be null, since equals is called on it; an empty path deletes
            // nothing.
            File pathFile = new File(soundPath);
            if (pathFile.exists()) {
                pathFile.delete();
            }
        }
    }
    //设置当前文本批注的编辑模式
    public void setAnnotState(State state) {
        this.annot_state = state;
    }

    //得到当前文本批注的编辑模式
    public State getAnnotState() {
        return annot_state;
    }

    /**
     * Only stored and returned here; nothing in this class calls it.
     */
    public DrawRectListener listener;

    public interface DrawRectListener{
        void onFinished(RectF centRectF, int pageID);
    }

    public void setDrawRectListener(DrawRectListener listener){
        this.listener=listener;
    }
    public DrawRectListener getDrawRectListener(){
        return listener;
    }
}
