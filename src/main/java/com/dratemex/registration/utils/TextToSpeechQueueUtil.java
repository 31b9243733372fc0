package com.dratemex.registration.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.BaseApp;
import com.dratemex.registration.entity.event.AiPlayAudioFinishEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明：文字转语音，按分段队列依次播放
 */
public class TextToSpeechQueueUtil{

    private TextToSpeech textToSpeech;
    /**
     * Replaced by a fresh queue on every appendText call, not appended to.
     */
    private Queue<String> textQueue = new LinkedList<>();
    /**
     * Every segment handed to the engine is recorded here. A later appendText drops segments equal
     * to any of them. Only stop() resets it.
     */
    private List<String> hasSpeekList = new ArrayList<>();
    private static volatile TextToSpeechQueueUtil instance;

    /**
     * Allows one segment at a time: it is set before speak and cleared in onDone, which then
     * starts the next segment.
     */
    private boolean isPlaying = false;

    private TextToSpeechQueueUtil(Context context) {
        // 创建一个 TextToSpeech 对象
        textToSpeech = new TextToSpeech(context,status -> {
            if (status == TextToSpeech.SUCCESS) {
                // 初始化成功
                // 设置语言
                if ((textToSpeech.isLanguageAvailable(Locale.SIMPLIFIED_CHINESE) >= TextToSpeech.LANG_AVAILABLE)) {
                    textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                } else {
                    textToSpeech.setLanguage(Locale.UK);
                }

                textToSpeech.setPitch(1.1f);//设置音调
                textToSpeech.setSpeechRate(1.1f);//设置语速
                isPlaying = false;
            } else {
                LogUtil.error("初始化失败");
            }
        });
    }

    public static TextToSpeechQueueUtil getInstance(){
        if (instance==null){
            synchronized (TextToSpeechQueueUtil.class){
                if (instance==null){
                    // The application context is used so the singleton does not hold an Activity.
                    instance = new TextToSpeechQueueUtil(BaseApp.getInstance());
                }
            }
        }
        return instance;
    }

    public  void stop(){
        try {
            textQueue.clear();
            // After stop, every segment becomes eligible to be spoken again.
            hasSpeekList = new ArrayList<>();
            if(textToSpeech.isSpeaking()){
                textToSpeech.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void init(){

    }

    /**
     * Does nothing while a segment is playing; onDone calls this again to continue the queue.
     */
    private void playNext() {
        if (!textQueue.isEmpty() && !isPlaying) {
            // 取出队列中的第一个文本
            String text = textQueue.poll();
            if (StrUtil.isNotEmpty(text)){//防止出现空数据
                hasSpeekList.add(text);
                isPlaying = true;

                HashMap<String, String> myHashMap = new HashMap();
                myHashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UUID.randomUUID().toString());
                // 设置 UtteranceProgressListener
                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {//播放开始

                    }
                    @Override
                    public void onDone(String utteranceId) {//播放完成

                        isPlaying = false;
                        // onDone arrives on an engine callback thread, not the main thread. The
                        // finish event is posted only after the last queued segment completes.
                        if (textQueue.isEmpty()){//播放完成
                            EventBus.getDefault().post(new AiPlayAudioFinishEvent());
                        }else{
                            playNext();
                        }
                    }
                    @Override
                    public void onError(String utteranceId) {
                        //播放错误
                        LogUtil.error("TextToSpeechQueueUtil------onError---"+utteranceId);
                    }
                });
                // 开始播放
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, myHashMap);
            }

        }else{
            if (textQueue.isEmpty()){
                isPlaying = false;
            }
        }
    }

    //支持追加文字，一次性转换 和  多次分割 转换
    public void appendText(final String text) {
        //全部替换 符号*号  和 #号
        String replaceAll = text.replaceAll("\\*", "").replaceAll("#", "");
        // The whole text is re-split on each call. Segments equal to one already spoken are
        // removed below, including a repeated identical segment later in the text.
        textQueue = DigitalMzUtil.spilt(replaceAll);//添加至队列中
        Iterator<String> iterator = textQueue.iterator();
        while (iterator.hasNext()){
            String next = iterator.next();
            if (hasSpeekList.contains(next)){
                //跳过已经播放过的分段
                iterator.remove();
            }
        }
        playNext();

    }

    public void speak(String text,CallBack callBack){
        if (StrUtil.isEmpty(text)){
            return;
        }
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }
            @Override
            public void onDone(String utteranceId) {
                //播放完成后回调
                if (callBack!=null){
                    callBack.success();
                }
            }
            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                super.onStop(utteranceId, interrupted);
            }

            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                super.onRangeStart(utteranceId, start, end, frame);
            }

            @Override
            public void onError(String utteranceId) {
                //播放错误
            }
        });
        //执行语音播放
        int value=textToSpeech.speak(text.replaceAll("\\*", "").replaceAll("#", ""),TextToSpeech.QUEUE_FLUSH,null,cn.hutool.core.lang.UUID.fastUUID().toString());
        // SUCCESS means the request was queued, not that it was heard.
        if(value==TextToSpeech.SUCCESS){
            LogUtil.error("播放成功");
        }
    }

    public void destroy() {
        try {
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
