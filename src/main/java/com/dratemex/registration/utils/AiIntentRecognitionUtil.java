/*
 * Runs one intent-recognition request through StreamService and routes each emitted response
 * through Hawk flags and ConfigUtil before calling back. The "AI_UNABLE_RESPONSE_TYPE" flag allows
 * a single retry: the first unable response records its model type and recurses with the transfer
 * model type, and a second one while the flag is set clears it and reports failure.
 * "AI_SEND_STATUS" becomes true for a non-streaming result, a streaming chunk with the message_end
 * event, or any failure. onNext runs once per emitted item, so each streamed chunk reaches the
 * callback separately.
 */
package com.dratemex.registration.utils;

import android.os.Handler;
import android.os.Looper;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratemex.registration.api.StreamService;
import com.dratemex.registration.api.model.response.IntentRecognitionResponse;
import com.dratemex.registration.entity.aichat.AiModelConversationEntity;
import com.dratemex.registration.entity.aichat.BaseExtraEntity;
import com.dratemex.registration.entity.aichat.PrivateDoctorAnswerEntity;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.ui.dialog.H5LoadingDialog;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a question for intent recognition and hands the result to a CallBack, mostly on the UI
 * thread.
 */
public class AiIntentRecognitionUtil {
    /**
     * @param isShowDialog   是否显示加载
     * @param session        问答内容
     * @param lastQuestion   上一个问题
     * @param fixedModelType 固定模块类型
     */
    public static void startIntentRecognition(final boolean isShowDialog, String session, String lastQuestion, final String fixedModelType, BaseExtraEntity extra, CallBack callBack, final String msgId) {
        // The dialog is created even when it is not shown; dismiss checks isAdded, so calling it
        // on an unshown dialog does nothing.
        final H5LoadingDialog h5LoadingDialog = H5LoadingDialog.newInstance();
        if (isShowDialog) {
            // With isShowDialog true, ActivityUtil must hold at least one activity, because
            // getCurrentActivty returns null on an empty stack.
            h5LoadingDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
        }
        // Both subscribe and observe run on new threads, so onNext runs off the main thread and UI
        // work is posted to the main looper.
        StreamService.getInstance()
                .startIntentRecognition(session, lastQuestion, fixedModelType, extra, msgId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<IntentRecognitionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IntentRecognitionResponse response) {
                        // An empty value, which is also the default, means no retry is in
                        // progress.
                        String unResponseType = Hawk.get("AI_UNABLE_RESPONSE_TYPE", "");
                        if (response != null && "1".equals(response.getUnableResponse())) {
                            // A non-empty flag means this request is already the retry, so it ends
                            // here instead of recursing again.
                            if (StrUtil.isNotEmpty(unResponseType)) {
                                LogUtil.error("停止重复请求");
                                Hawk.put("AI_UNABLE_RESPONSE_TYPE", "");
                                if (isShowDialog) {
                                    new Handler(Looper.getMainLooper()).post(() -> dismiss(h5LoadingDialog));
                                }
                                if (callBack != null) {
                                    callBack.fail("");
                                }
                                return;
                            } else {
                                LogUtil.error("开始重复请求");
                                // Records the failing model type as the flag, and replaces the
                                // saved conversation with an empty entity before retrying.
                                Hawk.put("AI_UNABLE_RESPONSE_TYPE", response.getModelType());
                                ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity());
                                if (isShowDialog) {
                                    new Handler(Looper.getMainLooper()).post(() -> dismiss(h5LoadingDialog));
                                }
                                // Retries with the transfer model type, or with the default intent
                                // code when none was given. This response never reaches the
                                // callback. The recursive call shows its own dialog when
                                // isShowDialog is true.
                                startIntentRecognition(isShowDialog, session, lastQuestion, StrUtil.isEmpty(response.getTransferModelType()) ? AiIntentEnum.DEFAULT.getCode() : response.getTransferModelType(), extra, callBack, msgId);
                                return;
                            }
                        }
                        // Any answered response resets the flag, so a later unable response may
                        // retry once again.
                        Hawk.put("AI_UNABLE_RESPONSE_TYPE", "");
                        // A singleChatFlag of "0" saves the response's model type, name,
                        // conversation id and description as the current AI conversation.
                        if ("0".equals(response.getSingleChatFlag())) {
                            ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity(response.getModelType(), response.getModelName(), response.getConversationId(), response.getModelDescription()));
                        }

