/* Stand-in for the PDF module's native MuPDF engine (jni, not served by any registry). Opening,
 * page count and size, text search, blank pages, encryption and saving are handed to pdfbox-android.
 * Annotations, signatures and form fields are kept in memory in a small store: queries return only
 * what was inserted through this class; nothing is written into the PDF file for them. */
package com.galrino.softn.jni;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Wraps a pdfbox PDDocument behind numeric handles taken from one counter shared by documents and
 * annotations; each document sits in DOCS from construction until recycle, so the static calls
 * find it by its long handle. Annotations live in the static ANNOTS map, tied to a page by the
 * page handle passed in and kept as a left, top, right, bottom rect built from position and size;
 * an unknown annotation handle reads as an empty Annot. Inserts, deletes, blank pages and
 * encryption set modified for a registered document; save and saveAs write to a .tmp file, rename
 * it over the target, then clear the flag.
 */
public class MuPdfDocument {

    static final AtomicLong HANDLES = new AtomicLong(1);
    static final Map<Long, MuPdfDocument> DOCS = new ConcurrentHashMap<>();
    static final Map<Long, Annot> ANNOTS = new ConcurrentHashMap<>();

    /** One annotation of the in-memory store. */
    static class Annot {
        final long handle = HANDLES.getAndIncrement();
        long docHandle;
        long pageHandle;
        int page;
        String subType = "";
        String author = "";
        String text = "";
        String type = "";
        String vector = "";
        String info = "";
        String id;
        String createTime;
        String modifyTime;
        float[] rect;
        byte[] sound;
        int rate, channels, bits;
        int flag;
    }

    final long handle = HANDLES.getAndIncrement();
    final PDDocument pdf;
    final String path;
    boolean modified;
    private final Map<Integer, MuPdfPage> pages = new ConcurrentHashMap<>();

    private MuPdfDocument(PDDocument pdf, String path) {
        this.pdf = pdf;
        this.path = path;
        DOCS.put(handle, this);
    }

    public static MuPdfDocument open(String path, String password) throws IOException {
        PDDocument pdf = password == null || password.isEmpty()
                ? PDDocument.load(new File(path)) : PDDocument.load(new File(path), password);
        return new MuPdfDocument(pdf, path);
    }

    public long getDocumentHandle() {
        return handle;
    }

    public int getPageCount() {
        return pdf.getNumberOfPages();
    }

    public MuPdfPage getPage(int index) {
        MuPdfPage page = pages.get(index);
        if (page == null) {
            page = new MuPdfPage(this, index);
            pages.put(index, page);
        }
        return page;
    }

    /** The pdfbox document behind this handle. */
    public PDDocument pdfDocument() {
        return pdf;
    }

    public void recycle() {
        DOCS.remove(handle);
        try {
            pdf.close();
        } catch (IOException ignored) {
        }
    }

    static MuPdfDocument doc(long docHandle) {
        return DOCS.get(docHandle);
    }

