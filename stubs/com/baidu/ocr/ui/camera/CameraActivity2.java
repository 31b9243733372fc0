/* Stand-in for the Baidu OCR UI face camera screen (com.baidu.ocr.ui.camera, not served by any
   registry): behaves like the CameraActivity stand-in. */
package com.baidu.ocr.ui.camera;

public class CameraActivity2 extends CameraActivity {
}
