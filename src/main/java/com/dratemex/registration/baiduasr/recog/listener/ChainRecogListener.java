/*
 * Fans out every recognition callback to each registered listener, in the order the listeners were
 * added, so one recognizer can drive several consumers. The list is copy-on-write, so listeners
 * may be added or removed from another thread or from inside a callback while a dispatch loop
 * runs. Each loop iterates a snapshot, so a change takes effect from the next callback.
 */
package com.dratemex.registration.baiduasr.recog.listener;

import com.dratemex.registration.baiduasr.recog.RecogResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把识别回调依次转给加入的每个监听
 */
public class ChainRecogListener implements IRecogListener {
    /**
     * Duplicates are allowed: adding the same listener twice makes it receive each callback twice,
     * and removeListener drops only the first occurrence.
     */
    private final List<IRecogListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(IRecogListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IRecogListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAsrReady() {
        // An exception thrown by one listener leaves this loop, so the listeners after it miss
        // that callback.
        for (IRecogListener listener : listeners) listener.onAsrReady();
    }

    @Override
    public void onAsrBegin() {
        for (IRecogListener listener : listeners) listener.onAsrBegin();
    }

    @Override
    public void onAsrEnd() {
        for (IRecogListener listener : listeners) listener.onAsrEnd();
    }

    @Override
    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
        for (IRecogListener listener : listeners) listener.onAsrPartialResult(results, recogResult);
    }

    @Override
    public void onAsrOnlineNluResult(String nluResult) {
        for (IRecogListener listener : listeners) listener.onAsrOnlineNluResult(nluResult);
    }

    @Override
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        for (IRecogListener listener : listeners) listener.onAsrFinalResult(results, recogResult);
    }

    @Override
    public void onAsrFinish(RecogResult recogResult) {
        for (IRecogListener listener : listeners) listener.onAsrFinish(recogResult);
    }

    @Override
    public void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, RecogResult recogResult) {
        for (IRecogListener listener : listeners) listener.onAsrFinishError(errorCode, subErrorCode, errorMessage, recogResult);
    }

    @Override
    public void onAsrLongFinish() {
        for (IRecogListener listener : listeners) listener.onAsrLongFinish();
    }

    @Override
    public void onAsrVolume(int volumePercent, int volume) {
        for (IRecogListener listener : listeners) listener.onAsrVolume(volumePercent, volume);
    }

    @Override
    public void onAsrAudio(byte[] data, int offset, int length) {
        // The same array reference goes to every listener, so changes one listener makes to its
        // contents are seen by the listeners after it.
        for (IRecogListener listener : listeners) listener.onAsrAudio(data, offset, length);
    }

    @Override
    public void onAsrExit() {
        for (IRecogListener listener : listeners) listener.onAsrExit();
    }

    @Override
    public void onOfflineLoaded() {
        for (IRecogListener listener : listeners) listener.onOfflineLoaded();
    }

    @Override
    public void onOfflineUnLoaded() {
        for (IRecogListener listener : listeners) listener.onOfflineUnLoaded();
    }
}
