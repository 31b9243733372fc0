/*
 * Singleton client for the streaming AI intent-recognition endpoint. startIntentRecognition builds
 * the request parameters from its arguments and ConfigUtil state when it is called. It posts them
 * once the returned Observable is subscribed. It then reads the response line by line, turning
 * each line through transferIntentObj into one emitted IntentRecognitionResponse. The OkHttp
 * client shares MyCookieJar, so these calls carry the same token and flag cookies as other
 * requests.
 */
package com.dratemex.registration.api;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.api.model.param.IntentRecognitionParam;
import com.dratemex.registration.api.model.response.IntentRecognitionResponse;
import com.dratemex.registration.entity.aichat.AiModelConversationEntity;
import com.dratemex.registration.entity.aichat.BaseExtraEntity;
import com.dratemex.registration.entity.aichat.extraobj.FollowUpVisitExtra;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class StreamService {
    public static final String FAIL_MSG = "很抱歉，您的对话请求未能及时响应，请稍候重试";
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private volatile static StreamService instance = null;

    public static StreamService getInstance() {
        if (instance == null) {
            synchronized (StreamService.class) {
                if (instance == null) {
                    instance = new StreamService();
                }
            }
        }
        return instance;
    }

    private StreamService() {
    }

    /**
     * Read timeout is 30 seconds against 10 for connect and write, since a stream may pause
     * between lines.
     */
    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .cookieJar(new MyCookieJar())
            .build();

    /**
     * Turns one stream line into a response. Empty or non-JSON lines become a response built with
     * true. A line such as data:{"success":true,"data":{...}} loses its first five characters, and
     * the inner data object is parsed with success forced to true. A false "success" gives a
     * failure carrying msg, or "请求失败" when msg is empty, and any parse exception gives a failure
     * with the exception message.
     */
    private IntentRecognitionResponse transferIntentObj(String data) {
        LogUtil.error("意图识别响应：" + data);
        if (StrUtil.isEmpty(data)) {
            return new IntentRecognitionResponse<>(true);
        }
        // 去掉流式响应行的 "data:" 前缀
        String json = data;
        if (data.startsWith("data")) {
            json = data.substring(5);
        }
        if (!JSONUtil.isJsonObj(json)) {
            return new IntentRecognitionResponse<>(true);
        }
        try{
            JSONObject mesg = JSON.parseObject(json.trim());
            if (!mesg.getBoolean("success")) {
                return new IntentRecognitionResponse<>(false, CommonUtil.getShowText(mesg.getString("msg"), "请求失败"));
            }
            IntentRecognitionResponse result = JSON.parseObject(mesg.getJSONObject("data").toJSONString(), IntentRecognitionResponse.class);
            result.setSuccess(true);
            return result;
        }catch (Exception e){
            LogUtil.error(StrUtil.format("解析失败---------内容：{}，失败原因：{}", data, JSON.toJSONString(e)));
            return new IntentRecognitionResponse<>(false, e.getMessage());
        }
    }

    /**
     * Parameters are read eagerly, but the HTTP call runs on whichever thread subscribes and
     * blocks it, so subscription must be off the main thread, for example via
     * RxUtil.normalSchedulers.
     */
    public Observable<IntentRecognitionResponse> startIntentRecognition(String query, String history, String modelTypeParam, BaseExtraEntity extraEntity, String messageId) {
        //封装请求参数
        IntentRecognitionParam param = new IntentRecognitionParam();
        param.init();
        param.setMessageId(messageId);
        AiModelConversationEntity aiModelConversation = ConfigUtil.getInstance().getAiModelConversation();
        // A non-empty modelTypeParam is used alone and sends no conversation id; otherwise both
        // the model type and the conversation id come from the stored conversation.
        if (StrUtil.isNotEmpty(modelTypeParam)) {
            param.setModelType(modelTypeParam);
        } else {
            param.setModelType(aiModelConversation.getModelType());
            param.setConversationId(aiModelConversation.getConversationId());
        }
        param.setQuery(query);
        param.setHistory(history);
        // The extra object depends on the model type. Follow-up visits get a FollowUpVisitExtra
        // with "1" and the follow plan id. Pre-consultation reads a Hawk entry keyed by the
        // patient id, which is null when absent. Any other model type uses the caller's
        // extraEntity.
        if (AiIntentEnum.FOLLOWUP_VISIT.getCode().equals(param.getModelType())) {
            FollowUpVisitExtra followUpVisitExtra = new FollowUpVisitExtra("1", ConfigUtil.getInstance().getFollowPlanId());
            param.setExtraObject(followUpVisitExtra);
        } else if (AiIntentEnum.PRE_CONSULTATION.getCode().equals(param.getModelType())) {
            param.setExtraObject(Hawk.get("AI_PRE_CONSULTATION_EXTRA" + ConfigUtil.getInstance().getPatientId(), null));
        } else {
            param.setExtraObject(extraEntity);
        }

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        String paramJson = JSON.toJSONString(param);
        RequestBody body = RequestBody.create(type, paramJson);
        LogUtil.error("意图识别：入参" + paramJson);
        return Observable.create(emitter -> {
            Request request = new Request.Builder()
                    .url(BaseConstant.URL.AI_INTENT_RECOGNITION_URL)
                    .addHeader("Content-Type", "application/json")
                    .post(body)
                    .build();
            try (Response response = httpClient.newCall(request).execute()) {
                // A non-2xx status emits one default response and completes without an error; the
                // early return avoids a second onComplete.
                if (!response.isSuccessful()) {
                    emitter.onNext(new IntentRecognitionResponse());
                    emitter.onComplete();
                    return;
                }
                ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    BufferedSource bufferedSource = responseBody.source();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(bufferedSource.inputStream()));
                    String line;
                    // Reading stops at end of stream or once the subscriber disposes. The
                    // try-with-resources closes the response either way.
                    while ((line = reader.readLine()) != null && !emitter.isDisposed()) {
                        try {
                            // Each line waits 20 ms before it is emitted, e.g. 50 lines add about
                            // one second. The finally block still emits the line if the sleep is
                            // interrupted while the subscription is live.
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Restores the interrupt flag before leaving the loop so callers up
                            // the stack can still see it.
                            Thread.currentThread().interrupt();
                            break;
                        } finally {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(transferIntentObj(line));
                            }
                        }
                    }
                } else {
                    // A missing body emits nothing, and the observable just completes.
                    LogUtil.error("意图识别: 响应为空");
                }

            } catch (IOException e) {
                LogUtil.error("意图识别：报错" + e);
                // After onError the emitter ignores the onComplete below, so the subscriber gets
                // only the error.
                emitter.onError(e);
            }
            emitter.onComplete();
        });

    }


}
