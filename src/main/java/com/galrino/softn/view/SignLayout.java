/*
 * Wraps NoteView as a signature pad. Pen settings, erase and separation modes, undo, redo, clear
 * and the license are passed to the parent, and the erase flag is also kept here so it can be read
 * back. getVector turns the parent's recorded points into PDF content-stream operators, drawing
 * each pair of neighbouring points as one stroked line that is scaled to PDF units and turned for
 * the page angle.
 */
package com.galrino.softn.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.meldemex.note.view.NoteView;

import indi.betty.note.entity.Point;

import java.util.LinkedList;

/**
 * 签名View
 */
public class SignLayout extends NoteView {
	private boolean isEarseState;

	public SignLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public SignLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {}
	
	public void setPenInfo(float penWidth, int penColor) {
    	// configSign takes the color before the width, the reverse of this method's parameter
    	// order, and the third argument is 0.
    	configSign(penColor, penWidth, 0);
    }
    
    /**
     * The local flag matches the parent's erase mode only when the mode is changed through this
     * method.
     */
    public void setEraseSign(boolean state) {
    	if(state) {
    		isEarseState = true;
    		super.setEarseMode(true);
    	} else {
    		isEarseState = false;
    		super.setEarseMode(false);
    	}
    }
    
    public void setSeparatMode(boolean state) { 
    	super.setSignSupportEbenMode(state);
    }
    
    public boolean getEarseState() {
    	return isEarseState;
    }
    
    @Override
    public void undoSign() {
    	super.undoSign();
    }
    
    public boolean canSave() {
    	if(!isEmpty())
    		return true;
    	else
    		return false;
    }
    
    @Override
    public void redoSign() {
    	super.redoSign();
    }
    
    @Override
    public void clearSign() {
    	super.clearSign();
    } 
    
    public void setLic(String lic){
 	   setLicense(lic);
    }
    
