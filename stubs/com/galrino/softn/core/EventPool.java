/* Stand-in for the PDF module's native page engine (core, not served by any registry): view events (redraw, scroll) applied to the document view. */
package com.galrino.softn.core;

public class EventPool {

    public static Event newEventReset(final AbstractViewController view, Object unused, boolean clear) {
        return new Event(view, -1, false);
    }

    public static Event newEventScrollTo(AbstractViewController view, int page) {
        return new Event(view, page, true);
    }

    public static class Event {
        private final AbstractViewController view;
        private final int page;
        private final boolean scroll;

        Event(AbstractViewController view, int page, boolean scroll) {
            this.view = view;
            this.page = page;
            this.scroll = scroll;
        }

        public Event process() {
            if (view != null) {
                if (scroll) view.scrollTo(page); else view.redraw(-1);
            }
            return this;
        }

        public Event processPage(int page) {
            if (view != null) {
                view.redraw(page);
            }
            return this;
        }

        public void release() {
        }
    }
}
