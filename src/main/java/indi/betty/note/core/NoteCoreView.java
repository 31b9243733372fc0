/*
 * Turns single-pointer touch input into pen dabs on an off-screen DrawBuffer and keeps every
 * recorded dab as a Point in a list whose head is the newest point. The list also drives undo and
 * redo, rectangle erase, content bounds and bitmap export. onTouchEvent builds Points and passes
 * them to StrokeController, whose smoother calls back strokePoint. There SmoothStroker
 * interpolates dabs between samples, records each one through addStrokePoint and paints it. Undo
 * and erase scan the list on new threads and post results to messageHandler, which edits the list
 * and calls renderPoints to replay it into a buffer. Flags such as undoReady, erasing, empty and
 * boundsDirty are shared by these threads and the UI thread.
 */
package indi.betty.note.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import indi.betty.note.entity.Brush;
import indi.betty.note.entity.Point;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class NoteCoreView extends View {
	// ##################################################################
	// DEBUG
	// ##################################################################
	private static final String TAG = "NoteCoreView";
	private boolean debugLogging = false;

	// ##################################################################
	// FIELDS
	// ##################################################################

	private boolean canDraw = false;// 绘图模式开关
	/**
	 * False while renderPoints is replaying; onDraw then paints nothing and onTouchEvent swallows
	 * events, until MSG_REDRAW sets it back.
	 */
	private boolean undoReady = true;// 撤销重做开关
	private boolean authorized = false;// 授权态
	/**
	 * Checked on each step of a renderPoints replay so the replay stops. It is cleared again as
	 * soon as a new point is recorded by redrawPoint or a touch is processed.
	 */
	private boolean clearRequested = false;// 清屏标识，重绘线程据此中止
	private boolean autoSaveEnabled = false;// 自动保存
	private boolean pointInside = true;// 点在画板内
	/**
	 * True after init and after clearCanvas; set false when a touch is processed and recomputed
	 * from the list size in MSG_REDRAW and redo.
	 */
	private boolean empty;// 是否已绘制过任何笔迹，是否包含任何点
	private boolean readOnly = false;// 只读模式
	/**
	 * Reused by drawDab as the square target for texture pen types 1 and 2, so each dab avoids a
	 * new allocation.
	 */
	private final RectF strokeBounds = new RectF();// 纹理笔点的目标矩形
	private float penSize;// 笔刷尺寸
	private int penColor = Color.BLACK;

	private Context context;

	/**
	 * Scan state shared by undo and eraseInRect and reset by resetEraseState. A point in
	 * MY_ACTION_UP_STATE is the last point of a stroke. Because points go in at the head, that
	 * point comes before the stroke's down point, so the index range [upPointIndex,
	 * downPointIndex] spans one whole stroke.
	 */
	private boolean upIndexFound = false;// 擦除笔迹标识，恢复笔迹标识
	private boolean downIndexFound = false;
	private int upPointIndex = -1;
	private int downPointIndex = -1;
	/**
	 * Keyed by undoDepth: undo stores under ++undoDepth, and redo reads the entry at undoDepth and
	 * then decrements, leaving the entry in place.
	 */
	private SparseArray<LinkedList<Point>> undoStack = new SparseArray<LinkedList<Point>>();// 撤销笔迹时存入，重做时取出

	private Rect src_rect;
	/**
	 * Every stroke's dabs with the newest at index 0. Undo takes writeLock while moving a stroke
	 * out of it.
	 */
	private LinkedList<Point> points;// 所有的点，新的点插在表头

	private int penType;
	private StrokeController strokeController;// 笔刷控制器，管理现有一次笔迹
	private Timer autoSaveTimer;
	private TimerTask autoSaveTask;
	private Handler autoSaveHandler;
	private DrawBuffer drawBuffer;// 底层画布
	private PressureMapper pressureMapper;// 压力尺寸映射
	/**
	 * Y offset per point, recorded by redrawPoint only while a draw listener is set, and reapplied
	 * by renderPoints when it replays that point.
	 */
	private Map<Point, Float> pointPressures;
	private OnDrawListener drawListener;


	/**
	 * Set by the first onSizeChanged and by reset. renderPoints uses them to size a blank
	 * replacement buffer.
	 */
	private int viewHeight, viewWidth;// 画板宽高

	private boolean erasureMode;// 仿橡皮擦模式

	private boolean multiTouch;// 多指与仿掌阻断

	private VelocityTracker velocityTracker;// 系统速度检测

	private float eraseTop = 0;// 框选擦除的矩形
	private float eraseBottom = 0;
	private float eraseLeft = 0;
	private float eraseRight = 0;

	/**
	 * Union of the dab circles (centre plus or minus radius) of all recorded points, grown point
	 * by point. When boundsUnset is true the next point seeds all four; when boundsDirty is true
	 * they are rebuilt from the list before use.
	 */
	private float boundTop = 0;// 所有点的外边框
	private float boundBottom = 0;
	private float boundLeft = 0;
	private float boundRight = 0;
	/**
	 * Number of undone strokes that redo can still bring back.
	 */
	private int undoDepth = 0;// 撤销堆深度
	private boolean boundsUnset = true;// 外边框是否重新定义
	private boolean t7Mode = false;// T7支持开关
	/**
	 * Set after an erase, so the next down or up event builds a fresh StrokeController and
	 * reapplies the current brush.
	 */
	private boolean pendingReset = false;// 下次落笔时重建笔刷控制器
	/**
	 * Set while an undo or erase thread runs, and touches are dropped. lockedTouch records that a
	 * touch arrived during that time, so the first MOVE after unlocking is treated as a DOWN and
	 * starts a new stroke.
	 */
	private boolean locked = false;
	private boolean lockedTouch = false;

	private Bitmap texture1 = null;
	private Bitmap texture2 = null;

	/**
	 * Multiplier applied by redrawPoint to the position and radius of each replayed point.
	 */
	private float scale = 1.0f;// 画板缩放因子
	private float density = 1.0f;// 屏幕密度因子
	/**
	 * computeRadius interpolates between these two radii; setBrush derives both from the pen size.
	 */
	private float minRadius;// 最小点半径
	private float maxRadius;// 最大点半径
	private boolean redrawing = false;
	private boolean erasing = false;
	private float pressureFactor = 1.0f;
	private float adjustiveValue = 0.0f;
	private long autoSaveDelay = 1000;
	/**
	 * strokeTo records an interpolated point only when the radius or a coordinate changed by more
	 * than this. At 0, any change counts.
	 */
	private float moveThreshold = 0.0f;
	private ReadWriteLock pointsLock = new ReentrantReadWriteLock();
	private Lock readLock = pointsLock.readLock();
	private Lock writeLock = pointsLock.writeLock();
	private boolean boundsDirty = false;
	/**
	 * The 'what' of the message sent to the auto-save handler together with the exported bitmap
	 * and the point count.
	 */
	public static final int MSG_WHAT_AUTOSAVECONTENT = 666;
	/**
	 * State stamped on the last point of a stroke. MotionEvent action codes are never negative, so
	 * this value cannot collide with them.
	 */
	public static final int MY_ACTION_UP_STATE = -1;
	
	private final int MSG_REDRAW = 1;
	private final int MSG_ERASE_DONE = 2;
	private final int MSG_UNDO_DONE = 3;
	private final int MSG_CLEAR = 4;
	/**
	 * Created with the no-argument Handler, so it runs on the thread that constructed the view.
	 * Background undo, erase and replay threads send messages here so that list edits and
	 * invalidate happen on that thread.
	 */
	private Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_REDRAW:
				undoReady = true;
				empty = points.size() > 0 ? false : true;
				invalidate();
				break;
			case MSG_ERASE_DONE:
				// The message carries the points to delete. When it has as many points as the
				// list, the whole list is cleared; otherwise the points are removed by membership.
				// refreshPoints then replays what is left, or blanks the canvas when nothing is
				// left.
				LinkedList<Point> pList = (LinkedList<Point>) msg.obj;
				if (pList.size() > 0 && pList.size() <= points.size()) {
					if (pList.size() == points.size())
						points.clear();
					else
						removePoints(points, pList);
					refreshPoints();
					boundsDirty = true;
				}

				break;
			case MSG_UNDO_DONE:
				// Replays the remaining points into a fresh buffer after an undo; with nothing
				// left, blanks the canvas and lets the next point seed the bounds.
				if (points.size() > 0) {
					renderPoints(points, true);
				} else
					clearBounds();
				break;
			case MSG_CLEAR:
				// Posted by the auto-save task after its export, so the page is wiped on this
				// handler's thread.
				clear();
				break;
			default:
				break;
			}
		};

	};

	// ##################################################################
	// CONSTRUCTORS
	// ##################################################################

	public NoteCoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NoteCoreView(Context context) {
		super(context);
		init(context);
	}

	public NoteCoreView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	// ##################################################################
	// METHODS
	// ##################################################################

	private void init(Context context) {
		this.context = context;
		empty = true;
		strokeController = new StrokeController();

		points = new LinkedList<Point>();

		final DisplayMetrics displayMetrics = new DisplayMetrics();
		density = this.context.getResources().getDisplayMetrics().density;
		pressureMapper = new PressureMapper(this.context);

		// The hardware layer is requested only from API 11 up, where setLayerType exists.
		setFocusable(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}

		// With this default size, setBrush sets maxRadius to 15.975 and minRadius to 1.33125,
		// because the size is at least 13.
		final Brush brush = new Brush(Color.BLACK, 31.949999f, 0);
		setBrush(brush);
	}

	/**
	 * 
	 * 锁定笔尖
	 * 
	 **/
	public void lockView() {
		locked = true;
	}

	/**
	 * 解锁笔尖
	 * 
	 **/
	public void unLockView() {
		locked = false;
	}

	/**
	 * 
	 * @return true为空，即可能是新的一页，false为不为空，即已绘制过笔迹
	 */
	public boolean isEmpty() {
		return empty;
	}

	/**
	 * 
	 * @return true为可还原，false为不可还原，空页也不可还原
	 */
	public boolean isCanUndo() {
		// An empty page reports false even when undoReady is true.
		if (isEmpty())
			return false;
		else
			return undoReady;
	}

	/**
	 * 
	 * @return true为可重做，false为不可重做
	 */
	public boolean isCanRedo() {
		// Redo needs both a stored entry and a positive undoDepth; clearAll sets both to none.
		if (undoStack != null && undoStack.size() > 0 && undoDepth > 0)
			return true;
		else
			return false;
	}

	/**
	 * 可用于设置笔刷尺寸、颜色、类型、设置橡皮
	 * 
	 * @param b
	 *            一个笔刷实体，内含笔刷尺寸、颜色、类型等信息
	 */
	public void setBrush(Brush b) {
		// Maps the pen size to a radius range: a size of 10 gives minRadius 0.3328 and maxRadius
		// 5, and any size of 13 or more uses 1.33125 as the minimum. Each texture is loaded the
		// first time its pen type is chosen and then cached in its field.
		penColor = b.getColor();
		strokeController.setPenColor(penColor);
		penSize = b.getSize();
		minRadius = (penSize < 13 ? 0.6656f : 2.6625f) * 0.5f;
		maxRadius = penSize * 0.5f;
		penType = b.getType();
		if (penType == 1) {
			if (texture1 == null)
				texture1 = BrushTextureLoader.load(context, "fghijklmnopqr");
		} else if (penType == 2) {
			if (texture2 == null)
				texture2 = BrushTextureLoader.load(context, "stuvwxyz01234567");
		}

		strokeController.setPenType(penType);
	}

	/**
	 * 
	 * @return 返回笔刷尺寸
	 */
	public float getPenSize() {
		return penSize;
	}

	/**
	 * 
	 * @return 返回笔刷类型
	 */
	public int getPenType() {
		return penType;
	}

	public int getPenColor() {
		return penColor;
	}

	public void clear() {
		// Does nothing before the buffer exists or while the page is already empty. Otherwise it
		// stops a running replay, wipes the buffer and drops all points and undo history.
		if (drawBuffer == null || empty)
			return;
		clearRequested = true;
		clearCanvas();
		clearAll();
	}

	/**
	 * 
	 * 只清理画板，不清理保存的点集
	 * 
	 **/
	private void clearBounds() {
		// Keeps the point list but marks the bounds unset, so the next recorded point seeds them
		// afresh.
		boundsUnset = true;
		if (drawBuffer == null || empty)
			return;
		clearCanvas();
	}

	private void clearCanvas() {
		empty = true;
		drawBuffer.clear();
		invalidate();
	}

	/**
	 * 撤销
	 */
	public void undo() {
		// Removes the newest stroke on a new thread, and is skipped while an undo or erase is
		// running. The scan goes from the head and stops at the first complete up..down range: for
		// a list [up, move, move, down, ...] it moves the four points at indices 0 to 3 into a new
		// undo entry.
		if (undoReady && !erasing) {
			Thread undoThread = new Thread(new Runnable() {
				public void run() {
					if (points.size() > 0) { // 点集不为空
						erasing = true;
						lockView();
						Point[] pointArray = points.toArray(new Point[points.size()]);
						for (int i = 0; i < points.size(); i++) {
							Point point = pointArray[i];
							if (point.getState() == MY_ACTION_UP_STATE
									&& !upIndexFound) {
								upPointIndex = i;
								upIndexFound = true;
							}

							if ((point.getState() == MotionEvent.ACTION_DOWN || point
									.getState() == MotionEvent.ACTION_POINTER_DOWN)
									&& !downIndexFound) {
								downPointIndex = i;
								downIndexFound = true;
							}

							if (upPointIndex == -1 || downPointIndex == -1)
								continue;
							LinkedList<Point> undoPoints = new LinkedList<Point>();
							writeLock.lock();
							
							
							// Copying the sublist at index 0 keeps it in list order, newest first,
							// so redo can put it back with addAll(0, ...) in the same order.
							undoPoints.addAll(
									0,
									points.subList(upPointIndex,
											downPointIndex + 1));
							++undoDepth;
							undoStack.put(undoDepth, undoPoints);

							removePoints(points, undoPoints);
							
							writeLock.unlock();
							messageHandler.sendEmptyMessage(MSG_UNDO_DONE);
							break;
						}
						// Runs after the scan whether or not a stroke was found, releasing the
						// touch lock and clearing the indices. boundsDirty makes the next bounds
						// query rebuild from the shortened list.
						unLockView();
						erasing = false;
						resetEraseState();
						boundsDirty = true;
					}
				}
			});

			undoThread.start();
		}
	}

	private void resetEraseState() {
		upIndexFound = downIndexFound = false;
		upPointIndex = downPointIndex = -1;
	}

	/**
	 * 从总的点集中移除一个子集
	 * 
	 * @param pointList
	 *            总点集
	 * @param subPointList
	 *            子点集
	 */
	private void removePoints(final LinkedList<Point> pointList,
			LinkedList<Point> subPointList) {
		// A single pass over the list, with membership tested in a HashSet, keeps the cost linear
		// in the list size. Matching uses Point's equals and hashCode.
		HashSet<Point> set = new HashSet<Point>(subPointList);
		Iterator<Point> iter = pointList.iterator();
		while (iter.hasNext()) {
			if (set.contains(iter.next())) {
				iter.remove();
			}
		}
	}

	// 重新渲染笔迹
	private void renderPoints(final LinkedList<Point> pointList,
			final boolean reset) {
		// When reset is true and there is something drawn, the replay starts on a blank buffer of
		// the view's size. Redo passes false so that the replay paints over the current content.
		if (reset && drawBuffer != null && !empty) {
			drawBuffer = new DrawBuffer(viewWidth, viewHeight);
		}

		Thread renderThread = new Thread(new Runnable() {
			public void run() {
				redrawing = true;
				undoReady = false;
				Point[] pointArray = pointList.toArray(new Point[pointList
						.size()]);
				// Walks from the tail down to index 0, oldest to newest, so strokes are redrawn in
				// the order they were written. A clear request stops the walk. The message sent on
				// the last step re-enables touches and drawing on the UI thread.
				for (int i = pointList.size() - 1; i >= 0; --i) {
					if (clearRequested) {
						redrawing = false;
						undoReady = true;
						return;
					}
					Point point = pointArray[i];
					float offset = 0;
					if (pointPressures != null && pointPressures.get(point) != null)
						offset = pointPressures.get(point);
					// Passing include=false draws the point without adding it to the list again.
					redrawPoint(point, scale, false, offset);
					if (i == 0)
						messageHandler.sendEmptyMessage(MSG_REDRAW);
				}
				redrawing = false;
			}
		});

		renderThread.start();
	}

	public void redrawPoint(Point point, final float s, boolean include,
			float offset) {
		// Updates the shared scale, which the next replay also uses.
		if (scale != s) {
			scale = s;
		}

		// With include=true the point is also recorded: it is put at the head of the list, grows
		// the bounds, marks the page as not empty and cancels a pending clear.
		if (include) {
			points.add(0, point);
			if (boundsUnset) {
				boundTop = point.getY() - point.getRadius();
				boundBottom = point.getY() + point.getRadius();
				boundLeft = point.getX() - point.getRadius();
				boundRight = point.getX() + point.getRadius();
				boundsUnset = false;
			}
			if (point.getY() - point.getRadius() < boundTop)
				boundTop = point.getY() - point.getRadius();
			if (point.getY() + point.getRadius() > boundBottom)
				boundBottom = point.getY() + point.getRadius();
			if (point.getX() - point.getRadius() < boundLeft)
				boundLeft = point.getX() - point.getRadius();
			if (point.getX() + point.getRadius() > boundRight)
				boundRight = point.getX() + point.getRadius();

			if (empty)
				empty = false;
			if (clearRequested)
				clearRequested = false;
			if (drawListener != null) {
				if (pointPressures == null)
					pointPressures = new HashMap<Point, Float>();
				pointPressures.put(point, offset);
			}
		}

		// Draws at the scaled position with the y offset added. For a point at (10, 20) with
		// radius 3, scale 2 and offset 5, the dab lands at (20, 45) with radius 6.
		strokeController.stroker.drawDab(drawBuffer, point.getX() * s,
				point.getY() * s + offset, point.getRadius() * s,
				point.getColor(), point.getPenType(), new RectF());
	}

	/**
	 * 前进
	 */
	public void redo() {
		// Restores the most recently undone stroke. It is replayed on top of the current buffer
		// and put back at the head of the list, and undoDepth moves down one. It is skipped while
		// a replay is running.
		if (undoStack == null || undoStack.size() <= 0 || undoDepth <= 0)
			return;
		LinkedList<Point> lastOP = undoStack.get(undoDepth);
		if (lastOP != null && lastOP.size() > 0 && !redrawing) {
			renderPoints(lastOP, false);
			points.addAll(0, lastOP);
			--undoDepth;
		}
		empty = points.size() > 0 ? false : true;
		if (!empty)
			boundsUnset = false;
		boundsDirty = true;
	}

	/**
	 * 仅导出相应的笔迹列表
	 */
	public LinkedList<Point> getWritePoints() {
		// Returns the live list rather than a copy, so callers see later edits, and their own
		// edits change this view's state.
		return points;
	}

	/**
	 * 
	 * @return 当前组件包含的点数
	 */
	public int getPointsCount() {
		return points.size();
	}

	/**
	 * Drops every point and all undo history and resets the scan indices; the painted buffer is
	 * untouched.
	 */
	private void clearAll() {
		boundsUnset = true;
		undoDepth = 0;
		if (undoStack != null)
			undoStack.clear();
		points.clear();
		resetEraseState();
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		// The buffer is made only once. Later size changes keep the first buffer and dimensions
		// until reset is called.
		if (drawBuffer != null)
			return;
		viewHeight = h;
		viewWidth = w;
		drawBuffer = new DrawBuffer(w, h);
	}

	/**
	 * 
	 * true表示可以在手写内容组件上手写，仅在已授权时生效
	 * 
	 * @param canDraw
	 */
	public void setCanDraw(boolean canDraw) {
		// Drawing can be enabled only after setLicense; onDraw paints the buffer only while
		// canDraw is true.
		if (canDraw && authorized)
			this.canDraw = true;
		else
			this.canDraw = false;

	}

	/**
	 * 设置只读模式
	 */
	public void setReadOnly(boolean _readOnly) {
		readOnly = _readOnly;
	}

	/**
	 * 
	 * 设置自动保存开关，和结果返回的handler
	 * 
	 **/
	public void setCanAutoSaveContent(boolean autoSaveEnabled, Handler handler) {
		this.autoSaveEnabled = autoSaveEnabled;
		// The old timer is cancelled first, and a cancelled Timer cannot schedule again, so
		// enabling always creates a new one.
		if (autoSaveTimer != null)
			autoSaveTimer.cancel();
		autoSaveTimer = autoSaveEnabled ? new Timer() : null;
		autoSaveHandler = handler;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Recreates the timer that onDetachedFromWindow cancelled, if auto-save is still on.
		if (autoSaveEnabled && autoSaveTimer == null)
			autoSaveTimer = new Timer();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (autoSaveTimer != null) {
			autoSaveTimer.cancel();
			autoSaveTimer = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 
	 * 取消自动保存，并清屏
	 * 
	 **/
	public void cancelAutoSaveContent() {
		if (autoSaveEnabled && autoSaveTask != null) {
			autoSaveTask.cancel();
		}
		clear();
	}

	/**
	 * 
	 * 设置自动保存间隔
	 * 
	 **/
	public void setAutoSaveTime(long delay) {
		autoSaveDelay = delay;
	}

	/**
	 * 授权
	 */
	public void setLicense(String key) {
		// Sets both flags, so a later setCanDraw(true) also takes effect.
		authorized = true;
		canDraw = true;
	}

	/**
	 * 
	 * @return 返回是否已授权可以绘画
	 */
	public boolean hasAuthorization() {
		return authorized;
	}

	/**
	 * 
	 * @param t7Enable
	 *            是否支持ebenT7，默认关闭
	 */
	public void setSupportEbenT7Mode(boolean t7Enable) {
		this.t7Mode = t7Enable;
	}

	/**
	 * 获取当前内容的边框信息（可见范围）
	 * 
	 * @return 一个float[]，里面按照上、下、左、右四个顺序排布着边框信息，如果组件内容为空（新的一页或其他），返回null。
	 */
	public float[] getCoordinatesInfo() {
		// Clamps the stored bounds fields to the view's area, then returns them in the order top,
		// bottom, left, right rather than in RectF order.
		if (isEmpty())
			return null;
		if (boundsDirty)
			recomputeBounds();
		float[] floats = new float[4];
		if (boundTop < 0)
			boundTop = 0;
		if (boundBottom > getHeight())
			boundBottom = getHeight();
		if (boundLeft < 0)
			boundLeft = 0;
		if (boundRight > getWidth())
			boundRight = getWidth();
		floats[0] = boundTop;
		floats[1] = boundBottom;
		floats[2] = boundLeft;
		floats[3] = boundRight;
		return floats;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The buffer is shown only when drawing is enabled and no replay is running.
		if (canDraw && undoReady && drawBuffer != null) {
			if (drawBuffer != null)
				drawBuffer.draw(canvas, 0, 0);
		}
	}

	private boolean supportsToolType() {
		// getToolType and getButtonState exist only from API 14.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return true;
		} else {
			return false;
		}
	}

	private int toolTypeOf(final MotionEvent event, final int pointerIndex) {
		if (supportsToolType()) {
			return event.getToolType(pointerIndex);
		} else {
			// Below API 14, on this one hardware name, a contact size of 0.1 or less is reported
			// as a stylus; every other contact counts as a finger.
			if ("flyer".equals(Build.HARDWARE)) {
				final float size = event.getSize(pointerIndex);
				if (size <= 0.1f) {
					return MotionEvent.TOOL_TYPE_STYLUS;
				}
			}
			return MotionEvent.TOOL_TYPE_FINGER;
		}
	}

	private int buttonStateOf(final MotionEvent event, final int pointerIndex) {
		if (supportsToolType()) {
			return event.getButtonState();
		} else {
			// Returns -1 where button state is not available, so the t7Mode check for state 2
			// never matches.
			return -1;
		}
	}

	private void refreshPoints() {
		// The next down or up event rebuilds the stroke controller. The replay is skipped if one
		// is already running.
		pendingReset = true;

		if (points != null) {
			if (points.size() > 0) {
				if (!redrawing)
					renderPoints(points, true);
			} else
				clearBounds();
		}

	}

	/**
	 * 手指、笔尖触屏
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (readOnly)
			return false;
		// While a replay runs, every event is consumed and ignored.
		if (!undoReady)
			return true;
		final int pc = event.getPointerCount();
		int action = event.getActionMasked();

		if (debugLogging) {
			Log.d(TAG, "EVENT ACTION : " + action);
			Log.d(TAG, "EVENT POINTEER : " + pc);
		}
		// When the last finger of a multi-touch gesture lifts, the stroke is ended and nothing is
		// drawn for it.
		if ((action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP)
				&& multiTouch && pc == 1) {
			multiTouch = false;
			if (strokeController != null)
				strokeController.finishStroke(0);
			return true;
		}
		// Any event with two or more pointers is consumed without drawing, and marks the gesture
		// as multi-touch.
		if (pc > 1) {
			if (!multiTouch)
				multiTouch = true;
			return true; // can't handle more than 1 pointers
		}

		if (locked) {
			if (!lockedTouch)
				lockedTouch = true;
			return true;
		}

		final int actionIndex = event.getActionIndex();
		final int pType = toolTypeOf(event, actionIndex);
		final boolean isFinger = pType == MotionEvent.TOOL_TYPE_FINGER;

		// 解锁后的第一次移动按落笔处理
		if (lockedTouch) {
			lockedTouch = false;
			if (action == MotionEvent.ACTION_MOVE)
				action = MotionEvent.ACTION_DOWN;
		}

		// In t7Mode, fingers, a stylus reporting button state 2, and the eraser on an empty page
		// are not handled (return false). The eraser on a page with content grows a rectangle, and
		// every other tool falls through to drawing.
		if (t7Mode) {
			final int bState = buttonStateOf(event, actionIndex);
			boolean bStylus = false;
			if (bState == 2) {
				bStylus = true;
			}
			boolean bPlainStylus = false;
			if (pType == MotionEvent.TOOL_TYPE_STYLUS && !bStylus) {
				bPlainStylus = true;
			}
			boolean bRubber = false;
			if (pType == MotionEvent.TOOL_TYPE_ERASER) {
				bRubber = true;
			}
			if ((!bPlainStylus && isFinger) || bStylus || bRubber) {
				if (bRubber && !empty) {
					// getAction() is not masked, so only the first pointer's down and up match
					// here.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						eraseTop = event.getY();
						eraseBottom = event.getY();
						eraseLeft = event.getX();
						eraseRight = event.getX();
					}
					if (event.getY() < eraseTop) {
						eraseTop = event.getY();
					}
					if (event.getY() > eraseBottom) {
						eraseBottom = event.getY();
					}
					if (event.getX() < eraseLeft) {
						eraseLeft = event.getX();
					}
					if (event.getX() > eraseRight) {
						eraseRight = event.getX();
					}
					if (event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_POINTER_UP) {
						eraseInRect(eraseTop, eraseLeft, eraseBottom,
								eraseRight);
					}
					return true;
				}
				return false;
			}
		} else if (erasureMode) {
			if (debugLogging)
				Log.d(TAG, "inErasureMode = " + erasureMode + ", mEmpty = " + empty);
			if (empty) {
				return true;
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				eraseTop = event.getY();
				eraseBottom = event.getY();
				eraseLeft = event.getX();
				eraseRight = event.getX();
			}
			if (event.getY() < eraseTop) {
				eraseTop = event.getY();
			}
			if (event.getY() > eraseBottom) {
				eraseBottom = event.getY();
			}
			if (event.getX() < eraseLeft) {
				eraseLeft = event.getX();
			}
			if (event.getX() > eraseRight) {
				eraseRight = event.getX();
			}
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_POINTER_UP) {
				if (debugLogging)
					Log.d(TAG, "deletePointByRect start");
				eraseInRect(eraseTop, eraseLeft, eraseBottom, eraseRight);
				if (debugLogging)
					Log.d(TAG, "deletePointByRect end");
			}
			return true;
		}

		float x = event.getX();
		float y = event.getY();
		final boolean isUp = action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_POINTER_UP
				|| action == MotionEvent.ACTION_CANCEL;
		// Events on or outside the edge are refused unless they end the stroke. An ending event is
		// still processed, with pointInside false, so it finishes the stroke without adding a
		// point.
		if (x <= 0 || y <= 0 || x >= getWidth() || y >= getHeight()) {
			if (!isUp)
				return false;
			else
				pointInside = false;
		} else
			pointInside = true;

		try {
			final int N = event.getHistorySize();
			final long eventTime = event.getEventTime();
			final int pointerId = event.getPointerId(actionIndex);
			empty = false;
			clearRequested = false;

			// A new stroke restarts velocity tracking from this event; fitPressure reads the
			// tracker for finger input.
			if (action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_POINTER_DOWN) {
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				} else {
					velocityTracker.clear();
				}
				velocityTracker.addMovement(event);
			}

			// Velocity is computed in pixels per second. Historical samples are fed first, oldest
			// first, and then the current sample, so the smoother gets points in time order.
			if (action == MotionEvent.ACTION_MOVE) {
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000);

				// Any further input cancels a pending auto-save, so it runs only after a quiet
				// period.
				if (autoSaveEnabled && autoSaveTask != null)
					autoSaveTask.cancel();
				for (int i = 0; i < N; i++) {
					for (int p = 0; p < pc; p++) {
						final float oldPressure = event.getHistoricalPressure(
								p, i);

						final float w = event.getHistoricalSize(p, i);
						final float pressure = filterPressure(w, oldPressure);

						final float newPressure = fitPressure(oldPressure,
								pointerId, false, isFinger);

						final Point p1 = new Point(event.getHistoricalX(p, i),
								event.getHistoricalY(p, i), pressure,
								pressure + newPressure, event.getHistoricalEventTime(i), toolTypeOf(
								event, p), penColor, action, penType);
						strokeController.addPoint(p1);
					}
				}
				for (int p = 0; p < pc; p++) {
					final float oldPressure = event.getPressure(p);
					final float w = event.getSize(p);

					final float pressure = filterPressure(w, oldPressure);
					final float newPressure = fitPressure(oldPressure,
							pointerId, false, isFinger);

					final Point p1 = new Point(event.getX(p), event.getY(p),
							pressure, pressure + newPressure, eventTime, toolTypeOf(event, p),
							penColor, action, penType);
					strokeController.addPoint(p1);
				}

			} else if (action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_POINTER_DOWN
					|| action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_POINTER_UP) {
				final int actionIndex2 = event.getActionIndex();
				final float oldPressure = event.getPressure(actionIndex2);
				final float w = event.getSize(actionIndex2);
				final float pressure = filterPressure(w, oldPressure);
				final float newPressure = fitPressure(oldPressure, pointerId,
						true, isFinger);

				// Rebuilding here, at a down or up event, means the new controller never starts in
				// the middle of a stroke.
				if (pendingReset) {
					pendingReset = false;
					strokeController = new StrokeController();
					setBrush(new Brush(penColor, penSize,
							penType));
				}
				// Only a point inside the view is added; an up outside the view only ends the
				// stroke.
				if (pointInside) {
					final Point point1 = new Point(event.getX(actionIndex2),
							event.getY(actionIndex2), pressure, pressure
									+ newPressure, eventTime, toolTypeOf(event,
									actionIndex2), penColor, action, penType);
					strokeController.addPoint(point1);
				}
				if (autoSaveEnabled && autoSaveTask != null)
					autoSaveTask.cancel();
				if (action == MotionEvent.ACTION_UP
						|| action == MotionEvent.ACTION_POINTER_UP) {
					strokeController.finishStroke(eventTime);

					if (autoSaveEnabled) {

						// Every down, up or move cancels the pending task, so it fires only after
						// autoSaveDelay ms without input. The timer thread posts the work to the UI
						// thread, which exports
						// the content rectangle padded by adjustiveValue, hands it to
						// autoSaveHandler, which must be set, and posts MSG_CLEAR so the clear
						// happens on the UI thread.
						autoSaveTask = new TimerTask() {
							@Override
							public void run() {
								messageHandler.post(new Runnable() {
									public void run() {
								Message msg = new Message();
								msg.what = MSG_WHAT_AUTOSAVECONTENT;
								Bitmap bitmap = exportToBitmapArea(getAdjustiveCoordinatesRect(adjustiveValue));
								if(!NoteEditText.isNeedAddManually){
									NoteEditText.addInputBitmap(bitmap);
								}
								Bundle bundle = new Bundle();
								bundle.putParcelable("bitmap", bitmap);
								bundle.putInt("point_size", points.size());
								msg.setData(bundle);
								
								autoSaveHandler.sendMessage(msg);

								setDrawingCacheEnabled(false);
								messageHandler.sendEmptyMessage(MSG_CLEAR);
									}
								});
								// The task is scheduled with a repeat period, so cancelling it
								// after its first run makes it fire once.
								autoSaveTask.cancel();
							}
						};
						autoSaveTimer.schedule(autoSaveTask, autoSaveDelay,
								autoSaveDelay);
					}
				}
			}
			// Ends the stroke and releases the velocity tracker; a new one is obtained at the next
			// down.
			if (action == MotionEvent.ACTION_CANCEL
					|| action == MotionEvent.ACTION_UP) {
				for (int p = 0; p < pc; p++) {
					strokeController.finishStroke(eventTime);
				}
				velocityTracker.recycle();
				velocityTracker = null;

				return true; // done.
			}
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Runs on a new thread and is skipped while another undo or erase is running. For each
	 * complete up..down stroke range, if any point lies inside the rectangle (edges included), the
	 * whole range is added to del_list. The result is always posted as MSG_ERASE_DONE, whose
	 * handler ignores an empty list. The scan stops early if the page becomes empty.
	 */
	private void eraseInRect(final float del_top, final float del_left,
			final float del_bottom, final float del_right) {
		if (!erasing) {
			Thread eraseThread = new Thread(new Runnable() {
				public void run() {
					if (points.size() > 0) { // 点集不为空
						erasing = true;
						lockView();
						LinkedList<Point> del_list = new LinkedList<Point>();

						Point[] pointArray = points.toArray(new Point[points
								.size()]);
						for (int i = 0; i < points.size(); i++) {
							if (empty) {
								erasing = false;
								unLockView();
								return;
							}

							int point_state = pointArray[i].getState();
							if (point_state == MY_ACTION_UP_STATE
									&& !upIndexFound) {
								upPointIndex = i;
								upIndexFound = true;
							}

							if ((point_state == MotionEvent.ACTION_DOWN || point_state == MotionEvent.ACTION_POINTER_DOWN)
									&& !downIndexFound) {
								downPointIndex = i;
								downIndexFound = true;
							}

							if (debugLogging)
								Log.v(TAG, "up_point_index =  " + upPointIndex
										+ ", down_point_index = " + downPointIndex);
							if (upPointIndex == -1 || downPointIndex == -1)
								continue;

							for (int j = upPointIndex; j < downPointIndex + 1; j++) {
								if (debugLogging)
									Log.v(TAG, "1111111111");
								if (j < 0 || j >= points.size())
									continue;
								Point point = pointArray[j];
								if (debugLogging) {
									Log.v(TAG, "point X = " + point.getX()
											+ ", Y = " + point.getY());
									Log.v(TAG, "erase_left = " + del_left
											+ ", erase_right = " + del_right);
									Log.v(TAG, "erase_top = " + del_top
											+ ", erase_bottom = " + del_bottom);
								}
								// 该笔迹有点落在擦除矩形内，整笔删除
								if (point.getX() >= del_left
										&& point.getX() <= del_right
										&& point.getY() >= del_top
										&& point.getY() <= del_bottom) {
									if (debugLogging)
										Log.v(TAG, "222222222222");
									if (downPointIndex + 1 <= points.size()) {
										del_list.addAll(
												0,
												points.subList(
														upPointIndex,
														downPointIndex + 1));
										if (debugLogging)
											Log.v(TAG, "del_list size =  "
													+ del_list.size());
									}
									break;
								}
							}

							// 重置抬笔、落笔索引，继续查找下一笔
							resetEraseState();
						}
						unLockView();
						erasing = false;
						Message msg = new Message();
						msg.what = MSG_ERASE_DONE;
						msg.obj = del_list;
						messageHandler.sendMessage(msg);
					}
				}
			});

			eraseThread.start();
		}
	}

	// 压感在(0,1)内或不小于1时返回0，否则返回触点尺寸
	private float filterPressure(float size, float pressure) {
		// Returns 0 for any positive pressure and the contact size only when the pressure is 0 or
		// less. For example, pressure 0.4 gives 0, and pressure 0 with size 0.2 gives 0.2.
		return pressure >= 1.0 || pressure > 0.0f && pressure < 1.0f ? 0.0f : size;
	}

	/**
	 * For a stylus, the raw pressure is returned unchanged. For a finger, the speed is clamped to
	 * the range 500 to 12000 and mapped to (100 - v/120)/100, so faster strokes give thinner
	 * lines: 500 gives about 0.958 and 12000 gives 0. A down event halves the value.
	 */
	private float fitPressure(final float pressure, final int pointerId,
			boolean bDown, boolean isFinger) {

		float newPressure = pressure;

		if (isFinger) // 只对手指按速度计算压感，笔的压感不变
		{
			final float vX = velocityTracker.getXVelocity(pointerId);
			final float vY = velocityTracker.getYVelocity(pointerId);
			float vel = (float) Math.sqrt(Math.pow(vX, 2) + Math.pow(vY, 2));
			final float min_vel = 500.0f;
			final float max_vel = 12000.0f;
			if (vel < min_vel) {
				vel = min_vel;
			} else if (vel > max_vel) {
				vel = max_vel;
			}
			vel = (100.0f - vel / 120.0f) / 100.0f;
			newPressure = vel;

			if (bDown) // 当手指按下时，厚度减半
			{
				newPressure = newPressure / 2.0f;
			}
		}

		if (debugLogging)
			Log.v(TAG, "getFitPressure be called , return pressure is "
					+ newPressure);
		return newPressure;
	}

	public Bitmap exportToBitmap(boolean cut, CompressFormat format,
			boolean fillColor) {
		// Renders the whole view through the drawing cache. With cut, transparent margins are
		// trimmed, and this can return null when nothing is drawn.
		setDrawingCacheEnabled(true);
		buildDrawingCache(true);
		Bitmap bitmap = getDrawingCache(true);
		if (bitmap != null) {
			if (cut)
				bitmap = trimTransparent(bitmap);
			if (bitmap != null)
				if (format.equals(CompressFormat.JPEG)) {
					Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
							bitmap.getHeight(), bitmap.getConfig());
					Canvas canvas = new Canvas(newBitmap);
					if (fillColor)
						canvas.drawColor(Color.WHITE);
					canvas.drawBitmap(bitmap, 0, 0, null);
					setDrawingCacheEnabled(false);
					return newBitmap;
				}
		}
		return bitmap;
	}

	/**
	 * Replaces the buffer with a blank one of the given size; the points stay, so a later replay
	 * can repaint them.
	 */
	public void reset(int width, int height) {
		viewWidth = width;
		viewHeight = height;
		drawBuffer = new DrawBuffer(width, height);
	}

	/**
	 * Finds the ink's box by scanning whole columns and rows of zero pixels inward from each edge.
	 * l and t stop on the last empty line before ink; r and b stop on the first empty line after
	 * it. If columns 0 to 2 are empty and column 3 has ink, l is 2. A bitmap with no ink, or with
	 * zero size, gives null.
	 */
	private static Bitmap trimTransparent(Bitmap bitmap) {
		if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)
			return null;
		int pixel;
		int l = 0, t = 0, r = bitmap.getWidth(), b = bitmap.getHeight();
		for (int x = 0; x < bitmap.getWidth(); x++) {
			pixel = 0;
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) != 0) {
					pixel = bitmap.getPixel(x, y);
					break;
				}
			}
			if (pixel == 0)
				l = x;
			else
				break;
		}
		for (int y = 0; y < bitmap.getHeight(); y++) {
			pixel = 0;
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) != 0) {
					pixel = bitmap.getPixel(x, y);
					break;
				}
			}
			if (pixel == 0)
				t = y;
			else
				break;
		}
		for (int x = bitmap.getWidth() - 1; x >= 0; x--) {
			pixel = 0;
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) != 0) {
					pixel = bitmap.getPixel(x, y);
					break;
				}
			}
			if (pixel == 0)
				r = x;
			else
				break;
		}
		for (int y = bitmap.getHeight() - 1; y >= 0; y--) {
			pixel = 0;
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) != 0) {
					pixel = bitmap.getPixel(x, y);
					break;
				}
			}
			if (pixel == 0)
				b = y;
			else
				break;
		}
		if (r - l > 0 && b - t > 0)
			return Bitmap.createBitmap(bitmap, l, t, r - l, b - t);
		return null;
	}

	/**
	 * t=0 gives a and t=1 gives b; t is not clamped, so values outside 0..1 extrapolate.
	 */
	private float lerp(float a, float b, float t) {
		return a + t * (b - a);
	}

	/**
	 * Stylus pressure is divided by pressureFactor, and other tools go through pressureMapper. The
	 * result is squared and then interpolated between the radius limits. With the default brush,
	 * 0.5 becomes 0.25 and gives a radius of about 4.99; values above 1 go past maxRadius.
	 */
	private float computeRadius(float radius, final int pType) {
		radius = (pType == MotionEvent.TOOL_TYPE_STYLUS ? (radius / pressureFactor)
				: pressureMapper.map(radius));
		radius = (float) Math.pow(radius, 2);
		return lerp(minRadius, maxRadius, radius);
	}

	/**
	 * 外部调节压感因子，值越大笔迹线条越细
	 * 
	 * @param pressureFactor
	 */
	public void setPressureFactor(final float pressureFactor) {
		// Applies only to stylus points, through computeRadius.
		this.pressureFactor = pressureFactor;
	}

	/**
	 * 
	 * 设置画笔监听
	 * 
	 **/
	public void setOnDrawListener(final OnDrawListener drawListener) {
		this.drawListener = drawListener;
	}

	/**
	 * 
	 * OnDrawListener
	 * 
	 **/
	public static interface OnDrawListener {
		/**
		 * Called with each point that addStrokePoint records, and receives the same copy that was
		 * put in the list.
		 */
		public void setOnDrawListener(Point point);
	}

	/**
	 * 
	 * StrokeController
	 * 
	 **/
	private class StrokeController implements PointSink {

		/**
		 * The smoother is given this controller as its sink, so the points it smooths come back
		 * through strokePoint.
		 */
		private StrokeSmoother strokeSmoother = null;
		private SmoothStroker stroker = null;

		public StrokeController() {
			strokeSmoother = new StrokeSmoother(this);
			stroker = new SmoothStroker();
		}

		@Override
		public void strokePoint(Point p, boolean included) {
			// The radius is derived from the point's pressure and tool and stored on the point.
			// The point is drawn only if its whole circle fits inside the view, or if it is a
			// break point that ends the stroke.
			float radius = computeRadius(p.getPressure(), p.getTool());
			p.setRadius(radius);
			float y1 = p.getY() - p.getRadius();
			float y2 = p.getY() + p.getRadius();
			float x1 = p.getX() - p.getRadius();
			float x2 = p.getX() + p.getRadius();
			// 完全在窗口内，或为断点时才绘制
			if ((y1 >= 0 && x1 >= 0 && x2 <= getWidth() && y2 <= getHeight())
					|| !included) {
				stroker.strokeTo(drawBuffer, p.getX(), p.getY(), p.getRadius(),
						p.getColor(), p.getPenType(), included, p);
				invalidate();
			}
		}

		public void setPenColor(int color) {
			this.stroker.setPenColor(color);
		}

		/**
		 * Flushes the smoother and then resets the stroker, so the next point starts a stroke with
		 * a single dab.
		 */
		public void finishStroke(final long when) {
			strokeSmoother.finish();
			stroker.reset();
		}

		public void addPoint(Point p) {
			strokeSmoother.addPoint(p);
		}

		public void setPenType(int penType) {
			stroker.setPenType(penType);
		}
	}

	/**
	 * 
	 * SmoothStroker
	 * 
	 **/
	public class SmoothStroker {
		/**
		 * The previous point's position and radius; a negative lastRadius means no previous point,
		 * as right after reset.
		 */
		private float lastX = 0;
		private float lastY = 0;
		private float length = 0;
		private float lastRadius = -1;

		private float[] lastPosition = new float[2];
		private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		private int penColor;
		/**
		 * Opacity for the current pen type, applied each time the color is set.
		 */
		private int alpha = 255;
		private int penType;
		private final RectF dirtyRect = new RectF();

		public void setPenColor(int penColor) {
			this.penColor = penColor;
			// Color 0 selects DST_OUT, which removes existing pixels where a dab lands. Any other
			// color paints black tinted by an SRC_ATOP filter in the pen color, with the pen
			// type's alpha.
			if (penColor == 0) {// erase
				this.paint.setXfermode(new PorterDuffXfermode(Mode.DST_OUT));
				this.paint.setColor(Color.BLACK);
			} else {
				paint.setXfermode(null);
				paint.setColor(Color.BLACK);
				paint.setAlpha(alpha);
				paint.setColorFilter(new PorterDuffColorFilter(penColor,
						Mode.SRC_ATOP));
			}
		}

		public void setPenType(int penType) {
			this.penType = penType;
			// Types 0 and 2 are opaque, type 1 uses 120/255 and type 3 uses 16/255. Other types
			// keep the previous alpha. The color is set again so the alpha takes effect.
			switch (penType) {
			case 0:
				alpha = 255;
				break;
			case 2:
				alpha = 255;
				break;
			case 1:
				alpha = 120;
				break;
			case 3:
				alpha = 16;
				break;
			}
			setPenColor(penColor);
		}

		public SmoothStroker() {
			super();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
		}

		public void reset() {
			lastX = lastY = lastPosition[0] = lastPosition[1] = 0;
			lastRadius = -1;
		}

		final float distance(float x1, float y1, float x2, float y2) {
			float dx = x2 - x1;
			float dy = y2 - y1;
			return (float) Math.sqrt(dx * dx + dy * dy);
		}

		void addStrokePoint(boolean included, Point p) {
			Point p2 = null;
			// The first point on an empty list wipes the undo history and marks the bounds unset,
			// so that stroke starts a fresh history.
			if (points.size() == 0) {
				clearAll();
			}
			if (included)// 完整的笔迹经历，不属于断点
			{
				p2 = new Point(p);
				points.add(0, p2);
			} else {// 断点，人为标记为抬笔状态
				// A break point is stamped with the up state on the passed point itself, before it
				// is copied into the list.
				p.setState(MY_ACTION_UP_STATE);
				p2 = new Point(p);
				points.add(0, p2);
			}
			if (drawListener != null) {
				drawListener.setOnDrawListener(p2);
			}
			if (boundsUnset) {
				boundTop = p2.getY() - p2.getRadius();
				boundBottom = p2.getY() + p2.getRadius();
				boundLeft = p2.getX() - p2.getRadius();
				boundRight = p2.getX() + p2.getRadius();
				boundsUnset = false;
			}
			if (p2.getY() - p2.getRadius() < boundTop)
				boundTop = p2.getY() - p2.getRadius();
			if (p2.getY() + p2.getRadius() > boundBottom)
				boundBottom = p2.getY() + p2.getRadius();
			if (p2.getX() - p2.getRadius() < boundLeft)
				boundLeft = p2.getX() - p2.getRadius();
			if (p2.getX() + p2.getRadius() > boundRight)
				boundRight = p2.getX() + p2.getRadius();
		}

		final void drawDab(CanvasTarget c, float x, float y, float radius,
				int color, int pentype, RectF dirty) {
			// Type and color are applied again for every dab, because replayed points may differ
			// from the current brush.
			setPenType(pentype);
			setPenColor(color);

			// Types 1 and 2 scale their texture into the dab's square, type 3 fills the square,
			// and any other type draws a circle. Each dab's square is added to dirty.
			switch (penType) {
			default:
				c.drawCircle(x, y, radius, paint);
				break;
			case 2:
				strokeBounds
						.set((float) (x - radius), (float) (y - radius),
								(float) (x + radius), (float) (y + radius));
				if (texture2 != null) {
					src_rect = new Rect(0, 0, texture2.getWidth(),
							texture2.getHeight());
					if (src_rect != null)
						c.drawBitmap(texture2, src_rect,
								strokeBounds, paint);
				}
				break;
			case 1:
				strokeBounds
						.set((float) (x - radius), (float) (y - radius),
								(float) (x + radius), (float) (y + radius));
				if (texture1 != null) {
					src_rect = new Rect(0, 0, texture1.getWidth(),
							texture1.getHeight());
					if (src_rect != null)
						c.drawBitmap(texture1, src_rect,
								strokeBounds, paint);
				}
				break;
			case 3:
				c.drawRect(x - radius, y - radius, x + radius, y + radius, paint);
				break;
			}
			dirty.union(x - radius, y - radius, x + radius, y + radius);
		}

		public RectF strokeTo(CanvasTarget buf, float x, float y, float radius,
				final int color, int pType, boolean include, Point p) {
			double step = 1.0;

			RectF dirty = this.dirtyRect;
			dirty.setEmpty();

			// Rebuilds stale bounds here, so bounds edited by undo or erase are correct before new
			// points grow them.
			if (boundsDirty) {
				recomputeBounds();
				boundsDirty = false;
			}

			// lastRadius holds the previous radius and is negative only right after reset. So
			// the first point of a stroke is a single dab, and each later one interpolates
			// position and radius from the previous point in steps along the segment.
			if (lastRadius >= 0) {
				length = distance(lastX, lastY, x, y);
				// Spaces dabs along the segment. From (0,0) with radius 2 to (10,0) with radius 4,
				// there are 11 dabs one pixel apart, and the dab at i=5 has radius 3. Above radius
				// 16 the step widens: at radius 26 it is sqrt(100*0.1+1), about 3.32.
				for (float i = 0; i <= length; i += step) {
					float pos = (i == 0 ? 0 : i / length);
					float w = lerp(lastRadius, radius, pos);
					float tx = lerp(lastX, x, pos);
					float ty = lerp(lastY, y, pos);

					// The passed point is moved to each interpolated position and copied into the
					// list, so every dab is stored at its own place.
					p.setX(tx);
					p.setY(ty);
					p.setRadius(w);

					if (!include)
						p.setState(MY_ACTION_UP_STATE);

					if (Math.abs(radius - lastRadius) > moveThreshold
							|| Math.abs(x - lastX) > moveThreshold
							|| Math.abs(y - lastY) > moveThreshold || !include)
						addStrokePoint(include, new Point(p));

					drawDab(buf, tx, ty, w, color, pType, dirty);
					// 半径超过16时，步长随半径增大
					step = 1;
					if (w > 16.0f) {
						step = Math.sqrt(Math.pow(w - 16.0f, 2) * 0.1f + 1);
					}
				}
			} else {
				addStrokePoint(include, new Point(p));
				drawDab(buf, x, y, radius, color, pType, dirty);
			}

			// Becomes the start of the next segment until reset.
			lastX = x;
			lastY = y;
			lastRadius = radius;

			return dirty;
		}
	}

	/**
	 * Crops the drawing cache to the area, truncating each value to an int. For example, (10.7,
	 * 5.2) to (100.9, 50.1) gives x 10, y 5, width 90 and height 44. Bitmap.createBitmap throws if
	 * the area goes outside the view, which getAdjustiveCoordinatesRect prevents by clamping.
	 */
	public Bitmap exportToBitmapArea(RectF area) {
		Bitmap bitmap = null;
		setDrawingCacheEnabled(true);
		buildDrawingCache(true);
		bitmap = Bitmap.createBitmap(getDrawingCache(true), (int) area.left,
				(int) area.top, (int) area.width(), (int) area.height());
		setDrawingCacheEnabled(false);
		return bitmap;
	}

	public RectF getCoordinatesRect() {
		if (boundsDirty) {
			recomputeBounds();
		}
		// Unlike getCoordinatesInfo and getAdjustiveCoordinatesRect, the result is not clamped to
		// the view.
		return new RectF(boundLeft, boundTop, boundRight, boundBottom);
	}

	private void recomputeBounds() {
		// With an empty list, the previous bounds are left unchanged.
		if (points.size() > 0) {
			Point[] pointArray = points.toArray(new Point[points.size()]);
			float yMin = pointArray[0].getY() - pointArray[0].getRadius();
			float yMax = pointArray[0].getY() + pointArray[0].getRadius();
			float xMin = pointArray[0].getX() - pointArray[0].getRadius();
			float xMax = pointArray[0].getX() + pointArray[0].getRadius();
			for (int i = 0; i < pointArray.length; i++) {
				if (pointArray[i].getY() - pointArray[i].getRadius() < yMin)
					yMin = pointArray[i].getY() - pointArray[i].getRadius();
				if (pointArray[i].getY() + pointArray[i].getRadius() > yMax)
					yMax = pointArray[i].getY() + pointArray[i].getRadius();
				if (pointArray[i].getX() - pointArray[i].getRadius() < xMin)
					xMin = pointArray[i].getX() - pointArray[i].getRadius();
				if (pointArray[i].getX() + pointArray[i].getRadius() > xMax)
					xMax = pointArray[i].getX() + pointArray[i].getRadius();
			}

			boundLeft = xMin;
			boundTop = yMin;
			boundRight = xMax;
			boundBottom = yMax;
		}
	}

	/**
	 * Pads the bounds on every side and clamps them to the view. For bounds from x 5 to 40 with
	 * padding 10, left becomes 0 (clamped from -5) and right becomes 50 if the view is at least 50
	 * wide.
	 */
	public RectF getAdjustiveCoordinatesRect(float adjustiveValue) {
		if (boundsDirty)
			recomputeBounds();
		float l = boundLeft - adjustiveValue;
		float t = boundTop - adjustiveValue;
		float r = boundRight + adjustiveValue;
		float b = boundBottom + adjustiveValue;
		if (l < 0)
			l = 0;
		if (r > getWidth())
			r = getWidth();
		if (t < 0)
			t = 0;
		if (b > getHeight())
			b = getHeight();
		return new RectF(l, t, r, b);
	}

	/**
	 * Padding used around the content when the auto-save task exports it.
	 */
	public void setAdjustiveValue(float adjustiveValue) {
		this.adjustiveValue = adjustiveValue;
	}

	public void setErasureMode(boolean can) {
		// While on, and t7Mode is off, touches build an erase rectangle instead of drawing.
		this.erasureMode = can;
	}

	public void setAcceptableParam(float param) {
	}

	public void setDebug(final boolean txt) {
	}
}
