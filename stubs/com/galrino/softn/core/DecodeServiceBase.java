/* Stand-in for the PDF module's native page engine (core, not served by any registry): holds the open document (jni.MuPdfDocument, backed by pdfbox-android). */
package com.galrino.softn.core;

public class DecodeServiceBase {
    /** Whether search matches are highlighted on the pages. */
    public static boolean isNeedHighlight;

    public Object document;

    public DecodeServiceBase(Object document) {
        this.document = document;
    }
}
