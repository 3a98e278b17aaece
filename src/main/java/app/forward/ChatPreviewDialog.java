/*
 * Shows a full-screen dialog that previews one chat, given by the "dialogid" argument, and lets
 * the user act on it from a row of buttons. onCreateView stores a preview flag, embeds the chat
 * screen in its own ActionBarLayout over a static fragment stack, and wires the close, favorite,
 * hide, mute, pin, clear-history and delete buttons. Positive ids are treated as users; zero and
 * negative ids are treated as chats whose id is the negated value. Mute, clear and delete go
 * through toggleMute, showClearHistoryConfirm and showDeleteConfirm, all acting through the
 * MessagesController of the account captured when the dialog was created, and onDestroy undoes the
 * preview state.
 */
package app.forward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import config.ConfigManager;
import app.util.FavoriteChats;
import app.util.HiddenChats;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ds;
import org.telegram.tgnet.vc1;
import org.telegram.tgnet.y0_2;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.d4_2;
import org.telegram.ui.ActionBar.j1_2;
import org.telegram.ui.ActionBar.s1_2;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.iw;

/**
 * The ValidFragment lint check is suppressed because the class also declares a constructor with
 * parameters, which the framework does not use when it recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class ChatPreviewDialog extends DialogFragment {

    /**
     * Copy of the Bundle passed to the argument constructor; onCreateView reads getArguments()
     * rather than this field.
     */
    protected Bundle arguments;
    /**
     * Account index read once when the instance is built; every MessagesController,
     * NotificationCenter and UserConfig lookup in this class uses it, so a later account switch
     * does not retarget an open preview.
     */
    protected int accountId = UserConfig.selectedAccount;
    /**
     * Set from the "dialogid" argument in onCreateView. A positive value names a user; zero or
     * negative names a chat whose id is the negation, e.g. -42 means chat 42.
     */
    private long dialogId;
    /**
     * Assigned in onCreateView, and toggleMute changes its icon, so toggleMute must not run before
     * the view has been created.
     */
    ImageView muteButton;

    /**
     * Favorite and hidden state read while the buttons are built; the click handlers ask
     * FavoriteChats and HiddenChats again instead of reading these fields.
     */
    private boolean favorite;
    private boolean hidden;

    /**
     * The framework recreates fragments through the public no-argument constructor and hands back
     * the arguments given to setArguments, which onCreateView reads.
     */
    public ChatPreviewDialog() {
    }

    /**
     * Stores args in the arguments field and also through setArguments, so the values are kept
     * when the framework rebuilds the fragment with the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public ChatPreviewDialog(Bundle args) {
        super();
        arguments = args;
        setArguments(args);
    }

    /**
     * Ends the embedded chat screen, clears the previewMode flag, then calls g on the preview
     * ActionBarLayout. actionBarLayout is only assigned in onCreateView, so this relies on the
     * view having been created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        iw.activity_is.finishFragment();
        ConfigManager.setFlag(ConfigManager.ConfigFlag.previewMode, false);
        actionBarLayout.g();
    }

    /**
     * Static, so one list is shared by every instance; onCreateView clears it before handing it to
     * a new ActionBarLayout, leaving only the current preview's fragments in it.
     */
    private static ArrayList<s1_2> previewStack = new ArrayList<>();
    ActionBarLayout actionBarLayout;

    /**
     * Builds and shows a confirmation whose text and OK action depend on the sign of dialogId;
     * Cancel only closes it.
     */
    private void showDeleteConfirm(final long dialogId){
        j1_2 alert;
        if (dialogId > 0) {
            j1_2.j_2 builder = new j1_2.j_2(getActivity());
            builder.setTitle(LocaleController.getString("AppName1", R.string.AppName1));
            boolean leaveChat = false;
            // The id is split into its low and high 32-bit halves: dialogId 12345 gives lower_id
            // 12345 and high_id 0, so the user is looked up. A negative low half with high_id
            // other than 1 takes the leave-chat path instead, and high_id 1 takes neither.
            long lower_id = (int) dialogId;
            int high_id = (int) (dialogId >> 32);
            vc1 user = null;
            if (lower_id < 0 && high_id != 1) {
                leaveChat = true;
            }
            if (!leaveChat && lower_id > 0 && high_id != 1) {
                user = MessagesController.getInstance(accountId).getUser(lower_id);
            }
            // These values are captured as final locals, together with exitChat, because the
            // anonymous OK listener can only read effectively final values. Blocking needs a user
            // that was found and has o set.
            final boolean blockAfterDelete = user != null && user.o;
            if (leaveChat) {
                builder.setMessage(LocaleController.getString("AreYouSureDeleteAndExit", R.string.AreYouSureDeleteAndExit));
            } else {
                builder.setMessage(LocaleController.getString("AreYouSureDeleteThisChat", R.string.AreYouSureDeleteThisChat));
            }
            final boolean exitChat = leaveChat;
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // When leaving, a chat that is missing or that ChatObject.isNotInChat does not
                    // report as left has the account's own user removed as participant. A chat
                    // reported as left is passed to deleteDialog instead.
                    if (exitChat) {
                        y0_2 currentChat = MessagesController.getInstance(accountId).getChat(-dialogId);
                        if (currentChat == null || !ChatObject.isNotInChat(currentChat)) {
                            MessagesController.getInstance(accountId).deleteParticipantFromChat((int) -dialogId, MessagesController.getInstance(accountId).getUser(UserConfig.getInstance(accountId).getClientUserId()));
                        } else {
                            MessagesController.getInstance(accountId).deleteDialog(dialogId, 0);
                        }
                    } else {
                        MessagesController.getInstance(accountId).deleteDialog(dialogId, 0);
                    }
                    // Blocking runs after the delete call and uses the id cast to int.
                    if (blockAfterDelete) {
                        MessagesController.getInstance(accountId).blockPeer((int) dialogId);
                    }
                    // On tablets, listeners of closeChats are also told the id.
                    if (AndroidUtilities.isTablet()) {
                        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.closeChats,dialogId);
                    }
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            alert = builder.create();
        } else {
            // For non-positive ids the chat is looked up by the negated id, and the message is
            // picked from chat.p and chat.f. p without f gives MegaLeaveAlert and p with f gives
            // MegaDeleteAlert. Otherwise ChannelDeleteAlert is used only when f is set, and
            // ChannelLeaveAlert covers all other cases, including a chat that is not found.
            y0_2 chat = MessagesController.getInstance(accountId).getChat(-dialogId);
            j1_2.j_2 builder = new j1_2.j_2(getActivity());
            builder.setTitle(LocaleController.getString("AppName1", R.string.AppName1));
            if (chat != null && chat.p) {
                if (!chat.f) {
                    builder.setMessage(LocaleController.getString("MegaLeaveAlert", R.string.MegaLeaveAlert));
                } else {
                    builder.setMessage(LocaleController.getString("MegaDeleteAlert", R.string.MegaDeleteAlert));
                }
            } else {
                if (chat == null || !chat.f) {
                    builder.setMessage(LocaleController.getString("ChannelLeaveAlert", R.string.ChannelLeaveAlert));
                } else {
                    builder.setMessage(LocaleController.getString("ChannelDeleteAlert", R.string.ChannelDeleteAlert));
                }
            }
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Whatever message was shown, OK removes the current user from the chat given
                    // by the negated id.
                    MessagesController.getInstance(accountId).deleteParticipantFromChat((int) -dialogId, UserConfig.getInstance(accountId).getCurrentUser());
                    if (AndroidUtilities.isTablet()) {
                        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.closeChats,dialogId);
                    }
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            alert = builder.create();
        }
        alert.show();
    }


    /**
     * Uses isDialogMuted, not the icon, as the current state. An unmuted dialog gets setting 3 and
     * the msg_unmute icon; a muted one gets setting 4 and msg_mute. This matches onCreateView,
     * where a muted dialog also starts with msg_unmute.
     */
    public void toggleMute(long dialog_id) {
        if (!MessagesController.getInstance(accountId).isDialogMuted(dialog_id,0)) {
            muteButton.setImageResource(R.drawable.msg_unmute);
            MessagesController.getInstance(accountId).getNotificationsController().setDialogNotificationsSettings(dialog_id, 0,3);
        } else {
            muteButton.setImageResource(R.drawable.msg_mute);
            MessagesController.getInstance(accountId).getNotificationsController().setDialogNotificationsSettings(dialog_id, 0,4);
        }
    }

    /**
     * Picks the message and clear mode from the dialogId field, while the OK handlers pass the
     * parameter to deleteDialog; the clear button passes the field, so both are the same id.
     * Positive ids use mode 1. Other ids use mode 2, with the supergroup text when chat.p is set
     * and the channel text otherwise, including when the chat is not found.
     */
    public void showClearHistoryConfirm(final long dialogId) {
        j1_2 alert;
        if (this.dialogId > 0) {
            j1_2.j_2 builder = new j1_2.j_2(getActivity());
            builder.setTitle(LocaleController.getString("AppName1", R.string.AppName1));
            builder.setMessage(LocaleController.getString("AreYouSureClearHistory", R.string.AreYouSureClearHistory));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    MessagesController.getInstance(accountId).deleteDialog(dialogId, 1);
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            alert = builder.create();
        } else {
            y0_2 chat = MessagesController.getInstance(accountId).getChat(-this.dialogId);
            j1_2.j_2 builder = new j1_2.j_2(getActivity());
            builder.setTitle(LocaleController.getString("AppName1", R.string.AppName1));
            if (chat != null && chat.p) {
                builder.setMessage(LocaleController.getString("AreYouSureClearHistorySuper", R.string.AreYouSureClearHistorySuperGroup));
            } else {
                builder.setMessage(LocaleController.getString("AreYouSureClearHistoryChannel", R.string.AreYouSureClearHistoryChannel));
            }
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    MessagesController.getInstance(accountId).deleteDialog(dialogId, 2);
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            alert = builder.create();
        }
        alert.show();
    }


    /**
     * Supplies the FullScreenDialog style, which DialogFragment uses for the dialog it creates.
     */
    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    /**
     * Builds the view in code, apart from the two inflated rows: a FrameLayout holding the
     * embedded chat screen, a top bar with title and close button, and a bottom row of action
     * buttons, each given a listener. A missing "dialogid" key yields 0, which is then handled as
     * a chat.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        FrameLayout container_ = new FrameLayout(getActivity());

        dialogId = getArguments().getLong("dialogid", 0);

        RelativeLayout core_preview = new RelativeLayout(getActivity());

        previewStack.clear();

        // commit() writes synchronously, so the flag is stored before the preview fragment is
        // built. onDestroy sets previewMode back to false through ConfigManager.
        SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Activity.MODE_PRIVATE).edit();
        editor.putBoolean("previewMode", true);
        editor.commit();

        // The title feature is removed on the dialog's window here, before the fragment's view is
        // set as the dialog content, since a window accepts requestFeature only before its content
        // is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Bundle args = new Bundle();

        // The embedded screen gets a positive id under a key chosen by sign: dialogId 7 gives
        // user_id 7, and dialogId -300 gives chat_id 300. The "privew" flag is set to true
        // alongside it.
        String s = "chat_id";
        long did = dialogId;

        if (dialogId > 0) {
            s = "user_id";
        } else {
            did = -dialogId;
        }

        args.putLong(s, did);
        args.putBoolean("privew", true);

        // The layout gets the freshly cleared static stack, and the new chat screen is added to it
        // through a, using the args built above.
        actionBarLayout = new ActionBarLayout(getActivity());
        actionBarLayout.setFragmentStack(previewStack);
        actionBarLayout.setPadding(10, 10, 10, 10);

        actionBarLayout.a(new iw(args));

        core_preview.addView(actionBarLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        container_.addView(core_preview, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        // The same color is used for the container, action_panel and buttonRow: the value d4_2.G1
        // returns for g8, minus 50.
        container_.setBackgroundColor(d4_2.G1(d4_2.g8) - 50);

        LinearLayout preview_layout = new LinearLayout(getActivity());
        // preview_layout sits at the bottom center and holds the button row. The action panel is
        // added later at the top with height 51, so it is layered above the chat screen.
        container_.addView(preview_layout, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        LayoutInflater vi = getActivity().getLayoutInflater();
        View action_panel = vi.inflate(R.layout.my_app_row_action, null);

        ImageView close = action_panel.findViewById(R.id.close);

        TextView thread = action_panel.findViewById(R.id.text);
        thread.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        // The title falls back to "chat preview" when MessagesController does not know the user or
        // chat; otherwise the found object's b is shown.
        String text = "chat preview";
        long current_id = dialogId;

        MessagesController controller = MessagesController.getInstance(accountId);

        if (current_id > 0) {
            vc1 u = controller.getUser(dialogId);
            if (u != null) text = u.b;
        } else {
            y0_2 chat = controller.getChat(-dialogId);
            if (chat != null) text = chat.b;
        }

        thread.setText(text);

        container_.addView(action_panel,LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 51,Gravity.TOP));

        // Close ends the embedded chat screen and dismisses the dialog, after which onDestroy runs
        // its own cleanup.
        close.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iw.activity_is.finishFragment();
                dismiss();
            }
        });

        View buttonRow = vi.inflate(R.layout.my_app_row_preivew, null);
        buttonRow.setBackgroundColor(d4_2.G1(d4_2.g8) - 50);


        action_panel.setBackgroundColor(d4_2.G1(d4_2.g8) - 50);

        preview_layout.addView(buttonRow, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 51, Gravity.CENTER));

        ImageView hide = buttonRow.findViewById(R.id.hidden);
        ImageView fav = buttonRow.findViewById(R.id.fav);
        muteButton = buttonRow.findViewById(R.id.mute);
        ImageView pin = buttonRow.findViewById(R.id.pin);
        ImageView clear = buttonRow.findViewById(R.id.history);
        ImageView leave = buttonRow.findViewById(R.id.left);

        hide.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        fav.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        muteButton.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        pin.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        clear.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        leave.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));

        long targetId = dialogId;

        // Initial mute icon: a muted dialog shows msg_unmute and an unmuted one shows msg_mute,
        // the same mapping toggleMute applies after a change.
        if (MessagesController.getInstance(accountId).isDialogMuted(targetId, 0)) {
            muteButton.setImageResource(R.drawable.msg_unmute);
        } else {
            muteButton.setImageResource(R.drawable.msg_mute);
        }

        MessagesController messagesController = MessagesController.getInstance(accountId);

        // The favorite and hidden icons and fields are set only when the user or chat is found;
        // otherwise the icons from the inflated layout stay and both fields remain false.
        if (targetId > 0) {
            vc1 user = messagesController.getUser(targetId);
            if (user != null) {
                favorite = FavoriteChats.getInstance().isFavorite(user.a);
                hidden = HiddenChats.getInstance().isHiddenStored(user.a);
                fav.setImageResource(favorite ? R.drawable.my_app_chats_delete_from_favorites : R.drawable.my_app_chats_add_to_favorites);
                hide.setImageResource(hidden ? R.drawable.my_app_chats_hidden_01 : R.drawable.my_app_chats_hidden);
            }
        } else {
            y0_2 chat = messagesController.getChat(-targetId);
            if (chat != null) {
                favorite = FavoriteChats.getInstance().isFavorite(-chat.a);
                hidden = HiddenChats.getInstance().isHiddenStored(-chat.a);
                fav.setImageResource(favorite ? R.drawable.my_app_chats_delete_from_favorites : R.drawable.my_app_chats_add_to_favorites);
                hide.setImageResource(hidden ? R.drawable.my_app_chats_hidden_01 : R.drawable.my_app_chats_hidden);
            }
        }

        // Re-reads the favorite state on each tap, so the action follows FavoriteChats even if it
        // changed elsewhere. record is fetched from dialogs_dict and added to or removed from
        // dialogsCustomsFavOnly along with the FavoriteChats change. Each branch then swaps the
        // icon and posts refreshDialogActivity, and nothing changes when the user or chat is not
        // found.
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ds record = (ds) MessagesController.getInstance(accountId).dialogs_dict.h(dialogId);

                long did = dialogId;

                MessagesController messagesController = MessagesController.getInstance(accountId);
                if (did > 0) {
                    vc1 user = messagesController.getUser(did);
                    if (user != null) {
                        if (FavoriteChats.getInstance().isFavorite(user.a)) {
                            FavoriteChats.getInstance().removeFavorite(dialogId);
                            MessagesController.getInstance(accountId).dialogsCustomsFavOnly.remove(record);
                            fav.setImageResource(R.drawable.my_app_chats_add_to_favorites);
                            NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.refreshDialogActivity);
                        } else {
                            FavoriteChats.getInstance().addFavorite(dialogId);
                            MessagesController.getInstance(accountId).dialogsCustomsFavOnly.add(record);
                            fav.setImageResource(R.drawable.my_app_chats_delete_from_favorites);
                            NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.refreshDialogActivity);
                        }
                    }
                } else {
                    y0_2 chat = messagesController.getChat(-did);
                    if (chat != null && FavoriteChats.getInstance().isFavorite(-chat.a)) {
                        FavoriteChats.getInstance().removeFavorite(dialogId);
                        MessagesController.getInstance(accountId).dialogsCustomsFavOnly.remove(record);
                        fav.setImageResource(R.drawable.my_app_chats_add_to_favorites);
                        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.refreshDialogActivity);
                    } else if (chat != null) {
                        FavoriteChats.getInstance().addFavorite(dialogId);
                        MessagesController.getInstance(accountId).dialogsCustomsFavOnly.add(record);
                        fav.setImageResource(R.drawable.my_app_chats_delete_from_favorites);
                        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.refreshDialogActivity);
                    }
                }
            }
        });

        // Mirrors the favorite handler using HiddenChats and dialogsCustomsHiddenOnly: a hidden
        // dialog is unhidden and shows my_app_chats_hidden, otherwise it is hidden and shows
        // my_app_chats_hidden_01. Nothing changes when the user or chat is not found.
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ds record = (ds) MessagesController.getInstance(accountId).dialogs_dict.h(dialogId);

                long did = dialogId;

                MessagesController messagesController = MessagesController.getInstance(accountId);
                if (did > 0) {
                    vc1 user = messagesController.getUser(did);
                    if (user != null) {

                        if (HiddenChats.getInstance().isHiddenStored(user.a)) {
                            HiddenChats.getInstance().removeHidden(dialogId);
                            MessagesController.getInstance(accountId).dialogsCustomsHiddenOnly.remove(record);
                            hide.setImageResource(R.drawable.my_app_chats_hidden);
                            NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.refreshDialogActivity);

                        } else {
                            HiddenChats.getInstance().addHidden(dialogId);
                            MessagesController.getInstance(accountId).dialogsCustomsHiddenOnly.add(record);
                            hide.setImageResource(R.drawable.my_app_chats_hidden_01);
                            NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.refreshDialogActivity);
                        }
                    }
                } else {
                    y0_2 chat = messagesController.getChat(-did);
                    if (chat != null && HiddenChats.getInstance().isHiddenStored(-chat.a)) {
                        HiddenChats.getInstance().removeHidden(dialogId);
                        MessagesController.getInstance(accountId).dialogsCustomsHiddenOnly.remove(record);
                        hide.setImageResource(R.drawable.my_app_chats_hidden);
                        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.refreshDialogActivity);
                    } else if (chat != null) {
                        HiddenChats.getInstance().addHidden(dialogId);
                        MessagesController.getInstance(accountId).dialogsCustomsHiddenOnly.add(record);
                        hide.setImageResource(R.drawable.my_app_chats_hidden_01);
                        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.refreshDialogActivity);
                    }
                }
            }
        });

        // Mute taps go through toggleMute, which reads the current mute state on every call.
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMute(dialogId);
            }
        });

        // The pin icon is set only when MessagesController knows the dialog. The fully qualified
        // name is required because the simple name j1_2 is already imported from the ActionBar
        // package.
        org.telegram.tgnet.j1_2 dialog = MessagesController.getInstance(accountId).getDialog(dialogId);
        if (dialog != null) {
            pin.setImageResource(dialog.pinned ? R.drawable.chats_unpin : R.drawable.chats_pin);
        }

        // Flips the current pinned value and returns early when the dialog is unknown. pinFromMe
        // is posted only when pinning and pinDialog returned true. The icon follows the old value
        // whatever pinDialog returned, so a dialog that was pinned always ends up showing
        // chats_pin.
        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                org.telegram.tgnet.j1_2 dialog_target = MessagesController.getInstance(accountId).getDialog(dialogId);
                if (dialog_target == null) return;
                boolean pinned = dialog_target.pinned;
                if (MessagesController.getInstance(accountId).pinDialog(dialogId, !pinned, null, 0) && !pinned){
                    NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.pinFromMe);
                }
                if (pinned) {
                    pin.setImageResource(R.drawable.chats_pin);
                } else {
                    pin.setImageResource(R.drawable.chats_unpin);
                }
            }
        });

        // The clear and leave buttons only open confirmations; the actual change happens in their
        // OK listeners.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearHistoryConfirm(dialogId);
            }
        });

        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteConfirm(dialogId);
            }
        });

        // The returned FrameLayout becomes the dialog's content.
        return container_;
    }
}
