/*
 * Offscreen ARGB_8888 bitmap with its own canvas, used through the inherited CanvasTarget methods
 * so strokes land in the bitmap. draw copies the bitmap unscaled onto another canvas at an offset;
 * clear makes every pixel transparent.
 */
package indi.betty.note.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

/**
 * 底层画布：笔迹先落在这张位图上，onDraw 时再整体画到视图上
 */
public class DrawBuffer extends CanvasTarget {

	private final Bitmap bitmap;

	public DrawBuffer(int width, int height) {
		// The canvas can only be built once the bitmap exists, so null goes to super and the real
		// canvas is set two statements later.
		super(null);
		// 视图尚未测量时宽高可能为0，位图至少保留1像素
		bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height),
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void clear() {
		bitmap.eraseColor(Color.TRANSPARENT);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	}

	public void draw(Canvas target, int x, int y) {
		target.drawBitmap(bitmap, x, y, null);
	}
}
