/* Stand-in for AnyLayer (com.github.goweii:AnyLayer, not served by any registry): the full-window layer
   root. It lets its content be dragged out in the chosen direction and handles touches outside it. */
package per.goweii.anylayer;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Serves as the full-window root that DialogLayer adds its content to, treating the first child as
 * the content. With the Top style, a touch that starts inside the content and moves up past the
 * touch slop drags it upward. On release, a drag past a third of its height slides it off and runs
 * the dismiss callback, and a shorter drag springs back. A tap that starts outside dismisses when
 * cancelable.
 */
public class DragLayout extends FrameLayout {

    public enum DragStyle {
        Top
    }

    private final int mTouchSlop;
    private DragStyle mDragStyle;
    private boolean mOutsideIntercept = true;
    private boolean mCancelableOnTouchOutside = true;
    private Runnable mOnDismiss;
    private float mDownY;
    private boolean mDragging;
    private boolean mOutsideDown;

    public DragLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setDragStyle(DragStyle dragStyle) {
        mDragStyle = dragStyle;
    }

    void setOutsideInterceptTouchEvent(boolean intercept) {
        mOutsideIntercept = intercept;
    }

    void setCancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
    }

    void setOnDismissListener(Runnable onDismiss) {
        mOnDismiss = onDismiss;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean insideContent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        Rect rect = new Rect();
        content.getHitRect(rect);
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDragStyle != DragStyle.Top) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY - ev.getY() > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mOutsideDown = !insideContent(event);
                return !mOutsideDown || mOutsideIntercept || mCancelableOnTouchOutside;
            case MotionEvent.ACTION_MOVE:
                if (content != null && mDragStyle == DragStyle.Top && !mOutsideDown) {
                    mDragging = true;
                    content.setTranslationY(Math.min(0, event.getY() - mDownY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && content != null) {
                    mDragging = false;
                    if (-content.getTranslationY() > content.getHeight() / 3f) {
                        content.animate().translationY(-content.getBottom()).setDuration(150)
                                .withEndAction(this::dismiss).start();
                    } else {
                        content.animate().translationY(0).setDuration(150).start();
                    }
                } else if (mOutsideDown && mCancelableOnTouchOutside
                        && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void dismiss() {
        if (mOnDismiss != null) {
            mOnDismiss.run();
        }
    }
}
