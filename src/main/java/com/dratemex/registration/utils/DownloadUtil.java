/*
 * Downloads a URL over a shared OkHttpClient into the app's external files directory under
 * uploadImage, and reports progress, the saved absolute path or a failure to a listener the caller
 * supplies. Both download methods enqueue the request asynchronously and stream the body to disk
 * in 2048-byte chunks. They differ only in whether the file name comes from the URL or from the
 * caller.
 */
package com.dratemex.registration.utils;

import com.dratemex.registration.BaseApp;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/***
 * 文件下载管理类
 *
 */

public class DownloadUtil {
    /**
     * These callbacks are invoked from OkHttp's callback thread, not the caller's thread, so an
     * implementer must move any UI work to the main thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();

    }

    private static DownloadUtil downloadUtil;
    /**
     * One client is reused for every download, so connections and the dispatcher's threads are
     * shared.
     */
    private final OkHttpClient okHttpClient;

    /**
     * Created lazily on first use, without locking.
     */
    public static DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url                 下载连接
     * @param onDownloadListener  下载监听
     */
    public void download(final String url,  final OnDownloadListener onDownloadListener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                onDownloadListener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                String savePath = getDownloadDir();
                try {
                    is = response.body().byteStream();
                    // The body stream is opened before the status check; a non-success status is
                    // turned into an IOException so it takes the same catch path and reports
                    // onDownloadFailed.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and then progress stays
                    // 0 for every chunk.
                    long total = response.body().contentLength();
                    // The name is the URL's last path segment, and FileOutputStream truncates any
                    // existing file with that name.
                    File file = new File(savePath, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // The percentage of bytes written so far, e.g. 1024 of 4096 gives 25; it
                        // is reported after every chunk, so the same value can repeat.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // 下载中
                        onDownloadListener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    onDownloadListener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    Logger.e(e.toString());
                    // Any exception in the try, including one thrown by onDownloading or
                    // onDownloadSuccess, ends in onDownloadFailed.
                    onDownloadListener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public void downloadWithName(String url,final String name,OnDownloadListener onDownloadListener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                onDownloadListener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                String savePath = getDownloadDir();
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    long total = response.body().contentLength();
                    // Saves under the caller's name instead of the URL's last segment; otherwise
                    // the flow matches download.
                    File file = new File(savePath, name);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // 下载中
                        onDownloadListener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    onDownloadListener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    onDownloadListener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * @return 下载目录路径，目录不存在时创建
     * @throws IOException
     */
    private String getDownloadDir() throws IOException {
        // 下载位置
        File fileDirectory = BaseApp.getInstance().getExternalFilesDir("uploadImage");
        // mkdirs returns false when the directory already exists; createNewFile then finds the
        // path present and returns false without changing it.
        if (!fileDirectory.mkdirs()) {
            fileDirectory.createNewFile();
        }
        return fileDirectory.getAbsolutePath();
    }

    /**
     * @param url
     * @return 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        // With no '/' present, lastIndexOf gives -1 and the whole URL is used; a query string
        // after the last '/' stays in the name, e.g. "files/a.pdf?v=2" gives "a.pdf?v=2".
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
