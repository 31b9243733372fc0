/*
 * Holds the callbacks run when a save, save-as or refresh finishes, one slot each, next to the
 * editor controller given at construction. Every slot starts empty, so callers reading a slot
 * through its getter must handle null.
 */
package com.galrino.softn.listeners;

import com.galrino.softn.control.PDFEditorActivityController;

/**
 * 保存、另存、刷新文档完成时的监听
 */
public class PDFListenManager {

    public interface SavePDFListener {
        void onFinish(boolean success, String path);
    }

    public interface RefreshPDFListener {
        void onFinish();
    }

    private final PDFEditorActivityController controller;
    private SavePDFListener savePDFListener;
    /**
     * Save-as uses the same SavePDFListener shape, so one implementation can serve both save
     * paths.
     */
    private SavePDFListener savePDFAsListener;
    private RefreshPDFListener refreshPDFListener;

    public PDFListenManager(PDFEditorActivityController controller) {
        this.controller = controller;
    }

    /**
     * Replaces any earlier save listener; passing null clears the slot.
     */
    public void setSavePDFListener(SavePDFListener listener) {
        this.savePDFListener = listener;
    }

    public SavePDFListener getSavaPDFListener() {
        return savePDFListener;
    }

    public SavePDFListener getSavaPDFAsListener() {
        return savePDFAsListener;
    }

    public RefreshPDFListener getRefreshPDFListener() {
        return refreshPDFListener;
    }
}
