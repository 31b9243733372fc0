/*
 * Opens the PDF named by the activity's intent through MuPdfDocument, stores it as a
 * DecodeServiceBase in the DocumentModel, and creates or refreshes the PDFEditorManager that page
 * refreshes, jumps, page bounds and vector inserts go through. afterCreate must set the uri before
 * startDecoding runs; until a document opens the manager stays null, so calls needing it do
 * nothing or fall back to plain zoom. Coordinate methods convert between view space and document
 * space, whose y grows upward.
 */
package com.galrino.softn.control;

import android.app.Activity;
import android.graphics.RectF;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galrino.softn.activity.PDFEditorActivity;
import com.galrino.softn.core.AbstractViewController;
import com.galrino.softn.core.DecodeServiceBase;
import com.galrino.softn.core.models.DocumentModel;
import com.galrino.softn.core.models.SignModel;
import com.galrino.softn.core.models.ZoomModel;
import com.galrino.softn.jni.MuPdfDocument;
import com.galrino.softn.jni.MuPdfPage;
import com.galrino.softn.listeners.GetAnnotsListener;
import com.galrino.softn.listeners.LinkTapListener;
import com.galrino.softn.listeners.LoadPDFFinishedListener;
import com.galrino.softn.listeners.MEraseStateTouchListener;
import com.galrino.softn.log.LogPrinter;
import com.galrino.softn.res.StringUtil;
import com.galrino.softn.settings.books.BookSettings;
import com.galrino.softn.view.SignLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档页面控制器：打开文档、保存签批模式和画笔设置、坐标换算，并持有 PDFEditorManager
 */
public class PDFEditorActivityController implements IActivityController {

    /** 删除批注的开始/结束通知 */
    public interface OnDelMarkListener {
        void start();

        void finish(boolean isRefresh);
    }

    /** 手写签批视图 */
    public static class SignViewModel {
        private SignLayout signView;

        /**
         * Each call builds a fresh SignLayout with the licence code, replacing any earlier one;
         * getSignView returns null until this has run.
         */
        public void setSignView(PDFEditorActivity activity, String licCode) {
            signView = new SignLayout(activity);
            signView.setLic(licCode);
        }

        public SignLayout getSignView() {
            return signView;
        }
    }

    private final PDFEditorActivity activity;
    private final DocumentModel documentModel = new DocumentModel();
    private final ZoomModel zoomModel = new ZoomModel();
    private final SignModel signModel = new SignModel();
    private final SignViewModel signViewModel = new SignViewModel();
    /**
     * Starts keyed by an empty path; afterCreate replaces it with settings for the opened uri's
     * path.
     */
    private BookSettings bookSettings = new BookSettings("");
    private AbstractViewController documentController;
    private PDFEditorManager manager;
    private Uri uri;

    private volatile boolean pdfDrawing;
    private String user = "";
    private float writeModeWidth = 5f;
    private int writeModeColor = 0xFF000000;
    private boolean mEraseState;
    private boolean mEraseOnlySupportPen;
    /**
     * Page of the most recent getInsertXY call, which is always the current document page.
     */
    private int insertPageNo;
    /**
     * saveMarkToPDF clears this and adds one page, so after a save it holds only that mark's page.
     */
    private final List<Integer> signPageNo = new ArrayList<>();
    private String searchText;

    private LoadPDFFinishedListener loadFinishedListener;
    private LinkTapListener linkTapListener;
    private GetAnnotsListener getAnnotsListener;
    private MEraseStateTouchListener mEraseStateTouch;
    private OnDelMarkListener delMarkListener;

