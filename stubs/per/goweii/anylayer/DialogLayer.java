/* Stand-in for AnyLayer (com.github.goweii:AnyLayer, not served by any registry): a dialog drawn as a view
   over the activity's window. It places the content view at the given gravity, can keep clear of the
   status bar, can block or pass touches outside the content, closes on an outside tap and can be
   dragged away. */
package per.goweii.anylayer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DialogLayer {

    private final Activity mActivity;
    private final DragLayout mRoot;
    private View mContent;
    private int mGravity = Gravity.CENTER;
    private boolean mAvoidStatusBar;

    DialogLayer(Activity activity) {
        mActivity = activity;
        mRoot = new DragLayout(activity);
        mRoot.setOnDismissListener(this::dismiss);
    }

    public DialogLayer avoidStatusBar(boolean avoid) {
        mAvoidStatusBar = avoid;
        return this;
    }

    public DialogLayer contentView(View contentView) {
        mContent = contentView;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public DialogLayer outsideInterceptTouchEvent(boolean intercept) {
        mRoot.setOutsideInterceptTouchEvent(intercept);
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        mRoot.setCancelableOnTouchOutside(cancelable);
        return this;
    }

    public DialogLayer dragDismiss(DragLayout.DragStyle dragStyle) {
        mRoot.setDragStyle(dragStyle);
        return this;
    }

    public void show() {
        if (mRoot.getParent() != null || mContent == null) {
            return;
        }
        if (mContent.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContent.getParent()).removeView(mContent);
        }
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, mGravity);
        mRoot.removeAllViews();
        mRoot.addView(mContent, params);
        if (mAvoidStatusBar) {
            int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            mRoot.setPadding(0, id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0, 0, 0);
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (mRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }
}
