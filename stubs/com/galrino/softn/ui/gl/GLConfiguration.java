/* Stand-in for the PDF module's OpenGL renderer configuration (not served by any registry): the
 * stand-in page view draws without OpenGL, so there is nothing to check. */
package com.galrino.softn.ui.gl;

public class GLConfiguration {
    public static void checkConfiguration() {
    }
}
