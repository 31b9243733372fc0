/*
 * Drawing facade in which each method forwards its arguments unchanged to the held Canvas. The
 * canvas field is protected so a subclass such as DrawBuffer can install its own canvas after
 * calling this constructor.
 */
package indi.betty.note.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 笔迹绘制目标：把笔刷的圆点、方块和纹理画到一块画布上
 */
public class CanvasTarget {

	protected Canvas canvas;

	public CanvasTarget(Canvas canvas) {
		this.canvas = canvas;
	}

	public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
		canvas.drawBitmap(bitmap, src, dst, paint);
	}

	public void drawCircle(float cx, float cy, float radius, Paint paint) {
		canvas.drawCircle(cx, cy, radius, paint);
	}

	public void drawRect(float left, float top, float right, float bottom, Paint paint) {
		canvas.drawRect(left, top, right, bottom, paint);
	}
}
