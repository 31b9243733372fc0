/* Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): action state listener. */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
