/* Stand-in for the PDF module's native page engine (core, not served by any registry): the page view. It shows the current page, rendered by pdfbox-android, in an ImageView, and hands taps on it to the editor's AnnotManager. */
package com.galrino.softn.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galrino.softn.activity.PDFEditorActivity;
import com.galrino.softn.control.PDFEditorActivityController;
import com.galrino.softn.jni.MuPdfDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

/**
 * Shows the current page only: redraw skips any other index, renders with pdfbox at the zoom
 * model's factor on a new thread per call and posts the bitmap to the ImageView; scrollTo accepts
 * only indexes within the page count. Each tap release goes through getInsertXY to the annotation
 * manager.
 */
public class PDFGLView extends AbstractViewController implements IPDFReader {

    private final PDFEditorActivityController base;
    private final ImageView imageView;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PDFGLView(PDFEditorActivityController base) {
        this.base = base;
        this.imageView = new ImageView(base.getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 单击页面：视图坐标换成文档坐标，交给批注管理器（按当前状态签名、插图等）
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    float[] xy = base.getInsertXY(e.getX(), e.getY(), true, 0);
                    ((PDFEditorActivity) base.getActivity()).getAnnotManager()
                            .touch(xy[0], xy[1], (int) xy[2], e.getX(), e.getY(), false);
                }
                return true;
            }
        });
        base.setDocumentController(this);
    }

    public PDFEditorActivityController getBase() {
        return base;
    }

    @Override
    public View getView() {
        return imageView;
    }

    @Override
    public int getWidth() {
        return imageView.getWidth();
    }

    @Override
    public float getHeight() {
        return imageView.getHeight();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void redraw(final int page) {
        final int current = base.getDocumentModel().getCurrentDocPageIndex();
        if (page != -1 && page != current) {
            return;
        }
        final DecodeServiceBase service = (DecodeServiceBase) base.getDecodeService();
        if (service == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = new PDFRenderer(((MuPdfDocument) service.document).pdfDocument())
                            .renderImage(current, base.getZoomModel().getZoom());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception | LinkageError e) {
                    android.util.Log.e("PDFGLView", "render page " + current, e);
                }
            }
        }).start();
    }

    @Override
    public void scrollTo(int page) {
        if (page >= 0 && page < base.getDocumentModel().getPageCount()) {
            base.getDocumentModel().setCurrentDocPageIndex(page);
            redraw(-1);
        }
    }
}
