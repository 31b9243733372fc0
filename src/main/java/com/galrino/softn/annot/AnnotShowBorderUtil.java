/*
 * Places an image, such as a signature, stamp or photo, over a parent layout at a given frame and
 * lets the user drag it. showBorder adds an ImageView at the frame and, above it, a transparent
 * LocateSignatureView that tracks touches. That view moves its own frame inside the parent's
 * bounds and reports each event through ILocatePosition. In response, the ImageView follows on
 * move, and the popup menu opens again on release. Picking a menu item passes the moved flag and
 * the frame to PopupMenuItemClickListener, then removes both views. Popups appear only for
 * instances built with a menu resource.
 */
package com.galrino.softn.annot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

public class AnnotShowBorderUtil {
    private Context context;
    /**
     * Both constructors overwrite this: it is false with the context-only constructor and true
     * when a menu resource is given.
     */
    private boolean isShowPopMenu=true; // 是否显示popMenu
    private LocateSignatureView locateSignatureView;
    private int menu_res_id;
    /**
     * One flag shared by every showBorder call on this instance; each call resets it to false.
     */
    private boolean isMoved=false;
    private PopupMenuItemClickListener menuItemClickListener;

    public AnnotShowBorderUtil(Context context){
        this.context=context;
        isShowPopMenu=false;
    }

