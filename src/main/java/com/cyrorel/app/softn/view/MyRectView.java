/*
 * Draws a red, 2-pixel, anti-aliased outline rectangle that is clipped to a given screen size. The
 * constructor stores the starting rectangle and the screen bounds, and reDrawRect swaps in new
 * coordinates. Each onDraw clamps the current rectangle before drawing it.
 */
package com.cyrorel.app.softn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

public class MyRectView extends View {

    private Paint paint = null;
    private RectF rect;
    float left;
    float top;
    float right;
    float bottom;
    /**
     * Screen bounds used by checkRectF as the upper limits for right and bottom.
     */
    private final int screenWidth;
    private final int screenHeight;

    public MyRectView(Context context, float left, float top, float right, float bottom,boolean isAnnot,int screenWidth,int screenHeight) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        //新建RectF,确定矩形的四个点的坐标
        rect = new RectF(left, top, right, bottom);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        Log.d("Kevin","MyRectView:"+left + ","+ top + "," + right + "," + bottom + ","+screenWidth+","+screenHeight);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //画出矩形
        RectF checkRectF = checkRectF(rect.left, rect.top, rect.right, rect.bottom);
        // Draws the clamped copy, so the stored rect keeps any off-screen values.
        RectF rectF = new RectF(checkRectF.left, checkRectF.top, checkRectF.right, checkRectF.bottom);
        canvas.drawRect(rectF, paint);
        Log.d("Kevin","onDraw:"+ rectF.toString());
        super.onDraw(canvas);
    }

    /**
     * Replaces the stored rectangle; it only shows when the view next runs onDraw.
     */
    public void reDrawRect(float left, float top, float right, float bottom) {
        rect = new RectF(left, top, right, bottom);
        //更新数据
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
    }

    //控制矩形不能超出屏幕
    private RectF checkRectF(float left, float top, float right, float bottom) {
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        if (right > screenWidth) {
            right = screenWidth;
        }
        if (bottom > screenHeight) {
            bottom = screenHeight;
        }

        return new RectF(left, top, right, bottom);
    }
}
