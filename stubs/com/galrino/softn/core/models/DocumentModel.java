/* Stand-in for the PDF module's native page engine (core, not served by any registry): the open document and the current page. */
package com.galrino.softn.core.models;

import com.galrino.softn.core.DecodeServiceBase;
import com.galrino.softn.core.Page;
import com.galrino.softn.jni.MuPdfDocument;

public class DocumentModel {
    public DecodeServiceBase decodeService;
    private int currentIndex;

    public int getPageCount() {
        return decodeService == null ? 0 : ((MuPdfDocument) decodeService.document).getPageCount();
    }

    public int getCurrentDocPageIndex() {
        return currentIndex;
    }

    public void setCurrentDocPageIndex(int index) {
        this.currentIndex = index;
    }

    public Page getCurrentPageObject() {
        if (decodeService == null || getPageCount() == 0) {
            return null;
        }
        return new Page(currentIndex, ((MuPdfDocument) decodeService.document).getPage(currentIndex).getBounds());
    }
}