    /**
     * 生成矢量签名的PDF路径指令
     * @param scale 缩放倍数
     * @param angle 旋转角度
     * @return 矢量签名的字符串
     */
    public String getVector(int viewWidth, float scale, float pdfWidth, float pointX, float pointY,
            float endX, float endY, float zoom, int angle){
    	
    	StringBuffer pdfBuf = new StringBuffer("");
    	// Converts view pixels to PDF units: with viewWidth 1080, scale 2 and pdfWidth 540 this is
    	// 540 / 2160 = 0.25, so a point 200 pixels from the box corner lands at 50 when zoom is 1.
    	float newScale_x = pdfWidth / (viewWidth * scale);
    	// With the same numbers this is 1080 / 270 = 4, so a point radius of 8 gives a line width
    	// of 16 / 4 = 4.
    	float newScale_y = viewWidth / (pdfWidth / scale);
    	LinkedList<Point> mpoints = getWritePoints();
	
		if (mpoints.size() > 0) {
			float x,y,x1,y1,sp2liness;
			Point[] arrs = mpoints.toArray(new Point[mpoints.size()]);
			int nNextState = 0;
			// Walks from the last point down to index 1 and joins arrs[i] to arrs[i-1]. With fewer
			// than two points the loop never runs and an empty string is returned.
			for (int i = mpoints.size() - 1; i > 0; --i) {
				Point nowpoint = arrs[i];
				Point nextpoint = arrs[i-1];
				if(i != mpoints.size() - 1 )
				  nNextState =  arrs[i+1].getState();
				
				// Opens a graphics state with q, then sets the stroke color as RGB fractions (a
				// channel of 255 becomes 1.0) and round joins and caps. This happens when the
				// point has state 0 or 5, on the first pass, or when the following point has state
				// 1, 6 or the up-action state.
				if (nowpoint.getState() == 0 || nowpoint.getState() ==5 || (i == mpoints.size() - 1) || 
								( i != mpoints.size() - 1 && ( nNextState ==1 || nNextState ==6 || nNextState == getUpActionState()))) {
					int color = nowpoint.getColor();
					pdfBuf.append("q \n" + Color.red(color)/255.0f + " "
							+ Color.green(color)/255.0f + " " + Color.blue(color)/255.0f
							+ " RG \n1 j 1 J \n");
				}
				
				sp2liness =(nowpoint.getRadius()*2)/newScale_y;
				
				float width_value = endX - pointX;
				float height_value = pointY - endY;
				// 笔画起点时只绘制当前点
				boolean isFirstPoint;
				// The start point is joined to itself, and a zero-length line with a round cap
				// leaves a dot.
				if(nowpoint.getState() == 2 && (nextpoint.getState()==0 ||nextpoint.getState()==5)){
					isFirstPoint = true;
				} else {
					isFirstPoint = false;
				}
				// Every case measures from the corner (pointX, pointY) toward (endX, endY) and
				// flips or swaps the axes for the page angle. At 0, y is flipped because PDF y
				// grows upward. Any other angle draws no line.
				switch (angle) {
				case 0:
					x = nowpoint.getX() - pointX;
					y = pointY - nowpoint.getY();
					if(isFirstPoint){
						x1 = nowpoint.getX() - pointX;
						y1 = pointY - nowpoint.getY();
					} else {
						x1 = nextpoint.getX() - pointX;
						y1 = pointY - nextpoint.getY();
					}
					//x, y ------ x1, y1
					pdfBuf.append(sp2liness + " w \n" + x * newScale_x/zoom
							+ " " + y * newScale_x /zoom + " m \n"
							+ x1*newScale_x/zoom + " " + y1*newScale_x/zoom
							+ " l \n");
					
					pdfBuf.append("S f \n");
					break;
				case 90:
					x = height_value - (pointY - nowpoint.getY());
					y = nowpoint.getX() - pointX;
					if(isFirstPoint){
						x1 = height_value - (pointY - nowpoint.getY());
						y1 = nowpoint.getX() - pointX;
					} else {
						x1 = height_value - (pointY - nextpoint.getY());
						y1 = nextpoint.getX() - pointX;
					}
					//x, y ------------ x1, y1
					pdfBuf.append(sp2liness + " w \n"
							+ x*newScale_x/zoom + " " + y*newScale_x/zoom
							+ " m \n" + x1*newScale_x/zoom + " "
							+ y1*newScale_x/zoom + " l \n");
					pdfBuf.append("S f \n");
					break;
				case 180:
					x = width_value - (nowpoint.getX() - pointX);
					y = height_value - (pointY - nowpoint.getY());
					if(isFirstPoint){
						x1 = width_value - (nowpoint.getX() - pointX);
						y1 = height_value - (pointY - nowpoint.getY());
					} else {
						x1 = width_value - (nextpoint.getX() - pointX);
						y1 = height_value - (pointY - nextpoint.getY());
					}
					pdfBuf.append(sp2liness + " w \n"
							+ x*newScale_x/zoom + " " + y*newScale_x/zoom + " m \n"
							+ x1*newScale_x/zoom + " " + y1*newScale_x/zoom
							+ " l \n");
					pdfBuf.append("S f \n");

					break;
				case 270:
					x = pointY - nowpoint.getY();
					y = width_value - (nowpoint.getX() - pointX);
					if(isFirstPoint){
						x1 = pointY - nowpoint.getY();
						y1 = width_value - (nowpoint.getX() - pointX);
					} else {
						x1 = pointY - nextpoint.getY();
						y1 = width_value - (nextpoint.getX() - pointX);
					}
				
					pdfBuf.append(sp2liness + " w \n" + x*newScale_x/zoom
							+ " " + y*newScale_x/zoom + " m \n"
							+ x1*newScale_x/zoom + " " + y1*newScale_x/zoom
							+ " l \n");
					pdfBuf.append("S f \n");
					break;
				default:
					break;
				}
				
				// Q closes the state that q opened. When the next point is an up point, i-- also
				// skips the line from that point to the one before it, so separate strokes are not
				// joined.
				if (nextpoint.getState() == getUpActionState()) {
					pdfBuf.append("Q \n");
					i--;
				} else {
					if (nowpoint.getState() == 2 && (i == 1 || nextpoint.getState() == 0 || nextpoint.getState() == 5)) {
						pdfBuf.append("Q \n");
					}
				}
			}
		}
		
	
		return pdfBuf.toString();
    }
}
