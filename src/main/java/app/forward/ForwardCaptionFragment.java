/*
 * Builds a screen where the user edits the text or caption of one message before forwarding it.
 * The constructor makes a shallow copy of the source message and its media, wrapped in a new
 * MessageObject, so setting text on the copy leaves the source's Message untouched. createView
 * shows a preview cell and header for media messages, and an input bar preloaded with the caption.
 * On send, the typed text (null when empty) is written into the copy, and the copy is handed to
 * ForwardDialog; a reported send shows a toast and closes the screen. hasMedia picks the layout:
 * header, preview, 10 lines and a 2000-character limit, or text-only with 15 lines.
 */
package app.forward;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velverex.ui.Check;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.tgnet.BotButton;
import org.telegram.tgnet.EmptyMessage;
import org.telegram.tgnet.MediaContact;
import org.telegram.tgnet.MediaDice;
import org.telegram.tgnet.MediaDocument;
import org.telegram.tgnet.MediaEmpty;
import org.telegram.tgnet.MediaGame;
import org.telegram.tgnet.MediaGeo;
import org.telegram.tgnet.MediaGeoLive;
import org.telegram.tgnet.MediaInvoice;
import org.telegram.tgnet.MediaPhoto;
import org.telegram.tgnet.MediaPoll;
import org.telegram.tgnet.MediaStory;
import org.telegram.tgnet.MediaUnsupported;
import org.telegram.tgnet.MediaVenue;
import org.telegram.tgnet.MediaWebPage;
import org.telegram.tgnet.Message;
import org.telegram.tgnet.MessageMedia;
import org.telegram.tgnet.ServiceMessage;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.SizeNotifierFrameLayout;

public class ForwardCaptionFragment extends BaseFragment {
    /**
     * Initial text for the input field; set in the constructor and read once in createView.
     */
    String caption = "";
    /**
     * Holds the copy built in the constructor, never the caller's object; the preview shows it,
     * and the send handler overwrites its message text before forwarding.
     */
    private MessageObject messageObject;
    public FrameLayout container;
    /**
     * Recreated on every createView call and released in onFragmentDestroy.
     */
    protected ChatActivityEnterView enterView;

    public ForwardCaptionFragment(MessageObject messageObject, String caption) {
        super();
        // copyMessage builds a new outer Message, so changing its message field on send does not
        // alter the source's Message; nested objects stay shared with the source.
        this.messageObject = new MessageObject(currentAccount, copyMessage(messageObject.messageOwner, messageObject), true, false);
        // The copy takes the source's thumbnail list by reference, not a new list.
        this.messageObject.photoThumbs = messageObject.photoThumbs;
        this.caption = String.valueOf(caption);
    }

    /**
     * Returns null for a null source. Only the outer object is new: every copied field still
     * points at the same objects as the source. The copy keeps the ServiceMessage or EmptyMessage subtype when the
     * source has one, and is a plain Message otherwise.
     */
    private Message copyMessage(Message source, MessageObject message) {
        if(source == null) return null;

        Message copy = new Message();
        if(source instanceof ServiceMessage) copy = new ServiceMessage();
        else if(source instanceof EmptyMessage) copy = new EmptyMessage();

        copy.a = source.a;
        copy.b = source.b;
        copy.d = source.d;

        copy.f = source.f;
        copy.h = source.h;
        copy.D = source.D;
        copy.r = source.r;

        copy.w = source.w;
        copy.x = source.x;

        // Text is taken from the Message's own field first; when that is null, the MessageObject's
        // display text is used, e.g. a null message with messageText "Hello" gives the copy
        // "Hello".
        if (source.message != null)
            copy.message = source.message;
        else if (message.messageText != null)
            copy.message = message.messageText.toString();

        // If copyMedia throws for an unlisted media type, copy.media stays null. The copy is then
        // treated as having no media, and the text-only layout is used.
        if (source.media != null) {
            try {
                copy.media = copyMedia(source.media);
            } catch (NullPointerException e){}
        }


        copy.k = source.k;
        copy.m = source.m;
        copy.n = source.n;
        copy.o = source.o;
        copy.p = source.p;
        copy.q = source.q;
        copy.s = source.s;
        copy.t = source.t;
        copy.E = source.E;

        copy.Q = source.Q;
        copy.R = source.R;
        copy.S = source.S;
        copy.T = source.T;
        copy.U = source.U;
        copy.V = source.V;
        copy.W = source.W;
        copy.X = source.X;
        copy.Y = source.Y;
        copy.a0 = source.a0;
        copy.b0 = source.b0;
        copy.c0 = source.c0;
        copy.e0 = source.e0;
        return copy;
    }

