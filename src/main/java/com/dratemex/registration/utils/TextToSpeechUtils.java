/*
 * Plays text through one lazily created, process-wide TextToSpeech engine whose setup finishes
 * asynchronously in onInit, which logs Chinese availability and picks Simplified Chinese or UK
 * English. speak replaces whatever is playing. speakAdd gathers streamed fragments and appends
 * them to the queue once the gathered text ends in a listed punctuation mark. speekDigitalMz plays
 * with a caller-supplied listener while remembering its utterance id. Every method that installs
 * an UtteranceProgressListener replaces the engine's only one, so callbacks for queued speech go
 * to the most recently installed listener.
 */
package com.dratemex.registration.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import cn.hutool.core.lang.UUID;
import cn.hutool.core.util.StrUtil;

import com.zenlator.cgmlib.LogUtils;
import com.dratemex.registration.BaseApp;

import java.util.Locale;

/**
 * 类说明：文字转语音播放工具类
 */
public class TextToSpeechUtils implements TextToSpeech.OnInitListener {

    private TextToSpeech textToSpeech;
    /**
     * Pending streamed text, filled and emptied only by speakAdd. A trailing fragment without
     * punctuation stays here across stop and is spoken with the next complete chunk.
     */
    private String content2 = "";
    private String currentUtteranceId = "";
    /**
     * volatile makes the double-checked locking in getInstance correct when the field is read
     * without the lock.
     */
    private static volatile TextToSpeechUtils instance;

    private TextToSpeechUtils(Context context) {
        // 创建一个 TextToSpeech 对象
        textToSpeech = new TextToSpeech(context,this);
    }

    public static TextToSpeechUtils getInstance(){
        if (instance==null){
            synchronized (TextToSpeechUtils.class){
                if (instance==null){
                    // The engine is created with the context from BaseApp.getInstance(), so
                    // callers never supply one.
                    instance = new TextToSpeechUtils(BaseApp.getInstance());
                }
            }
        }
        return instance;
    }

