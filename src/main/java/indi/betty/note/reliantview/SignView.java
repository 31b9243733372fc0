/*
 * Builds a signing panel from four stacked children: an image view for showing a picture, a grid
 * backdrop, a NoteCoreView for handwriting and an EditText for typed text. Callers switch between
 * handwriting and typing with useWriteSign and useWordSign, and undo, redo, clear and several
 * exports act only while the matching child is visible. Exports either capture the whole panel
 * (plain, cropped or stamped) or render a single child. A per-field pipeline saves sign, word,
 * signature and history bitmaps as PNG files named after the field and merges them into one
 * composite. setFieldName must run before any of those per-field calls.
 */
package indi.betty.note.reliantview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.meldemex.note.util.CommonUtil;

import indi.betty.note.core.NoteCoreView;
import indi.betty.note.entity.Brush;
import indi.betty.note.entity.Point;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class SignView extends RelativeLayout {
	/**
	 * 底层的网格提示图片View
	 */
	private ImageView gridImageView;
	/**
	 * 底层的展示图片的View
	 */
	private ImageView noteImageView;
	/**
	 * 底层的手写板VIEW
	 */
	private NoteCoreView noteCoreView;
	/**
	 * 顶层的文字输入框View
	 */
	private EditText wordEditText;
	/**
	 * 图片的放大缩小比例
	 */
	private ScaleType scaleType = ScaleType.CENTER;
	/**
	 * Static, so it is shared by every SignView; it is read in initWordEditText, so a change only
	 * affects panels created afterwards.
	 */
	public static String hintText = "请输入签批意见";
	private CommonUtil commonUtil;
	public static final int MSG_WHAT_AUTOSAVECONTENT = 666;
	public static final int TYPE_BALLPEN = 0;
	public static final int TYPE_BRUSHPEN = 1;
	public static final int TYPE_PENCIL = 2;
	public static final int TYPE_WATERPEN = 3;

	/**
	 * Read at construction together with isFullTextMode and wordGravity; set these statics before
	 * creating the view for them to take effect.
	 */
	public static boolean isNeedHintText = true;
	public static boolean isNoteImgCanZoom = true;

	/**
	 * Number of padding pairs setFullText appends; with 500, the full-text box starts with 1000
	 * characters.
	 */
	public static int fullModeTextSize = 500;
	/**
	 * 当前模式下的展示的重要时间数据，一般为用户名加当前日期之类，当前控件不负责编辑，仅展示，保存为图片时会自动添加
	 */
	private String stampText;

	/**
	 * Only recorded here; the enabled state it drives is pushed to the EditText and the
	 * handwriting board in setOnlyRead.
	 */
	private boolean readOnly = false;
	/**
	 * Besides disabling input, a true value makes getFieldBitmapByName skip composing entirely and
	 * return null.
	 */
	private boolean noteLocked = false;

	private String signBitmapPath;//签名Bitmap的路径
	private String wordBitmapPath;//文字Bitmap的路径
	private String signatureBitmapPath;//签章Bitmap的路径
	private String finalHistoryBitmapPath;//历史签章Bitmap的路径
	private String finalFieldBitmapPath;//存储当前控件组合图的路径
	private String fieldName;//控件的唯一标识
	private File signFile;//签名文件
	private File wordFile;//文字文件
	private File signatureFile;//签章文件
	private File finalHistoryFile;//历史签章文件
	private File finalFieldFile;//组合后的图片文件
	private Context context;
	/**
	 * One MATCH_PARENT params object shared by all four children, so every child covers the whole
	 * panel.
	 */
	private LayoutParams fullLayoutParams;


	public SignView(Context context) {
		super(context);
		init2(context);
	}

	public SignView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init2(context);
	}

	public SignView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init2(context);
	}

	/**
	 * Children are added in this order: image view, grid, handwriting board, text box.
	 * RelativeLayout draws later children over earlier ones, so the text box sits on top and the
	 * image at the bottom.
	 */
	private void init2(Context context) {
		setPadding(0, 0, 0, 0);
		commonUtil = CommonUtil.getInstance();
		// Created before the init calls below because each of them passes it to addView.
		fullLayoutParams = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		this.context = context;
		initNoteImageView(context);
		initBackgroundViews(context);
		initWordEditText(context);
	}

	private void initBackgroundViews(Context context) {
		// grid
		gridImageView = new ImageView(context);
		addView(gridImageView, fullLayoutParams);
		gridImageView.setVisibility(View.GONE);

		// core view
		noteCoreView = new NoteCoreView(context);
		addView(noteCoreView, fullLayoutParams);
		noteCoreView.setBackgroundColor(Color.TRANSPARENT);
		noteCoreView.setVisibility(View.VISIBLE);
		// Drawing starts disabled; setSignEnabled(true) must be called before strokes are
		// accepted.
		noteCoreView.setCanDraw(false);
	}

	private void initNoteImageView(Context context) {
		noteImageView = new ImageView(context);
		addView(noteImageView, fullLayoutParams);
		// Lets CommonUtil attach its move handling to the image view inside this layout.
		commonUtil.setViewInLayoutMoveListener(noteImageView);
		noteImageView.setPadding(0, 0, 0, 0);
		noteImageView.setBackgroundColor(Color.TRANSPARENT);
		noteImageView.setVisibility(View.GONE);
	}

	private void initWordEditText(Context context) {
		wordEditText = new EditText(context);
		addView(wordEditText, fullLayoutParams);
		// isFullTextMode and wordGravity are static and read once here, so later changes to them
		// do not reach an existing text box through this path.
		if (isFullTextMode) {
			setFullText();
		} else {
			wordEditText.setGravity(wordGravity);
			if (isNeedHintText)
				wordEditText.setHint(hintText);
		}
		wordEditText.setBackgroundColor(Color.TRANSPARENT);
		// Starts hidden; useWordSign is what shows it.
		wordEditText.setVisibility(View.GONE);
	}

	/**
	 * 展示图片文件
	 *
	 * @param bitmap 需要展示的图片Bitmap对象
	 * @param isCenter 为true时禁用图片View
	 */
	public void showNoteImage(Bitmap bitmap, boolean isCenter) {
		noteImageView.setVisibility(View.VISIBLE);
		noteImageView.setImageBitmap(bitmap);
		noteImageView.setScaleType(scaleType);
		// The image view is only ever disabled here; passing false later does not re-enable it.
		if (isCenter) {
			noteImageView.setEnabled(false);
		}
		// Showing an image hides both input layers and the grid, leaving the picture as the only
		// visible content.
		wordEditText.setVisibility(View.GONE);
		noteCoreView.setVisibility(View.GONE);
		if (gridImageView != null && gridImageView.getVisibility() == View.VISIBLE) {
			gridImageView.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置当前控件是只读模式
	 *
	 * @param isRead
	 */
	public void setOnlyRead(boolean isRead) {
		readOnly = isRead;
		if (readOnly) {
			wordEditText.setEnabled(false);
		} else {
			wordEditText.setEnabled(true);
		}
		// Unlike setLockNote, this does not touch noteLocked, so composing through
		// getFieldBitmapByName is still allowed.
		noteCoreView.setReadOnly(isRead);
	}

	/**
	 * 单独设置手写板是否只读，文字模式不受影响
	 *
	 * @param isRead
	 */
	public void setNoteReadOnly(boolean isRead) {
		noteCoreView.setReadOnly(isRead);
	}

	/**
	 * 设置当前控件是否禁止修改
	 *
	 * @param isLocked
	 */
	public void setLockNote(boolean isLocked) {
		noteLocked = isLocked;
		if (isLocked) {
			// Locking also sets noteLocked, which getFieldBitmapByName checks before merging any
			// files.
			noteCoreView.lockView();
			wordEditText.setEnabled(false);
		} else {
			noteCoreView.unLockView();
			wordEditText.setEnabled(true);
		}
	}

	/**
	 * 设置要展示的时戳文字
	 *
	 * @param text
	 */
	public void setStampText(String text) {
		// A non-empty value set here takes priority: the save methods only build their own stamp
		// text when this is empty.
		stampText = text;
	}

	/**
	 * 设置时戳文字距离底部的边距
	 *
	 * @param space
	 */
	public void setStampTextBottomSpace(int space) {
		commonUtil.setStampTextBottomSpace(space);
	}

	/**
	 * 设置图片自带时戳的相关属性
	 *
	 * @param textSize
	 * @param textColor
	 * @param width
	 * @param height
	 * @param space
	 * @param textAlign
	 */
	public void setTimeTextInfo(int textSize, int textColor, int width, int height, int space, Align textAlign) {
		commonUtil.setTimeTextInfo(textSize, textColor, width, height, space, textAlign);
	}

	/**
	 * 获取整个NoteView的Bitmap
	 *
	 * @param stamp     未使用
	 * @param isNeedAdd 未使用
	 * @return
	 */
	public Bitmap saveNoteImage(String stamp, boolean isNeedAdd) {
		// Both parameters are ignored; the result is the CommonUtil cache capture of the whole
		// panel passed through Bitmap.createBitmap, or null when no capture was produced.
		Bitmap noteImageBitmap = commonUtil.getViewCacheBitmap(this);
		if (noteImageBitmap != null) {
			Bitmap saveBitmap = Bitmap.createBitmap(noteImageBitmap);
			return saveBitmap;
		}
		return null;
	}

	/**
	 * 获取手写板的签名坐标范围，手写板为空时返回null
	 *
	 * @return
	 */
	public RectF exportSignValidArea() {
		// Returns null rather than an empty rectangle when nothing has been drawn.
		if (!noteCoreView.isEmpty()) {
			RectF validArea = noteCoreView.getCoordinatesRect();
			return validArea;
		} else {
			return null;
		}
	}

	/**
	 * 获取手写板原始的签名数据，手写板为空时返回null
	 *
	 * @return
	 */
	public LinkedList<Point> exportHandwritePoints() {
		if (!noteCoreView.isEmpty()) {
			LinkedList<Point> pointList = noteCoreView.getWritePoints();
			return pointList;
		} else {
			return null;
		}
	}

	/**
	 * 展示手写签名，（只适用于空白的手写板）
	 *
	 * @param pointList 笔触记录
	 */
	public void drawHandwritePoints(LinkedList<Point> pointList) {
		// Replays points only onto an empty board; on a board that already has strokes the call
		// does nothing. The list must be non-null when the board is empty, because it is iterated
		// directly.
		if (noteCoreView.isEmpty()) {
			for (Point point : pointList) {
				noteCoreView.redrawPoint(point, 1, true, noteCoreView.getY());
			}
			// Invalidated once after the loop instead of once per point.
			noteCoreView.invalidate();
		}

	}

	/**
	 * 判断当前控件是否为空
	 *
	 * @return
	 */
	public boolean isEmpty() {
		boolean isNoteViewEmpty = noteCoreView.isEmpty();
		boolean isWordExist = !TextUtils.isEmpty(wordEditText.getText().toString());
		// True only when the board has no strokes and the text box holds no characters; in
		// full-text mode the padding makes the text non-empty.
		return isNoteViewEmpty && !isWordExist;
	}

	/**
	 * Static, so setBgIsWhite and setResultImgIsWhite on any panel change the background used by
	 * the exports of all panels.
	 */
	public static boolean isImageBgWhite;

	public void setBgIsWhite(boolean isWhite) {
		isImageBgWhite = isWhite;
	}

	/**
	 * 获取整个NoteView的Bitmap，此Bitmap是个方框的图片，可能并不适用于绝大多数的需求
	 *
	 * @param stamp        未设置时戳文字时，与当前日期拼接为时戳文字
	 * @param stampOutArea 用于图片拼接的时戳的范围
	 * @return
	 */
	public Bitmap saveStampNoteImage(String stamp, RectF stampOutArea) {
		Bitmap noteImageBitmap = commonUtil.getViewCacheBitmap(this);
		if (noteImageBitmap != null) {
			if (TextUtils.isEmpty(stampText)) {
				// When no stamp text was set, it becomes the stamp argument, a CRLF line break and
				// today's date in yyyy-MM-dd form; it is stored in the field, so later calls reuse
				// it unchanged.
				stampText = stamp + "\r\n" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			}
			// The stamp bitmap takes the area's size truncated to int. For an area from (10,20) to
			// (110,60) that gives a 100 by 40 bitmap placed at offset (10,20), while the panel
			// image stays at (0,0).
			Bitmap time = commonUtil.getTimeBitmap((int) stampOutArea.width(), (int) stampOutArea.height(),
					stampText);
			float[] noteImageMoved = new float[]{0, 0};
			float[] timeMoved = new float[]{stampOutArea.left, stampOutArea.top};
			noteImageBitmap = commonUtil.groupBitmap(noteImageBitmap, time, isImageBgWhite, noteImageMoved, timeMoved);
			return noteImageBitmap;
		}
		return null;
	}

	/**
	 * 获取整个NoteView中有效区域的Bitmap（该Bitmap可能很小）
	 *
	 * @param stamp     未设置时戳文字时，与当前日期拼接为时戳文字
	 * @param isNeedAdd 是否在图片上添加时戳
	 * @return
	 */
	public Bitmap saveNoteValidImage(String stamp, boolean isNeedAdd) {
		Bitmap noteImageBitmap = commonUtil.getViewCacheBitmap(this);
		if (noteImageBitmap != null) {
			// Crops the full capture down to its drawn content using the current background
			// colour, after which the full capture is recycled.
			Bitmap noteValidBitmap = commonUtil.cutImage(noteImageBitmap, isImageBgWhite);
			if (noteImageBitmap != null && !noteImageBitmap.isRecycled()) {
				noteImageBitmap.recycle();
			}
			if (noteValidBitmap != null) {
				if (isNeedAdd) {
					if (TextUtils.isEmpty(stampText)) {
						// Same lazy stamp rule as saveStampNoteImage: the text is built only when
						// none was set, and it persists for later calls.
						stampText = stamp + "\r\n" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					}
					// With isNeedAdd true, the cropped bitmap is handed to addTimeToBitmap and its
					// result is returned.
					Bitmap timeBitmap = commonUtil.addTimeToBitmap(noteValidBitmap, stampText, isImageBgWhite);
					return timeBitmap;
				} else {
					Bitmap saveBitmap = Bitmap.createBitmap(noteValidBitmap);
					if (noteValidBitmap != null && !noteValidBitmap.isRecycled()) {
						noteValidBitmap.recycle();
					}
					return saveBitmap;
				}

			}
		}
		return null;
	}

	/**
	 * 选中手写模式
	 */
	public void useWriteSign() {
		// Only switches visibility; the grid and image view are left as they are.
		noteCoreView.setVisibility(View.VISIBLE);
		wordEditText.setVisibility(View.GONE);
	}

	/**
	 * 选中文本输入模式
	 */
	public void useWordSign() {
		noteCoreView.setVisibility(View.GONE);
		wordEditText.setVisibility(View.VISIBLE);
		// Restores the cursor that saveValidWord and saveWord hide before capturing the text box.
		wordEditText.setCursorVisible(true);
		if (gridImageView != null && gridImageView.getVisibility() == View.VISIBLE) {
			gridImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置图片的放大缩小模式
	 *
	 * @param scaleType 图片的放大缩小模式
	 */
	public void setImageScaleType(ScaleType scaleType) {
		// Applied the next time showNoteImage runs; an image already on screen keeps its current
		// scale type.
		this.scaleType = scaleType;
	}


	public void redoSign() {
		// Undo, redo and clear act only in handwriting mode; while the text box is active these
		// calls do nothing.
		if (noteCoreView.getVisibility() == View.VISIBLE) {
			noteCoreView.redo();
		}
	}

	/**
	 * 清空手写板内容
	 */
	public void clearSign() {
		if (noteCoreView.getVisibility() == View.VISIBLE) {
			noteCoreView.clear();
		}
	}

	/**
	 * Fills the box with fullModeTextSize pairs of backspace and tab characters, so typed text in
	 * full-text mode overwrites padding (see setCommonText) instead of starting from an empty box.
	 */
	private void setFullText() {
		wordEditText.setText("");
		wordEditText.setDrawingCacheEnabled(true);
		for (int i = 0; i < fullModeTextSize; i++) {
			wordEditText.append("\b\t");
		}
	}

	/**
	 * 清空文字输入框
	 */
	public void clearWord() {
		if (wordEditText.getVisibility() == View.VISIBLE) {
			// Clearing in full-text mode restores the padding rather than leaving the box empty.
			if (isFullTextMode) {
				setFullText();
			} else {
				wordEditText.setText("");
			}

		}
	}

	/**
	 * 设置手写板的擦除模式开关
	 *
	 * @param isOpen
	 */
	public void setEarseMode(boolean isOpen) {
		noteCoreView.setErasureMode(isOpen);
	}


	public void undoSign() {
		if (noteCoreView.getVisibility() == View.VISIBLE) {
			noteCoreView.undo();
		}
	}

	/**
	 * 设置手写板自动缓存的时间参数
	 *
	 * @param handleMsgTime
	 */
	public void setGridStyleAutoSaveTime(long handleMsgTime) {
		// Ignored unless the board is visible, so call it while in handwriting mode.
		if (noteCoreView.getVisibility() == View.VISIBLE) {
			noteCoreView.setAutoSaveTime(handleMsgTime);
		}
	}

	/**
	 * 保存Sign的Bitmap图片
	 *
	 * @return 图片Bitmap对象
	 */
	public Bitmap saveValidSign() {
		if (noteCoreView.getVisibility() == View.VISIBLE && !noteCoreView.isEmpty()) {
			// Exports only the area NoteCoreView reports for argument 2, unlike saveSign, which
			// exports the board's full width and height.
			RectF rect = noteCoreView.getAdjustiveCoordinatesRect(2);
			Bitmap signBitmap = noteCoreView.exportToBitmapArea(rect);
			return signBitmap;
		}

		return null;
	}


	/**
	 * 保存手写板原始图片
	 *
	 * @return 图片Bitmap对象
	 */
	public Bitmap saveSign() {
		if (noteCoreView.getVisibility() == View.VISIBLE && !noteCoreView.isEmpty()) {
			RectF rect = new RectF(0, 0, noteCoreView.getWidth(), noteCoreView.getHeight());
			Bitmap signBitmap = noteCoreView.exportToBitmapArea(rect);
			return signBitmap;
		}

		return null;
	}

	/**
	 * 保存Word输入框的有效部分
	 *
	 * @return
	 */
	public Bitmap saveValidWord() {
		if (wordEditText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(wordEditText.getText().toString())) {
			// The cursor is hidden so it is not captured; it stays hidden until useWordSign turns
			// it back on.
			wordEditText.setCursorVisible(false);
			Bitmap wordBitmap = commonUtil.getViewCacheBitmap(wordEditText);
			if (wordBitmap != null) {
				// Cropped with the same background flag used by the panel exports.
				wordBitmap = commonUtil.cutImage(wordBitmap, isImageBgWhite);
				return wordBitmap;
			}
		}

		return null;
	}

	/**
	 * 保存word输入框内容
	 *
	 * @return
	 */
	public Bitmap saveWord() {
		Bitmap wordBitmap;
		if (wordEditText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(wordEditText.getText().toString())) {
			wordEditText.setCursorVisible(false);
			wordBitmap = commonUtil.getViewCacheBitmap(wordEditText);
			if (wordBitmap != null) {
				// The capture is written to temp.png in the cache directory and decoded back, so
				// the returned bitmap comes from the file and not from the view cache; each call
				// overwrites the same file.
				String tempPath = context.getCacheDir() + File.separator + "temp.png";
				commonUtil.saveBitmap2File(tempPath, wordBitmap, CompressFormat.PNG, true);
				wordBitmap = commonUtil.getBitmapFromFile(new File(tempPath));// 先存储再读取到内存
				return wordBitmap;
			}
		}

		return null;
	}

	/**
	 * 手写板的笔锋设置
	 *
	 * @param penColor 笔的颜色
	 * @param penSize  笔迹的宽度
	 * @param penType  笔锋类型
	 */
	public void configSign(int penColor, float penSize, int penType) {
		// penType is passed to Brush unchanged; setNoteHandler later reads the resulting pen size.
		noteCoreView.setBrush(new Brush(penColor, penSize, penType));
	}

	/**
	 * Static and read only in initWordEditText, so it has to be set before the view is
	 * constructed.
	 */
	public static int wordGravity = Gravity.LEFT;

	/**
	 * 配置Word输入框
	 *
	 * @param textColor   输入框的字体颜色
	 * @param textSize    输入框的字体大小
	 * @param textTypeface 输入框的字体样式
	 */
	public void configWord(int textColor, float textSize, Typeface textTypeface) {
		wordEditText.setTextColor(textColor);
		wordEditText.setTextSize(textSize);
		wordEditText.setTypeface(textTypeface);
	}

	/**
	 * 设置手写板自动缓存内容所用的Handler
	 *
	 * @param handler 缓存手写板图片的定时器
	 */
	public void setNoteHandler(Handler handler) {
		// The adjustive value is taken from the current pen size at this moment, so call
		// configSign first if the pen size matters.
		noteCoreView.setAdjustiveValue(noteCoreView.getPenSize());
		noteCoreView.setCanAutoSaveContent(true, handler);
	}

	/**
	 * 关闭手写板的自动缓存功能
	 */
	public void cancelNoteHandler() {
		noteCoreView.cancelAutoSaveContent();
	}

	/**
	 * 设置License
	 *
	 * @param licensePath
	 */
	public void setLicense(String licensePath) {
		noteCoreView.setLicense(licensePath);
	}

	/**
	 * 设置当前界面是否是网格界面
	 *
	 * @param isGridImageView
	 */
	public void setGridStyle(boolean isGridImageView) {
		// Only the true case does anything; passing false leaves the grid and image view as they
		// are.
		if (isGridImageView) {
			gridImageView.setVisibility(View.VISIBLE);
			// Loads the bitmap from the resource named "tactical" and also makes the image view
			// visible.
			Bitmap backgroundBitmap = commonUtil.loadBitmpFromRes(context, "tactical");
			gridImageView.setImageBitmap(backgroundBitmap);
			noteImageView.setVisibility(VISIBLE);
		}
	}

	/**
	 * 设置长宽相同的白板尺寸
	 *
	 * @param size
	 */
	public void setShowSize(int size) {
		// Needs layout params to already exist, which normally means the view has been added to a
		// parent; the same size is used for both width and height.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.width = size;
		layoutParams.height = size;
		setLayoutParams(layoutParams);
	}

	/**
	 * 读取当前的时戳展示文字
	 *
	 * @return
	 */
	public String getStampText() {
		return stampText;
	}

	/**
	 * 读取时戳文字大小
	 *
	 * @return
	 */
	public int getTime_textSize() {
		return commonUtil.getTime_textSize();
	}

	/**
	 * 读取时戳文字颜色
	 *
	 * @return
	 */
	public int getTime_textColor() {
		return commonUtil.getTime_textColor();
	}

	/**
	 * 读取时戳文字对齐方式
	 *
	 * @return
	 */
	public Align getTime_textAlign() {
		return commonUtil.getTime_textAlign();
	}

	/**
	 * 读取时戳Bitmap的宽度
	 *
	 * @return
	 */
	public int getTimeTextWidth() {
		return commonUtil.getTimeTextWidth();
	}

	/**
	 * 读取时戳Bitmap的高度
	 *
	 * @return
	 */
	public int getTimeTextHeight() {
		return commonUtil.getTimeTextHeight();
	}

	/**
	 * 读取时戳文字行间距
	 *
	 * @return
	 */
	public int getTimeTextSpace() {
		return commonUtil.getTimeTextSpace();
	}

	/**
	 * 设置模板类字符串
	 *
	 * @param text
	 */
	public void setCommonText(String text) {
		// The padding-overwrite rule applies only in full-text mode; otherwise the text is
		// appended at the end.
		if (isFullTextMode) {
			// In full-text mode the text overwrites as many characters as it has, starting at the
			// cursor and stopping at the end of the text. A 4-character text replaces the next 4
			// padding characters.
			int start = wordEditText.getSelectionStart();
			Editable editable = wordEditText.getText();
			// Math.min keeps the delete range inside the text: with the cursor 2 characters from
			// the end, a 4-character text removes only those 2 before inserting all 4.
			editable.delete(start, Math.min(start + text.length(), editable.length()));
			editable.insert(start, text);
		} else
			wordEditText.append(text);
	}

	/**
	 * 设置手写板是否支持EbenT7模式
	 *
	 * @param isOpen
	 */
	public void setSignSupportEbenMode(boolean isOpen) {
		noteCoreView.setSupportEbenT7Mode(isOpen);
	}

	/**
	 * 设置手写板是否支持手写模式，即是否能够画画
	 *
	 * @param isCanDraw
	 */
	public void setSignEnabled(boolean isCanDraw) {
		noteCoreView.setCanDraw(isCanDraw);
	}

	/**
	 * 获取手写图的点序列
	 *
	 * @return
	 */
	public LinkedList<Point> getWritePoints() {
		return noteCoreView.getWritePoints();
	}

	/**
	 * 设置控件的唯一标识
	 *
	 * @param fieldName
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
		// All five paths share the files directory plus the field name as prefix; for field "f1"
		// the sign file is "<files dir>/f1tempSignBitmap.png".
		signBitmapPath = context.getFilesDir() + File.separator + fieldName + "tempSignBitmap.png";
		wordBitmapPath = context.getFilesDir() + File.separator + fieldName + "tempWordBitmap.png";
		signatureBitmapPath = context.getFilesDir() + File.separator + fieldName + "tempSignatureBitmap.png";
		finalFieldBitmapPath = context.getFilesDir() + File.separator + fieldName + "finalFieldBitmap.png";
		finalHistoryBitmapPath = context.getFilesDir() + File.separator + fieldName + "finalHistoryBitmap.png";
		finalFieldFile = new File(finalFieldBitmapPath);
		// Deleting any old composite means a newly named field starts composing without an earlier
		// field's merged image.
		if (finalFieldFile.exists()) {
			finalFieldFile.delete();
		}
	}

	/**
	 * 获取控件的唯一标识
	 *
	 * @return
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * 保存对应控件的签名图片
	 *
	 * @param fieldName
	 * @param signBitmap 控件签名的Bitmap
	 */
	public void saveFieldSignBitmap(String fieldName, Bitmap signBitmap) {
		// Saves only when the name matches the current field; the remembered File is what the next
		// getFieldBitmapByName call picks up. fieldName must already be set, or equals is called
		// on null.
		if (this.fieldName.equals(fieldName)) {
			commonUtil.saveBitmap2File(signBitmapPath, signBitmap, CompressFormat.PNG, true);
			signFile = new File(signBitmapPath);
		}


	}

	/**
	 * 保存对应控件的文字图片
	 *
	 * @param fieldName
	 * @param wordBitmap 控件文字的Bitmap
	 */
	public void saveFieldWordBitmap(String fieldName, Bitmap wordBitmap) {
		if (this.fieldName.equals(fieldName)) {
			commonUtil.saveBitmap2File(wordBitmapPath, wordBitmap, CompressFormat.PNG, true);
			wordFile = new File(wordBitmapPath);
		}


	}

	/**
	 * 保存对应控件的签章图片
	 *
	 * @param fieldName
	 * @param signatureBitmap 控件签章的Bitmap
	 */
	public void saveFieldSignatureBitmap(String fieldName, Bitmap signatureBitmap) {
		if (this.fieldName.equals(fieldName)) {
			commonUtil.saveBitmap2File(signatureBitmapPath, signatureBitmap, CompressFormat.PNG, true);
			this.signatureFile = new File(signatureBitmapPath);
		}

	}

	/**
	 * 保存对应控件的历史签章图片
	 *
	 * @param fieldName
	 * @param finalHistoryBitmap 控件历史签章的Bitmap
	 */
	public void saveFieldHistoryBitmap(String fieldName, Bitmap finalHistoryBitmap) {
		if (this.fieldName.equals(fieldName)) {
			commonUtil.saveBitmap2File(finalHistoryBitmapPath, finalHistoryBitmap, CompressFormat.PNG, true);
			this.finalHistoryFile = new File(finalHistoryBitmapPath);
		}
	}

	/**
	 * 将已保存的签名，文字，已有组合图，签章，历史签章图片依次合成为一张图片，并保存为当前控件的组合图
	 *
	 * @param fieldName
	 * @return
	 */
	public Bitmap getFieldBitmapByName(String fieldName) {
		Bitmap finalBitmap = null;
		// Merge order: sign with word (or whichever one exists), then the previous composite, then
		// the signature, then the history image. Each stage groups with the result so far or, if
		// nothing exists yet, starts from that file alone.
		if (!noteLocked && this.fieldName.equals(fieldName)) {
			if (signFile != null && signFile.exists() && wordFile != null && wordFile.exists()) {
				Bitmap signBitmap = commonUtil.getBitmapFromFile(signFile);
				Bitmap wordBitmap = commonUtil.getBitmapFromFile(wordFile);
				float[] signMoved = new float[]{0, 0};
				float[] wordMoved = new float[]{0, 0};
				finalBitmap = commonUtil.groupBitmap(signBitmap, wordBitmap, isImageBgWhite, signMoved, wordMoved);
			} else if (wordFile != null && wordFile.exists()) {
				finalBitmap = commonUtil.getBitmapFromFile(wordFile);
			} else if (signFile != null && signFile.exists()) {
				finalBitmap = commonUtil.getBitmapFromFile(signFile);
			}

			// The composite file written by an earlier call takes part in this merge, so results
			// build up across calls until setFieldName deletes it.
			if (finalFieldFile.exists() && finalBitmap != null) {
				Bitmap finalFieldBitmap = commonUtil.getBitmapFromFile(finalFieldFile);
				float[] finalFieldMoved = new float[]{0, 0};
				float[] finalBitmapMoved = new float[]{0, 0};
				finalBitmap = commonUtil.groupBitmap(finalFieldBitmap, finalBitmap, isImageBgWhite, finalFieldMoved,
						finalBitmapMoved);
			} else if (finalFieldFile.exists()) {
				finalBitmap = commonUtil.getBitmapFromFile(finalFieldFile);
			}
			if (finalBitmap != null) {
				if (signatureFile != null && signatureFile.exists()) {
					Bitmap signatureBitmap = commonUtil.getBitmapFromFile(signatureFile);
					float[] signatureMoved = new float[]{0, 0};
					float[] finalBitmapMoved = new float[]{0, 0};
					finalBitmap = commonUtil.groupBitmap(signatureBitmap, finalBitmap, isImageBgWhite, signatureMoved,
							finalBitmapMoved);
				}
			} else {
				if (signatureFile != null && signatureFile.exists()) {
					finalBitmap = commonUtil.getBitmapFromFile(signatureFile);
				}
			}
			if (finalBitmap != null) {
				if (finalHistoryFile != null && finalHistoryFile.exists()) {
					Bitmap finalHistoryBitmap = commonUtil.getBitmapFromFile(finalHistoryFile);
					float[] finalHistoryMoved = new float[]{0, 0};
					float[] finalBitmapMoved = new float[]{0, 0};
					finalBitmap = commonUtil.groupBitmap(finalHistoryBitmap, finalBitmap, isImageBgWhite, finalHistoryMoved,
							finalBitmapMoved);
				}


			} else {
				if (finalHistoryFile != null && finalHistoryFile.exists()) {
					finalBitmap = commonUtil.getBitmapFromFile(finalHistoryFile);
				}
			}
			if (finalBitmap != null) {
				// The new result replaces the stored composite for the next call.
				commonUtil.saveBitmap2File(finalFieldBitmapPath, finalBitmap, CompressFormat.PNG, true);
			}
		}


		// These references are cleared on every return, including a locked panel or a name
		// mismatch, so each compose needs the parts saved again through the saveField methods
		// first.
		signFile = null;
		wordFile = null;
		signatureFile = null;
		finalHistoryFile = null;
		return finalBitmap;
	}

	/**
	 * 设置导出的Bitmap的背景色
	 *
	 * @param isResultImgIsWhite
	 */
	public void setResultImgIsWhite(boolean isResultImgIsWhite) {
		// Writes the same static flag as setBgIsWhite, so it affects every panel.
		isImageBgWhite = isResultImgIsWhite;
	}

	/**
	 * Static and shared; read at construction and again by clearWord and setCommonText, so
	 * changing it on a live panel changes how those two behave but not the initial contents.
	 */
	public static boolean isFullTextMode = false;
	/**
	 * 是否打开手写板的debug模式
	 * @param isDebug
     */
	public void setDebug(boolean isDebug) {
		noteCoreView.setDebug(isDebug);
	}

	/**
	 * 固定返回-1
	 */
	public int getUpActionState() {
		return -1;
	}

}
