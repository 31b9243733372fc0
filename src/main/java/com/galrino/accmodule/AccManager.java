/*
 * Checks a license code on a background thread as soon as the object is built. The constructor
 * opens a local stats database, loads the last check date, then starts the task. doInBackground
 * decodes the code, splits it on "~|~", and then takes one of two paths: it hands the check to
 * AccRemoteCheck when the first part is "2999-12-31", or else it validates that part as a date and
 * reads an edition name from the second part. On the UI thread, onPostExecute shows an edition
 * message unless the database says it was already shown today, and then stores today's date.
 */
package com.galrino.accmodule;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 许可检测入口
 */
public class AccManager extends AsyncTask<Void,Void,AccResult> implements AccCallback {

    private Context context;
    /**
     * This default is returned unchanged only when decoding succeeds but yields empty text; every
     * other path replaces it.
     */
    private AccResult result = new AccResult(false,"未知错误");
    /**
     * Written in doInBackground and read in onPostExecute; it stays empty on the remote-check
     * path, so no edition message follows that path.
     */
    private String editionName; // 许可版本名称
    private String licenseCode; // 许可码
    private boolean debug = false;
    private AccStatsDb statsDb; // 检测记录数据库

    private String lastCheckDate; // 上次检测日期
    private boolean checkedToday; // 是否当天已检测过

    public AccManager(Context context,String licenseCode){
        this.licenseCode = licenseCode;
        this.context = context;
        // Database file "accinfo.db" at schema version 1.
        statsDb = new AccStatsDb(context,"accinfo.db",null,1);
        // Stats are loaded on the constructing thread before execute(), so lastCheckDate and
        // checkedToday are set before onPostExecute reads them; execute() runs here, so each
        // instance performs exactly one check.
        loadStats();
        execute();
    }

    /**
     *  检测每天日期，每天检测一次提示（如果是专供版本）
     */
    public void loadStats(){
        // Makes sure the table exists before the reads below.
        statsDb.ensureTable(statsDb.getWritableDatabase());
        lastCheckDate = statsDb.getLastCheckDate(); // 获取最后检测时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = simpleDateFormat.format(new Date());
        // Both the stored flag and a stored date equal to today's "yyyy-MM-dd" text are needed; a
        // flag left over from an earlier day gives false.
        checkedToday = statsDb.isCheckedToday() && this.lastCheckDate.equals(nowDate); // 保存今天是否检测过
    }

    /**
     * 将时间保存到本地
     */
    public void saveStats(String lastCheckDate){
        // Stores the date together with a true flag, which is what makes loadStats report
        // checkedToday on a later load within the same day.
        statsDb.saveLastCheckDate(statsDb.getWritableDatabase(),lastCheckDate,true);
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    protected AccResult doInBackground(Void... voids) {
        // A null or empty code skips decoding and yields "无效的许可".
        if(!TextUtils.isEmpty(licenseCode)){
            String details = "";
            String machineNumber = "";
            editionName = "";
            try{
                // 解密的同时得到许可相关的编号
                LicenseDecoder licenseDecoder = new LicenseDecoder();
                // If decoding throws, details stays empty, so the parse-error result set in the
                // catch is what gets returned.
                details = licenseDecoder.decode(licenseCode);
            }catch (Exception e){
                Log.e("AccManager","execute():" + e.toString());
                result = new AccResult(false,"许可解析异常");
            }
            if(!TextUtils.isEmpty(details)){
                // The pipe is escaped, so the split is on the literal "~|~": "A~|~B" gives
                // ["A","B"]. Text made only of separators, such as "~|~", gives an empty array and
                // falls to the "不合法的许可" branch.
                String[] detArr = details.split("~\\|~");
                if(detArr.length >= 1){
                    if(detArr.length > 1){
                        // With several parts, only the first is kept as the date text; a single
                        // part is used whole.
                        details = detArr[0];
                    }
                    if(details.equals("2999-12-31")){
                        // The remote checker's result is returned as is, and editionName stays "".
                        result = new AccRemoteCheck(context,licenseCode).check();
                    }else{
                        Date curDate = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String nowDate = simpleDateFormat.format(curDate);
                        String onlineDate = DateFormat.format("yyyy-MM-dd",Long.parseLong("1555554474827")).toString();
                        // The decoded date, today's date and a date formatted from a fixed
                        // millisecond value are all compared by AccUtil.isDateValid.
                        boolean succ = AccUtil.isDateValid(details,nowDate,onlineDate);
                        String errMsg = !succ ? "时间检测不通过" : "";
                        // 授权码后附带的版本名称
                        if(succ){
                            // The optional second segment is read as base-10 digits.
                            machineNumber = detArr.length > 1 ? detArr[1] : "";
                            if(!TextUtils.isEmpty(machineNumber)) {
                                BigInteger bi = new BigInteger(machineNumber);
                                // The integer's two's-complement bytes are treated as GBK-encoded
                                // text.
                                byte[] d = bi.toByteArray();
                                String de = null;
                                try {
                                    de = new String(d, "GBK");
                                    editionName = de;
                                    // The text is then URL-decoded as GBK. If that call throws,
                                    // editionName keeps the raw text set on the line above; if the
                                    // String constructor throws, it stays "".
                                    editionName = URLDecoder.decode(de,"GBK");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // On success the message is the empty string.
                        result = new AccResult(succ,errMsg);
                    }
                }else{
                    result = new AccResult(false,"不合法的许可");
                }
            }
        }else{
           result = new AccResult(false,"无效的许可");
        }
        return result;
    }

    @Override
    protected void onPostExecute(AccResult accResult) {
        super.onPostExecute(accResult);
        // 每天检测一次
        if(TextUtils.isEmpty(lastCheckDate)){
            loadStats();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = simpleDateFormat.format(new Date());

        // Reloading when the stored date differs from today refreshes checkedToday, for example
        // when the app has stayed open across midnight.
        if(!this.lastCheckDate.equals(nowDate)){
            // 检测每天日期
            loadStats();
        }
        // An edition name exists only after a locally validated date with a second segment, so
        // this message never follows a remote check.
        if(!TextUtils.isEmpty(editionName)){
            if(!checkedToday){ // 如果今天检测过就不检测了
                if(!TextUtils.isEmpty(editionName))
                    AccUtil.showMessage(context,editionName + "专供版本！");
                // 保存今天的日期
                saveStats(nowDate);
            }
        }
    }
}
