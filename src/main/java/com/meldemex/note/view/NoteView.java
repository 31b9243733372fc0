/*
 * A SignView subclass that adds nothing; each constructor simply forwards its arguments to the
 * matching SignView constructor.
 */
package com.meldemex.note.view;

import android.content.Context;
import android.util.AttributeSet;

import indi.betty.note.reliantview.SignView;

public class NoteView extends SignView {

    public NoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteView(Context context) {
        super(context);
    }
}
