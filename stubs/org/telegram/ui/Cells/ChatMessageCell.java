// Stand-in for the host's message bubble: the message's text, with its media named before it.
package org.telegram.ui.Cells;

import android.content.Context;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.BotButton;
import org.telegram.tgnet.Chat;
import org.telegram.tgnet.User;
import org.telegram.ui.PinchToZoomHelper;

/**
 * A plain TextView here, where the host's cell draws the bubble, media and buttons itself.
 */
public class ChatMessageCell extends TextView {
    private ChatMessageCellDelegate delegate;

    public interface ChatMessageCellDelegate {
        default void didPressUrl(ChatMessageCell cell, CharacterStyle url, boolean longPress) {}
        default void didPressUserAvatar(ChatMessageCell cell, User user, float touchX, float touchY) {}
        default boolean didLongPressUserAvatar(ChatMessageCell cell, User user, float x, float y) { return false; }
        default boolean canPerformActions() { return false; }
        default boolean hasSelectedMessages() { return false; }
        default void didPressReplyMessage(ChatMessageCell cell, int id) {}
        default void didPressSideButton(ChatMessageCell cell) {}
        default void didPressViaBot(ChatMessageCell cell, String username) {}
        default void didPressChannelAvatar(ChatMessageCell cell, Chat chat, int postId, float touchX, float touchY) {}
        default boolean didLongPressChannelAvatar(ChatMessageCell cell, Chat chat, int postId, float x, float y) { return false; }
        default void didPressOther(ChatMessageCell cell, float otherX, float otherY) {}
        default void didPressImage(ChatMessageCell cell, float x, float y) {}
        default void didPressCommentButton(ChatMessageCell cell) {}
        default void didPressInstantButton(ChatMessageCell cell, int type) {}
        default void videoTimerReached() {}
        default void didPressHiddenForward(ChatMessageCell cell) {}
        default void needOpenWebView(MessageObject message, String url, String title, String description, String originalUrl, int w, int h) {}
        default void didPressCancelSendButton(ChatMessageCell cell) {}
        default boolean shouldRepeatSticker(MessageObject message) { return false; }
        default TextSelectionHelper.Helper getTextSelectionHelper() { return null; }
        default void setShouldNotRepeatSticker(MessageObject message) {}
        default String getAdminRank(long did) { return null; }
        default void didPressHint(ChatMessageCell cell, int id) {}
        default void didLongPress(ChatMessageCell cell, float x, float y) {}
        default void needReloadPolls() {}
        default void didPressTime(ChatMessageCell cell) {}
        default void didPressBotButton(ChatMessageCell cell, BotButton button) {}
        default boolean isLandscape() { return false; }
        default void didStartVideoStream(MessageObject message) {}
        default void onDiceFinished() {}
        default boolean shouldDrawThreadProgress(ChatMessageCell cell) { return false; }
        default PinchToZoomHelper getPinchToZoomHelper() { return null; }
        default boolean keyboardIsOpened() { return false; }
    }

    public ChatMessageCell(Context context) {
        super(context);
        setBackgroundColor(0xffffffff);
        setTextColor(0xff222222);
        int padding = AndroidUtilities.dp(10);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * The delegate is only stored: no tap here ever reaches it, unlike the host's cell, which
     * calls it on presses of links, avatars, buttons and the like.
     */
    public void setDelegate(ChatMessageCellDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * groupedMessages, bottomNear and topNear are ignored, so albums and bubble joins are not
     * shown; media is only named, e.g. a media object of a class named MediaPhoto gives "[Photo] "
     * followed by the caption.
     */
    public void setMessageObject(MessageObject messageObject, Object groupedMessages, boolean bottomNear, boolean topNear) {
        CharSequence text = messageObject.messageOwner != null && messageObject.messageOwner.media != null
                ? "[" + messageObject.messageOwner.media.getClass().getSimpleName().replace("Media", "") + "] " + (messageObject.caption == null ? "" : messageObject.caption)
                : messageObject.messageText;
        setText(text);
    }
}