    public PDFEditorActivityController(PDFEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    // ---- 文档 ----

    /** 打开页面 intent 中的文档 */
    public void initData(ViewGroup viewGroup, String licCode) {
        // Takes the document uri from the launching intent, then decodes it with an empty
        // password.
        afterCreate(activity, activity.getIntent().getData());
        startDecoding("");
    }

    public void afterCreate(PDFEditorActivity activity, Uri uri) {
        this.uri = uri;
        this.bookSettings = new BookSettings(uri == null ? "" : uri.getPath());
    }

    public void startDecoding(String password) {
        if (uri == null) {
            return;
        }
        try {
            // The new document opens before the old one is recycled, so a bad file or wrong
            // password throws into the catch and leaves the current document untouched.
            MuPdfDocument opened = (MuPdfDocument) MuPdfDocument.open(uri.getPath(), password);
            if (documentModel.decodeService != null) {
                ((MuPdfDocument) documentModel.decodeService.document).recycle();
            }
            documentModel.decodeService = new DecodeServiceBase(opened);
            documentModel.setCurrentDocPageIndex(0);
            // The first successful open builds the manager from the intent; later opens only
            // refresh its state.
            if (manager == null) {
                manager = new PDFEditorManager(activity.getIntent(), activity, this);
            } else {
                manager.updateState();
            }
            // The static handle is set after the manager exists, so code reading it sees the
            // document just opened.
            PDFEditorManager.documentHandle = ((MuPdfDocument) documentModel.decodeService.document).getDocumentHandle();
            if (documentController != null) {
                documentController.redraw(-1);
            }
            if (loadFinishedListener != null) {
                loadFinishedListener.onFinished();
            }
        } catch (Exception e) {
            LogPrinter.getInstance().out_error("open pdf failed: " + e);
            Toast.makeText(activity, StringUtil.getInstance().getBad_file_text(), Toast.LENGTH_SHORT).show();
        }
    }

    public Object getDecodeService() {
        return documentModel.decodeService;
    }

    public DocumentModel getDocumentModel() {
        return documentModel;
    }

    public ZoomModel getZoomModel() {
        return zoomModel;
    }

    public Object getDocumentController() {
        return documentController;
    }

    public void setDocumentController(AbstractViewController documentController) {
        this.documentController = documentController;
    }

    public PDFEditorManager getManager() {
        return manager;
    }

    /**
     * Refreshes the manager's state and sets its recorded width to 0; does nothing before any
     * document opens.
     */
    public void resetManager() {
        if (manager != null) {
            manager.updateState();
            manager.setActWidth(0);
        }
    }

    public BookSettings getBookSettings() {
        return bookSettings;
    }

    public void refreshPDFPage(int pageIndex) {
        if (manager != null) {
            manager.refreshPage(pageIndex);
        }
    }

    /**
     * Only the page index reaches the manager; nothing moves while no document is open.
     */
    public void jumpToPage(int pageIndex, float offsetX, float offsetY, boolean animate) {
        if (manager != null) {
            manager.gotoPage(pageIndex);
        }
    }

    // ---- 搜索 ----

    /** backward 为 "true" 时向前查找；从当前页起找到第一个包含该文字的页并跳转 */
    public void searchText(String text, String backward) {
        this.searchText = text;
        int count = documentModel.getPageCount();
        if (count == 0) {
            return;
        }
        int step = "true".equals(backward) ? -1 : 1;
        MuPdfDocument doc = (MuPdfDocument) documentModel.decodeService.document;
        int start = documentModel.getCurrentDocPageIndex();
        // Each other page is visited once and the start page last, at i equal to count; with count
        // 5 and start 3, backward visits 2, 1, 0, 4, 3.
        for (int i = 1; i <= count; i++) {
            // Java's remainder keeps the dividend's sign, so adding count maps an index like -1
            // back to count - 1.
            int page = ((start + step * i) % count + count) % count;
            MuPdfPage p = doc.getPage(page);
            // The first page with any match wins; if no page matches, the current page stays as it
            // is.
            if (!p.searchTextPage(text).getMatch_list().isEmpty()) {
                jumpToPage(page, 0, 0, false);
                return;
            }
        }
    }

    public void closeSearch() {
        searchText = null;
        // The highlight flag is static on DecodeServiceBase, so clearing it affects every render
        // that reads it.
        DecodeServiceBase.isNeedHighlight = false;
    }

    // ---- 坐标 ----

    /**
     * 文档坐标（左、下、右、上，y 向上）转为视图坐标（左、上、右、下）
     */
    public float[] getScreenRectByDocumentRect(int pageIndex, float[] rect) {
        // Worked example: page height 800, scale 1.5, rect [100, 600, 300, 700] gives [150, 150,
        // 450, 300].
        RectF page = manager == null ? null : manager.getPageBounds(pageIndex);
        float scale = scale(page);
        float h = page == null ? 0 : page.height();
        return new float[] { rect[0] * scale, (h - rect[3]) * scale, rect[2] * scale, (h - rect[1]) * scale };
    }

    /**
     * 视图坐标转为文档坐标；isTop 为 true 时 y 按文档上边沿计算
     */
    public float[] getInsertXY(float x, float y, boolean isTop, int offset) {
        // The page is the current document page, not the one under the point, and it is recorded
        // for getInsertPageNo.
        int page = documentModel.getCurrentDocPageIndex();
        insertPageNo = page;
        RectF bounds = manager == null ? null : manager.getPageBounds(page);
        float scale = scale(bounds);
        float docX = x / scale;
        // Inverse of the screen mapping: with height 800 and scale 1.5, view y 150 becomes 800 -
        // 100 = 700; offset is added in document units after the flip.
        float docY = (bounds == null ? 0 : bounds.height()) - y / scale + offset;
        return new float[] { docX, docY, page };
    }

    public float[] getInsertXYForSinglePage(float x, float y, boolean isTop, int offset) {
        return getInsertXY(x, y, isTop, offset);
    }

    /**
     * View width over page width, times zoom: a 1200-pixel view showing a 600-unit-wide page at
     * zoom 1 gives 2; unknown bounds or a zero width use the zoom alone.
     */
    private float scale(RectF page) {
        int viewWidth = activity.getPDFView().getWidth();
        if (page == null || page.width() == 0 || viewWidth == 0) {
            return zoomModel.getZoom();
        }
        return viewWidth / page.width() * zoomModel.getZoom();
    }

    public int getInsertPageNo() {
        return insertPageNo;
    }

    public List<Integer> getSignPageNo() {
        return signPageNo;
    }

    /**
     * 把手写矢量数据写到签批区域所在页
     */
    public void saveMarkToPDF(boolean isField, String fieldName, String vectorData, RectF signRect) {
        // Nothing is written before a document is open or when the vector data is null or empty;
        // signRect itself must not be null.
        if (manager == null || vectorData == null || vectorData.isEmpty()) {
            return;
        }
        // Both corners map through the current page: lt holds the left edge and the higher
        // document y, rb the right edge and the lower y.
        float[] lt = getInsertXY(signRect.left, signRect.top, true, 0);
        float[] rb = getInsertXY(signRect.right, signRect.bottom, true, 0);
        int page = (int) lt[2];
        signPageNo.clear();
        signPageNo.add(page);
        // Position is the lower-left corner in document space; e.g. lt (50, 700) and rb (250, 600)
        // insert at (50, 600) with width 200 and height 100.
        manager.insertVectorByPos(vectorData, page, lt[0], rb[1], rb[0] - lt[0], lt[1] - rb[1], user, "");
    }

    // ---- 模式与画笔 ----

    public SignModel getSignModel() {
        return signModel;
    }

    public SignViewModel getSignViewModel() {
        return signViewModel;
    }

    public void setLocateMode() {
        signModel.setMode(SignModel.SignMode.LOCATE);
    }

    public void setRectPositionMode() {
        signModel.setMode(SignModel.SignMode.RECT_POSITION);
    }

    public void setMEraseState(boolean state) {
        this.mEraseState = state;
    }

    public void setMEraseOnlySupportPen(boolean onlyPen) {
        this.mEraseOnlySupportPen = onlyPen;
    }

    public void setMEraseStateTouch(MEraseStateTouchListener listener) {
        this.mEraseStateTouch = listener;
    }

    public boolean isPDFDrawing() {
        return pdfDrawing;
    }

    public void setPDFDrawing(boolean drawing) {
        this.pdfDrawing = drawing;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public float getWriteModeWidth() {
        return writeModeWidth;
    }

    public void setWriteModeWidth(float width) {
        this.writeModeWidth = width;
    }

    public int getWriteModeColor() {
        return writeModeColor;
    }

    public void setWriteModeColor(int color) {
        this.writeModeColor = color;
    }

    // ---- 监听 ----

    public void setLoadFinishedListener(LoadPDFFinishedListener listener) {
        this.loadFinishedListener = listener;
    }

    public void setLinkTapListener(LinkTapListener listener) {
        this.linkTapListener = listener;
    }

    public void setGetAnnotsListener(GetAnnotsListener listener) {
        this.getAnnotsListener = listener;
    }

    public GetAnnotsListener getGetAnnotsListener() {
        return getAnnotsListener;
    }

    public void setDelMarkListener(OnDelMarkListener listener) {
        this.delMarkListener = listener;
    }
}
