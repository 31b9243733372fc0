/*
 * Holds handwritten characters as inline images in a multi-line EditText that takes no keyboard
 * input. Each insertion appends a one-character span drawn by a bitmap. insertTextBitmap,
 * spaceEditText and addInputBitmap also push that bitmap onto a static list shared by every
 * instance; undoEditText trims that list, and getSourceRevisionResult lays it out in rows and then
 * empties it. Line height and blank size are static pixel values, scaled by screen density only
 * for the first instance created. saveEditText renders the whole view to a bitmap.
 */
package indi.betty.note.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.EditText;

import java.util.LinkedList;

public class NoteEditText extends EditText {
	/**
	 * Shared by all instances, and init empties it on every construction, so creating another view
	 * discards what any view has recorded.
	 */
	private static LinkedList<Bitmap> inputBitmaps = new LinkedList<Bitmap>();
	private Context context;
	public static int blank_size = 10;// 空白的大小
	public static int line_height = 100;
	private Bitmap blankBitmap;
	private DisplayMetrics metrics;// 显示信息
	public static boolean isNeedAddManually = false;// 是否需要手动添加资源图片
	/**
	 * Guards the density scaling so the static sizes are multiplied once rather than again for
	 * each new instance.
	 */
	private static boolean sizesScaled = false;

	public NoteEditText(Context context) {
		super(context);
		init(context);
	}