    // An unlisted media type leaves copy null; the caller catches the resulting NullPointerException.
    private MessageMedia copyMedia(MessageMedia source) {
        MessageMedia copy = null;
        if (source instanceof MediaPhoto) copy = new MediaPhoto();
        else if (source instanceof MediaGame) copy = new MediaGame();
        else if (source instanceof MediaDocument) copy = new MediaDocument();
        else if (source instanceof MediaInvoice) copy = new MediaInvoice();
        else if (source instanceof MediaUnsupported) copy = new MediaUnsupported();
        else if (source instanceof MediaGeo) copy = new MediaGeo();
        else if (source instanceof MediaVenue) copy = new MediaVenue();
        else if (source instanceof MediaPoll) copy = new MediaPoll();
        else if (source instanceof MediaContact) copy = new MediaContact();
        else if (source instanceof MediaGeoLive) copy = new MediaGeoLive();
        else if (source instanceof MediaDice) copy = new MediaDice();
        else if (source instanceof MediaWebPage) copy = new MediaWebPage();
        else if (source instanceof MediaEmpty) copy = new MediaEmpty();
        else if (source instanceof MediaStory) copy = new MediaStory();

        // Every field is assigned whatever the subtype, so fields a subtype does not use still
        // carry the source's values along.
        copy.bytes = source.bytes;
        copy.captionLegacy = source.captionLegacy;
        copy.photo = source.photo;
        copy.audio_unused = source.audio_unused;
        copy.geo = source.geo;
        copy.title = source.title;
        copy.address = source.address;
        copy.provider = source.provider;
        copy.venue_id = source.venue_id;
        copy.document = source.document;
        copy.video_unused = source.video_unused;
        copy.phone_number = source.phone_number;
        copy.first_name = source.first_name;
        copy.last_name = source.last_name;
        copy.user_id = source.user_id;
        copy.webpage = source.webpage;
        return copy;
    }

    /**
     * True only when the copy has media that is neither MediaEmpty nor MediaUnsupported. This switches between the
     * media-caption layout and the text-only layout.
     */
    private boolean hasMedia() {
        return messageObject.messageOwner != null && messageObject.messageOwner.media != null && !(messageObject.messageOwner.media instanceof MediaEmpty) && !(messageObject.messageOwner.media instanceof MediaUnsupported);
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // enterView is null when createView never ran, hence the check.
        if (enterView != null)
            enterView.onDestroy();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("ProForward", R.string.ProForward));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the back button reports to this click handler.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // Root view: the container with the preview is centered in it, and the input bar is added
        // at its bottom.
        SizeNotifierFrameLayout frameLayout = new ForwardFragmentLayout(this,context);
        fragmentView = frameLayout;
        frameLayout.setBackgroundImage(Theme.D1(), false);

        container = new FrameLayout(context);
        frameLayout.addView(container, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        // Returning true consumes touches that no child of the container handled, so they stop
        // here instead of passing to the layout behind.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        FrameLayout mediaHeader = new FrameLayout(context);
        mediaHeader.setBackgroundColor(0xffffffff);
        // The header is always built but attached only when there is media; its 48 dp height
        // matches the top margin the preview cell gets further down.
        if (hasMedia()) container.addView(mediaHeader, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, Gravity.TOP));

