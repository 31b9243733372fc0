/* Stand-in for Luban (top.zibin:Luban, not served by any registry): compresses images in the background,
   one after another. Each image that passes the filter and is bigger than ignoreBy KB is scaled down
   with Luban's sampling rule, turned upright and written as a JPEG into the target directory; the
   others are handed back as they are. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Each path becomes one task on a single shared background thread, so images from all builders are
 * done one after another, and listener calls are posted to the main looper. A file is returned
 * untouched when the filter rejects it or it is at most ignoreBy KB. With the default 100, a
 * 102400-byte file is kept and a 102401-byte one is compressed; a missing file is also kept.
 * Otherwise compress decodes the image with computeSize's sample size, rotates it by its EXIF
 * angle and always writes a JPEG at quality 60.
 */
public class Luban {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int leastCompressSize = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public <T> Builder load(List<T> list) {
            for (T item : list) {
                if (item instanceof String) {
                    paths.add((String) item);
                } else if (item instanceof File) {
                    paths.add(((File) item).getAbsolutePath());
                } else {
                    throw new IllegalArgumentException("Incoming data type exception, it must be String, File");
                }
            }
            return this;
        }

        /** Images up to this size (KB) are not compressed. */
        public Builder ignoreBy(int size) {
            leastCompressSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            final OnCompressListener l = listener;
            for (final String path : paths) {
                EXECUTOR.execute(() -> {
                    if (l != null) {
                        handler.post(l::onStart);
                    }
                    try {
                        final File result = compress(path);
                        if (l != null) {
                            handler.post(() -> l.onSuccess(result));
                        }
                    } catch (final IOException | RuntimeException e) {
                        if (l != null) {
                            handler.post(() -> l.onError(e));
                        }
                    }
                });
            }
            paths.clear();
        }

        private File compress(String path) throws IOException {
            boolean wanted = predicate == null || predicate.apply(path);
            File source = new File(path);
            boolean big = leastCompressSize <= 0 || (source.exists() && source.length() > ((long) leastCompressSize << 10));
            if (!wanted || !big) {
                return source;
            }
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File outFile = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("Not an image: " + path);
            }
            options.inSampleSize = computeSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + path);
            }
            int degree = readDegree(path);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            try (FileOutputStream out = new FileOutputStream(outFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return outFile;
        }

        /** Luban's sample size: about one pixel in n along each side, chosen from the aspect ratio. */
        private static int computeSize(int width, int height) {
            int srcWidth = width % 2 == 1 ? width + 1 : width;
            int srcHeight = height % 2 == 1 ? height + 1 : height;
            int longSide = Math.max(srcWidth, srcHeight);
            int shortSide = Math.min(srcWidth, srcHeight);
            float scale = ((float) shortSide / longSide);
            if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) {
                    return 1;
                } else if (longSide < 4990) {
                    return 2;
                } else if (longSide > 4990 && longSide < 10240) {
                    return 4;
                } else {
                    return longSide / 1280 == 0 ? 1 : longSide / 1280;
                }
            } else if (scale <= 0.5625 && scale > 0.5) {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            } else {
                return (int) Math.ceil(longSide / (1280.0 / scale));
            }
        }

        private static int readDegree(String path) {
            try {
                int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
