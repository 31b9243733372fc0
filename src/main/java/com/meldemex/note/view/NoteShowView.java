/*
 * A SignShowView subclass that adds nothing; each of its three constructors passes its arguments
 * straight to the matching superclass constructor.
 */
package com.meldemex.note.view;

import android.content.Context;
import android.util.AttributeSet;

import indi.betty.note.reliantview.SignShowView;

public class NoteShowView extends SignShowView {
    public NoteShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoteShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteShowView(Context context) {
        super(context);
    }
}
