/*
 * Wraps Glide image loading for the app's ImageViews: GIF resources, network or theme-relative
 * images, avatars, rounded images, cache clearing and saving a download to the gallery. Several
 * loaders share one rule: a uri that contains "http" is loaded as given, and any other uri is
 * appended to the theme URL from ConfigUtil's config. Each method builds its RequestOptions,
 * starts one Glide request and returns at once, so the image arrives later. preLoadGif and loadGif
 * use the same options and the same 300x300 size, so a preloaded GIF can be served from cache.
 */
package com.dratemex.registration.utils;

import com.galrino.softn.util.FileUtils;
import android.content.Context;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.hutool.core.util.StrUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.AppConfigEntity;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stateless: every method is static and keeps no fields.
 */
public class GlideUtil {
    /**
     * 清除图片所有缓存
     * @param context 上下文
     */
    public static void clearImageAllCache(Context context) {
        // Disk goes first. On the main thread that call only starts a thread and returns, so the
        // memory clear below runs without waiting for it.
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }

    /**
     * 清除图片磁盘缓存
     * @param context 上下文
     */
    public static void clearImageDiskCache(Context context) {
        try {
            // Glide's clearDiskCache must run off the main thread, so a call from the main thread
            // hands it to a new thread. From any other thread it runs inline and blocks until
            // done.
            if (Looper.myLooper() == Looper.getMainLooper()) { //主线程中需开启子线程清除
                new Thread(()-> Glide.get(context).clearDiskCache()).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            // A failure is only printed, and callers get no signal.
            e.printStackTrace();
        }
    }

    /**
     * 清除图片内存缓存
     * @param context 上下文
     */
    public static void clearImageMemoryCache(Context context) {
        try {
            // Called from a background thread, this method does nothing and reports nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预加载gif图
     * @param resourceId
     */
    public static void preLoadGif(int resourceId){
        // The options here (centerCrop, high priority, AUTOMATIC disk caching) and the 300x300
        // override must match loadGif's, because Glide's cache key includes size and
        // transformations.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // preload() decodes into Glide's caches without any target, so a later loadGif of the same
        // resourceId can be shown without decoding again.
        Glide.with(BaseApp.getInstance())
                .asGif()
                .load(resourceId)
                .apply(requestOptions)
                .override(300, 300)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false from both callbacks lets Glide carry on with its default
                        // handling, so the listener only observes.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .preload();
    }

    /**
     * 加载gif图
     * @param resourceId
     * @param imageView
     */
    public static void loadGif(int resourceId, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The 300x300 override decodes the GIF at that size, not at the view's own size, and the
        // view then fits it.
        Glide.with(BaseApp.getInstance())
                .asGif()
                .load(resourceId)
                .apply(requestOptions)
                .override(300, 300)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 加载图片
     * @param context 上下文
     * @param uri 图片地址
     * @param imageView 图片控件
     */
    public static void loadImage(Context context, String uri, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // ALL keeps both the original data and the resized result on disk.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The test is a substring check, so both http and https URLs pass, and so would a relative
        // path that happens to contain "http". An empty uri goes to the theme-URL branch.
        if (!TextUtils.isEmpty(uri) && uri.contains("http")) {
            Glide.with(context)
                    .load(uri)
                    .apply(options)
                    .into(imageView);
        } else {
            // Example: with theme URL "T/" and uri "img/a.png", the request is "T/img/a.png". An
            // empty string loads the theme URL by itself.
            AppConfigEntity appConfigEntity = ConfigUtil.getInstance().getConfig();
            Glide.with(context)
                    .load(appConfigEntity.getThemeUrl() + uri)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载图片
     * @param context 上下文
     * @param uri 图片地址
     * @param imageView 图片控件
     * @param resId 占位及出错时显示的图片资源
     */
    public static void loadImage(Context context, String uri, ImageView imageView, int resId) {
        // resId is shown while the image loads and again if the load fails.
        RequestOptions options = new RequestOptions()
                .error(resId)
                .placeholder(resId);
        if(StrUtil.isNotEmpty(uri) && uri.contains("http")){
            Glide.with(context)
                    .load(uri)
                    .apply(options)
                    .into(imageView);
        }else if(StrUtil.isEmpty(uri)){
            // Unlike the three-argument overload, an empty uri skips Glide and shows resId
            // directly instead of requesting the bare theme URL.
            imageView.setImageResource(resId);
        }else{
            AppConfigEntity appConfigEntity = ConfigUtil.getInstance().getConfig();
            Glide.with(context)
                    .load(appConfigEntity.getThemeUrl() + uri)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * 加载缩略图
     * @param context
     * @param uri
     * @param imageView
     */
    public static void loadSmallImage(Context context, String uri, ImageView imageView) {
        // thumbnail(0.4f) also requests a copy at 40% of the target size, shown until the full
        // image is ready. The uri rule is the same as in loadImage.
        if (!TextUtils.isEmpty(uri) && uri.contains("http")) {
            Glide.with(context)
                    .load(uri)
                    .thumbnail(0.4f)
                    .into(imageView);
        } else {
            AppConfigEntity appConfigEntity = ConfigUtil.getInstance().getConfig();
            Glide.with(context)
                    .load(appConfigEntity.getThemeUrl() + uri)
                    .thumbnail(0.4f)
                    .into(imageView);
        }
    }

    /**
     * 本地加载图片
     * @param context
     * @param uri
     * @param imageView
     */
    public static void loadLocalImage(Context context, String uri, ImageView imageView) {
        // There is no theme prefix and there are no options. The string goes to Glide as given, so
        // it must already be something Glide can open.
        Glide.with(context)
                .load(uri)
                .into(imageView);
    }

    /**
     * 加载头像
     * @param context
     * @param url
     * @param imageV
     */
    public static void loadAvatar(Context context, String url, ImageView imageV) {
        // The same default picture serves as placeholder and error image. loadDoctorAvatar differs
        // only in the drawable it uses.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.icon_default_user_avatar_new)
                .placeholder(R.drawable.icon_default_user_avatar_new);

        Glide.with(context)
                .load(url) //图片资源
                .apply(requestOptions)
                .into(imageV); //显示的效果
    }

    /**
     * 加载医生头像
     * @param context
     * @param url
     * @param imageV
     */
    public static void loadDoctorAvatar(Context context, String url, ImageView imageV) {
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar);

        Glide.with(context)
                .load(url) //图片资源
                .apply(requestOptions)
                .into(imageV); //显示的效果
    }

    /**
     * 加载Banner图片
     * @param context
     * @param url
     * @param imageV
     */
    public static void loadHomeBanner(Context context, String url, ImageView imageV, int radius) {
        // bitmapTransform makes RoundedCorners the only transformation, so Glide does not add the
        // view's scaleType crop. radius is in pixels.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));

        Glide.with(context)
                .load(url) //图片资源
                .apply(requestOptions)
                .into(imageV); //显示的效果
    }

    /**
     * 加载圆角图片
     * @param context
     * @param uri
     * @param imageView
     * @param radius
     */
    public static void loadCornerImage(Context context, String uri, ImageView imageView, int radius) {
        // The image is decoded at 300x300 pixels whatever the view size, then its corners are
        // rounded by radius pixels. The uri rule matches loadImage.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius)).override(300, 300);
        if (!TextUtils.isEmpty(uri) && uri.contains("http")) {
            Glide.with(context)
                    .load(uri)
                    .apply(options)
                    .into(imageView);
        } else {
            AppConfigEntity appConfigEntity = ConfigUtil.getInstance().getConfig();
            Glide.with(context)
                    .load(appConfigEntity.getThemeUrl() + uri)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 下载并保存图片到相册
     * @param context
     * @param url
     */
    public static void downloadImageToAlbum(Context context, String url, OnDownloadListener listener) {
        // asFile() fetches the source into Glide's disk cache and hands back that cache file,
        // which is copied out below.
        Glide.with(context)
                .asFile()
                .load(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // The file name is the current time in milliseconds plus ".jpg".
                        String name = System.currentTimeMillis() + ".jpg";
                        String imgPath = CommonUtil.getSaveImgPath() + File.separator + name;

                        // The image is copied out of Glide's cache into the app's save folder
                        // before it is registered with the gallery.
                        FileUtils.copyFile(resource.getAbsolutePath(), imgPath);

                        try {
                            // insertImage adds the copied file to the system image gallery, using
                            // name as its title. A missing file is only printed.
                            MediaStore.Images.Media.insertImage(context.getContentResolver(), imgPath, name, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // finish() is called after the gallery step whether or not that step
                        // succeeded. If Glide fails to load, onResourceReady never runs and
                        // finish() is never called.
                        if (listener != null) {
                            listener.finish();
                        }
                    }
                });
    }

    /**
     * Completion hook for downloadImageToAlbum. It carries no result and no error.
     */
    public interface OnDownloadListener {

        void finish();

    }
}
