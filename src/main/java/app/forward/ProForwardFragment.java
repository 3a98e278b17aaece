/*
 * Builds an editing screen for forwarding one message. The incoming message is copied, its caption
 * or text seeds an editable draft, and a preview cell that ignores taps shows the message above a
 * text input. Two bottom sheets either strip or substitute @words, #words and URLs in the draft
 * (searchText), and they save their toggle states and replacement strings in per-account
 * SharedPreferences. Pressing send opens a preview dialog built from the current input text, and
 * confirming it closes the screen. onFragmentCreate must run before createView, which clears the
 * message text after it has been captured, and createView must run before any sheet opens because
 * it creates prefs and enterView.
 */
package app.forward;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.style.CharacterStyle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.BotButton;
import org.telegram.tgnet.Chat;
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
import org.telegram.tgnet.User;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog2;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.SizeNotifierFrameLayout;
import org.telegram.ui.Components.Switch;
import org.telegram.ui.PinchToZoomHelper;

public class ProForwardFragment extends BaseFragment {

    /**
     * Root of the screen. createView inserts the scroll view holding the preview into it, attaches
     * the bottom panel to it, and passes it to enterView as its parent layout.
     */
    SizeNotifierFrameLayout rootLayout;
    /**
     * Text input at the bottom of the screen. showPreviewDialog reads its contents, and both
     * confirm handlers overwrite them with searchText. It stays null until createView runs, which
     * is why onFragmentDestroy checks it.
     */
    protected ChatActivityEnterView enterView;
    /**
     * Working draft that the remove and replace filters act on. onFragmentCreate seeds it and each
     * confirmed sheet rewrites it. It is never read back from the input box, so successive filters
     * build on earlier ones rather than on what was typed since.
     */
    private String searchText = "";
    /**
     * Private copy of the message being forwarded. createView blanks its text fields, and
     * showPreviewDialog writes the edited text back into them.
     */
    private final MessageObject messageObject;
    /**
     * Settings file opened in createView. The sheets read it and the confirm handlers write it, so
     * it is null before createView runs.
     */
    SharedPreferences prefs;


    /**
     * Wraps a copy of the incoming message's owner in a new MessageObject for the selected
     * account, so later text writes land on the copy and its own media object.
     */
    public ProForwardFragment(MessageObject msg) {
        messageObject = new MessageObject(UserConfig.selectedAccount,
                copyMessage(msg.messageOwner), true, false);
        // Thumbnails are taken over by reference rather than rebuilt from the copied owner.
        messageObject.photoThumbs = msg.photoThumbs;
    }

    // Copies the message so the preview can be edited without touching the original.
    private Message copyMessage(Message original) {
        // A null owner yields null, and no other check is made here.
        if (original == null) return null;
        // Keeps the ServiceMessage and EmptyMessage subclasses; any other subclass becomes a plain
        // Message, so subclass-specific fields outside this list are not carried over.
        Message copy;
        if (original instanceof ServiceMessage) {
            copy = new ServiceMessage();
        } else if (original instanceof EmptyMessage) {
            copy = new EmptyMessage();
        } else {
            copy = new Message();
        }
        // Each field is assigned directly, so any object-typed field stays shared with the
        // original; media is the only field given a fresh object below.
        copy.a = original.a;
        copy.b = original.b;
        copy.d = original.d;
        copy.f = original.f;
        copy.h = original.h;
        copy.G = original.G;
        copy.D = original.D;
        copy.r = original.r;
        copy.w = original.w;
        copy.x = original.x;
        copy.message = original.message;
        // Media is copied into its own object, which lets createView and showPreviewDialog clear
        // and rewrite captionLegacy on the copy. A null media simply stays null on the copy.
        if (original.media != null) copy.media = copyMedia(original.media);
        copy.k = original.k;
        copy.m = original.m;
        copy.n = original.n;
        copy.o = original.o;
        copy.p = original.p;
        copy.q = original.q;
        copy.s = original.s;
        copy.t = original.t;
        copy.E = original.E;
        copy.Q = original.Q;
        copy.R = original.R;
        copy.S = original.S;
        copy.T = original.T;
        copy.U = original.U;
        copy.V = original.V;
        copy.W = original.W;
        copy.X = original.X;
        copy.Y = original.Y;
        copy.a0 = original.a0;
        copy.b0 = original.b0;
        copy.c0 = original.c0;
        copy.e0 = original.e0;
        return copy;
    }