    public void speak(String text){
        if (StrUtil.isEmpty(text)){
            return;
        }
        //执行语音播放
        int value=textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH,null,null);
        // A SUCCESS result means only that the engine accepted the request into its queue.
        if(value==TextToSpeech.SUCCESS){
            LogUtil.error("播放成功");
        }
    }


    // 分批次触发语音合成，一次性只需要传入一小段且有意义的部分 （分批播放）
    // 文本累积到以标点结尾时才加入播放队列
    // @param text 要合成的文本
    // @param callBack 回调函数
    public void speakAdd(String text,String phoneme,TextToSpeechUtils.CallBack callBack){
        // Empty input is ignored and leaves the buffer as it was. "*" and "#" are replaced with
        // spaces before buffering so they are not read aloud.
        if (StrUtil.isNotEmpty(text)){
            content2+=text.replace("*"," ").replace("#"," ");
        }else{
            return;
        }
        // Example: fragments "今天" then "天气好。" build "今天天气好。", which ends in "。" and is queued as
        // one utterance; any other final character keeps it waiting.
        if (content2.endsWith("，")||content2.endsWith("。")||content2.endsWith("？")
                ||content2.endsWith("！")||content2.endsWith("：")||content2.endsWith("；")
                ||content2.endsWith("、")||content2.endsWith(".")){
        } else {
            return;
        }

        // A new random id for each chunk; the listener callbacks receive it as their string
        // argument.
        String utteranceId = UUID.randomUUID().toString();
        // This listener is installed on every flush and replaces the previous one, so
        // callBack.success may run once for each chunk that finishes, including chunks queued
        // earlier.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {
                //播放开始
                LogUtils.i("--speakAdd---onStart========"+s);
            }

            @Override
            public void onDone(String s) {
                //播放完成
                if (callBack!=null){
                    LogUtils.i("--speakAdd---onDone===="+s);
                    callBack.success();
                }

            }

            @Override
            public void onError(String s) {
                //播放错误
                LogUtils.i("--speakAdd---onError========"+s);
            }
            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                super.onStop(utteranceId, interrupted);
                LogUtils.i("--speakAdd---onStop========"+utteranceId);
            }
            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                super.onRangeStart(utteranceId, start, end, frame);
                LogUtils.i(StrUtil.format("--speakAdd---onRangeStart===={}={}={}==",utteranceId,start,end));
            }
        });
        String temp = content2 ;//使用临时文本保存待合成的内容
        // The buffer is emptied before speaking, so later fragments begin a new chunk whatever
        // speak returns; QUEUE_ADD then lines the chunk up behind current speech.
        content2 = "";//清空已缓存的文本
        //执行语音播放
        int value=textToSpeech.speak(temp,TextToSpeech.QUEUE_ADD,null,utteranceId);
        if(value==TextToSpeech.SUCCESS){
            LogUtils.i("--speakAdd---播放成功");
        }
    }

    public void speak(String text,CallBack callBack){
        if (StrUtil.isEmpty(text)){
            return;
        }
        // This replaces both the listener and the queue: QUEUE_FLUSH drops pending speakAdd
        // chunks, and callBack fires only on onDone.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {
                //播放开始
                LogUtil.error("onStart========"+s);
            }

            @Override
            public void onDone(String s) {
                //播放完成
                LogUtil.error("onDone===="+s);
                if (callBack!=null){
                    callBack.success();
                }

            }

            @Override
            public void onError(String s) {
                //播放错误
                LogUtil.error("onError========"+s);
            }
            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                super.onStop(utteranceId, interrupted);
                LogUtil.error("onStop========"+utteranceId);
            }
            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                super.onRangeStart(utteranceId, start, end, frame);
                LogUtil.error(StrUtil.format("onRangeStart===={}={}={}==",utteranceId,start,end));
            }
        });
        //执行语音播放
        int value=textToSpeech.speak(text,TextToSpeech.QUEUE_FLUSH,null, UUID.fastUUID().toString());
        if(value==TextToSpeech.SUCCESS){
            LogUtil.error("播放成功");
        }

    }
    //使用外部传入的监听和 utteranceId 播放文本
    public void speekDigitalMz(String text,UtteranceProgressListener listener,String currentUtteranceId){
        if (StrUtil.isEmpty(text)){
            return;
        }
        textToSpeech.setOnUtteranceProgressListener(listener);
        // The id is saved so getCurrentUtteranceId can tell which utterance the caller's listener
        // is tracking; QUEUE_FLUSH drops anything queued before it.
        this.currentUtteranceId = currentUtteranceId;
        //执行语音播放
         int value=textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH,null,currentUtteranceId);
        if(value==TextToSpeech.SUCCESS){
            LogUtil.error("播放成功");
        }

    }

    public String getCurrentUtteranceId(){
        return currentUtteranceId;
    }
    public void clearCurrentUtteranceId(){
        currentUtteranceId = "";
    }

    public  void stop(){
        LogUtils.i("------------speak------stop----------------------");
        try {
            // The id is cleared first, so it is emptied even when the engine is idle or throws.
            currentUtteranceId = "";
            if(textToSpeech.isSpeaking()){
                textToSpeech.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // 初始化成功
            // 设置语言
            int audioType= textToSpeech.isLanguageAvailable(Locale.SIMPLIFIED_CHINESE);
            // Logs the raw availability code; LANG_AVAILABLE or any more specific code selects
            // Chinese, anything else falls back to UK English.
            LogUtil.error("播放：是否支持中文"+audioType);
            if (audioType >= TextToSpeech.LANG_AVAILABLE) {
                textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
            } else {
                textToSpeech.setLanguage(Locale.UK);
            }

            // 1.0 is the engine's normal pitch and rate.
            textToSpeech.setPitch(1.0f);//设置音调
            textToSpeech.setSpeechRate(1.0f);//设置语速
        } else {
            LogUtil.error("初始化失败");
        }
    }
    public void destroy() {
        try {
            // The null check lets destroy be called more than once; stop comes before shutdown so
            // speech ends before the engine is released.
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
                textToSpeech = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface CallBack{
        public void success();
    }

}
