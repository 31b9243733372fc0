/*
 * Stand-in for the device vendors' upload services (part of the backend stand-in): the CGM module's
 * glucose upload (system property cgm.host) and the fetal-heart module's record upload (fetal.host).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class DeviceApi {

    private DeviceApi() {
    }

    static void register(Server s) {
        Store st = s.store;
        // 动态血糖：{"list":[{deviceTime, deviceSn, data, sensorId}]}，逐条记下，答收下的条数
        s.on("backend/datacenter/cgm-record/saveCgmRecordData", r -> {
            JSONArray list = r.json == null ? null : r.json.getJSONArray("list");
            if (list == null || list.isEmpty()) {
                throw new Server.Fail(500, "缺少参数 list");
            }
            for (int i = 0; i < list.size(); i++) {
                st.keep("cgmRecord", list.getJSONObject(i));
            }
            return list.size();
        });
        // 胎心监护：一次监护记录（表单），答云端记录 id
        s.on("BabyheartServer/wtxApi/advice/uploadAdviceData", r -> {
            JSONObject rec = new JSONObject(true);
            for (String k : new String[]{"userid", "localrecordid", "serialNumber", "recordStartTime", "gestationalWeeks", "duration", "recordData"}) {
                rec.put(k, r.s(k));
            }
            r.need("localrecordid");
            r.need("recordData");
            st.keep("fetalRecord", rec);
            return Store.m("cloudRecordId", st.kept.get("fetalRecord").size());
        });
    }
}
