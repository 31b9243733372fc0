/*
 * Shows one drawable, whose resource id arrives through the fragment arguments, in a clickable
 * image, and can capture its container view as a bitmap. newInstance stores the id, onCreate reads
 * it back into res, and onCreateView inflates the layout and sets the image. onViewCreated then
 * finds the container that takeScreenShot draws. The capture runs on its own thread, and getBitmap
 * returns whatever that thread last stored.
 */
package com.cyrorel.app.softn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.cyrorel.app.softn.interfaces.ScreenShotable;

public class ContentFragment extends Fragment implements ScreenShotable {
    public static final String CLOSE = "隐藏";
    public static final String SIGN = "签名";
    public static final String MARK = "手写";
    public static final String DEL_SIGN = "删除签名";
    public static final String DEL_MARK = "删除手写";
    public static final String ANNOTS = "批注列表";
    public static final String USER = "切换用户";
    public static final String SETFIELD = "域填充";
    public static final String PRINT = "打印";
    public static final String POS_MARK = "取框手写";

    /**
     * The argument key is Integer.class.getName(), and onCreate reads the same key. A fragment
     * built without this factory has no arguments, so onCreate would fail on getArguments().
     */
    public static ContentFragment newInstance(int res){
        ContentFragment contentFragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Integer.class.getName(), res);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }
    protected int res;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // takeScreenShot reads this field, so a capture can only work after the view has been
        // created.
        containerView = view.findViewById(R.id.container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so res is already set when the image is loaded.
        res = getArguments().getInt(Integer.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        mImageView = view.findViewById(R.id.image_content);
        mImageView.setClickable(true);
        mImageView.setFocusable(true);
        mImageView.setImageResource(res);
        return view;
    }

    protected ImageView mImageView;

    private View containerView;
    private Bitmap bitmap;

    @Override
    public void takeScreenShot() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The container must already be laid out, because Bitmap.createBitmap rejects a
                // width or height of zero.
                Bitmap bitmap = Bitmap.createBitmap(containerView.getWidth(),
                        containerView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                containerView.draw(canvas);
                // The outer field is named explicitly because the local bitmap above shadows it.
                ContentFragment.this.bitmap = bitmap;
            }
        };

        thread.start();
    }

    @Override
    public Bitmap getBitmap() {
        // Returns null until a capture thread has finished and stored its bitmap.
        return bitmap;
    }

}
