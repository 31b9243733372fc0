/* Stand-in for RongCloud IMKit 2.x's input bar (io.rong.imkit, not served by any registry): a plain
   text field with a send button, built in code. Once bound to a conversation, the button sends
   the text as a TextMessage through IMCenter. The layout's android:hint is the text field's hint.
   No plugins are installed (empty list). The 5.x
   input bar stand-in extends this class. */
package io.rong.imkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final EditText inputEditText;
    private final List<IPluginModule> pluginModules = new ArrayList<>();
    private ConversationIdentifier conversation;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inputEditText = new EditText(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        inputEditText.setHint(a.getText(0));
        a.recycle();
        addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindToConversation(Fragment fragment, ConversationIdentifier conversationIdentifier, boolean disableSystemEmoji) {
        conversation = conversationIdentifier;
    }

    private void send() {
        String text = inputEditText.getText().toString();
        if (conversation == null || text.trim().isEmpty()) {
            return;
        }
        inputEditText.setText("");
        IMCenter.getInstance().sendMessage(Message.obtain(conversation.getTargetId(), conversation.getType(),
                TextMessage.obtain(text)), null, null, null);
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public List<IPluginModule> getPluginModules() {
        return pluginModules;
    }
}
