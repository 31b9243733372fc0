/*
 * Loads brush textures from the app's assets and joins two bitmaps into one new ARGB_8888 bitmap,
 * either side by side or stacked. The combine methods draw both inputs onto a fresh canvas. With
 * recycle=true they recycle the inputs afterwards, so callers must not use those bitmaps again.
 */
package indi.betty.note.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

/**
 * 笔刷纹理加载与位图拼接
 */
public class BrushTextureLoader {

	/**
	 * 从 assets 中按名称读取纹理图片，找不到时返回 null（此时该笔刷不画纹理）
	 */
	public static Bitmap load(Context context, String name) {
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// Only a missing or unreadable asset leads here; decodeStream can also return null for
			// data it cannot decode.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/** 左右拼接，高度取两者较大值 */
	public static Bitmap combineHorizontal(Bitmap left, Bitmap right, boolean recycle) {
		// Example: a 100x40 left and a 60x50 right give a 160x50 result, and the strip under the
		// shorter image stays transparent.
		Bitmap out = Bitmap.createBitmap(left.getWidth() + right.getWidth(),
				Math.max(left.getHeight(), right.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawBitmap(left, 0, 0, null);
		canvas.drawBitmap(right, left.getWidth(), 0, null);
		if (recycle) {
			left.recycle();
			right.recycle();
		}
		return out;
	}

	/** 上下拼接，宽度取两者较大值 */
	public static Bitmap combineVertical(Bitmap top, Bitmap bottom, boolean recycle) {
		Bitmap out = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
				top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawBitmap(top, 0, 0, null);
		canvas.drawBitmap(bottom, 0, top.getHeight(), null);
		if (recycle) {
			top.recycle();
			bottom.recycle();
		}
		return out;
	}
}
