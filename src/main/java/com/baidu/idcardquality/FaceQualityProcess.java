/*
 * Scores a bitmap for a face with Android's FaceDetector and keeps a process-wide license status.
 * init must run off the main thread and stores the status that License returns.
 * FaceQualityDetectionImg copies the input to RGB_565, looks for one face and returns 0, 4 or 7.
 */
package com.baidu.idcardquality;

import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.util.Log;

import com.baidu.idl.authority.AlgorithmOnMainThreadException;
import com.baidu.idl.authority.IDLAuthorityException;
import com.baidu.idl.license.License;
import com.baidu.idl.util.UIThread;

public class FaceQualityProcess {

    private static FaceQualityProcess mInstance = null;
    /**
     * Last status from License init; starts at 0 and stays unchanged when init throws.
     */
    private static int mAuthorityStatus;
    private static String tokenString;

    /**
     * Lazy creation under the class lock, so concurrent callers share one instance.
     */
    public static synchronized FaceQualityProcess getInstance() {
        if (mInstance == null) {
            mInstance = new FaceQualityProcess();
        }
        return mInstance;
    }
    /**
     * 核心算法初始化接口。<br/>
     * <b>注意：此函数不可在主线程中调用。</b>
     * @return 错误信息码
     */
    public static synchronized int init(String string) throws AlgorithmOnMainThreadException,
            IDLAuthorityException {
        if (UIThread.isUITread()) {
            throw new AlgorithmOnMainThreadException();
        }
        tokenString = string;
        try {
            // Exceptions are only printed, so the previous status is returned.
            mAuthorityStatus = License.getInstance().init(tokenString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAuthorityStatus;
    }

    /**
     * 检测图片中的人脸
     * @param bitmap 待检测图片
     * @return 0 表示人脸可信，4 表示人脸可信度不足，7 表示未检测到人脸
     */
    public int FaceQualityDetectionImg(Bitmap bitmap) {
        // FaceDetector needs RGB_565; copying leaves the caller's bitmap untouched.
        Bitmap result = bitmap.copy(Bitmap.Config.RGB_565, true);
        Log.i("face", "FaceQualityDetectionImg-getCutBitmap:"+"---宽度-- "+result.getWidth());
        Log.i("face", "FaceQualityDetectionImg-getCutBitmap:"+"---高度--  "+result.getHeight());
        // At most one face is sought, so only faces[0] can be filled.
        FaceDetector fd = new FaceDetector(result.getWidth(), result.getHeight(),1);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        int findFaces = fd.findFaces(result, faces);
        Log.i("face", "FaceQualityDetectionImg-getCutBitmap:"+"--------- "+findFaces);
        if (findFaces > 0) {
            Log.i("face", "FaceQualityDetectionImg-findFaces: "+findFaces);
            FaceDetector.Face face = faces[0];
            float confidence = face.confidence();
            Log.i("face", "FaceQualityDetectionImg"+"------人脸可信度---- "+confidence);
            // Confidence 0.6 gives 0; exactly 0.51 gives 4.
            if (confidence > 0.51) {
                return 0;
            }
            return 4;
        }
        result.recycle();
        return 7;
    }

}
