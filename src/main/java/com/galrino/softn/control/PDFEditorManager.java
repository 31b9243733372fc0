/*
 * Wraps the MuPDF document that belongs to the controller's document model. It turns editor
 * requests into static native MuPdfDocument calls, keyed by the shared documentHandle. Page
 * handles, rotations and bounds are read first from the MuPdfPage caches and otherwise from a page
 * loaded from the document. Annotation inserts build a JSON info string with annotInfo2Json,
 * resolve the page handle, and call the native insert. Many inserts then queue an EventPool reset
 * so the view repaints. The constructor or updateState must run first, because every native call
 * depends on documentHandle.
 */
package com.galrino.softn.control;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.util.Base64;

import com.galrino.softn.activity.PDFEditorActivity;
import com.galrino.softn.common.AnnotConstant;
import com.galrino.softn.core.AbstractViewController;
import com.galrino.softn.core.DecodeServiceBase;
import com.galrino.softn.core.EventPool;
import com.galrino.softn.core.Page;
import com.galrino.softn.jni.MuPdfDocument;
import com.galrino.softn.jni.MuPdfPage;
import com.galrino.softn.log.LogPrinter;
import com.galrino.softn.util.LengthUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public class PDFEditorManager implements AnnotConstant {
    /**
     * Static, so every instance shares it, and the last constructor or updateState call decides
     * which document all instances address. It is also the outer key into the
     * MuPdfPage.docHandles, docRatotes and docBounds caches.
     */
    public static long documentHandle;
    private PDFEditorActivity viewerActivity;
    private PDFEditorActivityController viewerActivityController;
    private MuPdfDocument muPdfDocument;
    private DecodeServiceBase decodeServiceBase;
    final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Passed to every native insertVectorByPos call made here. No method in this class changes it,
     * so it stays true.
     */
    private boolean isSaveVecToPDF = true;
    /**
     * Together with actHeight, this is the page size at 100% zoom. Zero means not measured yet,
     * and setActWAndH fills both only while one of them is zero.
     */
    private float actWidth = 0f;
    private float actHeight = 0f;
    /**
     * Last rotation read by setActWAndH, in degrees. It is -1 when neither the cache nor the
     * document gave a value.
     */
    private int rotate = 0;
    /**
     * Only stored and returned by this class.
     */
    private float imagezoom = 0.0f;
    /**
     * top and bottom hold the current Page's bounds at the current zoom. They change only when
     * setActWAndH finds a non-null page; otherwise they keep their previous values, which start at
     * 0.
     */
    private float top;
    private float bottom;

    public PDFEditorManager(Intent intent, PDFEditorActivity viewActivity,
                            PDFEditorActivityController viewActivityController) {
        this.viewerActivity = viewActivity;
        this.viewerActivityController = viewActivityController;
        // Both casts assume the model uses DecodeServiceBase and MuPdfDocument. Any other type
        // throws ClassCastException here, before any field that depends on it is set.
        decodeServiceBase = (DecodeServiceBase) viewActivityController.getDocumentModel().decodeService;
        muPdfDocument = (MuPdfDocument) decodeServiceBase.document;
        documentHandle = muPdfDocument.getDocumentHandle();
    }

    /**
     * Re-reads the decode service and document after the model has replaced them. documentHandle
     * is refreshed from the new document.
     */
    public void updateState(){
        // documentHandle is static and keys the page caches, so this call also moves every manager
        // instance's cache lookups to the new document.
        decodeServiceBase = (DecodeServiceBase) viewerActivityController.getDocumentModel().decodeService;
        muPdfDocument = (MuPdfDocument) decodeServiceBase.document;
        documentHandle = muPdfDocument.getDocumentHandle();
    }

    public void setActWAndH() {
        // Reads the current page, its index and the zoom once, so all three values below describe
        // the same moment.
        Page page = viewerActivityController.getDocumentModel().getCurrentPageObject();
        int pageNumber = viewerActivityController.getDocumentModel().getCurrentDocPageIndex();
        float zoom = viewerActivityController.getZoomModel().getZoom();
        //当前页基于100%缩放下的宽高
        if(this.actWidth == 0f || this.actHeight == 0f){
            // The size is taken from whichever page is current on the first call; later page
            // changes keep it. For example, bounds of 595 x 842 give actWidth 595 and actHeight
            // 842 until a setter resets either one to 0.
            RectF bounds = getPageBounds(pageNumber);
            this.actWidth = bounds.width();
            this.actHeight = bounds.height();
        }
        // Rotation is re-read on every call, unlike the cached size above.
        this.rotate = getPageRotate(pageNumber);
        if (page != null){
            //当前页基于当前缩放下的顶部和底部
            RectF bound = page.getBounds(zoom);
            this.top = bound.top;
            this.bottom = bound.bottom;
        }
    }

    public float getActWidth() {
        return this.actWidth;
    }

    public void setActWidth(float width) {
        this.actWidth = width;
    }

    public float getActHeight() {
        return this.actHeight;
    }

    public void setActHeight(float actHeight) {
        this.actHeight = actHeight;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public float getImagezoom() {
        return imagezoom;
    }

    public void setImagezoom(float imagezoom) {
        this.imagezoom = imagezoom;
    }

    public void refreshPage(int pageno) {

        // Builds a reset event on the document controller, processes only this page, then releases
        // the event.
        EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(),null,true).processPage(pageno).release();

    }

    public long getPageHandle(int pagno) {
        // Zero is the "no page" result; every caller here checks for 0 before calling native code.
        long pageHandle = 0;

        // Cache keys are 1-based while pagno is 0-based, so page index 0 is looked up under key 1.
        if(MuPdfPage.docHandles.containsKey(documentHandle)){
            HashMap<Integer, Long> docHandle = MuPdfPage.docHandles.get(documentHandle);
            if(docHandle.containsKey(pagno+1)){
                long aLong = MuPdfPage.docHandles.get(documentHandle).get(pagno+1).longValue();
                return aLong;
            }
        }

        if (muPdfDocument != null) {
            // Fallback when the cache has no entry. The page is loaded from the document and its
            // handle is read while holding the page's monitor, so other threads that lock the same
            // page object cannot overlap the read.
            MuPdfPage page = (MuPdfPage) muPdfDocument.getPage(pagno);
            synchronized (page){
                if (page != null) {
                    pageHandle = page.getPageHandle();
                }
            }
        }
        return pageHandle;
    }

    /***
     * 获取当前页的旋转角度
     */
    public int getPageRotate(int pageIndex) {
        // Starts at -1, which comes back when no cache entry exists and muPdfDocument is null.
        // Callers such as insertVectorByPosBat expect 0, 90, 180 or 270.
        int rotate = -1;

        // Same two-level lookup as getPageHandle: document handle first, then pageIndex + 1.
        if(MuPdfPage.docRatotes.containsKey(documentHandle)){
            HashMap<Integer, Integer> docRatote = MuPdfPage.docRatotes.get(documentHandle);
            if(docRatote.containsKey(pageIndex+1)){
                int bounds = MuPdfPage.docRatotes.get(documentHandle).get(pageIndex+1).intValue();
                return bounds;
            }
        }

       if(muPdfDocument != null){

           MuPdfPage page = (MuPdfPage) muPdfDocument.getPage(pageIndex);
           synchronized (page){
               if (page != null) {
                   rotate = page.getRatote();
               }
           }
       }
       return rotate;
    }

    public RectF getPageBounds(int pagno) {
        RectF bounds = null;

         // On a cache hit the method returns the RectF held in the map itself. A caller that
         // changes it also changes the cached entry.
         if(MuPdfPage.docBounds.containsKey(documentHandle)){
            HashMap<Integer, RectF> docBound = MuPdfPage.docBounds.get(documentHandle);
            if(docBound.containsKey(pagno+1)){
               RectF bound = MuPdfPage.docBounds.get(documentHandle).get(pagno+1);
               return bound;
            }
        }

        // Returns null when the cache misses and there is no document.
        if (muPdfDocument != null) {
            MuPdfPage page = (MuPdfPage) muPdfDocument.getPage(pagno);
            synchronized (page){
                if (page != null) {
                    bounds = page.getBounds();
                }
            }
        }
        return bounds;
    }

    public void updatePage(int pagno){
        MuPdfDocument.updatePage(documentHandle, pagno);
    }

    public float getTop(){
        return this.top;
    }

    public float getBottom(){
        return this.bottom;
    }

public synchronized int isDocumentModified(){

        // The method is synchronized on this manager, so it cannot overlap the other synchronized
        // native calls of this class.
        int ret = MuPdfDocument.isDocumentModified(documentHandle);

        return ret;

}

    /**
     * Inserts a vector Stamp at a given position. The JSON info carries an empty filename and no
     * keySN. It returns 0 after the native call, and -1 when the document is null, the page handle
     * is 0, or anything throws. No repaint is queued here.
     */
    public int insertVectorByPos(String content, int pageno, float x, float y, float width, float height, String author,String keySN) {

        String annotType = "Stamp";
        String annotInfo = annotInfo2Json(annotType, author, "", null);
        int progress = -1;
        try {

            if (muPdfDocument != null) {
                long pageHandle = getPageHandle(pageno);
                if (pageHandle != 0) {
                    // The empty loop spins the calling thread until the controller reports that
                    // drawing has finished, with no sleep or timeout. This keeps the native insert
                    // from running while a page is being drawn.
                    while (viewerActivityController.isPDFDrawing()) {
                    }

                    MuPdfDocument.insertVectorByPos(documentHandle, pageno, pageHandle, x, y, width, height, author, content, keySN, annotInfo, null, isSaveVecToPDF, null);
                    progress = 0;
                }
            }
        } catch (Exception e) {

        }
        return progress;
    }



    /**
     * Converts a box given with a top-left origin into page coordinates that depend on the page's
     * rotation, then inserts the vector. It returns true only when the native call finished
     * without throwing; failures are logged.
     */
    public boolean insertVectorByPosBat(String content, float boxLeft, float boxTop, float boxWidth, float boxHeight, int pageno, String sub, String author, String keySN, String annotType,String signSN){


        RectF bounds = PDFEditorManager.this.getPageBounds(pageno);
        // Page size is truncated to int before the arithmetic, so fractional page sizes lose their
        // fraction.
        int mWidth = (int) bounds.width();
        int mHeight = (int) bounds.height();
        float boxLeftTmp,boxTopTmp,boxWidthTmp, boxHeightTmp;
        int ratote = PDFEditorManager.this.getPageRotate(pageno);
        // At 0 degrees only the vertical axis flips. On an 842-high page, boxTop 100 with
        // boxHeight 50 becomes 842 - 100 - 50 = 692.
        if (ratote == 0) {// 0度
            boxLeftTmp = boxLeft;
            boxTopTmp = mHeight - boxTop - boxHeight;
            boxWidthTmp = boxWidth;
            boxHeightTmp = boxHeight;
        } else if (ratote == 90) { // 90度
            boxWidthTmp = boxHeight;
            boxHeightTmp = boxWidth;
            boxLeftTmp = boxTop;
            boxTopTmp = boxLeft;
        } else if (ratote == 180) { // 180度
            boxWidthTmp = boxWidth;
            boxHeightTmp = boxHeight;
            boxLeftTmp = boxLeft;
            boxLeftTmp = mWidth - boxLeftTmp - boxWidthTmp;
            boxTopTmp = boxTop;
        } else if (ratote == 270) { // 270度
            boxWidthTmp = boxHeight;
            boxHeightTmp = boxWidth;
            boxLeftTmp = boxTop;
            boxLeftTmp = mWidth - boxLeftTmp - boxWidthTmp;
            boxTopTmp = mHeight - boxLeft - boxWidth;
        } else {
            boxLeftTmp = 0f;
            boxTopTmp = 0f;
            boxWidthTmp = 0f;
            boxHeightTmp = 0f;
        }

        // The JSON info records sub in its author field.
        String annotInfo = annotInfo2Json(annotType, sub, "", null);

        boolean ret;

        try {
            if (muPdfDocument != null) {
                long pageHandle = getPageHandle(pageno);
                if (pageHandle != 0) {
                    MuPdfDocument.insertVectorByPos(documentHandle, pageno, pageHandle, boxLeftTmp, boxTopTmp, boxWidthTmp, boxHeightTmp, sub, content,author, annotInfo, keySN, isSaveVecToPDF, signSN);
                    ret = true;
                }else{
                    ret = false;
                }
            }else {
                ret = false;
            }
        } catch (Exception e) {
            ret = false;
            LogPrinter.getInstance().out_error(e.toString());
        }

        return ret;
    }

    /**
     * Adds a Sound annotation from raw samples, using the rate, channel count and bits per sample
     * given. Only the file's name, without its directory, goes into both the JSON info and the
     * native call. On success it repaints the page and returns 0; otherwise it returns -1.
     */
    public int insertSoundByPosNew(String filename,int pageno,float boxLeft,float boxTop,String author,byte[] raw,int rate,int channels,int bitspersample){
        // keySN stays null, so the JSON has no keySN key and the native call gets null.
        String keySN = null;
        String annotType = "Sound";
        int progress = -1;
        try {
            File file = new File(filename);
            String annotInfo = annotInfo2Json(annotType, author, file.getName(), keySN);
            if (muPdfDocument != null) {
                long pageHandle = getPageHandle(pageno);
                if (pageHandle != 0) {
                    MuPdfDocument.insertSoundByPosNew(documentHandle, pageno, pageHandle, boxLeft, boxTop, file.getName(),author,  raw, rate, channels, bitspersample,annotInfo,keySN);
                    EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(), null, true).processPage(pageno).release();
                    progress = 0;
                }
            }
        } catch (Exception e) {

        }
        return progress;

    }

    /**
     * Unlike insertSoundByPosNew, the whole soundPath is passed on unchanged. The JSON info has no
     * keySN, but signSN is passed to the native call.
     */
    public int insertSoundByPosNewBat(String soundPath, int pageno, float boxLeft, float boxTop, String author, byte[] raw, int rate, int channels, int bitspersample, String signSN){
        String keySN = null;
        String annotType = "Sound";
        int progress = -1;
        try {
            String annotInfo = annotInfo2Json(annotType, author, soundPath, keySN);
            if (muPdfDocument != null) {
                long pageHandle = getPageHandle(pageno);
                if (pageHandle != 0) {
                    MuPdfDocument.insertSoundByPosNew(documentHandle, pageno, pageHandle, boxLeft, boxTop, soundPath,author,  raw, rate, channels, bitspersample,annotInfo,signSN);
                    EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(),null,true).processPage(pageno).release();
                    progress = 0;
                }
            }
        } catch (Exception e) {

        }
        return progress;

    }

    /**
     * Adds a Text note at a point. It waits for drawing to finish like insertVectorByPos, passes
     * null for the serial and property arguments, repaints the page, and returns 0, or -1 on any
     * failure.
     */
    public int insertAnnotByPos(String author,String content, int pageno, float boxLeft, float boxTop, String sub) {
        String annotType = "Text";

        String annotInfo = annotInfo2Json(annotType, author, "", null);
        int progress = -1;
        try {

            if (muPdfDocument != null) {
                long pageHandle = getPageHandle(pageno);
                if (pageHandle != 0) {

                    while (viewerActivityController.isPDFDrawing()) {
                    }

                    MuPdfDocument.insertAnnotByPos(documentHandle, pageno, pageHandle, boxLeft, boxTop, content, author, sub, annotInfo, null, null);
                    EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(), null, true).processPage(pageno).release();
                    progress = 0;
                }
            }
        } catch (Exception e) {

        }
        return progress;

    }

    /**
     * Finds one annotation near a point by searching a 30-unit square centred on it. A Text
     * annotation wins at once. Otherwise Sound is preferred over Sign, and Sign over Stamp. It
     * returns -1 if nothing matches, the page handle is 0, or anything throws, including a null
     * subtype.
     */
    public long getAnnotHandle(int pageno, float boxLeft, float boxTop) {
        long annotHandle = -1;
        float lenix = 15f;
        try {
            long pageHandle = getPageHandle(pageno);
            if (pageHandle != 0) {
                // The area is passed as top-15, top+15, left-15, left+15. The point (100, 200)
                // searches y from 185 to 215 and x from 85 to 115.
                long[] annotationsByRect = MuPdfDocument.getAnnoInArea(pageHandle, boxTop - lenix, boxTop + lenix, boxLeft - lenix, boxLeft + lenix);
                long handleT = 0;
                long signHandle = 0;
                long stampHandle = 0;
                for (int i = 0; i < annotationsByRect.length; i++) {

                    long annotationsHandle = annotationsByRect[i];
                    String subType = MuPdfDocument.getAnnotSubType(annotationsHandle);

                    if (subType.equals("Text")) {
                        return annotationsHandle;
                    }

                    // A later match of the same type overwrites an earlier one, so the last one in
                    // the array is returned for that type.
                    if (subType.equals("Sound")) {
                        handleT = annotationsHandle;
                    } else if (subType.equals("Sign")) {
                        signHandle = annotationsHandle;
                    } else if(subType.equals("Stamp")){
                        stampHandle = annotationsHandle;
                    }

                }
                if (handleT != 0) {
                    return handleT;
                }

                if (signHandle != 0) {
                    return signHandle;
                }

                if (stampHandle != 0) {
                    return stampHandle;
                }

            }

        } catch (Exception e) {

        }

        return annotHandle;

    }

    /**
     * Returns the native result as is, or -1 when the page handle is 0 or the call throws.
     */
    public long getAnnotHandleByRect(int pageno, float boxLeft, float boxTop, float boxRight, float boxBottom) {
        long annotHandle = -1;
        try {
            long pageHandle = getPageHandle(pageno);
            if (pageHandle != 0) {
                annotHandle = MuPdfDocument.getAnnoByRect(pageHandle, boxLeft, boxTop, boxRight, boxBottom);
            }

        } catch (Exception e) {

        }

        return annotHandle;


    }

    /**
     * Returns null, not an empty array, when the page handle is 0 or the call throws.
     */
    public long[] getAnnotHandleListByRect(int pageno, float boxLeft, float boxTop, float boxRight, float boxBottom) {
        long[] annotHandles = null;
        try {
            long pageHandle = getPageHandle(pageno);
            if (pageHandle != 0) {
                annotHandles = MuPdfDocument.getAnnotationsByRect(pageHandle, boxLeft, boxTop, boxRight, boxBottom);
            }

        } catch (Exception e) {

        }

        return annotHandles;
    }

    /**
     * Like the other synchronized wrappers below, this holds this manager's monitor during the
     * native call. That serialises it only against the other synchronized methods; the
     * unsynchronized inserts do not take the lock.
     */
    public synchronized byte[] getAnnotVerctorDataByte(long annotHandle) {

        byte[] annotVectorData = null;
        try {

            annotVectorData = MuPdfDocument.getAnnotVerctorDataByte(annotHandle);
        } catch (Exception e) {
        }
        return annotVectorData;
    }


    /**
     * The page handle serves only as a check that the page exists; the native lookup itself uses
     * the document handle and page number. It returns -1 when the check fails or anything throws.
     */
    public long getFieldInRect(int pageno, float boxLeft, float boxTop){
        long fieldHandle = -1;
        try {
            long pageHandle = getPageHandle(pageno);
            if(pageHandle != 0){
                fieldHandle = MuPdfDocument.getFieldInRect(documentHandle,pageno, boxLeft, boxTop);
                return fieldHandle;
            }
        }catch (Exception e) {

        }

        return fieldHandle;
    }

    public long[] getSignatureInRect(int pageno, float boxLeft, float boxTop){
        // The default {-1, -1} is returned unchanged when the page handle is 0 or the native call
        // throws.
        long[] fieldHandle = {-1,-1};
        try {
            long pageHandle = getPageHandle(pageno);
            if(pageHandle != 0){
                fieldHandle = MuPdfDocument.getSignatureInRect(documentHandle,pageno, boxLeft, boxTop);
                return fieldHandle;
            }
        }catch (Exception e) {

        }

        return fieldHandle;
    }

    public synchronized byte[] getSignatureContent(long signatureHandle) {

        byte[] signatureData = null;
        try {
            signatureData = MuPdfDocument.getSignatureContent(signatureHandle);
        } catch (Exception e) {
        }
        return signatureData;
    }

    public synchronized int[] getSignatureByteRange(long signatureHandle) {

        int[] byteRange = null;
        try {
            byteRange = MuPdfDocument.getSignatureByteRange(signatureHandle);
        } catch (Exception e) {
        }
        return byteRange;
    }

    public synchronized String getSignatureSubfilter(long signatureHandle) {

        String subfilter = null;
        try {
            subfilter = MuPdfDocument.getSignatureSubfilter(signatureHandle);
        } catch (Exception e) {
        }
        return subfilter;
    }

    public synchronized void setSignatureInvalid(long signatureHandle, int pageNum) {
        MuPdfDocument.setSignatureInvalid(documentHandle, signatureHandle, pageNum);
    }

    public synchronized void setCheckFieldState(int cp, long fieldHandle) {

        MuPdfDocument.setCheckFieldState(documentHandle, cp, fieldHandle);
    }


    /**
     * There is no try block here, so a failing native call or a ClassCastException from the cast
     * reaches the caller.
     */
    public synchronized String[] getDataNameArr(long fieldHandle) {


        String[] widgetValues = (String[]) MuPdfDocument.getDataNameArr(fieldHandle);
        return widgetValues;
    }

    /**
     * This getter and the three after it have no try block; native exceptions propagate, unlike
     * the annotation getters that return null or -1.
     */
    public synchronized int getFieldType(long fieldHandle) {

        int fieldType = MuPdfDocument.getFieldType(fieldHandle);
        return fieldType;
    }

    public synchronized int getFieldContentType(long fieldHandle) {
        int fieldContentType = MuPdfDocument.getFieldContentType(fieldHandle);
        return fieldContentType;
    }

    public synchronized String getFieldContentFormat(long fieldHandle) {
        String fieldContentFormatType = MuPdfDocument.getFieldContentFormat(fieldHandle);
        return fieldContentFormatType;
    }

    public synchronized String getFieldContent(long fieldHandle) {
        String fieldContent = MuPdfDocument.getFieldContent(fieldHandle);
        return fieldContent;
    }

    /**
     * Each annotation getter from here to getAnnotSoundBitspersample returns null, or -1 for
     * numbers, when the native call throws.
     */
    public synchronized String getAnnotId(long annotHandle) {

        String id = null;
        try {
            id = MuPdfDocument.getAnnotId(annotHandle);

        } catch (Exception e) {
        }
        return id;
    }


    public synchronized String getAnnotAuthor(long annotHandle) {

        String ret = null;
        try {
            ret = MuPdfDocument.getAnnotAuthor(annotHandle);

        } catch (Exception e) {
        }
        return ret;
    }

    public synchronized String getAnnotSubType(long annotHandle) {

        String type = null;
        try {
            type = MuPdfDocument.getAnnotSubType(annotHandle);
        } catch (Exception e) {
        }
        return type;
    }

    /**
     * Reads the native annotation type, as opposed to getAnnotSubType above.
     */
    public synchronized String getAnnotUnType(long annotHandle) {

        String type = null;
        try {
            type = MuPdfDocument.getAnnotType(annotHandle);
        } catch (Exception e) {
        }
        return type;
    }

    public synchronized String getAnnotContent(long annotHandle) {

        String ret = null;
        try {
            ret = MuPdfDocument.getAnnotText(annotHandle);
        } catch (Exception e) {
        }
        return ret;
    }

    public synchronized String getAnnotModifyTime(long annotHandle) {

        String modify = null;
        try {
            modify = MuPdfDocument.getAnnotModifyTime(annotHandle);
        } catch (Exception e) {
        }
        return modify;
    }

    public synchronized String getAnnotCreateTime(long annotHandle) {

        String create = null;
        try {
            create = MuPdfDocument.getAnnotCreateTime(annotHandle);

        } catch (Exception e) {
        }
        return create;
    }

    public synchronized float[] getAnnotRect(long annotHandle) {

        float[] rect = null;
        try {
            rect = MuPdfDocument.getAnnotRect(annotHandle);
        } catch (Exception e) {
        }
        return rect;
    }

    public synchronized String getAnnotVerctorData(long annotHandle) {

        String annotVectorData = null;
        try {
            annotVectorData = MuPdfDocument.getAnnotVerctorData(annotHandle);

        } catch (Exception e) {
        }
        return annotVectorData;
    }

    public synchronized String getAnnotInfo(long annotHandle) {

        String annotInfo = null;
        try {
            annotInfo = MuPdfDocument.getAnnotInfo(annotHandle);

        } catch (Exception e) {
        }
        return annotInfo;
    }

    public synchronized String getAnnotSoundData(long annotHandle) {

        String annoSoundData = null;
        try {
            annoSoundData = MuPdfDocument.getAnnotSoundData(annotHandle);

        } catch (Exception e) {
        }
        return annoSoundData;
    }

    public synchronized byte[] getAnnotSoundDataRaw(long annotHandle) {

        byte[] annoSoundData = null;
        try {
            annoSoundData = MuPdfDocument.getAnnotSoundRaw(annotHandle);

        } catch (Exception e) {
        }
        return annoSoundData;
    }

    public synchronized int getAnnotSoundRate(long annotHandle) {

        int samplerate = -1;
        try {
            samplerate = MuPdfDocument.getAnnotSoundRate(annotHandle);

        } catch (Exception e) {
        }
        return samplerate;
    }

    public synchronized int getAnnotSoundChannels(long annotHandle) {

        int channels = -1;
        try {
            channels = MuPdfDocument.getAnnotSoundChannels(annotHandle);

        } catch (Exception e) {
        }
        return channels;
    }

    public synchronized int getAnnotSoundBitspersample(long annotHandle) {

        int bitspersample = -1;
        try {
            bitspersample = MuPdfDocument.getAnnotSoundBitspersample(annotHandle);
        } catch (Exception e) {
        }
        return bitspersample;
    }


    /**
     * Scales the image by zoom and centres it on every signature field named fieldName on every
     * page. It returns 0 even when no field matched, and -1 only if something throws.
     */
    public synchronized int insertImageInField(String filename, String fieldName, float zoom, String user) {
        int res = -1;
        try {
            long pageHandle;

            File file = new File(filename);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only the image dimensions are read; no pixel data is decoded.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filename, opts);

            opts.inJustDecodeBounds = false;


            // A 200 x 100 image at zoom 0.5 gives a 100 x 50 box.
            float imageWidth = opts.outWidth * zoom;
            float imageHeight = opts.outHeight * zoom;

            String annotType = "Sign";
            String annotInfo = annotInfo2Json(annotType, user, file.getName(), null);


            int pageCount = muPdfDocument.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                pageHandle = getPageHandle(i);
                if (pageHandle != 0) {
                    long[] singHandles = MuPdfDocument.getAnnotSignatures(pageHandle, fieldName);

                    for (int n = 0; n < singHandles.length; n++) {
                        float[] rect = MuPdfDocument.getAnnotRect(singHandles[n]);
                        // centre the image on the field
                        float boxLeft = (rect[2] + rect[0]) / 2;
                        float boxTop = (rect[3] + rect[1]) / 2;
                        // A box that would start left of 0 is pinned at 0 rather than kept
                        // centred. With field rect (100, 200, 300, 260) and a 100 x 50 image, the
                        // centre (200, 230) gives left 150 and top 205.
                        if (imageWidth / 2 <= boxLeft) {
                            boxLeft = boxLeft - imageWidth / 2;
                        } else {
                            boxLeft = 0f;
                        }

                        if (imageHeight / 2 <= boxTop) {
                            boxTop = boxTop - imageHeight / 2;
                        } else {
                            boxTop = 0;
                        }

                        MuPdfDocument.insertImageByPos(documentHandle, i, pageHandle, boxLeft, boxTop, imageWidth, imageHeight, filename, file.getName(), user, annotInfo, null, null);


                    }


                }
            }
            res = 0;
        } catch (Exception e) {

        }
        return res;
    }


    /**
     * Searches every page for text and centres an image on each match. A single full-document
     * repaint follows if anything was inserted. It returns 0 whether or not a match was found, and
     * -1 if anything throws.
     */
    public synchronized int insertImageInText(String filename, String text, float imageWidth, float imageHeight, String user, float offsetX, float offsetY) {

        boolean hasValue = false;

        try {
            MuPdfPage muPdfPage;

            String annotType = "Sign";


            File file = new File(filename);
            String annotInfo = annotInfo2Json(annotType, user, file.getName(), null);


            int pageCount = muPdfDocument.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                muPdfPage = (MuPdfPage) muPdfDocument.getPage(i);
                // The page handle is read from the loaded page directly, without the handle cache,
                // while holding the page's monitor.
                synchronized (muPdfPage) {
                    long pageHandle = muPdfPage.getPageHandle();
                    List<RectF> lists = muPdfPage.searchTextPage(text).getMatch_list();

                    // Each match is centred the same way as in insertImageInField. A match
                    // spanning left 50 to right 150 and top 300 to bottom 320 centres at (100,
                    // 310), so an 80 x 40 image starts at (60, 290).
                    if (LengthUtils.isNotEmpty(lists) && lists.size() > 0) {
                        for (int m = 0; m < lists.size(); m++) {
                            float boxLeft = (lists.get(m).left + lists.get(m).right) / 2;
                            float boxTop = (lists.get(m).top + lists.get(m).bottom) / 2;

                            if (imageWidth / 2 <= boxLeft) {
                                boxLeft = boxLeft - imageWidth / 2;
                            } else {
                                boxLeft = 0f;
                            }

                            if (imageHeight / 2 <= boxTop) {
                                boxTop = boxTop - imageHeight / 2;
                            } else {
                                boxTop = 0f;
                            }

                            // The offsets are added after the clamp to 0, so a negative offset can
                            // still move the box below 0.
                            MuPdfDocument.insertImageByPos(documentHandle, i, pageHandle, boxLeft + offsetX, boxTop + offsetY, imageWidth, imageHeight, filename, file.getName(), user, annotInfo, null, null);
                            hasValue = true;
                        }
                    }


                }
            }
            if (hasValue) {
                EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(), null, true).process().release();
            }
        } catch (Exception e) {
            return -1;
        }

        return 0;


    }


    public synchronized int updateAnnotContent(long annotationsHandle, String content) {

        try {
            MuPdfDocument.updateAnnot(annotationsHandle, content);
        } catch (Exception e) {
            return -1;
        }
        return 0;
    }


    /**
     * Moves an annotation and then repaints the whole document, not just pageNum.
     */
    public synchronized int updateAnnotRect(long annotationsHandle, int pageNum, float boxLeft, float boxTop) {

        try {
            MuPdfDocument.updateAnnotRect(documentHandle, annotationsHandle, pageNum, boxLeft, boxTop);
            EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(), null, true).process().release();
        } catch (Exception e) {
            return -1;
        }

        return 0;
    }


    /**
     * Moves an image annotation, repaints only pageNum, and returns 0, or -1 if anything throws.
     */
    public synchronized int updateSignatureRect(long annotationsHandle, int pageNum, float boxLeft, float boxTop) {

        try {
            getAnnotId(annotationsHandle);

            MuPdfDocument.updateImageRect(documentHandle, annotationsHandle, pageNum, boxLeft, boxTop);
            EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(), null, true).processPage(pageNum).release();
        } catch (Exception e) {
            return -1;
        }

        return 0;
    }


    /**
     * Batch variant of insertAnnotByPos. It does not wait for drawing and does not repaint, and it
     * forwards signSN and propertyJson to the native insert.
     */
    public int insertAnnotByPosBat(String author, String content, int pageno, float boxLeft, float boxTop, String signSN, String sub, String propertyJson) {

        String annotType = "Text";

        String annotInfo = annotInfo2Json(annotType, author, "", null);
        int progress = -1;
        try {
            // Rejects indexes past the last page; a negative pageno is not filtered by this check.
            if (pageno <= muPdfDocument.getPageCount() - 1) {



                // The content is encoded with the default charset and decoded as UTF-8. When the
                // default is UTF-8, the text comes back unchanged.
                byte by[] = content.getBytes();
                content = new String(by, "UTF-8");

                if (muPdfDocument != null) {
                    long pageHandle = getPageHandle(pageno);
                    if (pageHandle != 0) {
                        MuPdfDocument.insertAnnotByPos(documentHandle, pageno, pageHandle, boxLeft, boxTop, content, author, sub, annotInfo, signSN, propertyJson);
                        progress = 0;
                    }
                }
            }
        } catch (Exception e) {

        }

        return progress;


    }

    /**
     * Repaints every page through a reset event, unlike refreshPage, which handles one page.
     */
    public void refreshDocument() {
        EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(), null, true).process().release();
    }
    public void gotoPage(int page_index){
        // Scrolls the view to page_index through a scroll event.
        EventPool.newEventScrollTo((AbstractViewController) viewerActivityController.getDocumentController(),page_index).process().release();
    }

    /**
     * Fills every signature field named fieldName on every page with the vector content, sized to
     * the field. It returns 0 even when no field matched.
     */
    public int insertVector(String fieldName, String content, String user){

        try{
            String author = user;
            long pageHandle;
            int pageCount = muPdfDocument.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                pageHandle = getPageHandle(i);
                if (pageHandle != 0) {
                    long[] singHandles = MuPdfDocument.getAnnotSignatures(pageHandle, fieldName);

                    for (int n = 0; n < singHandles.length; n++) {
                        float[] rect = MuPdfDocument.getAnnotRect(singHandles[n]);
                        String annotType = "Sign";
                        String annotInfo = annotInfo2Json(annotType, author, "", null);
                        // The field rect is read as left, top, right, bottom. Rect (100, 200, 300,
                        // 260) gives a box at (100, 200) that is 200 wide and 60 high.
                        MuPdfDocument.insertVectorByPos(documentHandle, i,pageHandle, rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1], author, content, "", annotInfo,null, isSaveVecToPDF, null);

                    }


                }
            }

        }catch (Exception e){
            return -1;
        }

        return 0;
    }

    /**
     * This method has no try block and no return value, so native failures reach the caller.
     * Nothing happens when the document is null or the page handle is 0.
     */
    public void insertImageByPosWithType(int page, File file, float boxLeft, float boxTop, float thumbWidth, float thumbHeight, String subType, String annotAuthor){

        String annotType = subType;
        String annotInfo = annotInfo2Json(annotType, annotAuthor, file.getName(), null);

        if (muPdfDocument != null) {
            long pageHandle = getPageHandle(page);
            if (pageHandle != 0) {
                MuPdfDocument.insertImageByPos(documentHandle, page, pageHandle, boxLeft, boxTop, thumbWidth, thumbHeight, file.getAbsolutePath(), file.getName(), annotAuthor, annotInfo, null, null);

            }
        }


    }

    /**
     * Unlike the zoom overload, the image is stretched to the full field rect. Pages are not
     * skipped when their handle is 0. The JSON info carries keySN when signSN is non-null.
     */
    public int insertImageInField(String filename, String fieldName, String signSN, String annotAuthor) {

        int res = -1;
        try {
            long pageHandle;

            File file = new File(filename);


            String subType = "Sign";

            String annotInfo = annotInfo2Json(subType, annotAuthor, file.getName(), signSN);

            int pageCount = muPdfDocument.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                pageHandle = getPageHandle(i);
                long[] singHandles = MuPdfDocument.getAnnotSignatures(pageHandle, fieldName);

                for (int n = 0; n < singHandles.length; n++) {

                    float[] rect = MuPdfDocument.getAnnotRect(singHandles[n]);

                    MuPdfDocument.insertImageByPos(documentHandle, i, pageHandle, rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1], filename, file.getName(), annotAuthor, annotInfo, null, null);

                }


            }


            res = 0;
        } catch (Exception e) {


        }
        return res;
    }

    public boolean getSignFlag(){
        return MuPdfDocument.getSignFlag(documentHandle);
    }


    /**
     * res is set to 0 after the if, so the result is 0 whether or not the insert ran; only an
     * exception leaves it at -1.
     */
    public int insertSignatureSM2(String filename, int page, float boxLeft, float boxTop, float imageWidth, float imageHeight, String signName, String time, byte[] imageBytes, int signal,String subFilter, String annotAuthor) {

        int res = -1;
        try {


            File file = new File(filename);

            String subType = "Widget";
            String annotInfo = annotInfo2Json(subType, annotAuthor, file.getName(), null);

            if (muPdfDocument != null) {
                long pageHandle = getPageHandle(page);
                if (pageHandle != 0) {
                    MuPdfDocument.insertSignature(documentHandle, page, pageHandle, boxLeft, boxTop, imageWidth, imageHeight, filename, file.getName(), annotAuthor, annotInfo, signName, time, imageBytes, signal, subFilter);

                }
            }
            res = 0;
        } catch (Exception e) {


        }
        return res;
    }


    /**
     * Inserts the signature into every field named fieldName on every page, sized to each field's
     * rect, and returns 0 unless something throws.
     */
    public int insertSignatureSM2(String filename, String fieldName,  String signName, String time, byte[] imageBytes, int signal, String subFilter, String annotAuthor) {

        int res = -1;
        try {
            long pageHandle;

            File file = new File(filename);


            String subType = "Widget";

            String annotInfo = annotInfo2Json(subType, annotAuthor, file.getName(), null);

            int pageCount = muPdfDocument.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                pageHandle = getPageHandle(i);
                long[] singHandles = MuPdfDocument.getAnnotSignatures(pageHandle, fieldName);

                for (int n = 0; n < singHandles.length; n++) {

                    float[] rect = MuPdfDocument.getAnnotRect(singHandles[n]);

                    MuPdfDocument.insertSignature(documentHandle, i, pageHandle, rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1], filename, file.getName(), annotAuthor, annotInfo, signName, time, imageBytes, signal,subFilter);


                }


            }
            res = 0;
        } catch (Exception e) {


        }
        return res;
    }

    public int insertSignature(String filename, String fieldName,  String signName, String time, byte[] imageBytes, int signal, String annotAuthor) {
        // Same as the SM2 variant, with an empty subFilter.
        return insertSignatureSM2(filename, fieldName, signName, time, imageBytes, signal, "", annotAuthor);
    }


    public long hasField(String fieldName){

        long pageHandle;

        // Starts at 1, so a document with no pages returns 1, a value that existFieldInDocument
        // treats as absent.
        long fieldHandle = 1;


        int pageCount = muPdfDocument.getPageCount();
        for (int i = 0; i < pageCount; i++) {

            pageHandle = getPageHandle(i);

            fieldHandle = MuPdfDocument.hasField(pageHandle, fieldName);
            // Stops at the first page whose native result is 0; otherwise the last page's result
            // is returned.
            if (fieldHandle == 0) {
                return fieldHandle;
            }
        }
        return fieldHandle;


    }

    public long hasFieldInDocument(String fieldName){

        long fieldHandle = MuPdfDocument.hasFieldInDocument(documentHandle, fieldName);

        return fieldHandle;


    }

    public synchronized float[] getFieldRect(long fieldHandle){

        float[] rect = null;
        try{

            rect = MuPdfDocument.getFieldRect(fieldHandle);


        }catch (Exception e){}
        return rect;
    }


    public synchronized int saveDocument() {

        try {
            // Native save of the document; the result is 0, or -1 if it throws.
            MuPdfDocument.save(documentHandle);


        } catch (Exception e) {
            return -1;
        }

        return 0;

    }


    public synchronized int updateVector(String sub, String content,int pageno, long annotHandle){

        try{
            MuPdfDocument.updateVector(documentHandle, annotHandle, pageno, content, sub);

        }catch (Exception e){
            return -1;
        }

        return 0;
    }

    public synchronized int saveAsDocument(String savePath) {

        try {

            MuPdfDocument.saveAs(documentHandle, savePath);

        } catch (Exception e) {
            return -1;
        }

        return 0;


    }

    /**
     * Passes signSN to the native deleteImage and repaints the whole document.
     */
    public synchronized int deleteSignature(String signSN) {

        try {
            MuPdfDocument.deleteImage(documentHandle, signSN);
            EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(), null, true).process().release();

        } catch (Exception e) {
            return -1;
        }

        return 0;
    }


    /**
     * Deletes one image by handle without repainting. It returns 0 even when the document is null
     * and nothing ran.
     */
    public synchronized int deleteOneSignature(long annotHandle) {

        try {

            if(muPdfDocument != null){
                MuPdfDocument.deleteOneImage(annotHandle);
            }

        } catch (Exception e) {

            return -1;
        }

        return 0;
    }

    public synchronized int deleteAllSignature() {

        try {
            // Calls the same native delete twice, with "Stamp" and then "Text". No repaint
            // follows, unlike deleteSignature.
            MuPdfDocument.deleteImage(documentHandle, "Stamp");
            MuPdfDocument.deleteImage(documentHandle, "Text");


        } catch (Exception e) {
            return -1;
        }

        return 0;
    }


    /**
     * Reads the whole file into memory in 4 KB chunks. It returns null after logging when opening
     * or reading fails, and closes both streams in either path.
     */
    protected static byte[] getByte(String filePath) {
        byte[] buffer = null;
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            fis = new FileInputStream(filePath);
            bos = new ByteArrayOutputStream(1024 * 4);
            byte[] b = new byte[1024 * 4];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (Exception e) {

            LogPrinter.getInstance().out_error(e.toString() + "");
            e.printStackTrace();
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return buffer;
    }


    /**
     * Re-encodes the content as in insertAnnotByPosBat, sets the field through the document
     * handle, and repaints only that page. Only an UnsupportedEncodingException is caught.
     */
    public void setFieldEditContent(long handle, String content, int page){

        try {
            byte by[] = content.getBytes();
            content = new String(by, "UTF-8");
            MuPdfDocument.setFieldEditContent(documentHandle, handle, content,page);
            EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(), null, true).processPage(page).release();


        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as setFieldEditContent but without a repaint.
     */
    public void setFieldContent(long handle, String content){

        try {
            byte by[] = content.getBytes();
            content = new String(by, "UTF-8");
            MuPdfDocument.setFieldContent(documentHandle, handle, content);

        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized from the file length cast to int and filled by a single read call.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(buffer, Base64.DEFAULT);

    }

    public void addBlankPage(int page){
        MuPdfDocument.insertBlankPage(documentHandle, page);
    }


    public void decoderBase64File(String base64Code, String targetPath) throws Exception {
        // Base64.DEFAULT decoding accepts the line-broken output of encodeBase64File.
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(targetPath);
        BufferedOutputStream bos = new BufferedOutputStream(out);

        bos.write(buffer);
        bos.flush();
        bos.close();

        out.flush();
        out.close();

    }


    /**
     * Builds the info string stored with each annotation. For example, ("Text", "user1", "", null)
     * gives {"type":"Text","author":"user1","filename":""}. With org.json, a null value passed to
     * put removes that key instead of storing null.
     */
    public String annotInfo2Json(String annotType, String annotAuthor, String filename, String signSN){

        String annotInfo = "";

        JSONObject obj = new JSONObject();
        try {
            obj.put("type",annotType);
            obj.put("author",annotAuthor);
            obj.put("filename",filename);
            if(signSN != null){
                obj.put("keySN", signSN);
            }

            annotInfo = obj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            // An empty string signals that the JSON could not be built.
            annotInfo = "";
        }

        return annotInfo;

    }


    public String[] parseAnnotInfo2String(String annotInfo){

        // The slots are type, author, filename and keySN, in the order annotInfo2Json writes them.
        // A missing key leaves its slot null.
        String[] strInfo = new String[4];

        try {
            // Text that is not a JSON object throws here, and the catch returns the array with all
            // four slots still null.
            JSONObject obj = new JSONObject(annotInfo);
            if(obj.has("type")){
                strInfo[0] = obj.getString("type");
            }

            if(obj.has("author")){
                strInfo[1] = obj.getString("author");
            }

            if(obj.has("filename")){
                strInfo[2] = obj.getString("filename");
            }

            if(obj.has("keySN")){
                strInfo[3] = obj.getString("keySN");
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }

        return strInfo;
    }

    public void encryptionDocument(String password){
        MuPdfDocument.encryptionDocument(documentHandle, password);
    }

    public void addAttachment(byte[] buffer,String attachFileName){
        MuPdfDocument.addAttachment(documentHandle, buffer, attachFileName);
    }

    /**
     * Adds a Line annotation between two points and repaints that page. It returns 0, or -1 when
     * the document is null, the page handle is 0, or anything throws.
     */
    public int insertLineByPos(int pageno, float beginX, float beginY, float endX, float endY, String user) {

        int resultCode = -1;
        try {
            String annotType = "Line";
            String annotInfo = annotInfo2Json(annotType, user, "", null);
            if (muPdfDocument != null) {
                long pageHandle = getPageHandle(pageno);
                if (pageHandle != 0) {
                    MuPdfDocument.insertLineByPos(documentHandle, pageno, pageHandle, beginX, beginY, endX, endY, user, annotInfo, null);
                    EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(), null, true).processPage(pageno).release();
                    resultCode = 0;
                }
            }
        } catch (Exception e) {

        }
        return resultCode;
    }

    /**
     * Adds a Square annotation from edge coordinates, right and bottom rather than width and
     * height, then repaints that page.
     */
    public int insertRectByPos(int pageno, float boxLeft, float boxTop, float boxRight, float boxBottom, String user) {
        int resultCode = -1;
        try {
            String annotType = "Square";
            String annotInfo = annotInfo2Json(annotType, user, "", null);
            if (muPdfDocument != null) {
                long pageHandle = getPageHandle(pageno);
                if (pageHandle != 0) {
                    MuPdfDocument.insertRectByPos(documentHandle, pageno, pageHandle, boxLeft, boxTop, boxRight, boxBottom, user, annotInfo, null);
                    EventPool.newEventReset((AbstractViewController) viewerActivityController.getDocumentController(), null, true).processPage(pageno).release();
                    resultCode = 0;
                }
            }
        } catch (Exception e) {

        }
        return resultCode;
    }


    /**
     * Checks only the handle value: 1, the start value of hasField, and -1, the default of several
     * lookups, mean absent. Any other value, including 0, counts as present.
     */
    public boolean existFieldInDocument(long fieldHandle) {

        if(fieldHandle == 1 || fieldHandle == -1){
            return false;
        }else{
            return true;
        }

    }

}
