/*
 * A view that strokes whatever Path it is given as a gray, dashed, 2dp-wide outline. setPath
 * stores the path and asks for a redraw. When the path is null or empty, nothing is drawn.
 */
package com.galrino.softn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 **描述：绘制虚线框
 */
public class PosRectView extends View {
	private Paint paint = new Paint();
	private Path path;
	private DisplayMetrics dm = new DisplayMetrics();
	
	public PosRectView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public PosRectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PosRectView(Context context) {
		this(context, null);
	}
	
	private void init(Context context) {
		dm = context.getResources().getDisplayMetrics();
		paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);//设置非填充
        // Converts 2dp to pixels: at density 3 the stroke is 6 pixels wide.
        paint.setStrokeWidth(dm.density * 2.0F);//笔宽2dp
        paint.setColor(Color.GRAY);//设置为灰色
		// The dashes are 5 pixels on and 5 pixels off and are not scaled by density.
		paint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0)); 
	}
	
	public void setPath(Path path) {
		this.path = path;
		// invalidate schedules onDraw, so the new path appears on the next frame.
		this.invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
	    drawSelect(canvas);
	}
	
	private void drawSelect(Canvas canvas) {
	    if(path != null && !path.isEmpty())
			 canvas.drawPath(path, paint);
	}
 

}
