/*
 * Embeds a PDF viewer and editor in an activity and exposes it to a host app as plain method
 * calls, most of which forward to the controller or to its PDFEditorManager. The GL reader view
 * replaces a stub only in initPDF, so the handwriting overlay, annotation and save methods need
 * initPDF to have run first with a container view. Annotations are read page by page from the
 * native document into AnnotEntity objects, serialized to a JSON array by parseMarkData and
 * inserted again by importMarkData. Handwriting is drawn on a SignLayout overlay that is created
 * once and saved as vector data, while bitmaps are written to a temporary JPEG and inserted as
 * image annotations. Callbacks that must touch the overlay or reload pages post numbered messages
 * to MyHandler, which runs them on the thread that created the activity.
 */
package com.galrino.softn.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galrino.accmodule.AccManager;
import com.galrino.accmodule.AccResult;
import com.galrino.softn.R;
import com.galrino.softn.annot.AnnotManager;
import com.galrino.softn.common.CommonMethodAndStringUtil;
import com.galrino.softn.control.PDFEditorActivityController;
import com.galrino.softn.control.PDFEditorManager;
import com.galrino.softn.core.DecodeServiceBase;
import com.galrino.softn.core.IPDFReader;
import com.galrino.softn.core.PDFGLView;
import com.galrino.softn.core.models.SignModel;
import com.galrino.softn.entity.AnnotEntity;
import com.galrino.softn.jni.MuPdfDocument;
import com.galrino.softn.jni.MuPdfPage;
import com.galrino.softn.listeners.GetAnnotsListener;
import com.galrino.softn.listeners.LinkTapListener;
import com.galrino.softn.listeners.LoadPDFFinishedListener;
import com.galrino.softn.listeners.MEraseStateTouchListener;
import com.galrino.softn.listeners.PDFListenManager;
import com.galrino.softn.log.CustomCrashHandler;
import com.galrino.softn.log.ExitAppUtils;
import com.galrino.softn.log.LogPrinter;
import com.galrino.softn.res.StringUtil;
import com.galrino.softn.settings.AppSettings;
import com.galrino.softn.settings.SettingsManager;
import com.galrino.softn.settings.books.BookSettings;
import com.galrino.softn.settings.types.BookRotationType;
import com.galrino.softn.settings.types.PageAlign;
import com.galrino.softn.settings.types.ToastPosition;
import com.galrino.softn.stubs.ViewStub;
import com.galrino.softn.ui.AbstractActionActivity;
import com.galrino.softn.ui.gl.GLConfiguration;
import com.galrino.softn.ui.uimanager.IUIManager;
import com.galrino.softn.util.FileUtils;
import com.galrino.softn.util.LayoutUtils;
import com.galrino.softn.util.LengthUtils;
import com.galrino.softn.view.SignLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic parameters bind the base activity to this class and its controller, so
 * getController() returns PDFEditorActivityController without casts in most places here.
 */
