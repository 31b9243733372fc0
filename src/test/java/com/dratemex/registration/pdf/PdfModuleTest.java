/*
 * Drives the PDF sign module through the host app under Robolectric with native graphics, so views
 * really draw into bitmaps. openEditor builds a two-page document with PDFBox, asks the library to
 * open it and returns the editor screen that starts; both tests begin there. The first test
 * follows the licence refusal and then a corrupt file. The second taps the page in sign state,
 * strokes the signature pad and measures the ink with inked.
 */
package com.dratemex.registration.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyrorel.app.softn.PDFMainActivity;
import com.cyrorel.app.softn.SoftNLib;
import com.dratemex.registration.AppRobot;
import com.dratemex.registration.ui.activity.MainActivity;
import com.galrino.softn.R;
import com.galrino.softn.annot.AnnotManager;
import com.galrino.softn.core.PDFGLView;
import com.galrino.softn.view.SignLayout;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfModuleTest {

    /** The host starts the sign screen for a PDF: it opens the document, its licence check refuses, the refusal's only button closes it. */
    @Test
    public void signScreenOpensPdfAndShowsLicenceRefusal() throws Exception {
        PDFMainActivity editor = openEditor();
        // Two pages because openEditor adds exactly two PDPage objects before saving.
        assertEquals(2, editor.getController().getDocumentModel().getPageCount());
        // The refusal may come after the editor has opened, so this polls refusal(), which yields
        // null until the latest dialog has the yes button.
        AppRobot.waitFor("licence refusal", () -> refusal() != null);
        Dialog refusal = refusal();
        assertTrue(refusal.isShowing());
        refusal.findViewById(R.id.tv_alert_dialog_yes).performClick();
        // The refusal's button must end the editor, so isFinishing is checked right after the
        // click.
        assertTrue(editor.isFinishing());

        // a damaged document is told, not opened
        File bad = new File(editor.getFilesDir(), "bad.pdf");
        // Only a header line and a few words are written, so the file starts like a PDF but has no
        // body or trailer to parse.
        java.nio.file.Files.write(bad.toPath(), "%PDF-1.4 cut off".getBytes());
        // The finishing editor serves as the context for a second start with the same arguments as
        // openEditor except the path.
        SoftNLib.startPDFSign(editor, null, "patient", bad.getPath(), false);
        AppRobot.next(editor, PDFMainActivity.class);
        assertEquals("文件已损坏", ShadowToast.getTextOfLatestToast());
    }

    /** In sign state a tap on the page opens the signature pad; a finger stroke on it lands as pixels on its bitmap. */
    @Test
    public void signStrokeLandsOnBitmap() throws Exception {
        PDFMainActivity editor = openEditor();
        // Sign state has to be set first; the tap below is what then opens the pad.
        editor.getAnnotManager().setAnnotState(AnnotManager.State.SIGN);
        View page = ((PDFGLView) editor.getController().getDocumentController()).getView();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap on the rendered page.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 80, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 60, 80, 0));
        Dialog pad = ShadowDialog.getLatestDialog();
        SignLayout note = pad.findViewById(R.id.sign_view);
        assertNotNull(note);
        // The stroke below runs from (50,50) to (250,150), so the pad must be wider than 250 and
        // taller than 150 pixels before drawing, or part of the stroke would fall outside it.
        AppRobot.waitFor("pad laid out", () -> note.getWidth() > 250 && note.getHeight() > 150);
        // Before any stroke the pad draws no pixel with non-zero alpha.
        assertEquals(0, inked(note));

        note.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Twenty moves 10 ms apart, each 10 px right and 5 px down: move 20 lands at (250,150),
        // the point the up event repeats.
        for (int i = 1; i <= 20; i++) {
            note.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50 + i * 10, 50 + i * 5, 0));
        }
        note.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 250, 150, 0));
        // More than 100 sampled points; since inked samples every second row and column, that
        // means roughly 400 or more real pixels.
        assertTrue(inked(note) > 100);
        assertTrue(!note.isEmpty());
    }

    private static PDFMainActivity openEditor() throws Exception {
        MainActivity main = AppRobot.launch();
        File pdf = new File(main.getFilesDir(), "small.pdf");
        // PDFBox on Android needs its resource loader initialised with a context before a document
        // is created.
        PDFBoxResourceLoader.init(main);
        // try-with-resources closes the document after save, so the file is complete before the
        // library reads it.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.addPage(new PDPage());
            doc.save(pdf);
        }
        // the host's call: licence code, user name, document, no time stamp question
        SoftNLib.startPDFSign(main, null, "patient", pdf.getPath(), false);
        return AppRobot.next(main, PDFMainActivity.class);
    }

    /**
     * Returns the latest dialog only when it contains the yes button, else null, so callers can
     * poll for it and other dialogs are ignored.
     */
    private static Dialog refusal() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.findViewById(R.id.tv_alert_dialog_yes) != null ? d : null;
    }

    private static int inked(View v) {
        // A fresh ARGB_8888 bitmap starts fully transparent, so after drawing the view into it any
        // non-zero alpha is ink.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int n = 0;
        // Samples every second column and row: a 300 x 200 view gives 150 x 100 = 15000 sample
        // points, a quarter of its pixels.
        for (int x = 0; x < b.getWidth(); x += 2)
            for (int y = 0; y < b.getHeight(); y += 2)
                if ((b.getPixel(x, y) >>> 24) != 0) n++;
        return n;
    }
}
