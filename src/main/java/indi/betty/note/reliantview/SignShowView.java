/*
 * Scrollable, disabled frame around one NoteEditText that forwards clear, undo, blank, newline and
 * image insertions to it and draws a gray border. After insertScaleBitmap, the next draw scrolls
 * down if the text's line count has changed. The two save methods render the edit text's drawing
 * cache, optionally crop blank space through CommonUtil, and can add a stamp label. Line height,
 * blank size and the manual-record flag are static on NoteEditText, so setting them here affects
 * every instance.
 */
package indi.betty.note.reliantview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.meldemex.note.util.CommonUtil;

import indi.betty.note.core.NoteEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignShowView extends ScrollView {

	private NoteEditText editText;

	private String stampText;

	/**
	 * Stores getLineCount() after a scroll, and the check compares it with getLineCount().
	 */
	private int lineCount = 1;
	/**
	 * Set by insertScaleBitmap and cleared by the next onDraw, so each insertion triggers at most
	 * one scroll check.
	 */
	private boolean isNeedScroll = false;

	private CommonUtil commonUtil;

	public SignShowView(Context context) {
		super(context);
		init(context);
	}

	public SignShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SignShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		commonUtil = CommonUtil.getInstance();
		addEditTextView(context);
		setBackgroundColor(Color.TRANSPARENT);
		setEnabled(false);
		setVerticalScrollBarEnabled(false);// 不显示滚动条
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBorder(canvas);
		if (isNeedScroll) {// 是否需要滚动
			isNeedScroll = false;
			if (editText.getLineCount() != lineCount) {// 行数有变化
				lineCount = editText.getLineCount();
				// Example: with line_height 200 and 3 lines, this scrolls by 800 pixels;
				// ScrollView clamps the position to its content, so overshooting lands at the
				// bottom.
				scrollBy(
						0,
						NoteEditText.line_height
								* (editText.getLineCount() + 1));
			}
		}
	}

	/**
	 * 绘制边框
	 * 
	 * @param canvas
	 */
	private void drawBorder(Canvas canvas) {
		// Clip bounds cover the area being drawn, so the 5-pixel stroke outlines that area rather
		// than the full content height.
		Rect rect = canvas.getClipBounds();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GRAY);  
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		canvas.drawRect(rect, paint);
	}

	/**
	 * 添加EditText
	 * 
	 * @param context
	 */
	private void addEditTextView(Context context) {
		// Full width with wrapped height lets the text grow downward so the ScrollView has content
		// to scroll.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		editText = new NoteEditText(context);
		addView(editText, params);
		editText.setFocusable(false);
	}

	/**
	 * 清除笔迹
	 */
	public void clearEditText() {
		editText.clearEditText();
	}

	/**
	 * 撤销
	 */
	public void undoEditText() {
		editText.undoEditText();
	}

	/**
	 * 设置编辑框时间文字
	 * 
	 * @param editStampText
	 */
	public void setEditStampText(String editStampText) {
		stampText = editStampText;
	}

	/**
	 * 设置时间戳底部边距
	 * 
	 * @param editStampTextSpace
	 */
	public void setEditStampTextBottomSpace(int editStampTextSpace) {
		commonUtil.setStampTextBottomSpace(editStampTextSpace);
	}

	/**
	 * 配置时间带的基本信息
	 */
	public void setEditTimeTextInfo(int time_textSize, int time_textColor,
			int time_textWidth, int time_textHeight, int time_textSpace,
			Align align) {
		commonUtil.setTimeTextInfo(time_textSize, time_textColor, time_textWidth,
				time_textHeight, time_textSpace, align);
	}

	/**
	 * 保存有效的背景手写图片
	 */
	public Bitmap saveRevisionValidImage(String cutSize, boolean isNeedTimeText) {
		// Returns null when either the drawing cache or the crop result is null.
		Bitmap bitmap = null;
		bitmap = editText.saveEditText();
		if (bitmap != null) {
			bitmap = commonUtil.cutImage(bitmap, false);// 裁剪(去除空白)
			if (bitmap != null) {
				if (isNeedTimeText) {
					// A missing label becomes cutSize, a CRLF and the current date as yyyy-MM-dd.
					// It is stored in stampText, so later saves reuse it instead of taking a new
					// date.
					if (TextUtils.isEmpty(stampText)) {
						stampText = cutSize + "\r\n"
								+ new SimpleDateFormat("yyyy-MM-dd")
										.format(new Date());
					}
					bitmap = commonUtil.addTimeToBitmap(bitmap, stampText,
							true);
				} else {
					bitmap = Bitmap.createBitmap(bitmap);
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * 保存图片
	 */
	public Bitmap saveRevisionImage(String cutSize, boolean isNeedTimeText) {
		// Same steps as saveRevisionValidImage without the crop, so the image keeps the full edit
		// text area.
		Bitmap bitmap = null;
		bitmap = editText.saveEditText();
		if (bitmap != null) {
			if (isNeedTimeText) {
				if (TextUtils.isEmpty(stampText)) {
					stampText = cutSize + "\r\n"
							+ new SimpleDateFormat("yyyy-MM-dd")
									.format(new Date());
				}
				bitmap = commonUtil.addTimeToBitmap(bitmap, stampText,
						true);
			} else {
				bitmap = Bitmap.createBitmap(bitmap);
			}
		}
		return bitmap;
	}

	/**
	 * 添加空白
	 */
	public void spaceEditText() {
		editText.spaceEditText();
	}

	/**
	 * 设置空白大小
	 * 
	 * @param spaceSize
	 */
	public void setSpaceSize(int spaceSize) {
		// Used as given, with no density scaling, by all instances; a blank bitmap that an edit
		// text has already created keeps its old size.
		NoteEditText.blank_size = spaceSize;
	}

	/**
	 * 回车
	 */
	public void enterEditText() {
		editText.enterEditText();
	}

	/**
	 * 设置每行的高度
	 * 
	 * @param size_height
	 *            字符的高度
	 */
	public void setLineHeight(int size_height) {
		// Used as given in pixels, with no density scaling; it sets the scroll step in onDraw for
		// every instance.
		NoteEditText.line_height = size_height;
	}

	/**
	 * 获取每行的高度
	 */
	public int getLineHeight() {
		return NoteEditText.line_height;
	}

	/**
	 * 放大缩小图片
	 */
	public Bitmap scaleBitmap(Bitmap sourcebp, float scale) {
		return editText.scaleBitmap(sourcebp, scale);
	}

	/**
	 * 插入图片并滚动
	 * 
	 * @param bitmap
	 */
	public void insertScaleBitmap(Bitmap bitmap) {
		// The flag is raised before appending so the next draw checks the line count. Images
		// inserted here are not recorded for getSourceRevisionBitmap.
		isNeedScroll = true;
		editText.insertScaleBitmap(bitmap);
	}

	/**
	 * 获取用户写的标签
	 */
	public String getEditStampText() {
		return stampText;
	}

	/**
	 * 获取标签字号
	 */
	public int getEditTime_textSize() {
		return commonUtil.getTime_textSize();
	}

	/**
	 * 获取时间带文字颜色
	 */
	public int getEditTime_textColor() {
		return commonUtil.getTime_textColor();
	}

	/**
	 * 获取时间带文字对齐方式
	 */
	public Align getEditTime_textAlign() {
		return commonUtil.getTime_textAlign();
	}

	/**
	 * 获取时间带宽度
	 */
	public int getEditTimeTextWidth() {
		return commonUtil.getTimeTextWidth();
	}

	/**
	 * 获取时间带高度
	 */
	public int getEditTimeTextHeight() {
		return commonUtil.getTimeTextHeight();
	}

	/**
	 * 获取时间带间距
	 */
	public int getEditTimeTextSpace() {
		return commonUtil.getTimeTextSpace();
	}

	/**
	 * 原笔迹还原
	 * 
	 * @param lineCount
	 *            每行的资源图片个数
	 */
	public Bitmap getSourceRevisionBitmap(int lineCount) {
		// Here lineCount means images per row, not the field of the same name. It must be
		// positive, and the call empties the recorded list.
		return editText.getSourceRevisionResult(lineCount);
	}

	/**
	 * 设置添加资源Bitmap方式
	 */
	public void setAddSourceManually(boolean isNeed) {
		// Switches manual adding on or off. The flag is static and shared by every view.
		if (isNeed) {
			NoteEditText.isNeedAddManually = true;
		} else {
			NoteEditText.isNeedAddManually = false;
		}
	}

	/**
	 * 添加资源Bitmap
	 * 
	 * @param bitmap
	 */
	public void addSourceBitmap(Bitmap bitmap) {
		// When the flag is off, the bitmap is ignored.
		if (NoteEditText.isNeedAddManually) {
			NoteEditText.addInputBitmap(bitmap);
		}
	}

	/**
	 * 是否编辑框为空
	 */
	public boolean isEmpty() {
		return editText.isEmpty();
	}

}
