/* Stand-in for Luban (top.zibin:Luban, not served by any registry):
   told, on the main thread, when each image starts, is done (with the result file) or fails. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