public class PDFEditorActivity extends
                               AbstractActionActivity<PDFEditorActivity, PDFEditorActivityController> {

    /**
     * Filled from the default display in onCreateImpl; only its density is read, when the
     * handwriting overlay is positioned.
     */
    private DisplayMetrics    DM                     = new DisplayMetrics();

    /**
     * Set only when lockScreen itself fixed the orientation, so unLockScreen undoes a lock this
     * class made and leaves a rotation chosen in book settings alone.
     */
    private boolean           canLockScreen          = false;

    private ViewGroup         viewGroup;

    /**
     * A Handler built with no looper argument takes the looper of the thread running the field
     * initializers, which for an activity is the main thread, so handled messages run on the UI
     * thread.
     */
    private MyHandler         myHandler              = new MyHandler(this);

    /**
     * Kept and reused so quick page changes update one toast's text instead of queueing a new
     * toast for each change.
     */
    private Toast             pageNumberToast;

    /**
     * Reused like pageNumberToast, so zoom gestures replace the shown zoom text rather than
     * stacking toasts.
     */
    private Toast             zoomToast;

    /**
     * Holds ViewStub.STUB from onCreateImpl until initPDF swaps in a PDFGLView; several methods
     * cast it to PDFGLView, so they depend on initPDF having run.
     */
    private IPDFReader        view;

    /**
     * Kept from initPDF because the handwriting overlay is created later, in setWriteModeOnlyRead,
     * and needs the same code.
     */
    private String            licCode;

    private SignLayout        signLayout;

    /**
     * Stays true until the overlay has been created and added to the container; saveWriteModeMark
     * reads it to skip saving when no overlay exists.
     */
    private boolean           isFirstLoadSignView    = true;

    /**
     * Only stored and returned through setFileData and getFileData.
     */
    private byte[]            fileData;

    private PDFListenManager  pdfManager;

    private AnnotManager      annotManager;

    /**
     * JSON field names shared by parseMarkData, which writes every key, and importMarkData, which
     * reads them back by the same names.
     */
    private final String      ANNOTIDKEY             = "annotId";
    private final String      AUTHORNAMEKEY          = "authorName";
    private final String      AUTHORIDKEY            = "authorId";
    private final String      PAGENOKEY              = "pageNo";
    private final String      XKEY                   = "X";
    private final String      YKEY                   = "Y";
    private final String      WIDTHKEY               = "width";
    private final String      HEIGHTKEY              = "height";
    private final String      STYLEIDKEY             = "styleId";
    private final String      STYLENAMEKEY           = "styleName";
    private final String      CREATETIMEKEY          = "createTime";
    private final String      CURDATETIMEKEY         = "curDateTime";
    private final String      ANNOTCONTENTKEY        = "annotContent";
    private final String      UNTYPEKEY              = "unType";
    private final String      ANNOTSIGNATUREKEY      = "annotSignature";
    private final String      ANNOTRATEKEY           = "annotRate";
    private final String      ANNOTCHANNELSKEY       = "annotChannels";
    private final String      ANNOTBITSPERSAMPLEKEY  = "annotBitspersample";
    private final String      SOUNDDATAKEY           = "soundData";

    /**
     * Style ids given to exported entities in getAnnotList and used by importMarkData to choose
     * the insert call: 12 for vector marks, 0 for text notes, 17 for sound.
     */
    private final int         STAMP_STYLE_ID         = 12;
    private final int         TEXT_STYLE_ID          = 0;
    private final int         SOUND_STYLE_ID         = 17;

    /**
     * Set while a background annotation query from the public getAnnotList is running; a call made
     * meanwhile does nothing and its listener is not stored.
     */
    private boolean           isGetAnnot             = false;

    public PDFEditorActivity() {
        super(false, 128, 4, 64, 256, 1024, 4096);
    }

    @Override
    protected PDFEditorActivityController createController() {
        return new PDFEditorActivityController(this);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Drawing is switched off on the controller before the display or the view is set up.
        getController().setPDFDrawing(false);
        getWindowManager().getDefaultDisplay().getMetrics(DM);
        FileUtils.initFileDir(this);
        // The stub lets lifecycle code such as onDestroyImpl call view methods even if initPDF is
        // never called.
        view = ViewStub.STUB;
        requestPermission(this);

        // The exit registry and crash handler are installed only when debug logging is off;
        // onDestroyImpl removes the activity from the registry under the same test, keeping add
        // and remove paired.
        if (!LogPrinter.getInstance().getDebugEnable()) {
            ExitAppUtils.getInstance().addActivity(this);
            CustomCrashHandler.getInstance().setCustomCrashHanler(getApplicationContext());
        }

        // The delete listener locks note editing on the overlay when deletion starts and hands the
        // unlock to MyHandler when it ends, so the overlay is changed on the handler's thread
        // whichever thread calls finish.
        getController().setDelMarkListener(new PDFEditorActivityController.OnDelMarkListener() {
            @Override
            public void start() {
                if (getController().getSignViewModel().getSignView() != null) {
                    getController().getSignViewModel().getSignView().setLockNote(true);
                }
            }

            @Override
            public void finish(boolean isRefresh) {
                // With a refresh, message 2001 carries the controller's insert page number in a
                // Bundle so the handler can unlock and reload that page; otherwise 2004 unlocks
                // and shows the permission-refused text.
                if (isRefresh) {
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageNo", getController().getInsertPageNo());
                    message.setData(bundle);
                    message.obj = getController().getSignViewModel().getSignView();
                    message.what = 2001;
                    myHandler.sendMessage(message);
                }
                else {
                    Message message = new Message();
                    message.what = 2004;
                    message.obj = getController().getSignViewModel().getSignView();
                    myHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Below API 23 permissions come from the manifest. The missing ones are requested together, with
     * request code 1.
     */
    private void requestPermission(Context context) {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missing = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // When every permission is already granted nothing is requested and no dialog appears.
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
            }
        }
    }

    /**
     * Only constructs the checker with the license code; the result comes back through the
     * onPostExecute override, which opens the blocking dialog when the check did not succeed.
     */
    private void checkAcc(String checkStr) {
        new AccManager(this, checkStr) {
            @Override
            protected void onPostExecute(AccResult result) {
                super.onPostExecute(result);
                if (!result.isSuc()) {
                    showAccPhoneDialog();
                }
            }
        };
    }

    /**
     * The dialog cannot be cancelled, so its yes button, which dismisses it and finishes the
     * activity, is the only way out.
     */
    private void showAccPhoneDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(PDFEditorActivity.this).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The custom layout is set on the window after show(), so it replaces the content the
        // dialog built, and the yes button is then looked up inside that layout.
        window.setContentView(R.layout.alert_dialog);
        ((TextView) window.findViewById(R.id.tv_alert_dialog_yes))
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    PDFEditorActivity.this.finish();
                }
            });

    }

    /**
     * Builds a titled message dialog; with isShowBtn the positive button labelled 退出 is added, and
     * isCanCanceled decides whether back or an outside touch can close it.
     */
    private void showAccDialog(String title, String message, boolean isShowBtn,
                               boolean isCanCanceled) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(message);
        alertBuilder.setTitle(title);
        if (isShowBtn) {
            alertBuilder.setPositiveButton("退出", null);
        }
        final AlertDialog AD = alertBuilder.create();
        AD.setCancelable(isCanCanceled);
        AD.show();
        // Button -1 is DialogInterface.BUTTON_POSITIVE; its listener is replaced after show(),
        // when the button exists, so a press dismisses the dialog and also finishes the activity.
        AD.getButton(-1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AD.dismiss();
                PDFEditorActivity.this.finish();
            }
        });

    }

    @Override
    protected void onStartImpl() {
        super.onStartImpl();
    }

    @Override
    protected void onResumeImpl() {
        IUIManager.instance.onResume(this);
    }

    @Override
    protected void onPauseImpl(boolean finishing) {
        IUIManager.instance.onPause(this);
    }

    @Override
    protected void onDestroyImpl(boolean finishing) {
        // Calls onDestroy on whichever view is current, the stub or the GL view created by
        // initPDF.
        view.onDestroy();

        if (!LogPrinter.getInstance().getDebugEnable()) {
            ExitAppUtils.getInstance().delActivity(this);
        }
    }

    @Override
    protected void onPostCreateImpl(Bundle savedInstanceState) {
        super.onPostCreateImpl(savedInstanceState);
    }

    /**
     * Must be called once with the container that will hold the reader; the overlay from
     * setWriteModeOnlyRead is later added to the same container.
     */
    public void initPDF(ViewGroup viewGroup, final String licCode) {
        this.viewGroup = viewGroup;
        this.licCode = licCode;

        // The GL configuration is checked before the GL view is created, so the view is built with
        // the checked settings.
        GLConfiguration.checkConfiguration();

        view = new PDFGLView(getController());
        ViewGroup viewGroup1 = viewGroup;
        View _view = view.getView();
        // LayoutUtils prepares the view to fill the container before it is added as a child.
        LayoutUtils.fillInParent(viewGroup1, _view);
        viewGroup.addView(view.getView());

        // The license check runs beside document loading; its failure only shows the exit dialog
        // and does not stop initData.
        checkAcc(licCode);

        // The controller gets the container and license code last, after the GL view is attached
        // to it.
        getController().initData(this.viewGroup, this.licCode);
    }

    /**
     * Same as setWriteModeOnlyRead(false): the overlay accepts drawing.
     */
    public void setWriteMode() {
        setWriteModeOnlyRead(false);
    }

    /**
     * Applies only once the overlay exists; before that, the pen comes from the controller values
     * set by setWriteWidth and setWriteColor when the overlay is created.
     */
    public void setWriteModePenInfo(int penWidth, int penColor) {
        if (signLayout != null) {
            signLayout.setPenInfo(penWidth, penColor);
        }
    }

    /**
     * Each call switches the sign model to WRITE; the first call also creates the overlay, and
     * later calls only change its read-only flag.
     */
    public void setWriteModeOnlyRead(boolean isOnlyRead) {
        getController().getSignModel().setMode(SignModel.SignMode.WRITE);
        if (isFirstLoadSignView) {
            getController().getSignViewModel().setSignView(this, licCode);

            signLayout = getController().getSignViewModel().getSignView();
            // 设置画笔
            signLayout.setPenInfo(getController().getWriteModeWidth(),
                    getController().getWriteModeColor());
            // -1 is MATCH_PARENT for both sizes, so the overlay covers the whole container above
            // the reader view.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            // The left margin is minus one density unit truncated to whole pixels: a density of
            // 2.75 gives (int) 2.75 = 2, so the overlay starts 2 pixels left of the container's
            // edge.
            layoutParams.leftMargin = (int) (1 * DM.density) * -1;

            viewGroup.addView(signLayout, layoutParams);
            isFirstLoadSignView = false;
        }

        if (getController().getSignViewModel().getSignView() != null) {
            SignLayout signLayout = getController().getSignViewModel().getSignView();
            signLayout.setNoteReadOnly(isOnlyRead);
        }
    }

    /**
     * Reports true when no overlay exists yet, so a caller cannot tell "no overlay" from "overlay
     * with no strokes".
     */
    public boolean isWriteModeEmpty() {
        if (getController().getSignViewModel().getSignView() != null) {
            return getController().getSignViewModel().getSignView().isEmpty();
        }
        return true;
    }

    public void setLocateMode() {
        getController().setLocateMode();
    }

    /**
     * Any unsaved strokes on the overlay are cleared on every call, in either direction, and the
     * overlay is hidden while the erase state is on and shown again when it is off.
     */
    public void setMEraseState(boolean isMEraseState) {
        getController().setMEraseState(isMEraseState);

        if (signLayout != null) {
            signLayout.clearSign();
            signLayout.setVisibility(isMEraseState ? View.GONE : View.VISIBLE);
        }
    }

    public void setMEraseOnlySupportPen(boolean isSupport) {
        getController().setMEraseOnlySupportPen(isSupport);
    }

    public void setMEraseStateTouchListener(MEraseStateTouchListener listener) {
        getController().setMEraseStateTouch(listener);
    }

    public void setRectPositionMode() {
        getController().setRectPositionMode();
    }

    /**
     * Forwards the index with zero offsets and false as the last flag; whether the index is 0- or
     * 1-based is decided by the controller.
     */
    public void gotoPage(int pageIndex) {
        getController().jumpToPage(pageIndex, 0, 0, false);
    }

    /**
     * The manager returns a number rather than a flag; any nonzero value counts as modified.
     */
    public boolean isPDFModified() {
        return getManager().isDocumentModified() != 0;
    }

    /**
     * An empty page text does nothing. With page-in-title enabled the window title becomes, for
     * "2" and "Intro", "(2) Intro", but only while the title is visible; otherwise a toast is used
     * unless its position is Invisible.
     */
    public void currentPageChanged(String pageShowText, String pageNameText) {
        if (LengthUtils.isEmpty(pageShowText)) {
            return;
        }

        final AppSettings appSettings = AppSettings.current();

        if (appSettings.isPageInTitle()) {
            if (IUIManager.instance.isTitleVisible(this)) {
                getWindow().setTitle("(" + pageShowText + ") " + pageNameText);
            }
        }
        else if (appSettings.getPageNumberToastPosition() != ToastPosition.Invisible) {
            if (pageNumberToast != null) {
                pageNumberToast.setText(pageShowText);
            }
            else {
                pageNumberToast = Toast.makeText(this, pageShowText, Toast.LENGTH_SHORT);
            }

            pageNumberToast.setGravity(appSettings.getPageNumberToastPosition().position, 0, 0);
            pageNumberToast.show();
        }
    }

    /**
     * The zoom is shown with two decimals and an x suffix, so 1.5 displays as 1.50x; nothing is
     * shown when the zoom toast position is Invisible.
     */
    public void zoomChanged(float newZoom) {
        final AppSettings appSettings = AppSettings.current();

        if (appSettings.getZoomToastPosition() != ToastPosition.Invisible) {
            String text = String.format("%.2f", Float.valueOf(newZoom)) + "x";
            if (zoomToast != null) {
                zoomToast.setText(text);
            }
            else {
                zoomToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            }

            zoomToast.setGravity(appSettings.getZoomToastPosition().position, 0, 0);
            zoomToast.show();
        }
    }

    /**
     * The path comes from the activity's intent data; message 43 replaces the intent, so after it
     * this returns the newly opened file.
     */
    public String getCurrentPDFPath() {
        Uri filePathUri = getIntent().getData();
        String filePath = filePathUri.getPath();
        return filePath;
    }

    /**
     * The refresh listener is notified only after the manager has reloaded the document.
     */
    public void refreshPDF() {
        getManager().refreshDocument();

        if (getPDFManager().getRefreshPDFListener() != null) {
            getPDFManager().getRefreshPDFListener().onFinish();
        }
    }

    public void refreshPDFPage(int curInsertPageIndex) {
        getController().refreshPDFPage(curInsertPageIndex);
    }

    public int getPageCount() {
        return getController().getDocumentModel().getPageCount();
    }

    public int getCurrentPageNo() {
        return getController().getDocumentModel().getCurrentDocPageIndex();
    }

    /**
     * A manager result of 0 means success; the listener gets that outcome together with the path
     * from the intent, which is the file written.
     */
    public boolean savePDF() {
        int result = getManager().saveDocument();
        boolean isSuccess = (result == 0);
        if (getPDFManager().getSavaPDFListener() != null) {
            getPDFManager().getSavaPDFListener().onFinish(isSuccess, getCurrentPDFPath());
        }
        return isSuccess;
    }

    /**
     * Same success rule as savePDF, but the listener receives the target path passed in, not the
     * intent path.
     */
    public boolean savePDFAs(String path) {
        int result = getManager().saveAsDocument(path);
        boolean isSuccess = (result == 0);
        if (getPDFManager().getSavaPDFAsListener() != null) {
            getPDFManager().getSavaPDFAsListener().onFinish(isSuccess, path);
        }
        return isSuccess;
    }

    /**
     * Saves strokes only when the overlay exists, the sign mode is WRITE and the overlay is not
     * empty; otherwise nothing is written or refreshed.
     */
    public void saveWriteModeMark(final boolean isRefresh) {
        if (!isFirstLoadSignView && getController().getSignModel().getMode() == SignModel.SignMode.WRITE) {
            SignLayout signLayout = getController().getSignViewModel().getSignView();
            if (signLayout == null || signLayout.isEmpty()) {
                return;
            }

            RectF signRect = signLayout.exportSignValidArea();
            // setActWAndH runs before getActWidth is read, so the vector conversion uses the
            // current page size.
            getController().getManager().setActWAndH();
            // The export rect is passed as left, bottom, right, top together with view width,
            // zoom, page width, a scale of 1.0 and the page rotation, to turn screen strokes into
            // page vector data.
            String vector_data = signLayout.getVector(getPDFView().getWidth(), getController()
                .getZoomModel().getZoom(), getManager().getActWidth(), signRect.left,
                signRect.bottom, signRect.right, signRect.top, 1.0f, getController().getManager()
                    .getRotate());

            getController().saveMarkToPDF(false, null, vector_data, signRect);
            // Strokes are cleared after saving so the same strokes cannot be written twice.
            signLayout.clearSign();

            if (isRefresh) {
                // Every page the controller recorded for the saved mark is reloaded, because a
                // mark can span more than one page.
                List<Integer> pageNos = ((PDFEditorActivityController) getController())
                    .getSignPageNo();
                for (int i = 0; i < pageNos.size(); i++) {
                    refreshPDFPage(pageNos.get(i));
                }
            }
        }
    }

    /**
     * Removes drawing operations that start inside a rectangle: the vector text is split on "Q
     * \n", and an operation is dropped when any of its lines containing " m" has a first two
     * numbers inside the box between the two corners.
     */
    public String cutVertorInfo(String pageVertor, float top_I, float top_J, float bottom_I,
                                float bottom_J) {
        String signVector = "";
        String eachOperationData[] = pageVertor.split("Q \n");
        for (int signV = 0; signV < eachOperationData.length; signV++) {
            String signLines[] = eachOperationData[signV].split("\n");
            for (int lines = 0; lines < signLines.length; lines++) {
                String line = signLines[lines];
                if (line != null
                    && !"".equals(line)
                    && line.indexOf(" m") > 0) {
                    double op_i = Double.parseDouble(line.split(" ")[0]);
                    double op_j = Double.parseDouble(line.split(" ")[1]);
                    // 起点落在区域内的笔画被丢弃
                    if ((top_I >= op_i && op_i >= bottom_I && top_J >= op_j && op_j >= bottom_J)
                        || (top_I <= op_i && op_i <= bottom_I && top_J <= op_j && op_j <= bottom_J)
                        || (top_I >= op_i && op_i >= bottom_I && top_J <= op_j && op_j <= bottom_J)
                        || (top_I <= op_i && op_i <= bottom_I && top_J >= op_j && op_j >= bottom_J)) {
                        // Leaving the line loop here means the last-line check below is never
                        // reached, which is what keeps this operation out of the result.
                        break;
                    }
                }
                // Reaching the last line without a break keeps the operation, and "Q \n" is added
                // back because split removed it; the final piece gets the suffix even if it had
                // none.
                if (lines == signLines.length - 1) {
                    signVector += eachOperationData[signV] + "Q \n";
                }
            }
        }
        return signVector;
    }

    /**
     * The controller returns the screen rect as left, top, right, bottom in its first four values.
     */
    public RectF parseToScrRect(int pageIndex, float[] points) {
        float[] screenRectFloat = getController().getScreenRectByDocumentRect(pageIndex, points);
        return new RectF(screenRectFloat[0], screenRectFloat[1],
                screenRectFloat[2], screenRectFloat[3]);
    }

    /**
     * Resets the manager before reading; with an empty author only "Sign" annotations are
     * exported, otherwise every annotation of that author, and the result is ordered by page.
     */
    public List<AnnotEntity> exportMarkData(String authorName) {
        int pageNum = getPageCount();
        List<AnnotEntity> annotList = new ArrayList<AnnotEntity>();

        reset();
        for (int pageNo = 0; pageNo < pageNum; pageNo++) {
            long pageIndex = getManager().getPageHandle(pageNo);
            long[] page_annots;
            if (TextUtils.isEmpty(authorName)) {
                page_annots = MuPdfDocument.getAllAnnotationsBySubType(pageIndex, "Sign");
            }
            else {
                page_annots = MuPdfDocument.getAnnotations(pageIndex, authorName);
            }
            List<AnnotEntity> annotEntities = getAnnotList(pageNo, pageIndex, authorName,
                page_annots);
            annotList.addAll(annotEntities);
        }
        return annotList;
    }

    /**
     * Turns native annotation handles into entities, keeping only Sign, Stamp, Text and Sound;
     * other subtypes are skipped and do not appear in the result.
     */
    private List<AnnotEntity> getAnnotList(int curPageNo, long pageIndex, String authorName,
                                           long[] page_annots) {
        List<AnnotEntity> annotList = new ArrayList<AnnotEntity>();

        for (int i = 0; i < page_annots.length; i++) {
            long annotHandle = page_annots[i];
            String subType = MuPdfDocument.getAnnotSubType(annotHandle);
            if (subType.equals("Sign") || subType.equals("Stamp") || subType.equals("Text")
                || subType.equals("Sound")) {
                String imgPath = "";
                AnnotEntity de = new AnnotEntity();

                // Text notes put their text in the content field; sound notes keep an empty
                // content and carry the raw audio as a hex string together with rate, channels and
                // bits per sample.
                if (subType.equals("Text")) {
                    imgPath = MuPdfDocument.getAnnotText(annotHandle);
                    de.setStyleId(TEXT_STYLE_ID);
                    
                } else if (subType.equals("Sound")) {
                    de.setSoundRate(MuPdfDocument.getAnnotSoundRate(annotHandle));
                    de.setSoundChannels(MuPdfDocument.getAnnotSoundChannels(annotHandle));
                    de.setSoundBitspersample(MuPdfDocument
                            .getAnnotSoundBitspersample(annotHandle));
                    de.setSoundData(CommonMethodAndStringUtil.bytesToHexString(MuPdfDocument
                            .getAnnotSoundRaw(annotHandle)));
                    de.setStyleId(SOUND_STYLE_ID);
                } else {
                    // Sign and Stamp marks drawn as vectors use the vector string as content and
                    // get style 12; marks without vector data fall through to the image file
                    // branch.
                    String vector_data = MuPdfDocument.getAnnotVerctorData(annotHandle);
                    if (!TextUtils.isEmpty(vector_data)) {
                        imgPath = vector_data;
                        de.setAnnotVector(vector_data);
                        de.setStyleId(STAMP_STYLE_ID);
                    }
                    else {
                        String imagePath = MuPdfDocument.getAnnotType(annotHandle);
                        if (!TextUtils.isEmpty(imagePath)) {
                            // The image lives in the app's files directory under the name the
                            // native call returns; its bytes are stored as hex in annotSignature
                            // and its full path becomes the content.
                            String annot_image_path = context.getFilesDir() + File.separator + imagePath;
                            File annot_image = new File(annot_image_path);
                            if (annot_image.exists()) {
                                de.annotSignature = null;
                                de.setAnnotSignature(CommonMethodAndStringUtil
                                    .bytesToHexString(CommonMethodAndStringUtil
                                        .getBytesFromFile(annot_image)));
                                imgPath = annot_image_path;
                            }
                        }
                        // This log runs for every non-vector Sign or Stamp, whether or not an
                        // image file was found.
                        Log.e("PDFEditorActivity", "exportMarkData " + annotHandle
                                                   + " vector_data is null");
                    }
                }
                de.setAnnoContent(imgPath);
                de.setAnnotHandle(annotHandle);
                de.setAnnotId(MuPdfDocument.getAnnotId(annotHandle));
                // When filtering by author, the given name is used instead of the one read from
                // the annotation.
                de.setAuthorName(TextUtils.isEmpty(authorName) ? MuPdfDocument
                    .getAnnotAuthor(annotHandle) : authorName);
                // Page numbers in entities are 1-based; deleteCurrentAnnot and importMarkData
                // subtract 1 again.
                de.setPageNo(curPageNo + 1);

                // 转换成用户坐标
                float[] rectToUser = MuPdfDocument.getAnnotRectToUser(pageIndex, annotHandle);
                float[] annotRectFloat = MuPdfDocument.getAnnotRect(annotHandle);
                float xOfUser = rectToUser[0];
                float yOfUser = rectToUser[1];
                // Width and height are taken from the user-space corners; with rotated pages a
                // corner order can make one of them negative, which the switch below handles.
                float width = rectToUser[2] - rectToUser[0];
                float height = rectToUser[3] - rectToUser[1];
                float rotate = (float) getManager().getPageRotate(curPageNo);

                RectF page_boundsf = getManager().getPageBounds(curPageNo);
                float pageWidth = page_boundsf.right - page_boundsf.left;
                float pageheight = page_boundsf.bottom - page_boundsf.top;
                // Only rotations of 90 and 270 are adjusted; a negative size at any other rotation
                // is kept as it is.
                if (width < 0 || height < 0) {
                    switch ((int) rotate) {
                        case 90:
                            // At 90 degrees the top corner comes from index 3 and the height from
                            // index 1 minus index 3, so the rebuilt rect runs from rectToUser[3]
                            // to rectToUser[1] vertically.
                            xOfUser = rectToUser[0];
                            yOfUser = rectToUser[3];
                            width = rectToUser[2] - rectToUser[0];
                            height = rectToUser[1] - rectToUser[3];
                            float[] rect = new float[] { xOfUser, yOfUser, xOfUser + width,
                                    yOfUser + height };
                            rectToUser = rect;
                            break;
                        case 270:
                            // At 270 degrees the page sizes cancel out: {300, 100, 250, 180} on a
                            // 600 by 800 page gives width 50, height 80, x = 800 - 50 - (800 -
                            // 300) = 250 and y = 600 - 80 - (600 - 180) = 100, that is indexes 2
                            // and 1.
                            xOfUser = rectToUser[0];
                            yOfUser = rectToUser[1];
                            width = rectToUser[0] - rectToUser[2];
                            height = rectToUser[3] - rectToUser[1];

                            float _x = pageheight - rectToUser[0];
                            xOfUser = pageheight - width - _x;
                            float _y = pageWidth - rectToUser[3];
                            yOfUser = pageWidth - height - _y;
                            float[] rectss = new float[] { xOfUser, yOfUser, xOfUser + width,
                                    yOfUser + height };
                            rectToUser = rectss;
                            break;
                    }
                }
                de.setX(xOfUser);
                de.setY(yOfUser);
                de.setWidth(width);
                de.setHeight(height);
                de.setRectFloat(rectToUser);
                // Both forms are kept: user-space coordinates for X, Y and size, and the raw
                // document rect for later native calls.
                de.setDocRectFloat(annotRectFloat);
                de.setType(subType);
                // Times from the native document are formatted before being stored; the modify
                // time also fills in a missing creation time.
                String curTime = MuPdfDocument.getAnnotModifyTime(page_annots[i]);
                de.setCurDateTime(CommonMethodAndStringUtil.formatDateTime(curTime));

                String createTime = MuPdfDocument.getAnnotCreateTime(page_annots[i]);
                // 没有创建时间时使用修改时间
                if (TextUtils.isEmpty(createTime)) {
                    createTime = curTime;
                }
                de.setCreateTime(CommonMethodAndStringUtil.formatDateTime(createTime));
                de.setStyleName(subType);
                // The value returned by getAnnotType is stored as the file name, and parseMarkData
                // writes it under unType; author id is left empty.
                de.setFileName(MuPdfDocument.getAnnotType(annotHandle));
                de.setAuthorId("");
                annotList.add(de);
            }
        }

        return annotList;
    }

    /**
     * Returns null, not an empty JSON array, when there is nothing to export; one object per
     * entity keeps list order.
     */
    public String parseMarkData(List<AnnotEntity> listData) throws JSONException {
        if (listData == null || listData.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < listData.size(); i++) {
            JSONObject object = new JSONObject();
            AnnotEntity annot = listData.get(i);
            object.put(AUTHORNAMEKEY, annot.getAuthorName());
            object.put(AUTHORIDKEY, annot.getAuthorId());
            object.put(PAGENOKEY, annot.getPageNo());
            object.put(XKEY, annot.getX());
            object.put(YKEY, annot.getY());
            object.put(WIDTHKEY, annot.getWidth());
            object.put(HEIGHTKEY, annot.getHeight());
            object.put(STYLEIDKEY, annot.getStyleId());
            object.put(STYLENAMEKEY, annot.getStyleName());
            object.put(CREATETIMEKEY, annot.getCreateTime());
            object.put(CURDATETIMEKEY, annot.getCurDateTime());
            object.put(ANNOTCONTENTKEY, annot.getAnnoContent());
            object.put(UNTYPEKEY, annot.getFileName());
            // JSONObject.put with a null value removes the key, so entities without a signature or
            // sound data leave those keys out of their objects.
            object.put(ANNOTSIGNATUREKEY, annot.getAnnotSignature());
            object.put(ANNOTRATEKEY, annot.getSoundRate());
            object.put(ANNOTCHANNELSKEY, annot.getSoundChannels());
            object.put(ANNOTBITSPERSAMPLEKEY, annot.getSoundBitspersample());
            object.put(SOUNDDATAKEY, annot.getSoundData());
            object.put(ANNOTIDKEY, annot.getAnnotId());

            jsonArray.put(object);
        }
        return jsonArray.toString();
    }

    /**
     * Reads back objects in the parseMarkData format; a missing key throws JSONException, and
     * entries before the failing one have already been inserted.
     */
    public void importMarkData(String data) throws JSONException {
        JSONArray jsonArray = new JSONArray(data);

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);

            // org.json's getString also returns numbers as text, so numeric values written by
            // parseMarkData parse back with parseInt and parseFloat.
            int styleId = Integer.parseInt(object.getString(STYLEIDKEY));
            int pageNo = Integer.parseInt(object.getString(PAGENOKEY));
            float x = Float.parseFloat(object.getString(XKEY));
            float y = Float.parseFloat(object.getString(YKEY));
            float width = Float.parseFloat(object.getString(WIDTHKEY));
            float height = Float.parseFloat(object.getString(HEIGHTKEY));
            String imagePath = object.getString(ANNOTCONTENTKEY);

            String userId = object.getString(AUTHORNAMEKEY);
            String annotId = object.getString(ANNOTIDKEY);
            String createDate = object.getString(CREATETIMEKEY);

            String styleName = object.getString(STYLENAMEKEY);
            // Stamp style inserts the content as vector data at the stored position, and text
            // style inserts a note; both use the 1-based page number minus one.
            if (styleId == STAMP_STYLE_ID) {
                getManager().insertVectorByPosBat(imagePath, x, y, width, height, pageNo - 1,
                    userId, "", createDate, styleName, annotId);
            } else if (styleId == TEXT_STYLE_ID) {
                // The second time argument for text notes is the current time in milliseconds, not
                // a value from the JSON.
                getManager().insertAnnotByPosBat(userId, imagePath, pageNo - 1, x, y, createDate,
                    String.valueOf(System.currentTimeMillis()), annotId);
            } else if (styleId == SOUND_STYLE_ID) {
                // 声音批注只解析数据，不插入
                byte[] data2 = CommonMethodAndStringUtil.hexStr2Bytes(object
                    .getString(SOUNDDATAKEY));
                int rate = Integer.parseInt(object.getString(ANNOTRATEKEY));
                int channel = Integer.parseInt(object.getString(ANNOTCHANNELSKEY));
                int byteing = Integer.parseInt(object.getString(ANNOTBITSPERSAMPLEKEY));
                String type = object.getString(UNTYPEKEY);
            }
        }
    }

    /**
     * Resets the controller's manager; exportMarkData calls this before reading annotations.
     */
    public void reset() {
        getController().resetManager();
    }

    /**
     * Runs the query on a new thread and delivers the list on the UI thread; the listener is read
     * from the controller at delivery time, so whichever listener is set then is called.
     */
    public void getAnnotList(final String user_id, GetAnnotsListener listener) {
        if (!isGetAnnot) {
            getController().setGetAnnotsListener(listener);
            isGetAnnot = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<AnnotEntity> entityList = getAnnotations(user_id, null);
                    // The flag is cleared before delivery is posted, so the listener may itself
                    // start another query.
                    isGetAnnot = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getController().getGetAnnotsListener() != null) {
                                getController().getGetAnnotsListener().onFinished(entityList);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Synchronized on the activity so overlapping queries take turns; with no user and no type
     * every annotation is read, and the entities are built by getAnnotList.
     */
    private synchronized ArrayList<AnnotEntity> getAnnotations(String user_id, String annot_type) {
        MuPdfDocument muPdfDocument = (MuPdfDocument) ((DecodeServiceBase) getController()
            .getDecodeService()).document;
        ArrayList<AnnotEntity> annotList = new ArrayList<>();
        int pageCount = muPdfDocument.getPageCount();
        for (int i = 0; i < pageCount; i++) {
            long pageHandle = getManager().getPageHandle(i);

            long[] page_annots;
            if (TextUtils.isEmpty(user_id)) {
                if (TextUtils.isEmpty(annot_type)) {
                    page_annots = MuPdfDocument.getAllAnnotations(pageHandle);
                } else {
                    page_annots = MuPdfDocument.getAllAnnotationsBySubType(pageHandle, annot_type);
                }

            } else {
                page_annots = MuPdfDocument.getAnnotations(pageHandle, user_id);
            }
            List<AnnotEntity> annots = getAnnotList(i, pageHandle, user_id, page_annots);
            annotList.addAll(annots);
        }
        return annotList;
    }

    /**
     * Returns the horizontal margin left on each side when the current page is fitted to the view
     * height: a 1080 by 1920 view and aspect ratio 0.5 give (1080 - 1920 * 0.5) / 2 = 60.
     */
    private float getDelta() {
        float pageAspectRatio = getController().getDocumentModel().getCurrentPageObject()
            .getAspectRatio();
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();
        float xDelta = (viewWidth - viewHeight * pageAspectRatio) / 2.0f;
        return xDelta;
    }

    private PDFEditorManager getManager() {
        return getController().getManager();
    }

    /**
     * Picks candidate annotations on each page, then deletes some of them. With no author, an
     * empty type takes all annotations, "Sign" takes Stamp subtypes and any other type takes that
     * subtype; with an author, all of that author's annotations are candidates.
     */
    private void deleteAnnotWithAuthor(String annot_type, String sourceAuthor) {
        MuPdfDocument muPdfDocument = (MuPdfDocument) ((DecodeServiceBase) getController()
            .getDecodeService()).document;
        int pageCount = muPdfDocument.getPageCount();
        for (int i = 0; i < pageCount; i++) {
            long pageHandle = getManager().getPageHandle(i);
            long[] page_annots;
            if (sourceAuthor.equals("")) {
                if (annot_type.equals("")) {
                    page_annots = MuPdfDocument.getAllAnnotations(pageHandle);
                } else {
                    if (annot_type.equals("Sign")) {
                        page_annots = MuPdfDocument.getAllAnnotationsBySubType(pageHandle, "Stamp");
                    } else {
                        page_annots = MuPdfDocument.getAllAnnotationsBySubType(pageHandle, annot_type);
                    }
                }
            } else {
                page_annots = MuPdfDocument.getAnnotations(pageHandle, sourceAuthor);
            }
            for (int j = 0; j < page_annots.length; j++) {
                String subType = MuPdfDocument.getAnnotSubType(page_annots[j]);
                String annotInfo = MuPdfDocument.getAnnotInfo(page_annots[j]);

                // An empty type deletes every candidate; a type other than "Stamp" deletes
                // candidates of the same subtype.
                if (annot_type.equals("")) {
                    getManager().deleteOneSignature(page_annots[j]);
                }
                else if (!annot_type.equals("Stamp") && annot_type.equals(subType)) {
                    getManager().deleteOneSignature(page_annots[j]);
                }
                else if (!TextUtils.isEmpty(annotInfo)) {
                    String[] splitValue = getManager().parseAnnotInfo2String(annotInfo);
                    String authorName = splitValue[0];
                    if (authorName != null && authorName.equals(annot_type)) {
                        getManager().deleteOneSignature(page_annots[j]);
                    }
                }
            }
        }
    }

    public void deleteAnnotByType(final AnnotManager.Type type) {
        deleteAnnotByType(type, "");
    }

    /**
     * Maps the enum to a subtype name; any other enum value leaves the name empty and nothing is
     * deleted. A null author is treated as empty, meaning all authors.
     */
    public void deleteAnnotByType(final AnnotManager.Type type, final String author) {

        String annot_type = "";
        if (type == AnnotManager.Type.SIGN) {
            annot_type = "Sign";
        } else if (type == AnnotManager.Type.STAMP) {
            annot_type = "Stamp";
        } else if (type == AnnotManager.Type.TEXT) {
            annot_type = "Text";
        } else if (type == AnnotManager.Type.SOUND) {
            annot_type = "Sound";
        }
        if (!TextUtils.isEmpty(annot_type)) {
            deleteAnnotWithAuthor(annot_type, (author == null ? "" : author));
        }
    }

    /**
     * Deletes only when the manager still finds the handle, then reloads the page currently shown.
     */
    private void deleteAnnotByHandle(long annotHandle) {
        boolean isExist = getManager().existFieldInDocument(annotHandle);
        if (isExist) {
            getManager().deleteOneSignature(annotHandle);
            getManager().refreshPage(getCurrentPageNo());
        } else {
            LogPrinter.getInstance().out_info("没有找到该批注");
        }
    }

    /**
     * The handle is found again from the 0-based page and the entity's X and Y, the user-space
     * position getAnnotList stored, rather than taken from the entity.
     */
    public void deleteCurrentAnnot(AnnotEntity annotEntity) {
        if (annotEntity != null) {
            long signatureHandle = getManager().getAnnotHandle(annotEntity.getPageNo() - 1, annotEntity.getX(), annotEntity.getY());
            deleteAnnotByHandle(signatureHandle);
        } else {
            LogPrinter.getInstance().out_info("批注对象为空");
        }
    }

    /**
     * Moves an annotation to a screen point converted to page coordinates; a point that lands on a
     * different page than the entity's is logged and nothing moves.
     */
    public void moveCurrentAnnot(AnnotEntity annotEntity, float x, float y) {
        if (annotEntity != null) {
            RectF signRect = new RectF(annotEntity.getRectFloat()[0], annotEntity.getRectFloat()[1], annotEntity.getRectFloat()[2], annotEntity.getRectFloat()[3]);

            float[] finalXandY;

            // A page alignment other than HEIGHT uses the continuous conversion; HEIGHT uses the
            // single-page conversion. Both return x, y and the page index in slots 0 to 2.
            if (!getController().getBookSettings().pageAlign.equals(PageAlign.HEIGHT)) { // 连续、对比
                finalXandY = getController().getInsertXY(x, y, true, 0);
            }
            else {    // 单页
                finalXandY = getController().getInsertXYForSinglePage(x, y, true, 0);
            }

            int curInsertPageIndex = (int) finalXandY[2];
            if (curInsertPageIndex != annotEntity.getPageNo() - 1) {
                LogPrinter.getInstance().out_error("批注只能在当前页面移动");
            }
            else {
                //        获取当前页面的长宽
                RectF page_boundsf = getManager().getPageBounds(curInsertPageIndex);
                // The page height is handed to the manager before the rect update.
                getManager().setActHeight(page_boundsf.height());
                // Keeps the mark inside the page: on a page 600 wide, a mark 100 wide moved to x
                // 550 is set to 500, and x -5 becomes 0; y is limited the same way against page
                // height.
                if (finalXandY[0] <= 0) {
                    finalXandY[0] = 0;
                }
                else if (finalXandY[0] + signRect.width() > page_boundsf.width()) {
                    finalXandY[0] = page_boundsf.width() - signRect.width();
                }

                if (finalXandY[1] <= 0) {
                    finalXandY[1] = 0;
                }
                else if (finalXandY[1] + signRect.height() > page_boundsf.height()) {
                    finalXandY[1] = page_boundsf.height() - signRect.height();
                }
                // Sound and Text annotations are moved through the annotation rect call; other
                // types go through the signature rect call.
                if (annotEntity.getType().equals("Sound") || annotEntity.getType().equals("Text")) {
                    getManager().updateAnnotRect(annotEntity.getAnnotHandle(), curInsertPageIndex, finalXandY[0], finalXandY[1]);
                } else {
                    getManager().updateSignatureRect(annotEntity.getAnnotHandle(), curInsertPageIndex, finalXandY[0], finalXandY[1]);
                }
            }
        } else {
            LogPrinter.getInstance().out_info("批注对象为空");
        }
    }

    /**
     * Like deleteCurrentAnnot, and then the local sound file is removed, but only when the
     * annotation was found and deleted and the path is not empty.
     */
    public void deleteSoundAnnot(AnnotEntity annotEntity, String soundPath) {
        if (annotEntity != null) {
            long signatureHandle = getManager().getAnnotHandle(annotEntity.getPageNo() - 1, annotEntity.getX(), annotEntity.getY());
            boolean isExist = getManager().existFieldInDocument(signatureHandle);
            if (isExist) {
                getManager().deleteOneSignature(signatureHandle);
                getManager().refreshPage(getCurrentPageNo());
                if (!TextUtils.isEmpty(soundPath)) {
                    File annotSoundFile = new File(soundPath);
                    if (annotSoundFile.exists()) {
                        annotSoundFile.delete();
                    }
                }
            } else {
                LogPrinter.getInstance().out_info("没有找到该批注");
            }
        } else {
            LogPrinter.getInstance().out_info("批注对象为空");
        }
    }

    /**
     * Locks only when book rotation is UNSPECIFIED, choosing portrait or landscape from the
     * current display size; equal width and height count as landscape.
     */
    public void lockScreen() {
        BookRotationType mode = getController().getBookSettings().rotation;
        if (mode != BookRotationType.UNSPECIFIED) {
            canLockScreen = false;
            return;
        }
        canLockScreen = true;

        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        boolean portrait = screenWidth < screenHeight;
        if (portrait) {
            SettingsManager.setBookRotation(getController().getBookSettings(),
                    BookRotationType.PORTRAIT);
        } else {
            SettingsManager.setBookRotation(getController().getBookSettings(),
                    BookRotationType.LANDSCAPE);
        }

    }

    /**
     * Resets the rotation to UNSPECIFIED only after a lock made by lockScreen, then clears the
     * flag so a second call does nothing.
     */
    public void unLockScreen() {
        if (canLockScreen) {
            SettingsManager.setBookRotation(getController().getBookSettings(), BookRotationType.UNSPECIFIED);
            canLockScreen = false;
        }
    }


    public void setUser(String user) {
        getController().setUser(user);
    }

    public String getCurrentUser() {
        return getController().getUser();
    }

    public void setWriteWidth(float width) {
        getController().setWriteModeWidth(width);
    }

    public void setWriteColor(int color) {
        getController().setWriteModeColor(color);
    }


    /**
     * Saves the bitmap as a temporary JPEG and inserts it relative to the searched text, sized by
     * scale: a 200 by 100 bitmap at 0.5 is placed at 100 by 50.
     */
    public void insertSignatureInText(Bitmap signBitmap, String searchInfo, float scale, String user, float x, float y) {

        String tempPhotoPath = FileUtils.getPdfWriteImagePath(context);
        FileUtils.saveImage(signBitmap, tempPhotoPath, Bitmap.CompressFormat.JPEG, null);
        float width = signBitmap.getWidth() * scale;
        float height = signBitmap.getHeight() * scale;
        getManager().insertImageInText(tempPhotoPath, searchInfo, width, height, user, x, y);
    }

    /**
     * The creation time is the local time as 14 digits, year through seconds; pageIndex is passed
     * to the manager as given.
     */
    public void saveTextAnnot(AnnotEntity annotEntity, float x, float y, int pageIndex) {
        if (annotEntity != null) {
            Date currDate = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            String createTime = formatter.format(currDate);
            getManager().insertAnnotByPos(annotEntity.getAuthorName(), annotEntity.getAnnoContent(), pageIndex, x, y, createTime);
        } else {
            LogPrinter.getInstance().out_info("批注对象为空，保存失败");
        }
    }

    /**
     * Existence is checked with the handle found at the entity's page and position, while the new
     * content is written to the handle stored on the entity by getAnnotList.
     */
    public void updateTextAnnot(AnnotEntity annotEntity) {
        if (annotEntity != null) {
            long signatureHandle = getManager().getAnnotHandle(annotEntity.getPageNo() - 1, annotEntity.getX(), annotEntity.getY());
            boolean isExist = getManager().existFieldInDocument(signatureHandle);
            if (isExist) {
                getManager().updateAnnotContent(annotEntity.getAnnotHandle(), annotEntity.getAnnoContent());
            } else {
                LogPrinter.getInstance().out_info("未找到域对象，更新失败");
            }
        } else {
            LogPrinter.getInstance().out_info("批注对象为空，更新失败");
        }
    }

    /**
     * The page is reloaded only when saving succeeded and the caller asked for it; x and y are
     * treated as the centre, because saveImageAnnot is called with isRate true.
     */
    public void savePhotoAnnot(Bitmap signMap, float x, float y, float width, float height, int pageNo, boolean refreshPDF, String user) {
        if (saveImageAnnot("Stamp", signMap, x, y, width, height, pageNo, user, true)) {
            if (refreshPDF) {
                refreshPDFPage(pageNo);
            }
        }
    }

    /**
     * Returns false without writing when the user is empty; the page's actual size is set on the
     * manager before any conversion.
     */
    private boolean saveImageAnnot(String type, Bitmap signMap, float x, float y,
                                   float width, float height, int pageNo, String user, boolean isRate) {
        if (TextUtils.isEmpty(user)) {
            LogPrinter.getInstance().out_info("用户名为空，无法保存");
            return false;
        }
        PDFEditorManager pdfEditorManager = getManager();
        RectF page_boundsf = pdfEditorManager.getPageBounds(pageNo);
        pdfEditorManager.setActHeight(page_boundsf.height());
        pdfEditorManager.setActWidth(page_boundsf.width());
        // With isRate, the given width is screen pixels and x, y the centre: width 300, page width
        // 600, view width 1080 and zoom 1 give 300 * 600 / 1080 ≈ 166.7, and x moves left by about
        // 83.3.
        if (isRate) {
            float rate = ((PDFGLView) view).getBase().getZoomModel().getZoom();
            // 屏幕尺寸换算为文档尺寸，高度也按宽度换算
            if (!getController().getBookSettings().pageAlign.equals(PageAlign.HEIGHT)) {
                // Height is computed before width is reassigned, so both come from the original
                // screen width and the mark becomes square; swapping the two lines would scale the
                // height twice.
                height = (width * pdfEditorManager.getActWidth() / view.getWidth()) / rate;
                width = (width * pdfEditorManager.getActWidth() / view.getWidth()) / rate;
            }
            else {
                // In single-page layout the margins from getDelta are removed first: with a delta
                // of 60 the same width becomes 300 * 600 / 960 = 187.5.
                height = (width * pdfEditorManager.getActWidth() / (view.getWidth() - getDelta() * 2)) / rate;
                width = (width * pdfEditorManager.getActWidth() / (view.getWidth() - getDelta() * 2)) / rate;
            }

            x -= width / 2;
            y -= height / 2;
        }
        return saveFinalImageAnnot(type, signMap, x, y, width, height, pageNo, user);
    }

    /**
     * Writes the bitmap to a temporary JPEG and inserts it with the given type, position, size,
     * page and user; returns false only when the file could not be written.
     */
    private boolean saveFinalImageAnnot(String type, Bitmap signMap, float x, float y, float width,
                                        float height, int pageNo, String user) {

        boolean isSucess = false;
        String tempPhotoPath = FileUtils.getPdfWriteImagePath(this);
        isSucess = FileUtils.saveImage(signMap, tempPhotoPath, Bitmap.CompressFormat.JPEG, null);
        if (isSucess) {
            File tempPhoto = new File(tempPhotoPath);
            getManager().insertImageByPosWithType(pageNo, tempPhoto, x, y, width, height, type, user);
        } else {
            LogPrinter.getInstance().out_info("图片保存失败");
            return false;
        }
        return true;
    }

    public void saveSignToPDF(Bitmap bitmap, RectF rectF, int pageNo) {
        saveSignToPDF(bitmap, rectF, pageNo, false);
    }

    // isFinal 为 true 时按传入的矩形直接保存，不做屏幕坐标换算
    public void saveSignToPDF(Bitmap bitmap, RectF rectF, int pageNo, boolean isFinal) {
        // The rect's left and top are used as given when isFinal is set; otherwise saveImageAnnot
        // treats them as the centre and subtracts half the converted size.
        float x = rectF.left;
        float y = rectF.top;
        if (isFinal) {
            saveFinalImageAnnot("Sign", bitmap, x, y, rectF.width(), rectF.height(), pageNo, getController().getUser());
        } else {
            saveImageAnnot("Sign", bitmap, x, y, rectF.width(), rectF.height(), pageNo, getController().getUser(), true);
        }
    }

    /**
     * Saves the overlay strokes as vector data without the mode and empty checks of
     * saveWriteModeMark, then clears the overlay and reloads each page the controller recorded.
     */
    public void saveVectorToPDF(SignLayout signView) {
        RectF signRect = signView.exportSignValidArea();
        getController().getManager().setActWAndH();
        String vector_data = signView.getVector(view.getWidth(), getController().getZoomModel().getZoom(),
            getController().getManager().getActWidth(), signRect.left,
            signRect.bottom, signRect.right, signRect.top,
            1.0f, getController().getManager().getRotate());

        getController().saveMarkToPDF(false, null, vector_data, signRect);
        signView.clearSign();

        List<Integer> pageNos = ((PDFEditorActivityController) getController()).getSignPageNo();
        for (int i = 0; i < pageNos.size(); i++) {
            getController().refreshPDFPage(pageNos.get(i));
        }
    }

    /**
     * Converts the screen rect's top-left into page coordinates and a page index, and scales width
     * and height separately, so the mark keeps its shape.
     */
    public void saveImageToPDF(Bitmap signMapMin, RectF rectF) {
        float[] finalXy;
        float x;
        float y;
        float width;
        float height;
        float rate = ((PDFGLView) view).getBase().getZoomModel().getZoom();

        if (!getController().getBookSettings().pageAlign.equals(PageAlign.HEIGHT)) { // 连续、对比
            finalXy = getController().getInsertXY(rectF.left, rectF.top, true, 0);
            width = (rectF.width() * getManager().getActWidth() / view.getWidth()) / rate;
            height = (rectF.height() * getManager().getActWidth() / view.getWidth()) / rate;
        }
        else {    // 单页
            finalXy = getController().getInsertXYForSinglePage(rectF.left, rectF.top, true, 0);
            width = (rectF.width() * getManager().getActWidth() / (view.getWidth() - getDelta() * 2)) / rate;
            height = (rectF.height() * getManager().getActWidth() / (view.getWidth() - getDelta() * 2)) / rate;
        }
        x = finalXy[0];
        y = finalXy[1];
        int pageNo = (int) finalXy[2];
        // isRate is false because the position and size are already in page units, so
        // saveImageAnnot does not convert or re-centre them.
        saveImageAnnot("Stamp", signMapMin, x, y, width, height, pageNo, getController().getUser(), false);
    }

    public void saveSoundAnnot(AnnotEntity annotEntity, float x, float y, int pageNo) {
        // The file path is the temp directory joined directly to the file name, so the directory
        // string must end with a separator.
        getManager().insertSoundByPosNew(annotEntity.getTemp_save_dir() + annotEntity.getFileName(), pageNo,
                x, y, annotEntity.getAuthorName(), annotEntity.getSoundDataByte(),
                annotEntity.getSoundRate(), annotEntity.getSoundChannels(), annotEntity.getSoundBitspersample());
    }

    public void setFieldContent(String fieldName, String txt) {
        String temp = null;
        try {  // 转换编码
            // The name's bytes in the platform default charset are decoded as UTF-8; if that
            // throws, temp stays null and null is passed to the lookup.
            temp = new String(fieldName.getBytes(), "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        long fieldHandle = getManager().hasFieldInDocument(temp);
        // The field content is written only when the lookup returns something other than 1.
        if (fieldHandle != 1) {
            getManager().setFieldContent(fieldHandle, txt);
        }
    }

    /**
     * Opens the intent's file through an explicit package with the PDF MIME type; any exception,
     * including no matching activity, shows the toast instead.
     */
    public void print() {
        try {
            Intent pdfPrintIntent = new Intent(Intent.ACTION_VIEW);
            pdfPrintIntent.setPackage("com.dynamixsoftware.printershare");
            pdfPrintIntent.setDataAndType(Uri.fromFile(new File(getIntent().getData().getPath())),
                "application/pdf");
            startActivity(pdfPrintIntent);
        }
        catch (Exception e) {
            Toast.makeText(context, "未安装PrintShare", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the manager's actual width and the static page bound caches before the controller
     * reopens and decodes, so bounds start empty for the new document.
     */
    public void newOpenPDF(PDFEditorActivity activity, Uri uri, String password) {
        getManager().setActWidth(0);
        clearDocumentInfo();
        getController().afterCreate(activity, uri);
        getController().startDecoding(password);
    }

    /**
     * An empty password is passed for unencrypted files.
     */
    public void newOpenPDF(PDFEditorActivity activity, Uri uri) {
        newOpenPDF(activity, uri, "");
    }

    private void clearDocumentInfo() {
        MuPdfPage.pageBoundMap.clear();
        MuPdfPage.docBounds.clear();
    }

    /**
     * Frees every cached page handle against the current document handle, then empties the map so
     * the same handles are not freed again.
     */
    public void closePDF() {
        DecodeServiceBase decodeServiceBase = ((DecodeServiceBase) getController()
            .getDecodeService());
        MuPdfDocument muPdfDocument = (MuPdfDocument) decodeServiceBase.document;
        long documenthandle = muPdfDocument.getDocumentHandle();

        Collection<Long> values = MuPdfPage.pageHandles.values();
        for (Long value : values) {

            MuPdfPage.free(documenthandle, value);
        }
        MuPdfPage.pageHandles.clear();
    }

    /**
     * Created on first use and reused, so listeners and state registered on it persist for the
     * life of the activity.
     */
    public AnnotManager getAnnotManager() {
        if (annotManager == null) {
            annotManager = new AnnotManager(getController());
        }
        return annotManager;
    }

    /**
     * Created on first use and reused; refreshPDF, savePDF and savePDFAs read their listeners from
     * this instance.
     */
    public PDFListenManager getPDFManager() {
        if (pdfManager == null) {
            pdfManager = new PDFListenManager(getController());
        }
        return pdfManager;
    }

    public BookSettings getSettingManager() {
        return getController().getBookSettings();
    }

    public IPDFReader getPDFView() {
        return view;
    }

    /**
     * Highlighting is switched on in a static flag before the search starts; the direction goes to
     * the controller as the text "true" or "false".
     */
    public void searchText(String searchTxt, boolean isBackWard) {
        if (!TextUtils.isEmpty(searchTxt)) {
            DecodeServiceBase.isNeedHighlight = true;
            if (isBackWard) {
                getController().searchText(searchTxt, "true");
            } else {
                getController().searchText(searchTxt, "false");
            }
        } else {
            LogPrinter.getInstance().out_info("search text is null");
        }
    }

    public void stopSearchText() {
        getController().closeSearch();
    }

    public byte[] getFileData() {
        return fileData;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    public void setLoadFinishedListener(LoadPDFFinishedListener listener) {
        getController().setLoadFinishedListener(listener);
    }

    public void setLinkTapListener(LinkTapListener listener) {
        getController().setLinkTapListener(listener);
    }

    /**
     * Static with a weak reference so messages waiting in the queue do not keep a finished
     * activity in memory.
     */
    private static class MyHandler extends Handler {

        WeakReference<PDFEditorActivity> mActivity;

        MyHandler(PDFEditorActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PDFEditorActivity pdfEditorActivity = mActivity.get();

            // Dispatches by code: 2001 unlocks the overlay and reloads the page from the Bundle,
            // 2004 unlocks and shows the refused text, 45 saves, 44 refreshes, 43 opens a new file
            // and 2102 shows the handwriting save failure text.
            switch (msg.what) {
                case 2001:
                    if (msg.obj != null) {
                        ((SignLayout) msg.obj).setLockNote(false);
                    }

                    Bundle pageNoBundle = msg.getData();
                    int pageNo = pageNoBundle.getInt("pageNo");
                    pdfEditorActivity.refreshPDFPage(pageNo);
                    break;
                case 2004:
                    if (msg.obj != null) {
                        ((SignLayout) msg.obj).setLockNote(false);
                    }
                    Toast.makeText(PDFEditorActivity.context,
                        StringUtil.getInstance().getPermission_refuse_text(), Toast.LENGTH_SHORT).show();
                    break;
                case 45:
                    pdfEditorActivity.savePDF();
                    break;
                case 44:
                    pdfEditorActivity.refreshPDF();
                    break;
                case 43:
                    // For code 43 the object is a file path; the file is reopened and decoded with
                    // an empty password.
                    String newFilePath = (String) msg.obj;
                    Uri newFileUri = Uri.fromFile(new File(newFilePath));
                    pdfEditorActivity.getController().afterCreate(pdfEditorActivity, newFileUri);
                    pdfEditorActivity.getController().startDecoding("");
                    // The intent is replaced so getCurrentPDFPath, savePDF and print refer to the
                    // newly opened file.
                    pdfEditorActivity.setIntent(new Intent(Intent.ACTION_VIEW, newFileUri));
                    break;
                case 2102:
                    Toast.makeText(PDFEditorActivity.context,
                        StringUtil.getInstance().getSave_Handwritsign_failed(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
