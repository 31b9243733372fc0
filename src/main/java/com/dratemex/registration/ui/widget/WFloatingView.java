package com.dratemex.registration.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewConfigurationCompat;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.RYPrivateConversationEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.ScreenUtils;

import java.util.List;

/**
 * 浮窗
 *
 */
public class WFloatingView extends RelativeLayout {

    /**
     * This view is added to the WindowManager as its own window. Its position is
     * mFloatBallParams.x and y, not view coordinates.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mFloatBallParams;
    /**
     * These are static, so the last position carries over to later instances. showFloat treats 0
     * in either as not yet placed, so a window left at x 0 returns to the default spot.
     */
    private static int mFloatBallParamsX = 0;
    private static int mFloatBallParamsY = 0;
    View mMoreIV;

    private int mScreenWidth;
    private int mScreenHeight;
    private int mDp167, mDp48;


    private int slop;

    private int inputStartX = 0, inputStartY = 0;
    private int viewStartX = 0, viewStartY = 0;
    private int inMovingX = 0, inMovingY = 0;
    private boolean isDrag;
    private boolean mIsShow;
    private ValueAnimator mValueAnimator;
    private boolean mLoading;

    private ClickCallback clickCallback;
    private Context mContext;
    private boolean openMode = true;//开启平铺模式
    private List<RYPrivateConversationEntity> mList;

    public boolean isShow() {
        return mIsShow;
    }

    public WFloatingView(Context context) {
        this(context, null);
    }