	public NoteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public NoteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setPadding(0, 0, 0, 0);
		setBackgroundColor(Color.TRANSPARENT);
		// TYPE_NULL tells input methods there is no editable text, so content arrives only through
		// the append calls in this class.
		setInputType(InputType.TYPE_NULL);
		setCursorVisible(true);// 光标可见
		setGravity(Gravity.LEFT | Gravity.TOP);
		// 获取显示信息，并按屏幕密度换算行高和空白的大小
		metrics = new DisplayMetrics();
		metrics = context.getResources().getDisplayMetrics();
		// Example: at density 2.0, line_height becomes 200 and blank_size becomes 20.
		if (!sizesScaled) {
			line_height = (int) (line_height * metrics.density);
			blank_size = (int) (blank_size * metrics.density);
			sizesScaled = true;
		}
		inputBitmaps.clear();
	}

	@Override
	public void setInputType(int type) {
		// The framework derives single-line mode from the input type, and TYPE_NULL has no
		// multi-line flag, so multi-line display and the cursor are restored after every call.
		super.setInputType(type);
		setSingleLine(false);// 多行显示
		setCursorVisible(true);// 光标可见
	}

	/**
	 * 插入图片（不记录为资源图片）
	 * 
	 * @param bitmap
	 */
	public void insertScaleBitmap(Bitmap bitmap) {
		appendBitmapSpan(bitmap);
	}

	/**
	 * 插入图片并记录为资源图片
	 * 
	 * @param bitmap
	 */
	public void insertTextBitmap(Bitmap bitmap) {
		appendBitmapSpan(bitmap);
		addInputBitmap(bitmap);
	}

	/**
	 * 插入图片
	 * 
	 * @param bitmap
	 */
	private void appendBitmapSpan(Bitmap bitmap) {
		// The placeholder character is drawn as the image, so each image is exactly one character
		// of text, which undoEditText relies on. EXCLUSIVE_EXCLUSIVE keeps text appended later out
		// of the span.
		SpannableString spanStr = new SpannableString("1");
		ImageSpan span = new ImageSpan(context, bitmap);
		spanStr.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		append(spanStr);
	}

	/**
	 * Scales width and height by the same factor with filtering; for example, 200x100 at 0.5 gives
	 * 100x50.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	/**
	 * Deletes the last non-whitespace character before the cursor, any whitespace after it, and
	 * all text after the cursor. Example: with text "11\n" and the cursor at 3, it checks index 2
	 * ('\n', empty after trim) and then index 1 ('1'), so the text becomes "1" and the cursor sits
	 * at 1. It then drops the newest recorded bitmap, whichever character was removed.
	 */
	public void undoEditText() {
		Editable editable = getText();
		int selectionIndex = getSelectionEnd();
		if (selectionIndex < 1)
			return;
		selectionIndex--;
		String str = "";
		str = str + editable.charAt(selectionIndex);
		str = str.trim();
		// If only whitespace precedes the cursor, the index drops below zero, is held at 0, and
		// the whole text is cleared.
		while (TextUtils.isEmpty(str)) {
			selectionIndex--;
			if (selectionIndex < 0) {
				selectionIndex = 0;
				break;
			}
			str = str + editable.charAt(selectionIndex);
			str = str.trim();
		}
		setText(editable.subSequence(0, selectionIndex));
		setSelection(selectionIndex);
		if (inputBitmaps != null && inputBitmaps.size() > 0) {
			inputBitmaps.removeLast();
		}
	}

	public void clearEditText() {
		setText("");
		inputBitmaps.clear();
	}

	public Bitmap saveEditText() {
		// Enables and builds the drawing cache only on the first call; later calls go straight to
		// getDrawingCache.
		if (!isDrawingCacheEnabled()) {
			setDrawingCacheEnabled(true);
			buildDrawingCache();
		}
		setFocusable(false);
		return getDrawingCache();
	}

	/**
	 * 插入占位空白
	 */
	public void spaceEditText() {
		// Created once per instance at the blank_size current at that moment; later changes to
		// blank_size do not resize it.
		if (blankBitmap == null) {
			blankBitmap = createBlankBitmap();
		}
		appendBitmapSpan(blankBitmap);
		// Recording the blank leaves a gap in the rows built by getSourceRevisionResult.
		addInputBitmap(blankBitmap);
	}

	public static void addInputBitmap(Bitmap bitmap) {
		inputBitmaps.add(bitmap);
	}

	/**
	 * 回车换行
	 */
	public void enterEditText() {
		// Newlines are not recorded, so they never break rows in getSourceRevisionResult; rows
		// there come only from lineCount.
		append("\n");
	}

	private Bitmap createBlankBitmap() {
		Bitmap bm = Bitmap.createBitmap(blank_size, blank_size, Bitmap.Config.ARGB_8888);
		return bm;
	}

	/**
	 * 原笔迹还原
	 */
	public Bitmap getSourceRevisionResult(int lineCount) {
		Bitmap bitmap = null;
		if (inputBitmaps != null && inputBitmaps.size() > 0) {
			Bitmap btp_tmps[] = inputBitmaps.toArray(new Bitmap[inputBitmaps.size()]);
			int lineNum = 0;
			// 每lineCount个资源图片分为一行
			LinkedList<Bitmap> linkedList = new LinkedList<Bitmap>();
			SparseArray<LinkedList<Bitmap>> sparseArray = new SparseArray<LinkedList<Bitmap>>();
			int i = 1, j;
			// Splits the recorded bitmaps into rows keyed from 1. Example with 5 bitmaps and
			// lineCount 2: row 1 gets b0 and b1, row 2 gets b2 and b3, and b4 is stored as row 3
			// when j reaches the end. lineCount must be positive, because zero makes j % lineCount
			// throw.
			for (j = 1; j <= btp_tmps.length; j++) {
				if (j % lineCount == 0) {
					linkedList.add(btp_tmps[j - 1]);
					LinkedList<Bitmap> linkedList2 = new LinkedList<Bitmap>();
					linkedList2.addAll(linkedList);
					sparseArray.put(i, linkedList2);// 得到行
					linkedList.clear();
					// Not advancing after the last bitmap keeps i equal to the number of rows; for
					// example, 4 bitmaps with lineCount 2 end at i = 2.
					if (j < btp_tmps.length) {
						i++;
					}
				} else {
					linkedList.add(btp_tmps[j - 1]);
					if (j == btp_tmps.length) {
						LinkedList<Bitmap> linkedList2 = new LinkedList<Bitmap>();
						linkedList2.addAll(linkedList);
						sparseArray.put(i, linkedList2);// 得到行
						linkedList.clear();
					}
				}
			}
			lineNum = i;
			/* 每行合并 */
			for (i = 1; i <= lineNum; i++) {
				linkedList = sparseArray.get(i);
				Bitmap[] btp_tmps2 = linkedList.toArray(new Bitmap[linkedList.size()]);// 每行有多少个符号
				Bitmap bmp = null;
				// Each row is joined left to right through combineHorizontal, and the rows are
				// then stacked top to bottom through combineVertical.
				for (j = 0; j < btp_tmps2.length; j++) {
					if (bmp == null)
						bmp = btp_tmps2[j];
					else {
						bmp = BrushTextureLoader.combineHorizontal(bmp, btp_tmps2[j], false);
					}
				}
				if (bitmap == null)
					bitmap = bmp;
				else
					bitmap = BrushTextureLoader.combineVertical(bitmap, bmp, false);
			}
			// Emptying the list means a second call returns null until more bitmaps are recorded;
			// an empty list also yields null.
			inputBitmaps.clear();
		}
		return bitmap;
	}

	/**
	 * 编辑框是否为空
	 */
	public boolean isEmpty() {
		// Any character counts, including a lone newline or a blank placeholder.
		return length() > 0 ? false : true;
	}
}