                        // For streaming model output, only the chunk whose result carries event
                        // message_end marks the send as finished. The result is re-serialized
                        // through fastjson to read it as a JSONObject, and a parse failure also
                        // marks the send finished.
                        if ("model".equals(response.getRequestType()) && "streaming".equals(response.getResponseMode())) {
                            try {
                                JSONObject data = JSON.parseObject(JSON.toJSONString(response.getResult()));
                                if (data.containsKey("event") && "message_end".equals(data.getString("event"))) {
                                    LogUtil.error("AI_SEND_STATUS-----111-------true" + JSON.toJSONString(response));
                                    Hawk.put("AI_SEND_STATUS", true);
                                }
                            } catch (Exception e) {
                                Hawk.put("AI_SEND_STATUS", true);
                                e.printStackTrace();
                            }
                        } else {
                            Hawk.put("AI_SEND_STATUS", true);
                        }

                        // Dialog and callback work is posted to the main looper because onNext
                        // runs on a new worker thread.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (isShowDialog) {
                                dismiss(h5LoadingDialog);
                            }
                            // A failed response reports its msg. When callBack is null, it falls
                            // through to the checks below and is dropped.
                            if (!response.isSuccess() && callBack != null) {
                                Hawk.put("AI_SEND_STATUS", true);
                                callBack.fail(response.getMsg());
                                return;
                            }

                            // A response missing requestType or modelType gets no callback at all.
                            if (StrUtil.isEmpty(response.getRequestType()) || StrUtil.isEmpty(response.getModelType())) {
                                return;
                            }

                            if (callBack != null) {
                                callBack.success(response);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are also handled on the main thread. AI_SEND_STATUS is set here
                        // only when a callback exists.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (isShowDialog) {
                                dismiss(h5LoadingDialog);
                            }
                            if (callBack != null) {
                                Hawk.put("AI_SEND_STATUS", true);
                                callBack.fail(e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Turns a result's non-empty "question" field into a synthetic blocking "api" response for
     * privateDoctor, with an empty message id, and passes it to success on the calling thread. It
     * returns without a callback when the transfer model type or the result is empty, or when
     * parsing fails.
     */
    private static void sendUnableResponseMsg(CallBack callBack, IntentRecognitionResponse resultData) {
        if (StrUtil.isEmpty(resultData.getTransferModelType())) {
            return;
        }
        if (resultData.getResult() == null) {
            return;
        }
        try {
            JSONObject answerObj = JSONObject.parseObject(JSON.toJSONString(resultData.getResult()));
            if (answerObj.containsKey("question") && StrUtil.isNotEmpty(answerObj.getString("question"))) {
                IntentRecognitionResponse response = new IntentRecognitionResponse();
                response.setResponseMode("blocking");
                response.setRequestType("api");
                response.setModelType("privateDoctor");
                PrivateDoctorAnswerEntity data = new PrivateDoctorAnswerEntity();
                data.setQuestion(answerObj.getString("question"));
                data.setIsContinue("是");
                data.setMessageId("");
                response.setResult(data);
                callBack.success(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From startIntentRecognition, success always runs on the main thread. fail also runs on the
     * main thread, except after a second unable response, where it runs on the worker thread with
     * an empty message. An error's message may be null.
     */
    public interface CallBack {
        void fail(String msg);

        void success(IntentRecognitionResponse resultData);
    }

    /**
     * The dialog may outlive the screen that showed it, or that screen may have saved its state.
     */
    private static void dismiss(H5LoadingDialog h5LoadingDialog) {
        // isAdded is false for a dialog that was never shown or is already dismissed, so repeated
        // dismiss calls do nothing.
        if (h5LoadingDialog.isAdded()) {
            h5LoadingDialog.dismissAllowingStateLoss();
        }
    }
}
