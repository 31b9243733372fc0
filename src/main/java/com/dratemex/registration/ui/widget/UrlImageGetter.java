/*
 * Supplies images for Html-parsed text in a TextView. getDrawable returns an empty placeholder at
 * once and lets Glide load the bitmap into it asynchronously; when the bitmap arrives it is scaled
 * to the screen width and the TextView's text is set again so the layout picks up the new size.
 */
package com.dratemex.registration.ui.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.utils.ScreenUtils;

public class UrlImageGetter implements Html.ImageGetter {
 
    private final TextView mTextView;

    public UrlImageGetter(TextView textView){
    	this.mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final HtmlTextView.URLDrawable urlDrawable = new HtmlTextView.URLDrawable();
       
        // Loading uses the application context, so the request is not tied to the lifecycle of the
        // screen showing the text.
        Glide.with(BaseApp.getInstance()).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int phoneWidth = ScreenUtils.getScreenWidth(BaseApp.getInstance());
                // Height keeps the aspect ratio with integer division: a 600x400 bitmap on a
                // screen 1080 pixels wide becomes 1080x720.
                int height = phoneWidth * bitmap.getHeight() / bitmap.getWidth();

                final Drawable drawable = new BitmapDrawable(bitmap);
                drawable.setBounds(0, 0, phoneWidth, height);
                // The placeholder's bounds decide how much space the image span takes in the text,
                // so they are set along with the inner drawable's.
                urlDrawable.setBounds(0, 0, phoneWidth, height);
                urlDrawable.setDrawable(drawable);
                // Invalidate the text view to reflect the new image
                mTextView.setText(mTextView.getText());
            }
        });
        
        return urlDrawable;
    }
}
