/*
 * Empty document view used before a real one exists: one shared instance, a null View, zero size,
 * and a teardown that does nothing.
 */
package com.galrino.softn.stubs;

import android.view.View;

import com.galrino.softn.core.IPDFReader;

/**
 * 文档视图尚未创建时使用的空实现
 */
public class ViewStub implements IPDFReader {

    public static final ViewStub STUB = new ViewStub();

    @Override
    public View getView() {
        // Callers must null-check this before adding it to a layout.
        return null;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public float getHeight() {
        return 0;
    }

    @Override
    public void onDestroy() {
    }
}
