/*
 * Finds each occurrence of a keyword in a PDF and records where it starts. The constructor loads
 * the file and runs PDFBox text extraction, which calls writeString per text run; that method
 * appends one entry per match to a shared list and overwrites a shared font size, so results are
 * ready once the constructor returns.
 */
package com.dratemex.registration.entity;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 在PDF中查找关键字的位置：每个匹配为 {x, y, 页码(从1开始)}，坐标为PDF坐标（原点在左下角）
 */
public class PdfBoxKeyWordPosition extends PDFTextStripper {
    private final String keyWord;
    private final List<float[]> coordinate = new ArrayList<>();
    private float fontSize;

    public PdfBoxKeyWordPosition(String keyWord, String filePath) throws IOException {
        super();
        this.keyWord = keyWord;
        // Must be set before writeText runs so text runs arrive ordered by position on the page
        // rather than by content-stream order.
        setSortByPosition(true);
        try (PDDocument document = PDDocument.load(new File(filePath))) {
            // The extracted text is discarded; writeText is called only so that writeString fires.
            // try-with-resources closes the document even if extraction throws.
            writeText(document, new StringWriter());
        }
    }

    @Override
    protected void writeString(String text, List<TextPosition> textPositions) throws IOException {
        super.writeString(text, textPositions);
        if (keyWord == null || keyWord.isEmpty()) {
            return;
        }
        // Matching happens within one run of text, so a keyword split across two writeString
        // calls, such as over a line break, is not found.
        int index = text.indexOf(keyWord);
        // The string index is used directly as an index into textPositions, assuming one
        // TextPosition per character; the size check stops the loop instead of reading past the
        // list when the two differ.
        while (index >= 0 && index < textPositions.size()) {
            TextPosition position = textPositions.get(index);
            float pageHeight = getCurrentPage().getMediaBox().getHeight();
            // YDirAdj is measured from the page top, so subtracting it from the media-box height
            // gives a bottom-origin y: height 842 and YDirAdj 100 give 742.
            coordinate.add(new float[]{position.getXDirAdj(), pageHeight - position.getYDirAdj(), getCurrentPageNo()});
            // Overwritten on every match, so after extraction it holds the size of the last match
            // found, or 0 if none.
            fontSize = position.getFontSizeInPt();
            // Searching resumes after the end of the match, so overlapping hits are not counted:
            // "aa" in "aaa" yields only index 0.
            index = text.indexOf(keyWord, index + keyWord.length());
        }
    }

    /**
     * Returns the live list itself, so a caller's changes affect what later calls see.
     */
    public List<float[]> getCoordinate() {
        return coordinate;
    }

    public float getFontSize() {
        return fontSize;
    }
}