    public WFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WFloatingView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.wfloating_view, this);
        mMoreIV = findViewById(R.id.mMoreIV);
        mRootLayout = findViewById(R.id.mRootLayout);
        RxView.clicks(mMoreIV).subscribe(aVoid -> changeMode());
        childHeight = CommonUtil.dp2px(75);
        moreHeight = CommonUtil.dp2px(10);
        initFloatBallParams(mContext);
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mScreenHeight = ScreenUtils.getScreenHeight(context);
        // mDp167 holds 167dp and mDp48 holds 48dp. showFloat uses both for the default bottom-right
        // placement.
        mDp167 = (int) ScreenUtils.dp2px(mContext, 167);
        mDp48 = (int) ScreenUtils.dp2px(mContext, 48);
        // A move must exceed this distance before it counts as a drag.
        slop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    private void changeMode() {
        openMode = !openMode;
        setConversationList(mList);
    }

    /**
     * In single mode list must not be empty, because its first entry is read. The more button
     * shows only with two or more conversations.
     */
    public void setConversationList(List<RYPrivateConversationEntity> list) {
        this.mList = list;
        mMoreIV.setVisibility(mList.size() > 1 ? VISIBLE : GONE);
        mRootLayout.removeAllViews();
        if (openMode) {
            for (int i = 0; i < list.size(); i++) {
                RYPrivateConversationEntity entity = list.get(i);
                addChildView(mRootLayout, entity);
            }
        } else {
            RYPrivateConversationEntity entity = list.get(0);
            addChildView(mRootLayout, entity);
        }
        // showFloat adds this view to the WindowManager, which throws if the view is already
        // added. Ignoring that lets later calls just refresh the rows.
        try {
            showFloat();
        } catch (Exception ignore) {

        }
    }

    private void addChildView(LinearLayout root, RYPrivateConversationEntity entity) {
        // Inflated against root so the item keeps its 75dp height, the childHeight that
        // onTouchEvent counts per row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_float_person, root, false);
        /*
         *头像
         */
        AvatarImageView mAvatarIV = view.findViewById(R.id.mAvatarIV);
        /**
         * 红点
         */
        View mRedDotView = view.findViewById(R.id.mRedDotView);
        /**
         *名字
         */
        TextView mUserNameTV = view.findViewById(R.id.mUserNameTV);
        /**
         * 加载头像
         */
        GlideUtil.loadImage(mContext, entity.getDoctorHeadImageUrl(),mAvatarIV);
        mUserNameTV.setText(entity.getDoctorName());
        if (entity.getUnReadNum() > 0) mRedDotView.setVisibility(VISIBLE);
        else mRedDotView.setVisibility(GONE);
        root.addView(view);
    }

    LinearLayout mRootLayout;

    public void setClick(ClickCallback callback) {
        this.clickCallback = callback;
    }

    private void initFloatBallParams(Context context) {
        mFloatBallParams = new WindowManager.LayoutParams();
        // NOT_FOCUSABLE keeps key input with the app window. NOT_TOUCH_MODAL passes touches
        // outside this window to the windows behind, and WATCH_OUTSIDE_TOUCH reports them as
        // ACTION_OUTSIDE.
        mFloatBallParams.flags = mFloatBallParams.flags | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mFloatBallParams.dimAmount = 0.2f;
        mFloatBallParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.gravity = Gravity.LEFT | Gravity.TOP;
        mFloatBallParams.format = PixelFormat.RGBA_8888;
        mFloatBallParams.alpha = 1.0f;
        mFloatBallParams.x = 0;
        mFloatBallParams.y = 0;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    int childHeight = 0;
    int moreHeight = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (mValueAnimator != null && mValueAnimator.isRunning()) { // 动画正在进行中,取消动画
                    mValueAnimator.cancel();
                }
                setPressed(true); // 按下时触发按下状态，其他事件会在不同方法中触发状态更新
                /*
                 * 父类 控件申请不允许拦截 调用后导致父级view.onInterceptEvent()不会被调用
                 */
                getParent().requestDisallowInterceptTouchEvent(true);
                isDrag = false; // 每次DOWN时初始为非拖动状态
                inputStartX = (int) event.getRawX();// 按下时的初始值，使用屏幕坐标
                inputStartY = (int) event.getRawY();
                viewStartX = mFloatBallParams.x; // 按下时的初始值
                viewStartY = mFloatBallParams.y;
                break;
            case MotionEvent.ACTION_MOVE: // 这里需要使用原始的坐标系统，不能使用getLeft() 之类的相对于父类坐标系的值
                inMovingX = (int) event.getRawX();
                inMovingY = (int) event.getRawY();
                int y = viewStartY + inMovingY - inputStartY;
                if (mScreenHeight <= 0 || mScreenWidth <= 0) {
                    isDrag = false;
                } else {
                    // Both axes must pass slop before dragging starts. After that only y follows
                    // the finger.
                    if (Math.abs(inMovingX - inputStartX) > slop && Math.abs(inMovingY - inputStartY) > slop) {
                        isDrag = true; // 跟随系统滑动距离，当大于则为拖动
                        // 只在竖直方向跟随移动
                        mFloatBallParams.y = y;
                        updateWindowManager();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    setPressed(false);
                } else {
                    if (clickCallback != null) {
                        // Maps the tap to a row, taking rows as childHeight tall below a
                        // moreHeight band. At density 2 (150 and 20px), y 200 gives (200-20)/150 =
                        // 1, the second entry. An index past the list throws and is ignored.
                        int position = (int) ((event.getY() - moreHeight) / childHeight);
                        try {
                            clickCallback.click(mList.get(position));
                        } catch (Exception ignore) {

                        }
                    }
                }
                break;
        }
        // The event is consumed while dragging; otherwise the default View handling decides.
        return isDrag || super.onTouchEvent(event);
    }

    private boolean isLeftSide() {
        return getX() == 0;
    }

    private boolean isRightSide() {
        return getX() == (mScreenWidth - getWidth());
    }

    private boolean moveHorizontal;

    // 根据位置来判断最终悬浮窗的位置
    private void welt() {
        // 贴边
        final int startX = mFloatBallParams.x; // 起始位置
        final int startY = mFloatBallParams.y;
        moveHorizontal = false;
        moveHorizontal = true;
        int targetX; // 目标位置
        int targetY;
        // Snaps to whichever screen edge is nearer to the view's center.
        if (startX < mScreenWidth / 2 - getWidth() / 2) {
            targetX = 0;
        } else {
            targetX = (mScreenWidth - getWidth());
        }
        targetY = startY;

        if (moveHorizontal) { // 水平方向贴边移动
            mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.x, targetX);
            int totalTime = targetX - this.mFloatBallParams.x;
            // The slide takes one millisecond per 3px, so 300px takes 100ms.
            mValueAnimator.setDuration(Math.abs(totalTime) / 3);
        } else {
            mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.y, targetY);
            int totalTime = targetY - this.mFloatBallParams.y;
            mValueAnimator.setDuration(Math.abs(totalTime) / 3);
        }
        mValueAnimator.addUpdateListener(animation -> {
            mFloatBallParams.x = (Integer) animation.getAnimatedValue(); // Value 是在不断变化的，这里使用的是int变换器
            updateWindowManager();
        });
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so its listener no longer updates a detached window.
        if (mValueAnimator != null && mValueAnimator.isRunning()) { // 动画正在进行中,取消动画
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void showFloat() {
        mIsShow = true;
        int height = 0;
        if (openMode) {
            height = childHeight * mList.size();
        } else {
            height = 0;
        }
        if (mFloatBallParamsX == 0 || mFloatBallParamsY == 0) {
            // At density 2 on a 1080x1920 screen with two rows, x = 1080-96 = 984 and y =
            // 1920-334-96-300 = 1190. welt then slides the window to the right edge.
            mFloatBallParams.x = mScreenWidth - mDp48;
            mFloatBallParams.y = mScreenHeight - mDp167 - mDp48 - height;
            mFloatBallParamsX = mFloatBallParams.x;
            mFloatBallParamsY = mFloatBallParams.y;
        } else {
            mFloatBallParams.x = mFloatBallParamsX;
            mFloatBallParams.y = mFloatBallParamsY;
        }
        mWindowManager.addView(this, mFloatBallParams);
        welt();
    }

    public void dismissFloatView() {
        mIsShow = false;
        // Removes the window synchronously. Calling it when the window is not shown throws.
        mWindowManager.removeViewImmediate(this);
    }


    public void updateWindowManager() {
        try {
            // The static position is saved only after a successful update. While the view is
            // detached the update throws and is ignored.
            mWindowManager.updateViewLayout(this, mFloatBallParams);
            mFloatBallParamsX = mFloatBallParams.x;
            mFloatBallParamsY = mFloatBallParams.y;
        } catch (Exception ignore) {

        }
    }


    private void loadData() {
        if (mLoading) {
            return;
        }
        mLoading = true;
    }



    public interface ClickCallback {
        void click(RYPrivateConversationEntity entity);

    }
}
