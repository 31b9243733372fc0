/*
 * Detects the soft keyboard opening and closing by comparing the decor view's visible window frame
 * height across global layout passes, and reports the change through OnSoftKeyBoardChangeListener.
 * The first pass only records a baseline. Later passes fire a callback when the height moves by
 * more than 200 pixels, then adopt the new height as the baseline. Static helpers show or hide the
 * keyboard through InputMethodManager. setDefaultDisplay reads the device's initial display
 * density by reflection and writes it into a context's configuration.
 */
package com.dratemex.registration.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

/**
 * 软键盘工具类
 * <pre>
 *     1.添加软键盘监听,获取软键盘高度
 *     2.显示软键盘
 *     3.隐藏软键盘
 * </pre>
 */
public class SoftKeyBoardUtil
{
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    private View                         rootView;
    /**
     * Last accepted visible-frame height in pixels; 0 means no layout pass has been seen yet, so
     * the next pass only stores a baseline.
     */
    int rootViewVisibleHeight;
    
    public SoftKeyBoardUtil(Activity activity)
    {
        //app content root view
        rootView = activity.getWindow().getDecorView();

        // The listener reads rootView and this instance's fields, so registering it keeps the
        // instance reachable for as long as the decor view's tree observer holds it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int currentHeight = rect.height();

                if (rootViewVisibleHeight == 0)
                {
                    rootViewVisibleHeight = currentHeight;
                } else if (rootViewVisibleHeight != currentHeight)
                {
                    // Only changes larger than 200 pixels count. Example: baseline 1800 and
                    // current 1000 give keyBoardShow(800) and a new baseline of 1000. A change of
                    // 200 or less leaves the baseline untouched, so the next pass is still
                    // measured against the old value.
                    if (rootViewVisibleHeight - currentHeight > 200)
                    {
                        //如果两次高度不一致 将软键盘的高度回调出去
                        if (onSoftKeyBoardChangeListener != null)
                        {
                            onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - currentHeight);
                        }
                        rootViewVisibleHeight = currentHeight;
                    } else if (currentHeight - rootViewVisibleHeight > 200)
                    {
                        if (onSoftKeyBoardChangeListener != null)
                        {
                            onSoftKeyBoardChangeListener.keyBoardHide(currentHeight - rootViewVisibleHeight);
                        }
                        rootViewVisibleHeight = currentHeight;
                    }
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener)
    {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * Inject listener
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener)
    {
        // Each call builds a new instance that registers its own layout listener, so calling this
        // twice for one activity delivers two callbacks per keyboard change.
        new SoftKeyBoardUtil(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    /**
     * 如果软键盘是冷启动的,显示输入框后主动弹出软键盘
     * @param context Context
     * @param view 要获得焦点的 view
     */
    public static void showSoftKeyBoard(Context context, EditText view)
    {
        if (context == null)
        {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示软键盘
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏指定输入框的软键盘
     */
    public static void hideSoftKeyBoard(Context context, EditText editText)
    {
        //隐藏软键盘
        InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Neither argument is checked; the keyboard is hidden for the window that editText is
        // attached to.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
    public static void hideSoftKeyBoard(Activity context)
    {
        //隐藏当前获得焦点的 view 的软键盘
        View view = context.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if(view != null) {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 also hides a keyboard that was shown with SHOW_FORCED, such as one opened
            // by showSoftKeyBoard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘的接口回调
     */
    public interface OnSoftKeyBoardChangeListener
    {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }


   /**
     * 将 context 的 densityDpi 设置为屏幕默认密度
     * @param context
    */
    public static void setDefaultDisplay(Context context)
    {
        int defaultDensity = getDefaultDisplayDensity();
        // The density is applied only above API 23 and only when the reflected lookup returned a
        // positive value; the -1 failure result leaves the configuration as it is.
        if(Build.VERSION.SDK_INT > 23 && defaultDensity > 0){
            Configuration configuration = context.getResources().getConfiguration();
            configuration.densityDpi = defaultDensity;
            context.getResources().updateConfiguration(configuration,context.getResources().getDisplayMetrics());
        }
    }
    public static int getDefaultDisplayDensity() {
        try {
            // getWindowManagerService is static, so the receiver passed to invoke is ignored; the
            // returned service is then asked for the initial density of the default display. Any
            // reflection failure is caught, printed and turned into -1.
            Class clazz = Class.forName("android.view.WindowManagerGlobal");
            Method method = clazz.getMethod("getWindowManagerService");
            method.setAccessible(true);
            Object iwm = method.invoke(clazz);
            Method getInitialDisplayDensity = iwm.getClass().getMethod("getInitialDisplayDensity", Integer.TYPE);
            getInitialDisplayDensity.setAccessible(true);
            Object densityResult = getInitialDisplayDensity.invoke(iwm, Display.DEFAULT_DISPLAY);
            return (int) densityResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