        View mediaHeaderLine = new View(context);
        mediaHeaderLine.setBackgroundColor(0xffe8e8e8);
        mediaHeader.addView(mediaHeaderLine, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM | Gravity.LEFT));

        TextView mediaHeaderText = new TextView(context);
        mediaHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mediaHeaderText.setTextColor(0xff377aae);
        mediaHeaderText.setSingleLine(true);
        mediaHeaderText.setEllipsize(TextUtils.TruncateAt.END);
        mediaHeaderText.setMaxLines(1);
        mediaHeaderText.setText(LocaleController.getString("Media", R.string.Media) + " : ");
        mediaHeader.addView(mediaHeaderText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 10, 4, 10, 0));

        // Releases the bar from an earlier createView call before a new one replaces it.
        if (enterView != null) {
            enterView.onDestroy();
        }
        enterView = new ChatActivityEnterView(getParentActivity(), frameLayout, null, false);
        enterView.setDialogId(messageObject.getDialogId(), currentAccount);
        // Media messages get 10 visible lines because the preview takes room; text-only messages
        // get 15.
        enterView.getMessageEditText().setMaxLines(hasMedia() ? 10 : 15);
        enterView.setFieldText(caption);
        // Falls back to a localized placeholder when the field reports no text after the caption
        // was set.
        if (enterView.getFieldText() == null) enterView.setFieldText(LocaleController.getString("FildCaptionNull", R.string.FildCaptionNull));

        enterView.getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence text = enterView.getFieldText();
                String request = text != null ? text.toString() : null;
                // An empty field becomes null, so "" forwards as a message with no text, while
                // "hi" forwards as "hi".
                if (request != null && request.length() == 0) request = null;
                // Must be written before forwardMessage runs, because the dialog receives
                // messageObject itself, not the request string.
                messageObject.messageOwner.message = request;
                enterView.closeKeyboard();
                forwardMessage(request);
            }
        });

        // Inserted at the index just below the current last child, so that child keeps drawing
        // above the input bar.
        frameLayout.addView(enterView, frameLayout.getChildCount() - 1, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));


        ChatMessageCell cell;
        // Both branches build the same cell; only the text-only branch also hides the header
        // label.
        if (hasMedia()) {
            cell = new ChatMessageCell(getParentActivity());
        } else {
            mediaHeaderText.setVisibility(View.GONE);
            cell = new ChatMessageCell(getParentActivity());
        }
        cell.setDelegate(new ChatMessageCell.ChatMessageCellDelegate() {
            @Override
            public boolean canPerformActions() {
                // Reports that actions are not allowed on the preview; the button callbacks below
                // are empty, so presses on them do nothing.
                return false;
            }

            @Override
            public void didPressBotButton(ChatMessageCell cell, BotButton button) {
            }

            @Override
            public void didPressCancelSendButton(ChatMessageCell cell) {
            }

            @Override
            public void didPressInstantButton(ChatMessageCell cell, int type) {
            }

            @Override
            public void didPressReplyMessage(ChatMessageCell cell, int id) {
            }

            @Override
            public void didPressViaBot(ChatMessageCell cell, String username) {
            }
        });
        // Binds the edited copy, not the source, so the preview shows the copy's fields as they
        // are when the view is created.
        cell.setMessageObject(messageObject, null, false, false);
        // The cell is attached only for media; inside this branch hasMedia() is true, so the top
        // margin is always 48, placing the cell right under the header.
        if (hasMedia()) container.addView(cell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0, hasMedia() ? 48 : 0, 0, 0));

        FrameLayout finalView = new FrameLayout(context);
        finalView.setClickable(true);
        View line = new View(context);
        // finalView becomes the bar's top view, with 60 passed as its size; it holds the label and
        // a divider line added below.
        enterView.addTopView(finalView, line, 60);

        View topViewLine = new View(context);
        topViewLine.setBackgroundColor(0xffe8e8e8);
        finalView.addView(topViewLine, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM | Gravity.LEFT));

        TextView topViewLabel = new TextView(context);
        topViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        topViewLabel.setTextColor(0xff377aae);
        topViewLabel.setSingleLine(true);
        topViewLabel.setEllipsize(TextUtils.TruncateAt.END);
        topViewLabel.setMaxLines(1);
        String hintKey;
        int hintRes;
        if (hasMedia()) {
            hintKey = "MediaCaption";
            hintRes = R.string.MediaCaption;
            topViewLabel.setText(LocaleController.getString("MediaCaption", R.string.MediaCaption) + " : ");
            // Only the media branch sets a LengthFilter, capping the typed caption at 2000
            // characters; the text-only branch sets no limit here.
            enterView.getMessageEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        } else {
            hintKey = "EditText";
            hintRes = R.string.EditText;
            topViewLabel.setText(LocaleController.getString("EditText", R.string.EditText) + " : ");
        }
        // The hint uses the same key and string id as the label, chosen in the branch above.
        enterView.getMessageEditText().setHint(LocaleController.getString(hintKey, hintRes));

        LinearLayout removeTagRow = new LinearLayout(context);
        removeTagRow.setOrientation(LinearLayout.HORIZONTAL);

        TextView removeTagText = new TextView(context);
        removeTagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        removeTagText.setGravity(Gravity.CENTER);
        removeTagText.setText(LocaleController.getString("RemoveTag", R.string.RemoveTag));
        removeTagText.setSingleLine(true);
        removeTagText.setCompoundDrawablePadding(AndroidUtilities.dp(8));

        Check removeTagCheck = new Check(context);
        removeTagCheck.setDuplicateParentStateEnabled(false);
        removeTagCheck.setFocusable(false);
        removeTagCheck.setFocusableInTouchMode(false);
        removeTagCheck.setClickable(true);
        removeTagCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

            }

        });
        finalView.addView(topViewLabel, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 10, 10, 10, 0));
        // Shown once the label is in place, so the top view appears with its content.
        enterView.showTopView(true, false);

        return fragmentView;
    }


    /**
     * Wraps the single edited copy in a list, the form ForwardDialog takes; the copy already
     * carries the new text set by the send handler.
     */
    private void forwardMessage(String msg) {
        ArrayList<MessageObject> fmessages = new ArrayList<>();
        fmessages.add(messageObject);
        showDialog(new ForwardDialog(getParentActivity(), fmessages, false,true, false, new ForwardDialog.ForwardCallback() {
            @Override
            public void onSent() {
                Toast.makeText(getParentActivity(), LocaleController.getString("Sent", R.string.Sent), Toast.LENGTH_SHORT).show();
                finishFragment();
            }
        }, null));
    }

}
