/*
 * Checks under Robolectric that append confines its span to the appended text and that findAndSpan
 * skips overlapping keyword matches.
 */
package com.dratemex.registration.utils;

import static org.junit.Assert.assertEquals;

import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpannyUtilTest {

    @Test
    public void appendedSpanCoversOnlyTheAppendedTextAndKeywordsAreMarkedOnce() {
        ForegroundColorSpan green = new ForegroundColorSpan(0xFF1C9A84);
        SpannyUtil text = new SpannyUtil("ab").append("cde", green);
        // "ab" fills offsets 0–1, so "cde" spans from 2 up to the exclusive end 5.
        assertEquals(2, text.getSpanStart(green));
        assertEquals(5, text.getSpanEnd(green));

        SpannyUtil marked = new SpannyUtil("aaa").findAndSpan("aa", () -> new ForegroundColorSpan(0));
        // "aa" matches at offsets 0 and 1, which overlap, so only one span is expected.
        assertEquals(1, marked.getSpans(0, marked.length(), ForegroundColorSpan.class).length);
    }
}