    private static String now() {
        return "D:" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static Annot add(long doc, int page, long pageHandle, String subType, String author,
                             float x, float y, float w, float h, String info) {
        Annot a = new Annot();
        a.docHandle = doc;
        a.page = page;
        a.pageHandle = pageHandle;
        a.subType = subType == null ? "" : subType;
        a.author = author == null ? "" : author;
        a.rect = new float[] { x, y, x + w, y + h };
        a.info = info == null ? "" : info;
        a.id = String.valueOf(a.handle);
        a.createTime = a.modifyTime = now();
        ANNOTS.put(a.handle, a);
        MuPdfDocument d = doc(doc);
        if (d != null) {
            d.modified = true;
        }
        return a;
    }

    private static String infoField(String info, String key) {
        try {
            return new JSONObject(info).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    private static long[] select(long pageHandle, String subType, String author) {
        List<Long> out = new ArrayList<>();
        for (Annot a : ANNOTS.values()) {
            if (a.pageHandle == pageHandle && (subType == null || subType.equals(a.subType))
                    && (author == null || author.equals(a.author))) {
                out.add(a.handle);
            }
        }
        long[] r = new long[out.size()];
        for (int i = 0; i < r.length; i++) {
            r[i] = out.get(i);
        }
        return r;
    }

    private static long[] inRect(long pageHandle, float l, float t, float r, float b) {
        List<Long> out = new ArrayList<>();
        float minX = Math.min(l, r), maxX = Math.max(l, r), minY = Math.min(t, b), maxY = Math.max(t, b);
        for (Annot a : ANNOTS.values()) {
            if (a.pageHandle == pageHandle && a.rect[0] <= maxX && a.rect[2] >= minX
                    && a.rect[1] <= maxY && a.rect[3] >= minY) {
                out.add(a.handle);
            }
        }
        long[] res = new long[out.size()];
        for (int i = 0; i < res.length; i++) {
            res[i] = out.get(i);
        }
        return res;
    }

    private static Annot annot(long h) {
        Annot a = ANNOTS.get(h);
        return a != null ? a : new Annot();
    }

    // ---- inserts ----

    public static void insertAnnotByPos(long doc, int page, long pageHandle, float x, float y, String content,
                                        String author, String sub, String info, String signSN, String property) {
        Annot a = add(doc, page, pageHandle, "Text", author, x, y, 20, 20, info);
        a.text = content;
    }

    public static void insertImageByPos(long doc, int page, long pageHandle, float x, float y, float w, float h,
                                        String file, String fileName, String author, String info, String a1, String a2) {
        String type = infoField(info, "type");
        Annot a = add(doc, page, pageHandle, type.isEmpty() ? "Stamp" : type, author, x, y, w, h, info);
        a.text = file;
        a.type = fileName;
    }

    public static void insertVectorByPos(long doc, int page, long pageHandle, float x, float y, float w, float h,
                                         String s1, String s2, String s3, String info, String s5, boolean save, String signSN) {
        String type = infoField(info, "type");
        Annot a = add(doc, page, pageHandle, type.isEmpty() ? "Stamp" : type, infoField(info, "author"),
                x, y, w, h, info);
        // The vector data is the argument that is neither the author nor the sub type.
        for (String s : new String[] { s1, s2, s3 }) {
            if (s != null && !s.equals(a.author) && !s.equals(a.subType) && s.length() > a.vector.length()) {
                a.vector = s;
            }
        }
    }

    public static void insertSoundByPosNew(long doc, int page, long pageHandle, float x, float y, String fileName,
                                           String author, byte[] raw, int rate, int channels, int bits,
                                           String info, String keySN) {
        Annot a = add(doc, page, pageHandle, "Sound", author, x, y, 20, 20, info);
        a.type = fileName;
        a.sound = raw;
        a.rate = rate;
        a.channels = channels;
        a.bits = bits;
    }

    public static void insertLineByPos(long doc, int page, long pageHandle, float x1, float y1, float x2, float y2,
                                       String author, String info, String signSN) {
        add(doc, page, pageHandle, "Line", author, x1, y1, x2 - x1, y2 - y1, info);
    }

    public static void insertRectByPos(long doc, int page, long pageHandle, float l, float t, float r, float b,
                                       String author, String info, String signSN) {
        add(doc, page, pageHandle, "Square", author, l, t, r - l, b - t, info);
    }

    public static void insertSignature(long doc, int page, long pageHandle, float x, float y, float w, float h,
                                       String file, String fileName, String author, String info, String signName,
                                       String time, byte[] imageBytes, int signal, String subFilter) {
        Annot a = add(doc, page, pageHandle, "Sign", author, x, y, w, h, info);
        a.text = file;
        a.type = fileName;
    }

    // ---- updates and deletes ----

    public static void updateAnnot(long annot, String content) {
        Annot a = annot(annot);
        a.text = content;
        a.modifyTime = now();
    }

    public static void updateAnnotRect(long doc, long annot, int page, float x, float y) {
        Annot a = annot(annot);
        float w = a.rect == null ? 0 : a.rect[2] - a.rect[0];
        float h = a.rect == null ? 0 : a.rect[3] - a.rect[1];
        a.rect = new float[] { x, y, x + w, y + h };
        a.modifyTime = now();
    }

    public static void updateImageRect(long doc, long annot, int page, float x, float y) {
        updateAnnotRect(doc, annot, page, x, y);
    }

    public static void updateVector(long doc, long annot, int page, String content, String sub) {
        Annot a = annot(annot);
        a.vector = content;
        a.modifyTime = now();
    }

    public static void updatePage(long doc, int page) {
    }

    public static void deleteOneImage(long annot) {
        Annot a = ANNOTS.remove(annot);
        if (a != null && doc(a.docHandle) != null) {
            doc(a.docHandle).modified = true;
        }
    }

    /** Deletes the annotations whose sub type or key serial number is the given value. */
    public static void deleteImage(long doc, String value) {
        for (Annot a : new ArrayList<>(ANNOTS.values())) {
            if (a.docHandle == doc && (value.equals(a.subType) || value.equals(infoField(a.info, "keySN")))) {
                deleteOneImage(a.handle);
            }
        }
    }

    // ---- queries ----

    public static long[] getAllAnnotations(long pageHandle) {
        return select(pageHandle, null, null);
    }

    public static long[] getAllAnnotationsBySubType(long pageHandle, String subType) {
        return select(pageHandle, subType, null);
    }

    public static long[] getAnnotations(long pageHandle, String author) {
        return select(pageHandle, null, author);
    }

    public static long[] getAnnotSignatures(long pageHandle, String author) {
        return select(pageHandle, "Sign", author);
    }

    public static long[] getAnnotationsByRect(long pageHandle, float l, float t, float r, float b) {
        return inRect(pageHandle, l, t, r, b);
    }

    public static long[] getAnnoInArea(long pageHandle, float l, float t, float r, float b) {
        return inRect(pageHandle, l, t, r, b);
    }

    public static long getAnnoByRect(long pageHandle, float l, float t, float r, float b) {
        long[] found = inRect(pageHandle, l, t, r, b);
        return found.length > 0 ? found[0] : 0;
    }

    public static String getAnnotAuthor(long h) { return annot(h).author; }
    public static String getAnnotCreateTime(long h) { return annot(h).createTime; }
    public static String getAnnotModifyTime(long h) { return annot(h).modifyTime; }
    public static int getAnnotFlag(long h) { return annot(h).flag; }
    public static String getAnnotId(long h) { return annot(h).id; }
    public static String getAnnotInfo(long h) { return annot(h).info; }
    public static float[] getAnnotRect(long h) { return annot(h).rect; }
    public static String getAnnotSubType(long h) { return annot(h).subType; }
    public static String getAnnotText(long h) { return annot(h).text; }
    public static String getAnnotType(long h) { return annot(h).type; }
    public static String getAnnotVerctorData(long h) { return annot(h).vector; }
    public static byte[] getAnnotVerctorDataByte(long h) { return annot(h).vector == null ? null : annot(h).vector.getBytes(); }
    public static byte[] getAnnotSoundRaw(long h) { return annot(h).sound; }
    public static String getAnnotSoundData(long h) { return annot(h).type; }
    public static int getAnnotSoundRate(long h) { return annot(h).rate; }
    public static int getAnnotSoundChannels(long h) { return annot(h).channels; }
    public static int getAnnotSoundBitspersample(long h) { return annot(h).bits; }

    /** The store keeps user-space rects already. */
    public static float[] getAnnotRectToUser(long pageHandle, long h) {
        float[] r = annot(h).rect;
        return r == null ? new float[4] : r.clone();
    }

    // ---- form fields and digital signatures: the stand-in holds none ----

    public static long hasField(long doc, String name) { return 0; }
    public static long hasFieldInDocument(long doc, String name) { return 0; }
    public static long getFieldInRect(long pageHandle, int page, float x, float y) { return 0; }
    public static float[] getFieldRect(long field) { return new float[4]; }
    public static int getFieldType(long field) { return 0; }
    public static int getFieldContentType(long field) { return 0; }
    public static String getFieldContent(long field) { return ""; }
    public static String getFieldContentFormat(long field) { return ""; }
    public static String[] getDataNameArr(long field) { return new String[0]; }
    public static void setFieldContent(long doc, long field, String content) { }
    public static void setFieldEditContent(long doc, long field, String content, int page) { }
    public static void setCheckFieldState(long doc, int cp, long field) { }
    /** No signature fields are kept here: the pair is {-1,-1} ("none in this rect"), the shape the callers read. */
    public static long[] getSignatureInRect(long pageHandle, int page, float x, float y) { return new long[] {-1, -1}; }
    public static byte[] getSignatureContent(long sig) { return null; }
    public static int[] getSignatureByteRange(long sig) { return null; }
    public static String getSignatureSubfilter(long sig) { return null; }
    public static boolean getSignFlag(long doc) { return false; }
    public static void setSignatureInvalid(long doc, long sig, int page) { }
    public static void addAttachment(long doc, byte[] data, String name) { }

    // ---- document operations (pdfbox) ----

    public static int isDocumentModified(long doc) {
        MuPdfDocument d = doc(doc);
        return d != null && d.modified ? 1 : 0;
    }

    public static void insertBlankPage(long doc, int page) {
        MuPdfDocument d = doc(doc);
        if (d == null) {
            return;
        }
        PDPage blank = new PDPage(d.pdf.getNumberOfPages() > 0
                ? d.pdf.getPage(Math.min(page, d.pdf.getNumberOfPages() - 1)).getMediaBox()
                : com.tom_roush.pdfbox.pdmodel.common.PDRectangle.A4);
        if (page >= d.pdf.getNumberOfPages()) {
            d.pdf.addPage(blank);
        } else {
            d.pdf.getPages().insertBefore(blank, d.pdf.getPage(page));
        }
        d.pages.clear();
        d.modified = true;
    }

    public static void encryptionDocument(long doc, String password) {
        MuPdfDocument d = doc(doc);
        if (d == null) {
            return;
        }
        try {
            StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            d.pdf.protect(policy);
            d.modified = true;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void save(long doc) {
        MuPdfDocument d = doc(doc);
        if (d == null) {
            return;
        }
        saveAs(doc, d.path);
    }

    public static void saveAs(long doc, String path) {
        MuPdfDocument d = doc(doc);
        if (d == null) {
            return;
        }
        try {
            File tmp = new File(path + ".tmp");
            d.pdf.save(tmp);
            File target = new File(path);
            if (!tmp.renameTo(target)) {
                target.delete();
                tmp.renameTo(target);
            }
            d.modified = false;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
