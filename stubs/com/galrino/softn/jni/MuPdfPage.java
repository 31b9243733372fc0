/* Stand-in for the PDF module's native MuPDF page (jni, not served by any registry): page size,
 * rotation and text search are handed to pdfbox-android. Handles are plain numbers of this
 * stand-in; the static caches keep what the pages put in them. */
package com.galrino.softn.jni;

import android.graphics.RectF;

import com.galrino.softn.core.codec.PageTextBox;
import com.galrino.softn.entity.SearchResult;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MuPdfPage {

    /** Per document handle: 1-based page number to page bounds, page handle and rotation. */
    public static final Map<Long, HashMap<Integer, RectF>> docBounds = new ConcurrentHashMap<>();
    public static final Map<Long, HashMap<Integer, Long>> docHandles = new ConcurrentHashMap<>();
    public static final Map<Long, HashMap<Integer, Integer>> docRatotes = new ConcurrentHashMap<>();
    /** Page handle to bounds, and page handle to page handle of every loaded page. */
    public static final Map<Long, RectF> pageBoundMap = new ConcurrentHashMap<>();
    public static final Map<Long, Long> pageHandles = new ConcurrentHashMap<>();

    private final MuPdfDocument document;
    private final int index;
    private final long handle = MuPdfDocument.HANDLES.getAndIncrement();

    MuPdfPage(MuPdfDocument document, int index) {
        this.document = document;
        this.index = index;
        long doc = document.getDocumentHandle();
        cache(docHandles, doc).put(index + 1, handle);
        cache(docBounds, doc).put(index + 1, getBounds());
        cache(docRatotes, doc).put(index + 1, getRatote());
        pageHandles.put(handle, handle);
        pageBoundMap.put(handle, getBounds());
    }

    private static <V> HashMap<Integer, V> cache(Map<Long, HashMap<Integer, V>> map, long doc) {
        HashMap<Integer, V> m = map.get(doc);
        if (m == null) {
            m = new HashMap<>();
            map.put(doc, m);
        }
        return m;
    }

    public static void free(long docHandle, Long pageHandle) {
        pageBoundMap.remove(pageHandle);
    }

    private PDPage page() {
        return document.pdf.getPage(index);
    }

    public long getPageHandle() {
        return handle;
    }

    /** Page size in points (crop box, before rotation). */
    public RectF getBounds() {
        PDRectangle box = page().getCropBox();
        return new RectF(0, 0, box.getWidth(), box.getHeight());
    }

    public int getRatote() {
        return page().getRotation();
    }

    /** Finds every occurrence of text on this page (case-insensitive). */
    public PageSearchResult searchTextPage(final String text) {
        final List<TextPosition> chars = new ArrayList<>();
        final StringBuilder all = new StringBuilder();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String s, List<TextPosition> positions) {
                    for (TextPosition p : positions) {
                        chars.add(p);
                        all.append(p.getUnicode().isEmpty() ? " " : p.getUnicode().substring(0, 1));
                    }
                }
            };
            stripper.setStartPage(index + 1);
            stripper.setEndPage(index + 1);
            stripper.writeText(document.pdf, new StringWriter());
        } catch (IOException e) {
            return new PageSearchResult();
        }
        List<List<PageTextBox>> matches = new ArrayList<>();
        String hay = all.toString().toLowerCase();
        String needle = text == null ? "" : text.toLowerCase();
        int from = 0;
        while (!needle.isEmpty() && (from = hay.indexOf(needle, from)) >= 0) {
            List<PageTextBox> boxes = new ArrayList<>();
            float lastY = Float.NaN;
            for (int i = from; i < from + needle.length(); i++) {
                TextPosition p = chars.get(i);
                PageTextBox box = new PageTextBox();
                box.left = p.getXDirAdj();
                box.right = p.getXDirAdj() + p.getWidthDirAdj();
                box.bottom = p.getYDirAdj();
                box.top = p.getYDirAdj() - p.getHeightDir();
                box.isInSameLine = Float.isNaN(lastY) || lastY == box.bottom;
                lastY = box.bottom;
                boxes.add(box);
            }
            matches.add(boxes);
            from += needle.length();
        }
        PageSearchResult result = new PageSearchResult();
        result.setMatch_item_list(matches);
        result.calcResult();
        return result;
    }

    /** A search result whose match list is typed for the callers. */
    public static class PageSearchResult extends SearchResult {
        @SuppressWarnings("unchecked")
        @Override
        public List<RectF> getMatch_list() {
            return (List<RectF>) super.getMatch_list();
        }
    }
}
