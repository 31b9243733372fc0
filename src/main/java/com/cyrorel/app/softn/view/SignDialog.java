/*
 * Shows a non-cancelable handwriting dialog built around a SignLayout, with a toolbar for clear,
 * pen settings, font size, eraser, OK and cancel. show() inflates the layout and wires the buttons
 * through initSignInfo. It then sizes the window to the full width and 280 dp tall. Pen size and
 * colour come from a SignSettingDialog stored in the "sign_pen_xml" preferences. On OK, the
 * signature bitmap goes to the registered OnSignatureListener.
 */
package com.cyrorel.app.softn.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galrino.softn.view.SignLayout;
import com.cyrorel.app.softn.R;
import com.cyrorel.app.softn.util.ResourceUtil;

/**
 * 手写签章Dialog
 */
public class SignDialog implements View.OnClickListener {
    private Context context;
    private String lic;
    /**
     * Created again on each show(); it stays null until then, so dismiss() and cancel check for
     * null.
     */
    private Dialog signature_popupWindow;
    private SignLayout sign_view;
    private TextView clear_tv,config_tv,erase_tv,size_tv;
    private Button ok_btn,cancel_btn;

    private DisplayMetrics dm = new DisplayMetrics();
    //当前是否在橡皮擦模式
    private boolean isEraseMode = false;
    private OnSignatureListener signatureListener;
    private SignSettingDialog configDialog;
    private Activity activity;

    public SignDialog(Activity context,String lic){
        this.context = context;
        this.activity = context;
        this.lic = lic;
        dm = context.getResources().getDisplayMetrics();
    }

    public void show(){
        View mainContent = LayoutInflater.from(context).inflate(R.layout.sign, null);
        initSignInfo(mainContent);
        signature_popupWindow = new Dialog(context,R.style.mask_dialog);
        signature_popupWindow.setContentView(mainContent);
        WindowManager.LayoutParams wl = signature_popupWindow.getWindow().getAttributes();
        // Converts 280 dp to pixels, e.g. 560 px at density 2.0.
        wl.height = (int)(dm.density * 280);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        signature_popupWindow.getWindow().setAttributes(wl);
        // Back presses and outside taps do not close the dialog; the cancel button or dismiss()
        // must be used.
        signature_popupWindow.setCancelable(false);
        signature_popupWindow.show();
    }

    public void dismiss(){
        if(signature_popupWindow != null){
            signature_popupWindow.dismiss();
        }
    }

    private void initSignInfo(View inflate) {
        sign_view = (SignLayout) inflate.findViewById(R.id.sign_view);
        sign_view.setLic(lic);
        sign_view.setSignSupportEbenMode(false);
        // The settings helper loads the saved pen size and colour in its constructor, so these
        // values can be applied to the SignLayout right away.
        configDialog = new SignSettingDialog(context,sign_view,"sign_pen_xml");
        sign_view.setPenInfo(configDialog.getPen_size(), configDialog.getPen_color());

        clear_tv = (TextView) inflate.findViewById(R.id.clear);
        config_tv = (TextView) inflate.findViewById(R.id.config);
        erase_tv = (TextView) inflate.findViewById(R.id.erase);
        size_tv = (TextView) inflate.findViewById(R.id.size);
        ok_btn = (Button)inflate.findViewById(R.id.ok);
        cancel_btn = (Button)inflate.findViewById(R.id.cancel);
        initSignListener();
    }

    private void initSignListener() {
        clear_tv.setOnClickListener(this);
        config_tv.setOnClickListener(this);
        erase_tv.setOnClickListener(this);
        size_tv.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any button other than the eraser first leaves erase mode, then does its own action. For
        // example, with the eraser on, pressing clear turns the eraser off and then clears.
        if (isEraseMode && v.getId() != ResourceUtil.getId(context, "erase")) {
            isEraseMode = false;
            configDialog.setEraseModeState(isEraseMode, erase_tv);
        }
        if ( v.getId() == ResourceUtil.getId(context, "clear")) {//清除签批
            sign_view.clearSign();
        } else if (v.getId() == ResourceUtil.getId(context, "config")) {//配置
            configDialog.showConfigPopup(config_tv);
        } else if (v.getId() == ResourceUtil.getId(context, "size") ){//字号
            configDialog.showFontSize(size_tv);
        } else if (v.getId() == ResourceUtil.getId(context, "erase")) {//橡皮擦
            isEraseMode = !isEraseMode;
            configDialog.setEraseModeState(isEraseMode, erase_tv);
        } else if (v.getId() == ResourceUtil.getId(context, "ok")) {//完成
            // With nothing drawn, a toast is shown and no listener is called.
            if(!sign_view.canSave()){
                Toast.makeText(context,"没有签批内容，无需保存！",Toast.LENGTH_SHORT).show();
                return;
            }
            if(signatureListener != null ){
                // The dialog stays open after the bitmap is passed on; closing it is left to the
                // caller, for example through dismiss().
                signatureListener.onSignatureSave(sign_view.saveValidSign());
            }
        }else if(v.getId() == ResourceUtil.getId(context,"cancel")){
            if(signature_popupWindow != null){
                signature_popupWindow.dismiss();
            }
        }
    }

    public void setSignatureListener(OnSignatureListener signatureListener) {
        this.signatureListener = signatureListener;
    }

    public interface OnSignatureListener{
        void onSignatureSave(Bitmap bitmap);
    }
}
