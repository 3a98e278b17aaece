/*
 * Robolectric tests of the side menu's DrawerAdapter, reached through LaunchActivity. They check
 * the order of action ids and the account rows with their show/hide toggle, kept in the global
 * main settings. They check that swapping account rows also swaps login times and that "mnjconf"
 * flags add or drop rows without doubling dividers. They also check the online and contact-change
 * counts. The tall screen qualifier lets the whole list be laid out, so every row has a view for
 * Screen.lines to read.
 */
package org.telegram.ui.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Screen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DrawerAdapterTest {

    /**
     * Action ids from the first menu row to the proxy row, with -1 for dividers; the list is the
     * same whether the accounts are shown or hidden.
     */
    private static final List<Integer> MENU = Arrays.asList(2, 3, 4, 19, 26, 9, -1, 980, 981, 18, 16, 17, 11, 12, -1,
            23, 34, 21, 24, 98, 28, 22, 32, -1);

    private static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mnjconf", Context.MODE_PRIVATE);
    }

    /** The action ids of the menu rows up to the proxy row, dividers as -1. */
    private static List<Integer> menuIds(DrawerAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        // Positions 0 and 1 come before the menu; with the two test accounts shown, positions 2 to
        // 5 hold two account rows and two more rows, so the menu starts at 6.
        int first = adapter.isAccountsShown() ? 2 + 4 : 2;
        // Stops at the first row of view type 10, the proxy row.
        for (int i = first; i < adapter.getItemCount() && adapter.getItemViewType(i) != 10; i++) {
            ids.add(adapter.getActionId(i));
        }
        return ids;
    }

    @Test
    public void sideMenuShowsTheEntriesAndTheAccounts() {
        Screen app = Screen.start("SideMenu", null, 0);
        DrawerAdapter adapter = app.activity.drawerAdapter;
        assertTrue(adapter.isAccountsShown());
        assertEquals(MENU, menuIds(adapter));
        assertEquals(Arrays.asList(0, 1, 4, 4, 5, 2, 3), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3), adapter.getItemViewType(4), adapter.getItemViewType(5), adapter.getItemViewType(6)));
        List<String> lines = app.lines();
        // account 1 logged in first, so it comes first
        assertEquals(Arrays.asList("- Alex Morgan | \u25b2", "- ", "- Jordan Kim", "- Alex Morgan | \u2713"), lines.subList(0, 4));
        assertTrue(lines.contains("- Proxy | [off] "));
        assertTrue(lines.contains("- App version v10.2.0 (1205) arm64-v8a"));

        app.tap("Contacts");
        // Tapping a row hands its action id to the activity; 19 is the Contacts entry in MENU.
        assertEquals(19, app.activity.lastActionId);

        app.activity.drawerLayoutContainer.openDrawer();
        // Tapping ▲ hides the accounts, saves false under "accountsShown" and leaves the menu ids
        // unchanged; a new start reads that back.
        app.tap("\u25b2");
        assertFalse(adapter.isAccountsShown());
        assertFalse(MessagesController.getGlobalMainSettings().getBoolean("accountsShown", true));
        assertEquals(MENU, menuIds(adapter));
        assertFalse(Screen.start("SideMenu", null, 0).activity.drawerAdapter.isAccountsShown());
    }

    @Test
    public void swapElementsSwapsTheAccountsAndTheirLoginTimes() {
        DrawerAdapter adapter = Screen.start("SideMenu", null, 0).activity.drawerAdapter;
        // Positions 2 and 3 are both account rows, so the swap also swaps loginTime: account 1 now
        // holds 1700000500 and account 0 holds 1700000100.
        adapter.swapElements(2, 3);
        assertEquals(1700000500, UserConfig.getInstance(1).loginTime);
        assertEquals(1700000100, UserConfig.getInstance(0).loginTime);
        // Position 5 is not an account row, so this swap leaves both login times unchanged.
        adapter.swapElements(2, 5);
        assertEquals(1700000500, UserConfig.getInstance(1).loginTime);
        List<String> lines = Screen.start("SideMenu", null, 0).lines();
        // On a new start the accounts are ordered by login time, so account 0 with the earlier
        // time now comes first.
        assertEquals(Arrays.asList("- Alex Morgan | \u2713", "- Jordan Kim"), lines.subList(2, 4));
        assertEquals(1700000100, UserConfig.getInstance(0).loginTime);
    }

    @Test
    public void flagGatedRowsAndDividers() {
        // The main flag alone does not add row 97.
        config().edit().putBoolean("active_main_admob", true).commit();
        List<Integer> ids = menuIds(Screen.start("SideMenu", null, 0).activity.drawerAdapter);
        assertFalse(ids.contains(97));
        // With both flags and a main channel tag set, row 97 appears after 22 and row 32 goes. The
        // loop below checks that no divider leads the list and no two dividers sit together.
        config().edit().putBoolean("active_admob_after_time", true).putString("tag_main_channel", "xx").commit();
        ids = menuIds(Screen.start("SideMenu", null, 0).activity.drawerAdapter);
        assertEquals(Arrays.asList(22, 97, -1), ids.subList(ids.size() - 3, ids.size()));
        assertFalse(ids.contains(32));
        assertTrue(ids.get(0) != -1);
        for (int i = 1; i < ids.size(); i++) {
            assertFalse("doubled divider at " + i, ids.get(i) == -1 && ids.get(i - 1) == -1);
        }
    }

    @Test
    public void onlineAndContactChangeCountsAreShownAndTheOnlineTitleOpensItsList() {
        // Both counts come from "mnjconf" and show as row values.
        config().edit().putInt("DrawerOnlineContactsBadge", 3).putInt("DrawerContactChangesCount", 7).commit();
        Screen app = Screen.start("SideMenu", null, 0);
        List<String> lines = app.lines();
        assertTrue(lines.contains("- Online contacts | 3 online"));
        assertTrue(lines.contains("- Contact changes | 7"));
        List<Integer> posted = new ArrayList<>();
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> posted.add(id), NotificationCenter.superOpenOnlineContactsActivity);
        // Clicking the "3 online" text must post superOpenOnlineContactsActivity exactly once.
        app.find("3 online", TextView.class).performClick();
        assertEquals(Arrays.asList(NotificationCenter.superOpenOnlineContactsActivity), posted);
    }
}
