/* Stand-in for the Baidu OCR UI module (com.baidu.ocr.ui, not served by any registry): flags the
   camera screen reads. */
package com.baidu.ocr.ui;

public class ScanUtil {
    public static boolean SHOW_HEALTH_CARD;
    public static boolean JUMP_TO_DANGAN;
}