    /**
     * Creates a media object of the same listed subclass and copies a fixed set of fields into it.
     * The instanceof chain takes the first match, so the order would matter only if one listed
     * type extended another; an unlisted subclass falls back to a base MessageMedia.
     */
    private MessageMedia copyMedia(MessageMedia original) {
        MessageMedia copy;
        if (original instanceof MediaPhoto) copy = new MediaPhoto();
        else if (original instanceof MediaGame) copy = new MediaGame();
        else if (original instanceof MediaDocument) copy = new MediaDocument();
        else if (original instanceof MediaInvoice) copy = new MediaInvoice();
        else if (original instanceof MediaUnsupported) copy = new MediaUnsupported();
        else if (original instanceof MediaGeo) copy = new MediaGeo();
        else if (original instanceof MediaVenue) copy = new MediaVenue();
        else if (original instanceof MediaPoll) copy = new MediaPoll();
        else if (original instanceof MediaContact) copy = new MediaContact();
        else if (original instanceof MediaGeoLive) copy = new MediaGeoLive();
        else if (original instanceof MediaDice) copy = new MediaDice();
        else if (original instanceof MediaWebPage) copy = new MediaWebPage();
        else if (original instanceof MediaEmpty) copy = new MediaEmpty();
        else if (original instanceof MediaStory) copy = new MediaStory();
        else copy = new MessageMedia();
        // As in copyMessage, values are assigned directly, so object-typed fields are shared with
        // the original media rather than duplicated. Fields not listed here keep their defaults on
        // the copy.
        copy.bytes = original.bytes;
        copy.captionLegacy = original.captionLegacy;
        copy.photo = original.photo;
        copy.audio_unused = original.audio_unused;
        copy.geo = original.geo;
        copy.title = original.title;
        copy.address = original.address;
        copy.provider = original.provider;
        copy.venue_id = original.venue_id;
        copy.document = original.document;
        copy.video_unused = original.video_unused;
        copy.phone_number = original.phone_number;
        copy.first_name = original.first_name;
        copy.last_name = original.last_name;
        copy.user_id = original.user_id;
        copy.webpage = original.webpage;
        return copy;
    }