    public AnnotShowBorderUtil(Context context, int menu_res_id){
        this.context=context;
        this.menu_res_id=menu_res_id;
        isShowPopMenu=true;
    }
    // 显示pdf中的图片（电子签名、印章、照片）
    public void showBorder(final ViewGroup parentLayout, RectF frame, Bitmap bitmap){
        // The frame is in the parent's pixel coordinates, and each value is truncated to an int,
        // so a left of 10.7 becomes a margin of 10.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) frame.width(), (int) frame.height());
        layoutParams.leftMargin = (int)frame.left;
        layoutParams.topMargin = (int)frame.top;
        layoutParams.height = (int)frame.height();
        layoutParams.width = (int)frame.width();
        final ImageView locateSignature_imageView = new ImageView(context);
        locateSignature_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        locateSignature_imageView.setImageBitmap(bitmap);
        parentLayout.addView(locateSignature_imageView,layoutParams);
        locateSignature_imageView.setLayoutParams(layoutParams);
        isMoved=false;
        if(isShowPopMenu) {
            // The first popup reports no move and a null rectangle.
            showBtnPopup(parentLayout, locateSignature_imageView,false,null); // 创建一个popup
        }
        // 跟随手指拖动图片的边框视图
        final LocateSignatureView locateSignatureView=new LocateSignatureView(context,parentLayout,frame);
        parentLayout.addView(locateSignatureView);
        // Only the most recently created border view is kept in this field.
        this.locateSignatureView=locateSignatureView;
        // The tag links the image to its border view so the menu handler can remove both.
        locateSignature_imageView.setTag(locateSignatureView);
        locateSignatureView.setLocatePosition(new ILocatePosition() {
            @Override
            public void setLocatePosition(RectF frame,int eventAction) {
                // The frame received here is the border view's own floatFrame, so the image takes
                // exactly the dragged position and size.
                if(eventAction== MotionEvent.ACTION_MOVE){
                    RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)locateSignature_imageView.getLayoutParams();
                    layoutParams.leftMargin=(int) frame.left;
                    layoutParams.topMargin=(int) frame.top;
                    layoutParams.height = (int)frame.height();
                    layoutParams.width = (int)frame.width();
                    locateSignature_imageView.setLayoutParams(layoutParams);
                    isMoved=true;
                }else if(eventAction== MotionEvent.ACTION_UP){
                    if(isShowPopMenu) {
                        // The frame passed on is the border view's live floatFrame object, not a
                        // copy.
                        showBtnPopup(parentLayout, locateSignature_imageView,isMoved, frame); // 创建一个popup
                    }
                }
            }
        });
    }
    // 显示弹出菜单
    private void showBtnPopup(final ViewGroup rely_view_parent, final View rely_view, final boolean isMoved, final RectF new_rectF){
        PopupMenu popupMenu=new PopupMenu(context,rely_view);
        popupMenu.getMenuInflater().inflate(menu_res_id,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(menuItemClickListener!=null)
                    menuItemClickListener.click(item,isMoved,new_rectF);
                // The listener is told first; only then are the image and, through its tag, its
                // border view removed.
                rely_view_parent.removeView(rely_view);
                if(rely_view.getTag() instanceof View)
                    rely_view_parent.removeView((View) rely_view.getTag());
                return true;
            }
        });
        popupMenu.show();
    }

    public interface ILocatePosition {
        void setLocatePosition(RectF frame, int eventAction);
    }

    class LocateSignatureView extends View {
        /**
         * Screen-space rectangle derived from floatFrame through the parent matrix.
         */
        private Rect areaFrame = new Rect(); // 屏幕上的边框区域
        private RectF floatFrame = new RectF(); // 设置的frame值
        private ModifyMode touchMode=ModifyMode.NONE;
        /**
         * GROW_NONE means no drag is in progress.
         */
        private int motionEdge = GROW_NONE;
        private Paint paint = new Paint();
        private RectF parentRect;

        public LocateSignatureView(Context context, View parentView, RectF frame){
            super(context);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3f);// 边框尺寸
            // Bounds are taken from the parent's size at construction and are used to keep the
            // frame inside the parent.
            this.parentRect=new RectF(0,0,parentView.getWidth(),parentView.getHeight());
            getAreaMatrix(parentView);
            init(frame);
        }
        public void setLocatePosition(ILocatePosition locatePosition) {
            this.locatePosition = locatePosition;
        }

        private ILocatePosition locatePosition;
        private void init( RectF frame){
            floatFrame.set(frame);
            areaFrame = computeLayout();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The stroke color is transparent, so the border draws nothing visible.
            paint.setColor(Color.TRANSPARENT);
            canvas.drawRect(areaFrame,paint);
            super.onDraw(canvas);
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // Only a press inside the current frame starts a drag; a press outside leaves
                    // motionEdge at GROW_NONE.
                    int edge = getFrameState(event.getX(),event.getY());
                    if(edge != GROW_NONE) {
                        motionEdge = edge;
                        lastX = event.getX();
                        lastY = event.getY();
                        setMode(ModifyMode.MOVE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A release without a drag returns early, so the callback below does not run
                    // for it.
                    if (motionEdge == GROW_NONE) {
                        return true;
                    }
                    motionEdge = GROW_NONE;
                    setMode(ModifyMode.NONE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (motionEdge != GROW_NONE) {
                        // Moves by the distance since the previous event, then records the new
                        // point as the base for the next one.
                        handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    break;
            }
            // The callback fires for every event, including down, and up when a drag was started, and gets floatFrame
            // itself, which later moves change.
            if(locatePosition!=null) {
                locatePosition.setLocatePosition(floatFrame,event.getAction());
            }
            return true;
        }

        private Matrix matrix;
        private void getAreaMatrix(View parent_view) {
            // 获取父视图的变换矩阵
            if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
                // Below API 11 the matrix stays null, and computeLayout then uses the frame
                // unmapped.
                matrix = new Matrix(parent_view.getMatrix());
            }
        }
        private void setMode(ModifyMode mode) {
            if (mode != touchMode) {
                touchMode = mode;
                invalidate();
            }
        }
        private int getFrameState(final float evX, final float evY) {
            Rect layout = computeLayout();
            // Returns MOVE only when the point lies in the rounded, mapped frame.
            return layout.contains((int) evX, (int) evY) ? MOVE : GROW_NONE;
        }

        private float lastX;
        private float lastY;
        private static final int GROW_NONE=1;
        private static final int MOVE=0x20;
        private void handleMotion( int edge, float dx, float dy) {
            final Rect r = computeLayout();
            if (edge == GROW_NONE) {
                return;
            } else if (edge == MOVE) {
                // The finger delta is scaled by the ratio of frame size to screen size; with an
                // identity matrix the ratio is 1, so a 5 px drag moves the frame 5 units.
                moveBy(dx * (floatFrame.width() / r.width()),
                        dy * (floatFrame.height() /  r.height()));

            }
        }
        private Rect computeLayout() {
            RectF floatFrame=new RectF(this.floatFrame.left, this.floatFrame.top, this.floatFrame.right,this.floatFrame.bottom);
            if(this.matrix!=null)
                this.matrix.mapRect(floatFrame);
            return new Rect(Math.round(floatFrame.left), Math.round(floatFrame.top),  Math.round(floatFrame.right),
                    Math.round(floatFrame.bottom));
        }
        private void moveBy(float dx, float dy) {

            Rect invalRect = new Rect(areaFrame);

            floatFrame.offset(dx, dy);
            // 保证四个点都在容器内
            floatFrame.offset(Math.max(0,parentRect.left - floatFrame.left), Math.max(0, parentRect.top - floatFrame.top));
            floatFrame.offset(Math.min(0, parentRect.right - floatFrame.right), Math.min(0, parentRect.bottom - floatFrame.bottom));
            areaFrame=computeLayout();
            invalRect.union(areaFrame);
            // The repaint area is the union of the old and new rectangles, grown by 10 px on each
            // side.
            invalRect.inset(-10, -10);
            invalidate(invalRect);
        }
    }

    public void setPopupMenuItemCallBack(PopupMenuItemClickListener menuItemClickListener){
        this.menuItemClickListener=menuItemClickListener;
    }

    enum ModifyMode {
        NONE,
        MOVE
    }
    public interface PopupMenuItemClickListener{
        void click(MenuItem item, boolean isMove, RectF new_rectF);
    }
}
