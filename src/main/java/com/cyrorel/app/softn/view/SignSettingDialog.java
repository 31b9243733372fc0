/*
 * Manages the pen settings popup (three sizes, black or red) and the font-size popup for a
 * SignLayout. It also sets the toolbar icons for the config, font-size and eraser buttons. The pen
 * size and colour are read from a named SharedPreferences file when the object is built. Each
 * choice is pushed to the SignLayout at once, but it is written back to the file only when the
 * config popup is dismissed. The font size is kept separately in Hawk under "signfontsize".
 */
package com.cyrorel.app.softn.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ljx.view.FontResizeView;
import com.orhanobut.hawk.Hawk;
import com.galrino.softn.view.SignLayout;
import com.cyrorel.app.softn.R;
import com.cyrorel.app.softn.util.ResourceUtil;

/**
 * 签批设置弹出框
 */
public class SignSettingDialog implements View.OnClickListener{
    private Context context;
    /**
     * Pen widths in pixels, set in init from the display density: 4, 6 and 12 dp, e.g. 8, 12 and
     * 24 px at density 2.0.
     */
    private float BALL_MIN_SIZE;
    private float BALL_MIDDLE_SIZE;
    private float BALL_MAX_SIZE;
    public enum SizeRange {
        MIN,MIDDLE,MAX
    }
    private SharedPreferences prefs;
    /**
     * One editor is reused for every save; savePenInfo commits it synchronously.
     */
    private SharedPreferences.Editor editor;
    private RelativeLayout ll_more;
    private ImageView size_min_iv,size_middle_iv,size_max_iv,color_black_iv,color_red_iv;

    private PopupWindow config_popWindow,fontsize_popWindow;
    private DisplayMetrics dm = new DisplayMetrics();
    private SignLayout sign_view;
    private int pen_color; //黑色,红色
    private float pen_size;
    /**
     * Tracks which of the three size buttons is selected; getSizeByType and getRangeBySize set or
     * derive it.
     */
    private SizeRange sizeRange;
    /**
     * The constructor's third argument replaces this default, so it names the preferences file
     * actually used.
     */
    private String save_xml_name = "write_pen_info";
    private final String save_xml_color_name = "pen_color";
    private final String save_xml_size_name = "pen_size";

    public SignSettingDialog(Context context, SignLayout sign_view, String write_pen_info) {
        this.context = context;
        this.sign_view = sign_view;
        this.save_xml_name = write_pen_info;
        init();
    }

    private void init() {
        // The densities must be known before getPenInfo, because that method compares or picks
        // sizes using the BALL constants.
        prefs = context.getSharedPreferences(save_xml_name, Context.MODE_PRIVATE);
        editor = prefs.edit();
        dm = context.getResources().getDisplayMetrics();
        BALL_MIN_SIZE = dm.density * 4;
        BALL_MIDDLE_SIZE = dm.density * 6;
        BALL_MAX_SIZE = dm.density * 12;

        getPenInfo();
        // The config view is built once and wrapped by a new PopupWindow on each showConfigPopup,
        // so its icon states carry over between openings.
        if(ll_more == null){
            createConfigView();
        }
    }

