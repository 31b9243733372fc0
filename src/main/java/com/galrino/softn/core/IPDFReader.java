/*
 * Contract a document view meets: its View, size and teardown.
 */
package com.galrino.softn.core;

import android.view.View;

/**
 * 文档视图
 */
public interface IPDFReader {
    View getView();

    int getWidth();

    float getHeight();

    void onDestroy();
}
