/*
 * Callback with no arguments, signalling that document loading has finished.
 */
package com.galrino.softn.listeners;

/**
 * 文档加载完成
 */
public interface LoadPDFFinishedListener {
    void onFinished();
}
