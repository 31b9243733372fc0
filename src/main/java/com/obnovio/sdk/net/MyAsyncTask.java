/*
 * Runs a subclass's three hooks in order for each execute call, using one new Thread per call and
 * posting the last hook back through a main-looper Handler.
 */
package com.obnovio.sdk.net;

import android.os.Handler;
import android.os.Looper;

/**
 * 简单的异步任务：onPreExecute 在调用线程执行，doInBackground 在新线程执行，
 * 完成后 onPostExecute 回到主线程
 */
public abstract class MyAsyncTask {

    /**
     * Bound to the main Looper when the class loads, so onPostExecute runs on the UI thread
     * whichever thread called execute.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onPreExecute();

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public void execute() {
        onPreExecute();
        new Thread(new Runnable() {
            @Override
            public void run() {
                doInBackground();
                // If doInBackground throws, this post is never made and onPostExecute does not
                // run.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute();
                    }
                });
            }
        }).start();
    }
}
