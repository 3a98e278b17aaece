// Stand-in for the host's message input: an optional strip above, a text field and a send button.
package org.telegram.ui.Components;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;

public class ChatActivityEnterView extends LinearLayout {
    private final EditText messageEditText;
    private final Button sendButton;
    private final FrameLayout topView;
    private ChatActivityEnterViewDelegate delegate;
    private long dialogId;

    public interface ChatActivityEnterViewDelegate {
        default void onMessageSend(CharSequence message, boolean notify, int scheduleDate) {}
        default void needSendTyping() {}
        default void onTextChanged(CharSequence text, boolean bigChange, boolean fromDraft) {}
        default void onTextSpansChanged(CharSequence text) {}
        default void onTextSelectionChanged(int start, int end) {}
        default void needStartRecordVideo(int state, boolean notify, int scheduleDate, int ttl) {}
        default void needChangeVideoPreviewState(int state, float seekProgress) {}
        default void onSwitchRecordMode(boolean video) {}
        default void onPreAudioVideoRecord() {}
        default void onAttachButtonHidden() {}
        default void onAttachButtonShow() {}
        default void didPressAttachButton() {}
        default void onMessageEditEnd(boolean loading) {}
        default void onWindowSizeChanged(int size) {}
        default void onStickersTab(boolean opened) {}
        default void onSendLongClick() {}
        default void onAudioVideoInterfaceUpdated() {}
        default void onStickersExpandedChange() {}
        default void onUpdateSlowModeButton(View button, boolean show, CharSequence time) {}
        default void needShowMediaBanHint() {}
        default void toggleVideoRecordingPause() {}
        default void needStartRecordAudio(int state) {}
    }

    public ChatActivityEnterView(Activity context, SizeNotifierFrameLayout parent, BaseFragment fragment, boolean isChat) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);
        topView = new FrameLayout(context);
        topView.setVisibility(GONE);
        addView(topView);
        LinearLayout row = new LinearLayout(context);
        messageEditText = new EditText(context);
        row.addView(messageEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("Send");
        sendButton.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onMessageSend(messageEditText.getText(), true, 0);
            }
        });
        row.addView(sendButton);
        addView(row);
    }

    public void setDelegate(ChatActivityEnterViewDelegate delegate) {
        this.delegate = delegate;
    }

    public EditText getMessageEditText() {
        return messageEditText;
    }

    public View getSendButton() {
        return sendButton;
    }

    public void setDialogId(long dialogId, int account) {
        this.dialogId = dialogId;
    }

    public void setFieldText(CharSequence text) {
        messageEditText.setText(text);
    }

    /** The field's text, or null when it is empty. */
    public CharSequence getFieldText() {
        return messageEditText.length() > 0 ? messageEditText.getText() : null;
    }

    public void addTopView(View view, View lineView, int height) {
        topView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(height)));
    }

    /**
     * Shows the strip at once; animated and openKeyboard are ignored, while the host's view
     * animates it and can open the keyboard.
     */
    public void showTopView(boolean animated, boolean openKeyboard) {
        topView.setVisibility(VISIBLE);
    }

    /**
     * Empty here, so the arguments change nothing, while the host's view uses them to allow or
     * hide its sticker, GIF and emoji input.
     */
    public void setAllowStickersAndGifs(boolean stickers, boolean gifs, boolean emoji) {
    }

    public void setForceShowSendButton(boolean value, boolean animated) {
        sendButton.setVisibility(VISIBLE);
    }

    /**
     * The field's focus is taken as the keyboard state here, so a focused field with the keyboard
     * hidden still counts as visible, unlike the host's view.
     */
    public boolean isKeyboardVisible() {
        return messageEditText.hasFocus();
    }

    public void closeKeyboard() {
        messageEditText.clearFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void onDestroy() {
        delegate = null;
    }
}