    public void showConfigPopup(TextView tv){
        // Acts as a toggle: a second tap while the popup is showing closes it through
        // dismissConfigPopup, which also saves the pen settings.
        if (config_popWindow != null && config_popWindow.isShowing()){
            dismissConfigPopup(tv);
            return;
        }

        Drawable drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ic_config_f"));
        // / 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(null,drawable,null,null);

        config_popWindow = new PopupWindow(ll_more,  ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出框时，点其他不可点击区域不会退出
        config_popWindow.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_signature")));

        config_popWindow.setOutsideTouchable(false);
        config_popWindow.showAsDropDown(tv);
        // Runs after the popup is shown, and marks only the saved colour and size as focused.
        setConfigViewIcon();
    }

    public void showFontSize(TextView tv){
        // Also a toggle: a second tap closes the popup and restores the unfocused icon without
        // saving anything here.
        if (fontsize_popWindow != null && fontsize_popWindow.isShowing()){
            fontsize_popWindow.dismiss();
            Drawable drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ic_font_size"));
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv.setCompoundDrawables(null,drawable,null,null);
            return;
        }
        Drawable drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ic_font_size_f"));
        // / 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(null,drawable,null,null);

        View view = View.inflate(context,ResourceUtil.getLayoutId(context, "signfontsize"),null);
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the popup wraps its content.
        fontsize_popWindow = new PopupWindow(view,  -2,  -2);
        //设置弹出框时，点其他不可点击区域不会退出
        fontsize_popWindow.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_signature")));
        fontsize_popWindow.setOutsideTouchable(false);
        fontsize_popWindow.showAsDropDown(tv);
        // Falls back to 15 when no font size has been stored; each change from the slider is
        // written back to Hawk at once.
        float currentSize = Hawk.get("signfontsize",15f);
        FontResizeView fontResize = (FontResizeView) view.findViewById(R.id.font_resize_view);
        fontResize.setFontSize(currentSize);
        fontResize.setOnFontChangeListener(new FontResizeView.OnFontChangeListener() {
            @Override
            public void onFontChange(float newSize) {
                Hawk.put("signfontsize",newSize);
            }
        });
    }

    //创建弹出框
    private void createConfigView(){
        //笔型三档
        ll_more = (RelativeLayout) View.inflate(context,ResourceUtil.getLayoutId(context, "config_layout"),null);
        size_min_iv = (ImageView)ll_more.findViewById(ResourceUtil.getId(context, "size_min"));
        size_min_iv.setOnClickListener(this);
        size_middle_iv = (ImageView)ll_more.findViewById(ResourceUtil.getId(context, "size_middle"));
        size_middle_iv.setOnClickListener(this);
        size_max_iv = (ImageView)ll_more.findViewById(ResourceUtil.getId(context, "size_max"));
        size_max_iv.setOnClickListener(this);

        //颜色两档
        color_black_iv = (ImageView)ll_more.findViewById(ResourceUtil.getId(context, "color_black"));
        color_black_iv.setOnClickListener(this);
        color_red_iv = (ImageView)ll_more.findViewById(ResourceUtil.getId(context, "color_red"));
        color_red_iv.setOnClickListener(this);
    }

    private void setConfigViewIcon(){
        //更新笔型设置的相关图标
        if(pen_color == Color.RED){
            color_red_iv.setImageResource(ResourceUtil.getDrawableId(context, "color_red_focus"));
        }else if(pen_color == Color.BLACK){
            color_black_iv.setImageResource(ResourceUtil.getDrawableId(context, "color_black_focus"));
        }
        if(sizeRange == SizeRange.MIN){
            size_min_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_min_focus"));
        }else if(sizeRange == SizeRange.MIDDLE){
            size_middle_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_middle_focus"));
        }else if(sizeRange == SizeRange.MAX){
            size_max_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_max_focus"));
        }

    }

    /**
     * Saves the current pen size and colour even when the popup was not showing, and sets the
     * unfocused config icon.
     */
    public void dismissConfigPopup(TextView tv){
        if(config_popWindow != null && config_popWindow.isShowing()){
            config_popWindow.dismiss();
        }
        Drawable drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ic_config_uf"));
        // / 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(null,drawable,null,null);
        savePenInfo(pen_size,pen_color);
    }

    //控制橡皮擦模式
    public void setEraseModeState(boolean isEraseMode, TextView erase_tv) {
        if(isEraseMode){
            Drawable drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ic_erase_f"));
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            erase_tv.setCompoundDrawables(null,drawable,null,null);
        }else{
            Drawable drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ic_erase_uf"));
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            erase_tv.setCompoundDrawables(null,drawable,null,null);
        }
        // The icon and the SignLayout's erase state change together, so the toolbar matches the
        // drawing mode.
        sign_view.setEarseMode(isEraseMode);
    }

    private void getPenInfo(){
        pen_color = prefs.getInt(save_xml_color_name, Color.BLACK);
        // -1 marks that no size has been saved yet. In that case the MIN size is used, and
        // getSizeByType also sets sizeRange to MIN.
        pen_size = prefs.getFloat(save_xml_size_name, -1);
        if(pen_size == -1){
            pen_size = getSizeByType(SizeRange.MIN);
        }else {
            // The saved size is matched exactly against the current density's sizes. A value that
            // matches none is treated as MIN. For example, 12 px saved at density 2.0 reads back
            // as MIN at density 3.0, whose sizes are 12, 18 and 36.
            sizeRange = getRangeBySize(pen_size);
        }
    }
    //存储笔型信息，xml存储，下次直接加载
    private void savePenInfo(float pen_size,int pen_color){
        editor.putInt(save_xml_color_name,pen_color);
        editor.putFloat(save_xml_size_name,pen_size);
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        // Each branch switches the icons of its group, then sends both the current size and colour
        // to the SignLayout, so changing one keeps the other.
        if(v.getId() == ResourceUtil.getId(context, "size_min") ){
            size_min_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_min_focus"));
            size_middle_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_middle_unfocus"));
            size_max_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_max_unfocus"));
            pen_size = getSizeByType(SizeRange.MIN);
            sign_view.setPenInfo(pen_size,pen_color);
        }else if(v.getId() == ResourceUtil.getId(context, "size_middle")){
            size_min_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_min_unfocus"));
            size_middle_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_middle_focus"));
            size_max_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_max_unfocus"));
            pen_size = getSizeByType(SizeRange.MIDDLE);
            sign_view.setPenInfo(pen_size,pen_color);
        }else if(v.getId() == ResourceUtil.getId(context, "size_max")){
            size_min_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_min_unfocus"));
            size_middle_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_middle_unfocus"));
            size_max_iv.setImageResource(ResourceUtil.getDrawableId(context, "size_max_focus"));
            pen_size = getSizeByType(SizeRange.MAX);
            sign_view.setPenInfo(pen_size,pen_color);
        }else if(v.getId() == ResourceUtil.getId(context, "color_black")){
            color_black_iv.setImageResource(ResourceUtil.getDrawableId(context, "color_black_focus"));
            color_red_iv.setImageResource(ResourceUtil.getDrawableId(context, "color_red_unfocus"));
            pen_color = Color.BLACK;
            sign_view.setPenInfo(pen_size,pen_color);
        }else if(v.getId() == ResourceUtil.getId(context, "color_red")){
            color_black_iv.setImageResource(ResourceUtil.getDrawableId(context, "color_black_unfocus"));
            color_red_iv.setImageResource(ResourceUtil.getDrawableId(context, "color_red_focus"));
            pen_color = Color.RED;
            sign_view.setPenInfo(pen_size,pen_color);
        }
    }

    //根据类别返回size
    private float getSizeByType(SizeRange range){
        float size=0;
        sizeRange = range;
        if(range == SizeRange.MIN){
            size = BALL_MIN_SIZE;
        }else if(range == SizeRange.MIDDLE){
            size = BALL_MIDDLE_SIZE;
        }else if(range == SizeRange.MAX){
            size = BALL_MAX_SIZE;
        }
        return size;
    }

    //根据size返回对应类别
    private SizeRange getRangeBySize(float size){
        SizeRange range = SizeRange.MIN;
        if(size == BALL_MIN_SIZE){
            range = SizeRange.MIN;
        }else if(size == BALL_MIDDLE_SIZE){
            range = SizeRange.MIDDLE;
        }else if(size == BALL_MAX_SIZE){
            range = SizeRange.MAX;
        }
        return range;
    }

    /**
     * Reflects the saved value until the user picks another in the popup.
     */
    public int getPen_color() {
        return pen_color;
    }

    public float getPen_size() {
        return pen_size;
    }
}
