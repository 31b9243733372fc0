package com.galrino.accmodule;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 许可检测工具
 */
public class AccUtil {

    /**
     * 许可到期日不早于今天，且今天不早于上线日期时有效（日期格式 yyyy-MM-dd）
     */
    public static boolean isDateValid(String expireDate, String nowDate, String onlineDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            long expire = format.parse(expireDate).getTime();
            long now = format.parse(nowDate).getTime();
            long online = format.parse(onlineDate).getTime();
            return now <= expire && now >= online;
        } catch (ParseException e) {
            return false;
        }
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
