/*
 * Shows a local PDF one page at a time in a zoomable PhotoView. initView reads the file path and
 * download URL from the Intent, opens a PdfRenderer on the file and draws the first page. The
 * previous and next buttons move pageIndex and redraw through showPage. pdfRenderer and
 * currentPage are shared by the click handlers, showPage and onDestroy. The download button passes
 * downloadUrl to another app through an ACTION_VIEW Intent.
 */
package com.dratemex.registration.ui.activity.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.github.chrisbanes.photoview.PhotoView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

public class PdfPreviewActivity extends BaseActivity {
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.pdf_view)
    PhotoView mPdfView;
    @BindView(R.id.mPreviousPageTV)
    TextView mPreviousPageTV;
    @BindView(R.id.mNextPageTV)
    TextView mNextPageTV;
    @BindView(R.id.mDownloadTV)
    TextView mDownloadTV;

    /**
     * Zero-based index of the page to show, moved by the two buttons.
     */
    private int pageIndex = 0;

    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;
    private String filePath;
    private String downloadUrl;

    @Override
    protected void initView() {

        mBackIV.setOnClickListener(v -> finish());

        // showPage hides this button on the first page.
        mPreviousPageTV.setOnClickListener(v -> {
            pageIndex--;
            if (pageIndex < 0) {
                return;
            }
            showPage(pageIndex);
        });

        // Requires an open renderer; showPage hides this button on the last page.
        mNextPageTV.setOnClickListener(v -> {
            if (pdfRenderer == null) {
                return;
            }
            pageIndex++;
            if (pageIndex >= pdfRenderer.getPageCount()) {
                return;
            }
            showPage(pageIndex);
        });

        mDownloadTV.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri url = Uri.parse(downloadUrl);
            intent.setData(url);
            startActivity(intent);
        });

        filePath = getIntent().getStringExtra("filePath");
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        if (StrUtil.isEmpty(filePath)) {
            ToastUtil.showToast("路径为空，请重试");
            finish();
            return;
        }

        File file = new File(filePath);
        ParcelFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            if (pdfRenderer.getPageCount() > 0) {
                showPage(pageIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Once created, the renderer owns the descriptor and closes it along with itself, so
            // the descriptor is closed here only when the renderer was never built.
            if (pdfRenderer == null && fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * PdfRenderer allows one open page at a time, so the previous page is closed before index is
     * opened.
     */
    private void showPage(int index) {
        if (currentPage != null) {
            currentPage.close();
        }

        currentPage = pdfRenderer.openPage(index);
        // Page sizes are in points and are doubled here: an A4 page of 595 by 842 gives a 1190 by
        // 1684 ARGB_8888 bitmap, about 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth() * 2,
                currentPage.getHeight() * 2, Bitmap.Config.ARGB_8888);



        // With no clip and no transform, the page is scaled to fill the whole bitmap.
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        mPdfView.setImageBitmap(bitmap);

        // Next shows only while pages remain after index: with 3 pages, index 1 keeps it visible
        // and index 2 hides it.
        mNextPageTV.setVisibility(pdfRenderer.getPageCount() > index + 1 ? View.VISIBLE : View.GONE);
        mPreviousPageTV.setVisibility(index <= 0 ? View.GONE : View.VISIBLE);
    }



    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pdf_preview;
    }

    @Override
    protected void onDestroy() {
        // The page is closed before the renderer, since closing a renderer while a page is still
        // open throws.
        super.onDestroy();
        try {
            if (currentPage != null) {
                currentPage.close();
            }
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
