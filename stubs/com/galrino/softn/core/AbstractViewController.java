/* Stand-in for the PDF module's native page engine (core, not served by any registry): the document view that redraws pages and scrolls. */
package com.galrino.softn.core;

public abstract class AbstractViewController {
    /** Redraws the given page, or every page when page is -1. */
    public abstract void redraw(int page);

    public abstract void scrollTo(int page);
}
