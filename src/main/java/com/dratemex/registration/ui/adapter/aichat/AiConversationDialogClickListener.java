/*
 * Collects the input field, eight check boxes, the dialog, the conversation item and a string when
 * a dialog is built, and keeps them for a later click. The constructor only stores references.
 * onClick passes every stored value, plus the clicked view, to a single AiConversationAdapter
 * method, so the click handling is in that adapter method and not in this class.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dratemex.registration.entity.aichat.AiConversationItemEntity;

public final class AiConversationDialogClickListener implements View.OnClickListener {
    private final AiConversationAdapter adapter;
    private final EditText input;
    private final CheckBox checkBox1;
    private final CheckBox checkBox2;
    private final CheckBox checkBox3;
    private final CheckBox checkBox4;
    private final CheckBox checkBox5;
    private final CheckBox checkBox6;
    private final CheckBox checkBox7;
    private final CheckBox checkBox8;
    private final AlertDialog dialog;
    private final AiConversationItemEntity entity;
    private final String value;

    public AiConversationDialogClickListener(AiConversationAdapter adapter, EditText input, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8, AlertDialog dialog, AiConversationItemEntity entity, String value) {
        this.adapter = adapter;
        this.input = input;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;
        this.checkBox8 = checkBox8;
        this.dialog = dialog;
        this.entity = entity;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in the constructor's order, with the clicked view last. The eight check
        // boxes share one type, so reordering either side would still compile but would pair each
        // box with the wrong parameter.
        this.adapter._lambda$step_Dialog$54$AiConversationAdapter(this.input, this.checkBox1, this.checkBox2, this.checkBox3, this.checkBox4, this.checkBox5, this.checkBox6, this.checkBox7, this.checkBox8, this.dialog, this.entity, this.value, view);
    }
}
