/*
 * Shows a PDF for the patient to read, agree to, sign and upload. A sign tap needs the agreement
 * toggle; it picks a keyword, searches the original PDF for that keyword's coordinates in the
 * background, and opens a handwritten-signature screen with them. Each signature result is stored
 * in signMap and starts a background stamping run that rebuilds the working copy from the original
 * plus every stored signature, then reloads the viewer. signedFilePath is the working copy that is
 * both displayed and uploaded, while origalFilePath is the source for copying and keyword search.
 * Submit needs a signature result, no stamping run in flight and a cached in-hospital record.
 */
package com.dratemex.registration.ui.activity.digitalmz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.InspatientInfoModel;
import com.dratemex.registration.api.model.PatientSmartSignModel;
import com.dratemex.registration.api.model.param.UploadPatientSignParam;
import com.dratemex.registration.entity.PatientSignFilePathEntity;
import com.dratemex.registration.entity.PdfBoxKeyWordPosition;
import com.dratemex.registration.entity.event.RefreshInHospitalEvent;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.H5LoadingDialog;
import com.dratemex.registration.ui.dialog.NormalListSelectDialog;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class ShowSignPdfActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, OnDrawListener {
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mPdfView)
    PDFView mPdfView;
    @BindView(R.id.mAgreeLayout)
    LinearLayout mAgreeLayout;
    @BindView(R.id.mAgreeIV)
    ImageView mAgreeIV;
    @BindView(R.id.mSignTV)
    TextView mSignTV;
    @BindView(R.id.mSubmitTV)
    TextView mSubmitTV;

    /**
     * Set as soon as any signature result comes back, cleared when stamping one fails. Submit is
     * blocked until then.
     */
    private boolean hasSigned = false;
    private boolean hasAgree = false;
    /**
     * Path passed in by the caller; each stamping run restarts from this file, and keyword search
     * always reads it.
     */
    private String origalFilePath;
    /**
     * Working copy under the app's external "uploadImage" folder with a fixed name, so each
     * opening of this screen overwrites the previous one.
     */
    private String signedFilePath;
    /**
     * Supplies the keyword list for signing and the businessDataId for upload.
     */
    private PatientSmartSignModel signModel;
    private ActivityResultLauncher<Intent> signLauncher;
    /**
     * Last page the user viewed, so a reload after stamping reopens on that page instead of page
     * one.
     */
    Integer pageNumber = 0;

    /**
     * Keyed by keyword, so signing the same keyword again replaces its earlier signature instead
     * of adding a second image. Written on the UI thread and read by stamping threads, hence the
     * synchronized blocks on the map itself.
     */
    private final Map<String,PatientSignFilePathEntity> signMap = new HashMap<>();

    /**
     * Number of stamping runs started and not yet finished. Submit waits until this is zero.
     */
    private final AtomicInteger pendingSigns = new AtomicInteger();

    @Override
    protected int getContentView() {
        return R.layout.activity_show_sign_pdf;
    }

    @Override
    protected void initView() {
        mBackIV.setOnClickListener(v -> finish());

        mAgreeLayout.setOnClickListener(view -> {
            hasAgree = !hasAgree;
            changeAgreeAgrement();
        });

        // Signing is refused until the agreement box is ticked.
        mSignTV.setOnClickListener(view -> {
            if (!hasAgree) {
                ToastUtil.showCenterToast("请先认真阅读并进行勾选");
                return;
            }
            selectSignKeyWord();
        });

        // Both checks are needed: hasSigned turns true before stamping finishes, so pendingSigns
        // keeps an upload from reading a half-written file.
        mSubmitTV.setOnClickListener(view -> {
            if (!hasSigned) {
                ToastUtil.showCenterToast("请先签名后，再提交");
                return;
            }
            if (pendingSigns.get() > 0) {
                ToastUtil.showCenterToast("签名处理中，请稍候");
                return;
            }
            doSubmit();
        });


        // Registered here during setup because result launchers must be registered before the
        // activity starts; openSign later launches through it.
        signLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    hasSigned = true;
                    // The result handler reads the same extra keys that openSign puts on the
                    // request: positions, fontSize and keyword.
                    String filePath = result.getData().getStringExtra("filePath");
                    String keyword = result.getData().getStringExtra("keyword");
                    float[] positions = result.getData().getFloatArrayExtra("positions");
                    // Defaults to 0 when absent, which would draw the image 0 wide and 5 high.
                    float fontSize = result.getData().getFloatExtra("fontSize",0f);

                    PatientSignFilePathEntity entity = new PatientSignFilePathEntity();
                    entity.setFilePath(filePath);
                    entity.setPositions(positions);
                    entity.setFontSize(fontSize);

                    synchronized (signMap) {
                        signMap.put(keyword,entity);
                    }

                    // Counted before the thread starts, so there is no gap in which Submit sees
                    // zero while a run is about to begin.
                    pendingSigns.incrementAndGet();
                    // One thread per result; handlerSign is synchronized, so overlapping runs
                    // execute one after another.
                    new Thread(() -> {
                        try {
                            handlerSign();
                        } finally {
                            pendingSigns.decrementAndGet();
                        }
                    }).start();
                }
            }
        });

        // Sets the initial unticked icon, since hasAgree starts false.
        changeAgreeAgrement();
    }

    private void changeAgreeAgrement() {
        if (hasAgree) {
            mAgreeIV.setImageResource(R.drawable.icon_permission_selected);
        } else {
            mAgreeIV.setImageResource(R.drawable.icon_permission_unselected);
        }
    }

    /**
     * 提交签名
     */
    private void doSubmit() {
        // Encodes the working copy as it is on disk at submit time, with all completed stamping
        // runs included.
        String base64 = CommonUtil.convertFileToBase64(signedFilePath);

        UploadPatientSignParam param = new UploadPatientSignParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());

        // Without a cached in-hospital record or its patInHosId, the method returns before any
        // dialog or request, with no message shown.
        InspatientInfoModel inHospitalInfoModel = Hawk.get("CURRENT_INHOSPITAL_INFO", null);
        if (inHospitalInfoModel != null) {
            if (StrUtil.isEmpty(inHospitalInfoModel.getPatInHosId())) {
                return;
            }
            param.setPatInHosId(inHospitalInfoModel.getPatInHosId());
            param.setBusinessDataId(signModel.getBusinessDataId());
            param.setPdfBase64(base64);
        } else {
            return;
        }

        H5LoadingDialog progressDialog = H5LoadingDialog.newInstance();
        progressDialog.show(getSupportFragmentManager());
        ApiRetrofit.getInstance().getDigitalZyService().uploadPatientSign(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String s) {
                        // Dismissal and the toast run on the UI thread; the refresh event lets
                        // other screens reload their in-hospital data before this one closes.
                        runOnUiThread(() -> {
                            progressDialog.dismiss();
                            ToastUtil.showCenterToast("提交完成");
                        });
                        EventBus.getDefault().post(new RefreshInHospitalEvent());
                        finish();
                    }

                    @Override
                    public void failure(String msg) {
                        runOnUiThread(() -> {
                            progressDialog.dismiss();
                            ToastUtil.showCenterToast("提交失败：" + msg);
                        });
                    }
                });
    }

    @Override
    protected void initData() {
        // PDFBox needs its resources initialised before any PDDocument is loaded in handlerSign or
        // searched in findKeyWord.
        PDFBoxResourceLoader.init(getApplicationContext());
        origalFilePath = getIntent().getStringExtra("filePath");
        signedFilePath = new File(BaseApp.getInstance().getExternalFilesDir("uploadImage").getAbsolutePath(), "patientSign.pdf").getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Copies on API 26 and above, so the viewer first shows the unsigned document.
            FileUtil.copyFile(origalFilePath, signedFilePath, StandardCopyOption.REPLACE_EXISTING);
        }
        signModel = getIntent().getParcelableExtra("model");
        refreshPdf();
    }

    private void refreshPdf() {
        runOnUiThread(() -> {
            // Wrapped in runOnUiThread because handlerSign calls this from its worker thread.
            mPdfView.fromFile(new File(signedFilePath))
                    .defaultPage(pageNumber)
                    .pageSnap(true)
                    .pageFling(false)
                    .enableDoubletap(false)
                    .enableSwipe(true)
                    .enableAnnotationRendering(false)
                    .pageFitPolicy(FitPolicy.BOTH)
                    .onDraw(this)
                    .onPageChange(this)
                    .scrollHandle(null)
                    .onLoad(this)
                    .load();
        });
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Keeps pageNumber current so refreshPdf can restore the page.
        this.pageNumber = page;
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * With several keywords the user picks one from a dialog; with one it is used directly; with
     * none a toast reports that nothing is configured.
     */
    private void selectSignKeyWord() {
        List<PatientSmartSignModel.KeyWordLocationDTO> keyWordLocations = signModel.getKeyWordLocations();
        int size = keyWordLocations.size();
        if (size > 1) {
            NormalListSelectDialog dialog = NormalListSelectDialog.newInstance(keyWordLocations);
            dialog.setListener((data, position) -> {
                findKeyWord(data);
            });
            dialog.show(getSupportFragmentManager());
        } else if(size == 1){
            findKeyWord(keyWordLocations.get(0));
        }else{
            ToastUtil.showCenterToast("未配置关键字");
        }
    }

    private void findKeyWord(PatientSmartSignModel.KeyWordLocationDTO keyWord) {
        H5LoadingDialog progressDialog = H5LoadingDialog.newInstance();
        // Shown on whichever activity ActivityUtil reports as current, and dismissed in the
        // finally block whatever the search outcome.
        progressDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
        new Thread() {
            public void run() {
                try {
                    // Searches the original file, so coordinates are never affected by images
                    // already stamped into the working copy.
                    PdfBoxKeyWordPosition position = new PdfBoxKeyWordPosition(keyWord.getKeyword(), origalFilePath);
                    List<float[]> coordinate = position.getCoordinate();
                    // With several matches, searchNum picks a 1-based match. Example: three
                    // matches, searchNum 2 and searchOrder "1" give the second match in found
                    // order; any other searchOrder reverses the list first, giving the second from
                    // the end. With two matches and searchNum 5 the last match in found order is
                    // used. A single match is used whatever searchNum says.
                    if (coordinate.size() > 1) {
                        if (coordinate.size()<keyWord.getSearchNum()){
                            openSign(keyWord.getKeyword(),coordinate.get(coordinate.size()-1),position.getFontSize());
                        }else{
                            if(!"1".equals(keyWord.getSearchOrder())){
                                // 非正序倒排一下
                                Collections.reverse(coordinate);
                            }
                            openSign(keyWord.getKeyword(),coordinate.get(keyWord.getSearchNum()-1),position.getFontSize());
                        }
                    } else if (coordinate.size() == 1) {
                        openSign(keyWord.getKeyword(),coordinate.get(0),position.getFontSize());
                    } else {
                        runOnUiThread(() -> {
                            ToastUtil.showCenterToast("未找到关键字");
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtil.showCenterToast("关键字查找失败"));
                } finally {
                    runOnUiThread(progressDialog::dismiss);
                }

            }
        }.start();
    }

    /**
     * Posted to the UI thread because findKeyWord calls this from its search thread.
     */
    private void openSign(String keyword,float[] position,float fontSize) {
        runOnUiThread(() -> {
            Intent intent = new Intent(this, HandwrittenSignActivity.class);
            intent.putExtra("positions", position);
            intent.putExtra("fontSize", fontSize);
            intent.putExtra("keyword", keyword);
            signLauncher.launch(intent);
        });
    }

    /**
     * Synchronized on the activity so only one run rewrites the file at a time. Each run restores
     * the original and re-stamps every stored signature, so a replaced keyword leaves no old image
     * behind.
     */
    private synchronized void handlerSign() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FileUtil.copyFile(origalFilePath, signedFilePath, StandardCopyOption.REPLACE_EXISTING);
        }

        Map<String, PatientSignFilePathEntity> snapshot;
        synchronized (signMap) {
            // Copy taken under the lock so new results can be added while this loop runs.
            snapshot = new HashMap<>(signMap);
        }
        for (Map.Entry<String, PatientSignFilePathEntity> entry : snapshot.entrySet()) {

            float[] positions = entry.getValue().getPositions();
            float fontSize = entry.getValue().getFontSize();
            String filePath = entry.getValue().getFilePath();
            // The file is reloaded for each entry and saved back after it, so every signature
            // builds on the previous entry's output.
            try (PDDocument pdf = PDDocument.load(FileUtil.readBytes(new File(signedFilePath)))) {

                // positions[2] holds the 1-based page number
                PDPage page = pdf.getPage((int) positions[2] - 1);
                // Coordinates from the keyword search, in PDF page units.
                float x = positions[0];
                float y = positions[1];
                final Bitmap.CompressFormat FORMAT = Bitmap.CompressFormat.PNG;
                // Temporary image path from getLubanPath; the decoded signature is re-saved there
                // as PNG before being embedded in the PDF.
                String imagFile = CommonUtil.getLubanPath() + "";

                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                DigitalMzUtil.saveImage(bitmap, imagFile + ".png", FORMAT);

                PDImageXObject image = PDImageXObject.createFromFile(imagFile + ".png", pdf);
                try (PDPageContentStream contents = new PDPageContentStream(pdf, page, PDPageContentStream.AppendMode.APPEND, true)) {
                    // Size scales with the keyword's font: at fontSize 10 the image is 40 wide and
                    // 15 high, with its bottom edge 2.5 below the keyword's y.
                    contents.drawImage(image, x, y - 2.5f, fontSize * 4, fontSize + 5);
                }

                pdf.save(signedFilePath);
                pdf.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed entry clears hasSigned so Submit is blocked again, but the loop still
                // goes on to stamp the remaining entries.
                runOnUiThread(() -> {
                    hasSigned = false;
                    ToastUtil.showCenterToast("签名失败，请重新签名");
                });
            }
        }

        // Reloads the viewer even after a failure, so it always shows the file as last saved.
        refreshPdf();
    }
}
