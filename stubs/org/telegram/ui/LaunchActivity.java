// Stand-in for the host's launcher, its shortest form: a drawer whose side menu is the DrawerAdapter's
// list, over an ActionBarLayout that presents the screen named by the launch intent's "screen" extra
// ("SideMenu" opens the side menu; "ChatPreview" opens the chat preview on the "dialog" extra;
// "ProForward" and "ForwardCaption" open on the message of the "message" extra, an id in the dialog
// with user 101 of the in-memory store). A side menu row's tap goes to the adapter's handleItemClick, else
// its action id is kept in lastActionId and the menu closes; a tap on the header shows or hides the
// accounts.
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;

import app.forward.ChatPreviewDialog;
import app.forward.ForwardCaptionFragment;
import app.forward.ProForwardFragment;

import com.velverex.ui.AnsweringMachineFragment;
import com.velverex.ui.GhostModeFragment;
import com.velverex.ui.HiddenModeFragment;
import com.velverex.ui.NiceWriterFragment;
import com.velverex.ui.ViewSettingsFragment;
import com.velverex.ui.VoiceChangerFragment;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.Message;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.Adapters.DrawerAdapter;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SideMenultItemAnimator;

public class LaunchActivity extends Activity {
    public ActionBarLayout actionBarLayout;
    public DrawerLayoutContainer drawerLayoutContainer;
    public DrawerAdapter drawerAdapter;
    public int lastActionId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLayoutContainer = new DrawerLayoutContainer(this);
        actionBarLayout = new ActionBarLayout(this);
        drawerLayoutContainer.addView(actionBarLayout);
        RecyclerListView sideMenu = new RecyclerListView(this);
        sideMenu.setBackgroundColor(0xffffffff);
        SideMenultItemAnimator itemAnimator = new SideMenultItemAnimator(sideMenu);
        sideMenu.setItemAnimator(itemAnimator);
        drawerAdapter = new DrawerAdapter(this, itemAnimator, drawerLayoutContainer);
        drawerAdapter.setClickListener(v -> drawerAdapter.setAccountsShown(!drawerAdapter.isAccountsShown(), true));
        sideMenu.setAdapter(drawerAdapter);
        sideMenu.setOnItemClickListener((view, position, x, y) -> {
            if (!drawerAdapter.handleItemClick(view, position)) {
                lastActionId = drawerAdapter.getActionId(position);
                drawerLayoutContainer.closeDrawer();
            }
        });
        drawerLayoutContainer.setDrawerLayout(sideMenu);
        setContentView(drawerLayoutContainer);
        String screen = getIntent().getStringExtra("screen");
        if ("SideMenu".equals(screen)) {
            drawerLayoutContainer.openDrawer();
        } else if ("ChatPreview".equals(screen)) {
            Bundle args = new Bundle();
            args.putLong("dialogid", getIntent().getLongExtra("dialog", 0));
            new ChatPreviewDialog(args).show(getFragmentManager(), "preview");
        }
        BaseFragment fragment = screen == null ? null : createScreen(screen);
        if (fragment != null) {
            actionBarLayout.presentFragment(fragment);
        }
    }

    private BaseFragment createScreen(String screen) {
        switch (screen) {
            case "GhostMode":
                return new GhostModeFragment();
            case "AnsweringMachine":
                return new AnsweringMachineFragment();
            case "HiddenMode":
                return new HiddenModeFragment();
            case "NiceWriter":
                return new NiceWriterFragment();
            case "ViewSettings":
                return new ViewSettingsFragment();
            case "VoiceChanger":
                return new VoiceChangerFragment();
            case "ProForward":
                return new ProForwardFragment(launchMessage());
            case "ForwardCaption": {
                MessageObject message = launchMessage();
                return new ForwardCaptionFragment(message, String.valueOf(message.caption != null ? message.caption : message.messageText));
            }
            default:
                return null;
        }
    }

    private MessageObject launchMessage() {
        long id = getIntent().getLongExtra("message", 1);
        for (Message message : MessagesController.getInstance(UserConfig.selectedAccount).getMessages(101)) {
            if (message.a == id) {
                return new MessageObject(UserConfig.selectedAccount, message, true, false);
            }
        }
        throw new IllegalArgumentException("no message " + id);
    }

    public BaseFragment getLastFragment() {
        return actionBarLayout.fragmentsStack.isEmpty() ? null
                : (BaseFragment) actionBarLayout.fragmentsStack.get(actionBarLayout.fragmentsStack.size() - 1);
    }
}