    /**
     * Builds the remove sheet: four toggles seeded from the saved flags, followed by an OK row
     * that hands the toggles to onRemoveConfirmed. Closing the sheet any other way saves nothing
     * and leaves the draft unchanged.
     */
    private void showRemoveDialog(Context context) {
        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.setTitle(LocaleController.getString("RemoveIds", R.string.RemoveIds));
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Each toggle flips itself on tap with animation. Its state is read and persisted only
        // when OK is pressed.
        TextCheckCell tgLinks = new TextCheckCell(context, 1);
        tgLinks.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        tgLinks.setText(LocaleController.getString("RemoveTgLinks",
                R.string.RemoveTgLinks), null, prefs.getBoolean("FPRO_REMOVE_TGLINKS", false), true);
        tgLinks.setOnClickListener(v -> tgLinks.setChecked(!tgLinks.isChecked(), true));
        linearLayout.addView(tgLinks, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0,
                0, 0, 0, 0));
        TextCheckCell ids = new TextCheckCell(context, 1);
        ids.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        ids.setText(LocaleController.getString("RemoveJustIds",
                R.string.RemoveJustIds), null, prefs.getBoolean("FPRO_REMOVE_IDS", false), true);
        ids.setOnClickListener(v -> ids.setChecked(!ids.isChecked(), true));
        linearLayout.addView(ids, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0,
                0, 5, 0, 0));
        TextCheckCell tags = new TextCheckCell(context, 1);
        tags.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        tags.setText(LocaleController.getString("RemoveTags",
                R.string.RemoveTags), null, prefs.getBoolean("FPRO_REMOVE_TAGS", false), true);
        tags.setOnClickListener(v -> tags.setChecked(!tags.isChecked(), true));
        linearLayout.addView(tags, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0,
                0, 5, 0, 0));
        TextCheckCell otherLinks = new TextCheckCell(context, 1);
        otherLinks.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        // Reads FPRO_OTHER_TGLINKS, a key separate from the replace sheet's
        // FPRO_REPLACE_OTHER_TGLINKS, so the two sheets remember their choices independently.
        otherLinks.setText(LocaleController.getString("RemoveOtherLinks",
                R.string.RemoveOtherLinks), null, prefs.getBoolean("FPRO_OTHER_TGLINKS", false), true);
        otherLinks.setOnClickListener(v -> otherLinks.setChecked(!otherLinks.isChecked(), true));
        linearLayout.addView(otherLinks, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0,
                0, 5, 0, 0));
        // Built from getParentActivity() while the other rows use the passed context; both callers
        // pass getParentActivity(), so the two are the same object.
        BottomSheet.BottomSheetCell buttonTextView =
                new BottomSheet.BottomSheetCell(getParentActivity(), 1);
        buttonTextView.setBackgroundDrawable(Theme.getSelectorDrawable(false));
        buttonTextView.setTextAndIcon(LocaleController.getString("OK", R.string.OK).toUpperCase(), 0);
        buttonTextView.setTextColor(Theme.getColor(Theme.key_dialogButton));
        // The builder travels with the cells so the handler can dismiss the sheet itself before
        // doing any work.
        buttonTextView.setOnClickListener(v -> onRemoveConfirmed(
                builder, ids, tags, tgLinks, otherLinks, v));
        linearLayout.addView(buttonTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
        builder.setCustomView(linearLayout);
        showDialog(builder.create());
        // Uses enterView, so this sheet relies on createView having already run.
        if (enterView.isKeyboardVisible()) {
            enterView.closeKeyboard();
        }

    }

    public void onRemoveConfirmed(BottomSheet.Builder builder, TextCheckCell ids, TextCheckCell tags, TextCheckCell tgLinks, TextCheckCell otherLinks, View v) {
        builder.getDismissRunnable().run();
        // Four separate editors are each applied, so each flag is persisted asynchronously on its
        // own.
        prefs.edit().putBoolean("FPRO_REMOVE_IDS", ids.isChecked()).apply();
        prefs.edit().putBoolean("FPRO_REMOVE_TAGS", tags.isChecked()).apply();
        prefs.edit().putBoolean("FPRO_REMOVE_TGLINKS", tgLinks.isChecked()).apply();
        prefs.edit().putBoolean("FPRO_OTHER_TGLINKS", otherLinks.isChecked()).apply();
        if (ids.isChecked())
            searchText = replaceUsernames(searchText, "");
        if (tags.isChecked())
            searchText = replaceHashtags(searchText, "");
        // One call handles both link kinds; passing both flags lets replaceTgLinks skip the kind
        // that is off, and both replacement strings are empty here, so matched URLs are simply
        // deleted.
        if (tgLinks.isChecked() || otherLinks.isChecked())
            searchText = replaceTgLinks(tgLinks.isChecked(), otherLinks.isChecked(), searchText, "", "");

        // Makes sure the input box always receives a string, even if a filter returned null.
        if (searchText == null)
            searchText = "";
        enterView.getMessageEditText().setText(searchText);
    }

    /**
     * Same toggles as the remove sheet, but each toggle has a replacement-text row under it, and
     * the rows sit inside a ScrollView. The rows show the saved strings and open
     * showEditTextDialog on tap.
     */
    private void showReplaceDialog(Context context) {
        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.setTitle(LocaleController.getString("ReplaceIDandLinks",
                R.string.ReplaceIDandLinks));
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Scroll container for the eight rows plus OK; the sheet gets this container as its custom
        // view rather than the plain linear layout.
        ScrollView scrollView = new ScrollView(context);
        TextCheckCell tgLinks = new TextCheckCell(context, 1);
        tgLinks.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        tgLinks.setText(LocaleController.getString("ReplaceTgLinks",
                R.string.ReplaceTgLinks), null, prefs.getBoolean("FPRO_REPLACE_TGLINKS", false), true);
        tgLinks.setOnClickListener(v -> tgLinks.setChecked(!tgLinks.isChecked(), true));
        linearLayout.addView(tgLinks, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0,
                0, 0, 0, 0));
        TextSettingsCell tgLinksText = new TextSettingsCell(context);
        // An empty stored replacement shows the ReplaceHint text as the cell's hint.
        tgLinksText.setText(prefs.getString("FPRO_REPLACE_TG_LINKS_STR", ""), true);
        tgLinksText.getTextView().setHint(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        tgLinksText.setOnClickListener(v -> showEditTextDialog(tgLinksText, context));
        linearLayout.addView(tgLinksText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0,
                0, 0, 0, 0));
        TextCheckCell ids = new TextCheckCell(context, 1);
        ids.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        ids.setText(LocaleController.getString("ReplaceIDs",
                R.string.ReplaceIDs), null, prefs.getBoolean("FPRO_REPLACE_IDS", false), true);
        linearLayout.addView(ids, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0,
                0, 5, 0, 0));
        ids.setOnClickListener(v -> ids.setChecked(!ids.isChecked(), true));
        TextSettingsCell idsTextField = new TextSettingsCell(context);

        idsTextField.setText(prefs.getString("FPRO_REPLACE_IDS_STR", ""), true);
        idsTextField.getTextView().setHint(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        linearLayout.addView(idsTextField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));
        idsTextField.setOnClickListener(v -> showEditTextDialog(idsTextField, context));

        TextCheckCell tags = new TextCheckCell(context, 1);
        tags.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        tags.setText(LocaleController.getString("ReplaceTags",
                R.string.ReplaceTags), null, prefs.getBoolean("FPRO_REPLACE_TAGS", false), true);
        // Besides flipping itself, the tags toggle passes its new state to onReplaceTagsChanged.
        tags.setOnClickListener(v -> {
            tags.setChecked(!tags.isChecked(), true);
            onReplaceTagsChanged(tags, context);
        });
        linearLayout.addView(tags, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0,
                0, 5, 0, 0));
        TextSettingsCell tagsTextField = new TextSettingsCell(context);
        tagsTextField.setText(prefs.getString("FPRO_REPLACE_TAGS_STR", ""), true);
        tagsTextField.getTextView().setHint(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        tagsTextField.setOnClickListener(v -> showEditTextDialog(tagsTextField, context));
        linearLayout.addView(tagsTextField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));

        TextCheckCell otherLinks = new TextCheckCell(context, 1);
        otherLinks.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        otherLinks.setText(LocaleController.getString("ReplaceOtherLinks",
                R.string.ReplaceOtherLinks), null, prefs.getBoolean("FPRO_REPLACE_OTHER_TGLINKS", false), true);
        otherLinks.setOnClickListener(v -> otherLinks.setChecked(!otherLinks.isChecked(), true));
        linearLayout.addView(otherLinks, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0,
                0, 5, 0, 0));
        TextSettingsCell otherLinksTextField = new TextSettingsCell(context);
        otherLinksTextField.setText(prefs.getString("FPRO_REPLACE_OTHER_LINKS_STR", ""), true);
        otherLinksTextField.getTextView().setHint(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        otherLinksTextField.setOnClickListener(v -> showEditTextDialog(otherLinksTextField, context));
        linearLayout.addView(otherLinksTextField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0,
                0, 0, 0));

        BottomSheet.BottomSheetCell buttonTextView =
                new BottomSheet.BottomSheetCell(getParentActivity(), 1);
        buttonTextView.setBackgroundDrawable(Theme.getSelectorDrawable(false));
        buttonTextView.setTextAndIcon(LocaleController.getString("OK", R.string.OK).toUpperCase(), 0);
        buttonTextView.setTextColor(Theme.getColor(Theme.key_dialogButton));
        // OK hands all toggles and text rows to onReplaceConfirmed, which reads the text shown in
        // each row at that moment, including edits made through showEditTextDialog.
        buttonTextView.setOnClickListener(v -> onReplaceConfirmed(builder, ids, tags, tgLinks, otherLinks, idsTextField, tagsTextField, tgLinksText, otherLinksTextField, v));
        linearLayout.addView(buttonTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
        scrollView.addView(linearLayout);
        builder.setCustomView(scrollView);
        showDialog(builder.create());
        if (enterView.isKeyboardVisible()) {
            enterView.closeKeyboard();
        }

    }

    public void onReplaceTagsChanged(TextCheckCell tags, Context context) {

    }

    public void onReplaceConfirmed(BottomSheet.Builder builder, TextCheckCell ids, TextCheckCell tags, TextCheckCell tgLinks, TextCheckCell otherLinks, TextSettingsCell idsTextField, TextSettingsCell tagsTextField, TextSettingsCell tgLinksText, TextSettingsCell otherLinksTextField, View v) {
        builder.getDismissRunnable().run();
        prefs.edit().putBoolean("FPRO_REPLACE_IDS", ids.isChecked()).apply();
        prefs.edit().putBoolean("FPRO_REPLACE_TAGS", tags.isChecked()).apply();
        prefs.edit().putBoolean("FPRO_REPLACE_TGLINKS", tgLinks.isChecked()).apply();
        prefs.edit().putBoolean("FPRO_REPLACE_OTHER_TGLINKS", otherLinks.isChecked()).apply();
        if (ids.isChecked()) {
            String idsText = "";
            if (idsTextField.getTextView().getText() != null)
                idsText = idsTextField.getTextView().getText().toString();
            prefs.edit().putString("FPRO_REPLACE_IDS_STR", idsText).apply();
            searchText = replaceUsernames(searchText, idsText);
        }
        if (tags.isChecked()) {
            String tagsText = "";
            if (tagsTextField.getTextView().getText() != null)
                tagsText = tagsTextField.getTextView().getText().toString();
            prefs.edit().putString("FPRO_REPLACE_TAGS_STR", tagsText).apply();
            searchText = replaceHashtags(searchText, tagsText);
        }
        // Both link strings are read and saved whenever either link toggle is on, even if only one
        // kind of link will be replaced.
        if (tgLinks.isChecked() || otherLinks.isChecked()) {
            String tgLinksStr = "";
            if (tgLinksText.getTextView().getText() != null)
                tgLinksStr = tgLinksText.getTextView().getText().toString();
            prefs.edit().putString("FPRO_REPLACE_TG_LINKS_STR", tgLinksStr).apply();
            String otherLinksStr = "";
            if (otherLinksTextField.getTextView().getText() != null)
                otherLinksStr = otherLinksTextField.getTextView().getText().toString();
            prefs.edit().putString("FPRO_REPLACE_OTHER_LINKS_STR", otherLinksStr).apply();
            searchText = replaceTgLinks(tgLinks.isChecked(), otherLinks.isChecked(), searchText,
                    tgLinksStr, otherLinksStr);
        }

        if (searchText == null)
            searchText = "";
        enterView.getMessageEditText().setText(searchText);
    }

    private String replaceUsernames(String original, String replace) {
        try {
            for (String username : findPrefixedWords(original, "@")) {
                original = original.replace(username, replace);
            }
        } catch (Exception ignored) {
        }
        return original;
    }

    private String replaceTgLinks(boolean shouldReplaceTgLinks, boolean otherLinks, String base, String tgLinksReplace, String otherReplace) {
        try {
            for (String url : findUrls(base)) {
                boolean tgLink = url.toLowerCase().contains("t.me") ||
                        url.toLowerCase().contains("telegram.me") ||
                        url.toLowerCase().contains("telegram.dog") ||
                        url.toLowerCase().contains("telesco.pe");
                if (!tgLink && otherLinks)
                    base = base.replace(url, otherReplace);
                // Only the links that the host test above matched are replaced here.
                if (tgLink && shouldReplaceTgLinks)
                    base = base.replace(url, tgLinksReplace);
            }
        } catch (Exception ignored) {
        }
        return base;
    }

    /**
     * Same approach as replaceUsernames but for #words, e.g. "new #tag here" with "" becomes "new
     * here"; exceptions are swallowed and the partly changed text is returned.
     */
    private String replaceHashtags(String base, String toReplace) {
        try {
            for (String hashtag : findPrefixedWords(base, "#")) {
                base = base.replace(hashtag, toReplace);
            }
        } catch (Exception ignored) {
        }
        return base;
    }

    /**
     * Copies the input text into every text slot of the message copy (owner text, media
     * captionLegacy, caption and messageText), calls applyNewText, and then opens a PreviewDialog
     * for the copy. If the input text is null, the copy keeps the empty text createView gave it.
     */
    private void showPreviewDialog() {
        enterView.closeKeyboard();
        MessageObject message = messageObject;
        if (message != null) {
            if (enterView.getMessageEditText().getText() != null) {
                message.messageOwner.message = enterView.getMessageEditText().getText().toString();
                if (message.messageOwner.media != null)
                    message.messageOwner.media.captionLegacy = enterView.getMessageEditText().getText().toString();

                message.caption = enterView.getMessageEditText().getText().toString();
                message.messageText = enterView.getMessageEditText().getText().toString();
                message.messageOwner.b.a = -1L;
                message.applyNewText();
            }
        }

        // The dialog's switch starts off without animation, and each tap on it is routed to
        // toggleSwitch.
        PreviewDialog previewDialog = PreviewDialog.create(getParentActivity(), message, null, false, null, true);
        previewDialog.getSwitch().setChecked(false, false);
        previewDialog.getSwitch().setOnClickListener(view -> toggleSwitch(previewDialog, view));
        showDialog(previewDialog);
        // The confirm listener is attached after the dialog is shown; confirming runs
        // onPreviewDismissed.
        previewDialog.getConfirmButton().setOnClickListener(
                m -> onPreviewDismissed(previewDialog, m));
    }

    /**
     * Runs the dialog's confirm step and then closes this screen, so a confirmed preview always
     * ends the fragment.
     */
    public void onPreviewDismissed(PreviewDialog previewDialog, View view) {
        previewDialog.confirm();
        finishFragment();
    }

    /**
     * Flips the dialog's switch to the opposite of its current state, with animation; the tapped
     * view argument is not used.
     */
    static void toggleSwitch(PreviewDialog previewDialog, View view) {
        boolean isChecked = previewDialog.getSwitch().isChecked();
        Switch aSwitch = previewDialog.getSwitch();
        if (isChecked) {
            aSwitch.setChecked(false, true);
        } else {
            aSwitch.setChecked(true, true);
        }
    }

    /**
     * Opens a one-field dialog pre-filled with the row's current text, left empty if the row has
     * none. Only the OK button writes back, through applyEditedText; dismissing the dialog leaves
     * the row as it was.
     */
    private void showEditTextDialog(TextSettingsCell replaceField, Context context) {
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(context);
        builder.setTitle(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        EditText editText = new EditText(context);
        if (replaceField.getTextView().getText() != null)
            if (replaceField.getTextView().getText().length() > 0)
                editText.setText(replaceField.getTextView().getText());
        builder.setView(editText);
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialog, which) -> applyEditedText(editText, replaceField, dialog, which));
        builder.show();
    }

    /**
     * Writes the typed text into the row, or an empty string when nothing was typed, so a row can
     * be cleared; dialog and which are not used.
     */
    static void applyEditedText(EditText editText, TextSettingsCell replaceField, DialogInterface dialog, int which) {
        replaceField.setText((editText.getText() != null && editText.getText().length() > 0) ?
                editText.getText().toString() : "", false);
    }

    public static List<String> findPrefixedWords(String text, String prefix) {
        List<String> words = new ArrayList<>();
        String regex = String.format("(%s\\w+)", prefix);
        java.util.regex.Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find())
            words.add(matcher.group(1));
        return words;
    }

    public static List<String> findUrls(String text) {
        List<String> urlList = new ArrayList<>();
        java.util.regex.Matcher m = Pattern.compile(
                "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
                Pattern.CASE_INSENSITIVE).matcher(text);

        while (m.find()) {
            urlList.add(text.substring(m.start(0), m.end(0)));
        }

        return urlList;
    }

    /**
     * True when the copy has a media object other than MediaEmpty or MediaUnsupported. This
     * decides whether onFragmentCreate seeds the draft from the caption or from messageText.
     */
    private boolean hasMedia() {
        return messageObject.messageOwner != null && messageObject.messageOwner.media != null &&
                !(messageObject.messageOwner.media instanceof MediaEmpty) &&
                !(messageObject.messageOwner.media instanceof MediaUnsupported);
    }

    /**
     * Seeds searchText before createView blanks the same fields on the message copy; running them
     * the other way round would leave an empty draft. A null caption or text gives "".
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        if (hasMedia())
            searchText = messageObject.caption != null ? messageObject.caption.toString() : "";
        else
            searchText = messageObject.messageText != null ? messageObject.messageText.toString() : "";
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        // enterView is null if the view was never created, hence the check before destroying it.
        super.onFragmentDestroy();
        if (enterView != null)
            enterView.onDestroy();
    }

    /**
     * Builds the screen: an action bar with back and two menu items, a scroll view holding the
     * preview cell, and a bottom panel with shortcut icons above enterView. It ends by loading
     * searchText into the input and rerouting the send button to the preview.
     */
    @Override
    public View createView(Context context) {
        Theme.createChatResources(context, false);
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(LocaleController.getString("ProForward", R.string.ProForward));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button; 1 and 2 are the ids registered with addItemWithWidth
                // below.
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    if (searchText != null)
                        showRemoveDialog(getParentActivity());
                } else if (id == 2) {
                    if (searchText != null)
                        showReplaceDialog(getParentActivity());
                }
            }
        });

        ActionBarMenu menu = actionBar.createMenu();
        // Item 2 (search icon) opens the replace sheet and item 1 (edit icon) opens the remove
        // sheet, matching the two shortcut icons in the bottom panel.
        menu.addItemWithWidth(2, R.drawable.msg_search, AndroidUtilities.dp(46));
        menu.addItemWithWidth(1, R.drawable.msg_edit, AndroidUtilities.dp(46));
        // Overrides the layout so it reports that no action bar is visible.
        SizeNotifierFrameLayout frameLayout = new SizeNotifierFrameLayout(context, parentLayout) {
            @Override
            public boolean isActionBarVisible() {
                return false;
            }
        };
        rootLayout = frameLayout;
        fragmentView = frameLayout;
        rootLayout.setBackgroundImage(Theme.getCachedWallpaper(), Theme.isWallpaperMotion());
        rootLayout.setOccupyStatusBar(false);
        // These padding values, and the ones on the scroll view and list below, are raw pixels,
        // not converted with AndroidUtilities.dp like the other sizes.
        rootLayout.setPadding(0, 45, 0, 0);
        // The file name is "forwardConfig" plus the account number, so each account keeps its own
        // flags and strings. It must be opened here, before any sheet can read it.
        prefs = ApplicationLoader.applicationContext.getSharedPreferences("forwardConfig" + currentAccount, Context.MODE_PRIVATE);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setPadding(0, 0, 0, 250);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.TOP);
        linearLayout.setPadding(0, 0, 0, 250);
        scrollView.addView(linearLayout);

        // Blanks every text slot of the copy so the preview cell shows the message without its
        // text. The text then lives only in searchText and the input box until showPreviewDialog
        // writes it back.
        if (messageObject.messageOwner != null) {
            messageObject.messageOwner.message = "";
            if (messageObject.messageOwner.media != null) {
                messageObject.messageOwner.media.captionLegacy = "";
            }
        }
        messageObject.caption = "";
        messageObject.messageText = "";
        // The preview cell has its click, touch and long-click listeners cleared, and its delegate
        // does nothing or returns false or null, so touching it triggers no action.
        ChatMessageCell previewCell = new ChatMessageCell(getParentActivity());
        previewCell.setMessageObject(messageObject, null, false, false);
        previewCell.setOnClickListener(null);
        previewCell.setOnTouchListener(null);
        previewCell.setOnLongClickListener(null);
        previewCell.setDelegate(new ChatMessageCell.ChatMessageCellDelegate() {
            @Override
            public void didPressUrl(ChatMessageCell cell, CharacterStyle url, boolean longPress) {

            }

            @Override
            public void didPressUserAvatar(ChatMessageCell cell, User user, float touchX, float touchY) {

            }

            @Override
            public boolean canPerformActions() {
                return false;
            }

            @Override
            public boolean hasSelectedMessages() {
                return false;
            }

            @Override
            public void didPressReplyMessage(ChatMessageCell cell, int id) {

            }

            @Override
            public void didPressSideButton(ChatMessageCell cell) {

            }

            @Override
            public void didPressViaBot(ChatMessageCell cell, String username) {

            }

            @Override
            public void didPressChannelAvatar(ChatMessageCell cell, Chat chat, int postId, float touchX, float touchY) {

            }

            @Override
            public void didPressOther(ChatMessageCell cell, float otherX, float otherY) {

            }

            @Override
            public void didPressImage(ChatMessageCell cell, float x, float y) {

            }

            @Override
            public void didPressCommentButton(ChatMessageCell cell) {

            }

            @Override
            public void didPressInstantButton(ChatMessageCell cell, int type) {

            }

            @Override
            public void videoTimerReached() {

            }

            @Override
            public void didPressHiddenForward(ChatMessageCell cell) {

            }

            @Override
            public void needOpenWebView(MessageObject webPage, String url, String title, String description, String originalUrl, int w, int h) {

            }

            @Override
            public boolean didLongPressChannelAvatar(ChatMessageCell chatMessageCell, Chat chat, int postId, float x, float y) {
                return false;
            }

            @Override
            public void didPressCancelSendButton(ChatMessageCell cell) {

            }

            @Override
            public boolean shouldRepeatSticker(MessageObject message) {
                return false;
            }

            @Override
            public TextSelectionHelper.Helper getTextSelectionHelper() {
                return null;
            }

            @Override
            public void setShouldNotRepeatSticker(MessageObject message) {

            }

            @Override
            public String getAdminRank(long did) {
                return null;
            }

            @Override
            public void didPressHint(ChatMessageCell cell, int id) {

            }

            @Override
            public void didLongPress(ChatMessageCell cell, float x, float y) {

            }

            @Override
            public void needReloadPolls() {

            }

            @Override
            public void didPressTime(ChatMessageCell cell) {

            }

            @Override
            public void didPressBotButton(ChatMessageCell cell, BotButton button) {

            }

            @Override
            public boolean isLandscape() {
                return false;
            }

            @Override
            public void didStartVideoStream(MessageObject message) {

            }

            @Override
            public void onDiceFinished() {

            }


            // These Object-method overrides simply defer to the superclass.
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            @Override
            public boolean equals(@NonNull Object obj) {
                return super.equals(obj);
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }

            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public String toString() {
                return super.toString();
            }

            @Override
            public boolean didLongPressUserAvatar(ChatMessageCell cell, User user, float x, float y) {
                return false;
            }

            @Override
            public boolean shouldDrawThreadProgress(ChatMessageCell cell) {
                return false;
            }

            @Override
            public PinchToZoomHelper getPinchToZoomHelper() {
                return null;
            }

            @Override
            public boolean keyboardIsOpened() {
                return false;
            }
        });
        linearLayout.addView(previewCell, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0.f,
                AndroidUtilities.dp(15), 0, 15));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(12, 0, 12, 0);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        buttons.setBackgroundColor(Theme.getColor(Theme.key_chat_messagePanelBackground));
        buttons.setMinimumHeight(AndroidUtilities.dp(35));
        // In left-to-right locales the "FastAction" label comes before the two icons; in
        // right-to-left locales it is added after them and fills the remaining width.
        if (!LocaleController.isRTL) {
            TextView text = new TextView(context);
            text.setTextColor(Theme.getColor(Theme.key_chat_messagePanelText));
            text.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            text.setText(LocaleController.getString("FastAction", R.string.FastAction));
            buttons.addView(text, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL,
                    10, 0, 10, 0));
        }
        ImageView edit = new ImageView(context);
        // mutate gives this drawable its own state, so the color filter does not tint other users
        // of the same resource; the search icon below does the same.
        Drawable editIcon = context.getResources().getDrawable(R.drawable.msg_edit).mutate();
        editIcon.setColorFilter(Theme.getColor(Theme.key_chat_messagePanelIcons),
                PorterDuff.Mode.MULTIPLY);
        edit.setImageDrawable(editIcon);
        // The edit icon opens the remove sheet and the search icon opens the replace sheet,
        // mirroring menu items 1 and 2.
        edit.setOnClickListener(this::onEditClicked);
        buttons.addView(edit, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL, 10, 0, 10, 0));
        ImageView search = new ImageView(context);
        Drawable searchIcon = context.getResources().getDrawable(R.drawable.msg_search).mutate();
        searchIcon.setColorFilter(Theme.getColor(Theme.key_chat_messagePanelIcons),
                PorterDuff.Mode.MULTIPLY);
        search.setImageDrawable(searchIcon);
        search.setOnClickListener(this::onSearchClicked);
        buttons.addView(search, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL,
                10, 0, 10, 0));
        if (LocaleController.isRTL) {
            TextView text = new TextView(context);
            text.setTextColor(Theme.getColor(Theme.key_chat_messagePanelText));
            text.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            text.setText(LocaleController.getString("FastAction", R.string.FastAction));
            buttons.addView(text, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL,
                    10, 0, 10, 0));
        }
        // Inserts the scroll view at getChildCount() - 1, which places it before the last child
        // the layout already holds. With no children the index is -1, which ViewGroup treats as
        // append.
        rootLayout.addView(scrollView, rootLayout.getChildCount() - 1,
                LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        enterView = new ChatActivityEnterView(getParentActivity(), rootLayout, null, false);
        LinearLayout container = new LinearLayout(context);
        container.setBackgroundColor(Theme.getColor(Theme.key_chat_messagePanelBackground));
        container.setOrientation(LinearLayout.VERTICAL);
        // The shortcut row and the input share one vertical container anchored to the bottom of
        // rootLayout, with the row above the input.
        container.addView(buttons, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 35, Gravity.BOTTOM |
                (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT)));
        container.addView(enterView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        rootLayout.addView(container, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
        // Every delegate callback is empty, so the input serves only as a text editor for the
        // draft.
        enterView.setDelegate(new ChatActivityEnterView.ChatActivityEnterViewDelegate() {
            @Override
            public void onMessageSend(CharSequence message, boolean notify, int scheduleDate) {

            }

            @Override
            public void needSendTyping() {

            }

            @Override
            public void onTextChanged(CharSequence text, boolean bigChange, boolean fromDraft) {

            }

            @Override
            public void onTextSpansChanged(CharSequence text) {

            }

            @Override
            public void onTextSelectionChanged(int start, int end) {

            }

            @Override
            public void needStartRecordVideo(int state, boolean notify, int scheduleDate, int ttl) {

            }

            @Override
            public void needChangeVideoPreviewState(int state, float seekProgress) {

            }

            @Override
            public void onSwitchRecordMode(boolean video) {

            }


            @Override
            public void onPreAudioVideoRecord() {

            }

            @Override
            public void onAttachButtonHidden() {

            }

            @Override
            public void onAttachButtonShow() {

            }

            @Override
            public void didPressAttachButton() {

            }

            @Override
            public void onMessageEditEnd(boolean loading) {

            }

            @Override
            public void onWindowSizeChanged(int size) {

            }

            @Override
            public void onStickersTab(boolean opened) {

            }

            @Override
            public void onSendLongClick() {

            }

            @Override
            public void onAudioVideoInterfaceUpdated() {

            }

            @Override
            public void onStickersExpandedChange() {

            }

            @Override
            public void onUpdateSlowModeButton(View button, boolean show, CharSequence time) {

            }

            @Override
            public void needShowMediaBanHint() {

            }

            @Override
            public void toggleVideoRecordingPause() {

            }

            @Override
            public void needStartRecordAudio(int state) {

            }
        });
        enterView.setAllowStickersAndGifs(false, false, false);
        enterView.setForceShowSendButton(true, true);
        // Loads the draft captured in onFragmentCreate, since createView blanked the message copy
        // above.
        enterView.getMessageEditText().setText(searchText);
        // Replaces the send button's click listener, so pressing send opens the preview instead of
        // going through the input's own send handling.
        enterView.getSendButton().setOnClickListener(this::onSendClicked);
        return fragmentView;
    }

    public void onEditClicked(View view) {
        // searchText is never null once onFragmentCreate has run, so in practice this opens the
        // remove sheet every time.
        if (searchText != null)
            showRemoveDialog(getParentActivity());
    }

    public void onSendClicked(View view) {
        showPreviewDialog();
    }

    public void onSearchClicked(View view) {
        // Same guard as onEditClicked; opens the replace sheet, like menu item 2.
        if (searchText != null)
            showReplaceDialog(getParentActivity());
    }
}
