/*
 * Feeds the side drawer's RecyclerView. Row 0 is the current account header and row 1 a spacer;
 * while accounts are expanded, one row per activated account follows, then a divider row (only
 * below MAX_ACCOUNT_COUNT) and a spacer, and then the menu entries built from DrawerItems.
 * reloadItems fills accountIds, sorted by login time, and items, where null stands for a divider
 * and DrawerItem, ProxyItem and VersionItem for the other rows. getItemViewType maps an adapter
 * position to the numeric view type that onCreateViewHolder and onBindViewHolder switch on. The
 * position helpers all subtract the same offset: two fixed rows, plus getAccountRowCount when
 * accounts are shown.
 */
package org.telegram.ui.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import config.ConfigManager;
import config.ConfigManager.ConfigFlag;
import app.forward.DrawerItems;
import forward.ProxyCell;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.User;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.EmptyCell;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Cells.DrawerItemCell;
import org.telegram.ui.Cells.DividerCell;
import org.telegram.ui.Cells.AccountHeaderCell;
import org.telegram.ui.Cells.AccountCell;
import org.telegram.ui.Cells.ShadowCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SideMenultItemAnimator;

public class DrawerAdapter extends RecyclerListView.SelectionAdapter {

    /**
     * Indices of activated accounts in ascending loginTime order; the account row at adapter
     * position k + 2 shows accountIds.get(k).
     */
    private ArrayList<Integer> accountIds;
    /**
     * Whether the account rows are expanded; it is read from and written to the global
     * "accountsShown" preference, and it shifts every menu position by getAccountRowCount.
     */
    private boolean accountsShown;
    /**
     * The header cell most recently created by onCreateViewHolder, kept so setAccountsShown can
     * change its expanded state; null until the header row is first created.
     */
    private AccountHeaderCell headerView;
    /**
     * Receives the header's clicks through onHeaderClick; set by setClickListener and may stay
     * null.
     */
    private View.OnClickListener clickListener;
    private DrawerLayoutContainer drawerLayout;
    private Context context;
    /**
     * setAccountsShown ignores toggles while this animator is running.
     */
    private SideMenultItemAnimator itemAnimator;
    /**
     * Menu rows in display order: a null element is a divider row, otherwise a DrawerItem,
     * ProxyItem or VersionItem.
     */
    private ArrayList<Object> items = new ArrayList<>(11);


    /**
     * Turns an adapter position into an index in items by dropping the two fixed top rows and,
     * when expanded, the account rows; returns true only when that row is a DrawerItem carrying
     * its own clickListener, so false means the click was not consumed here.
     */
    public boolean handleItemClick(View view, int position) {
        position -= 2;
        if (accountsShown) {
            position -= getAccountRowCount();
        }
        if (position >= 0 && position < items.size()) {
            DrawerItem drawerItem = (DrawerItem) items.get(position);
            if (drawerItem != null && drawerItem.clickListener != null) {
                drawerItem.clickListener.onClick(view);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same position translation as handleItemClick; gives null for positions outside the
     * menu, for divider rows and for items with no user attached.
     */
    public User getItemUser(int position) {
        position -= 2;
        if (accountsShown) {
            position -= getAccountRowCount();
        }
        if (position >= 0 && position < items.size()) {
            DrawerItem drawerItem = (DrawerItem) items.get(position);
            return drawerItem == null ? null : drawerItem.user;
        }
        return null;
    }

    /**
     * accountsShown is set before reloadItems so the first getItemCount already includes or omits
     * the account rows; the saved preference only counts when more than one account is activated.
     */
    public DrawerAdapter(Context context, SideMenultItemAnimator animator, DrawerLayoutContainer layout) {
        accountIds = new ArrayList<>();
        this.context = context;
        this.drawerLayout = layout;
        itemAnimator = animator;

        accountsShown = UserConfig.getActivatedAccountsCount() > 1 && MessagesController.getGlobalMainSettings().getBoolean("accountsShown", true);
        Theme.initResources(context);
        reloadItems();
        try {
            ApplicationLoader.applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Rows taken by the expanded account section: one per account, one spacer, and one divider
     * only while another account can still be added. With 2 accounts below the limit this is 2 + 1
     * + 1 = 4, so menu items start at adapter position 6.
     */
    private int getAccountRowCount() {
        return accountIds.size() + 1 + (accountIds.size() < UserConfig.MAX_ACCOUNT_COUNT ? 1 : 0);
    }

    /**
     * Orders account indices by ascending loginTime so the earliest login comes first;
     * swapElements relies on this order by swapping login times.
     */
    private static int compareByLoginTime(Integer first, Integer second) {
        long firstVal = UserConfig.getInstance(first).loginTime;
        long secondVal = UserConfig.getInstance(second).loginTime;
        if (firstVal > secondVal) {
            return 1;
        } else if (firstVal < secondVal) {
            return -1;
        }
        return 0;
    }

    /**
     * Rebuilds accountIds and items from scratch; called by the constructor and by every
     * reloadAndNotifyDataSetChanged.
     */
    private void reloadItems() {
        // Accounts are collected before the early return below, so the account rows stay available
        // even when the menu is left empty.
        accountIds.clear();
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            if (UserConfig.getInstance(a).isClientActivated()) {
                accountIds.add(a);
            }
        }
        Collections.sort(accountIds, DrawerAdapter::compareByLoginTime);
        items.clear();
        // When the selected account is not activated and the demo flag is off, items stays empty,
        // leaving only the header, the spacer and any account rows.
        if (!UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated() && !ConfigManager.getFlag(ConfigFlag.show_button_demo)) {
            return;
        }

        // Each DrawerItems entry is matched by key to an action id and an icon; null entries and
        // unknown keys add nothing, so the menu keeps the entry order of DrawerItems.
        int count = DrawerItems.getCount();
        for (int i = 0; i < count; i++) {
            DrawerItems.DrawerEntry entry = DrawerItems.getEntry(i);
            if (entry == null) {
                continue;
            }
            switch (entry.key) {
                case "NewGroup_":
                    items.add(new DrawerItem(2, entry.title, R.drawable.menu_groups));
                    break;
                case "_NewChannel_":
                    items.add(new DrawerItem(4, entry.title, R.drawable.menu_broadcast));
                    break;
                case "NewSecretChat_":
                    items.add(new DrawerItem(3, entry.title, R.drawable.menu_secret));
                    break;
                case "SavedMessages_":
                    items.add(new DrawerItem(9, entry.title, R.drawable.menu_cloud));
                    break;
                case "FindNearPeople_":
                    items.add(new DrawerItem(21, entry.title, R.drawable.menu_location));
                    break;
                case "FavChannel_":
                    items.add(new DrawerItem(11, entry.title, R.drawable.ic_ab_fave));
                    break;
                case "NameNicer_":
                    items.add(new DrawerItem(34, entry.title, R.drawable.msg_theme));
                    break;
                case "IdFinder_":
                    items.add(new DrawerItem(23, entry.title, R.drawable.msg_usersearch));
                    break;
                case "IncreasingSpeed_":
                    items.add(new DrawerItem(22, entry.title, R.drawable.msg_clear));
                    break;
                case "Theme_":
                    items.add(new DrawerItem(28, entry.title, R.drawable.msg_theme));
                    break;
                case "Contacts_":
                    items.add(new DrawerItem(19, entry.title, R.drawable.menu_contacts));
                    break;
                case "SpecificContacts_":
                    items.add(new DrawerItem(17, entry.title, R.drawable.drawable_menu_user_sp));
                    break;
                case "ContactsChanges_":
                    items.add(new DrawerItem(16, entry.title, R.drawable.drawable_menu_change_user));
                    break;
                case "DownloadManager_":
                    items.add(new DrawerItem(24, entry.title, R.drawable.dex_drawable_menu_download));
                    break;
                case "OnlineContact_":
                    items.add(new DrawerItem(18, entry.title, R.drawable.contacts_sort_time));
                    break;
                case "RewardVideo_":
                    // The reward entry appears only when both ad flags are on.
                    if (ConfigManager.getFlag(ConfigFlag.active_main_admob) && ConfigManager.getFlag(ConfigFlag.active_admob_after_time)) {
                        items.add(new DrawerItem(97, entry.title, R.drawable.dex_tv));
                    }
                    break;
                case "_myStory_":
                    items.add(new DrawerItem(980, entry.title, R.drawable.msg_menu_stories));
                    break;
                case "Calls_":
                    items.add(new DrawerItem(26, entry.title, R.drawable.menu_calls));
                    break;
                case "OffApp_":
                    items.add(new DrawerItem(30, entry.title, R.drawable.drawable_menu_off));
                    break;
                case "_add_story_":
                    items.add(new DrawerItem(981, entry.title, R.drawable.input_video));
                    break;
                case "_Setting_":
                    items.add(new DrawerItem(14, entry.title, R.drawable.menu_settings));
                    break;
                case "ProxyItem_":
                    items.add(new ProxyItem());
                    break;
                case "Settings_":
                    items.add(new DrawerItem(29, entry.title, R.drawable.menu_settings));
                    break;
                case "VersionItem_":
                    items.add(new VersionItem());
                    break;
                case "MyFile_":
                    items.add(new DrawerItem(98, entry.title, R.drawable.menu_recent));
                    break;
                case "ChannelUs_":
                    // The channel entry is left out when the tag_main_channel setting equals the
                    // literal "xx".
                    if (ConfigManager.getString(ConfigFlag.tag_main_channel).equals("xx")) {
                        break;
                    }
                    items.add(new DrawerItem(32, entry.title, R.drawable.menu_broadcast));
                    break;
                case "ChatAnalysis_":
                    items.add(new DrawerItem(12, entry.title, R.drawable.dex_drawable_attach_polls));
                    break;
                case "divider":
                    // a divider is skipped when it directly follows another one or leads an empty list
                    boolean addDiv = i > 0 && DrawerItems.getEntry(i - 1) != null && DrawerItems.getEntry(i - 1).key.equals("divider");
                    if ((items.size() != 0 || i == 0) && !addDiv) {
                        // getItemViewType renders this null as a type 2 EmptyCell.
                        items.add(null);
                    }
                    break;
            }
        }
    }

    public int getAccountHeaderPosition() {
        if (!accountsShown) {
            return -1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // Counts two fixed rows (header and spacer), the account section when it is expanded, and
        // one row per menu item.
        return items.size() + 2 + (accountsShown ? getAccountRowCount() : 0);
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is the header (type 0) and position 1 the spacer (type 1), which
        // onCreateViewHolder builds as a ShadowCell through its default branch.
        if (i == 0) {
            return 0;
        } else if (i == 1) {
            return 1;
        }
        i -= 2;
        if (accountsShown) {
            // Inside the account section, account rows are type 4. Below the account limit the
            // next row is a type 5 divider and the row after it a type 2 spacer; at the limit the
            // spacer directly follows the last account.
            if (i < accountIds.size()) {
                return 4;
            } else {
                if (accountIds.size() < UserConfig.MAX_ACCOUNT_COUNT) {
                    if (i == accountIds.size()) {
                        return 5;
                    } else if (i == accountIds.size() + 1) {
                        return 2;
                    }
                } else if (i == accountIds.size()) {
                    return 2;
                }
            }
            // Reaching this line means the position lies past the account section.
            i -= getAccountRowCount();
        }
        // Menu rows: a null or out-of-range entry gives 2, DrawerItem gives 3, VersionItem 11,
        // ProxyItem 10, and anything else 50, which onCreateViewHolder turns into a ShadowCell.
        return i < 0 || i >= items.size() || items.get(i) == null ? 2 : items.get(i) instanceof DrawerItem ? 3 : items.get(i) instanceof VersionItem ? 11 : items.get(i) instanceof ProxyItem ? 10 : 50;
    }

    /**
     * Gives the DrawerItem action id for a menu position, or -1 for positions outside items and
     * for divider rows.
     */
    public int getActionId(int position) {
        position -= 2;
        if (accountsShown) {
            position -= getAccountRowCount();
        }
        return position >= 0 && position < items.size() ? (items.get(position) == null ? -1 : ((DrawerItem) items.get(position)).id) : -1;
    }

    /**
     * One menu entry: id names the action and icon is a drawable resource; when user is set, the
     * cell is bound to that user instead.
     */
    private static class DrawerItem {
        public int icon;
        public int id;
        public CharSequence title;
        public boolean error;
        User user;
        View.OnClickListener clickListener;

        public DrawerItem(int id, String title, int icon) {
            this.icon = icon;
            this.id = id;
            this.title = title;
        }

        /**
         * A set user takes precedence: the cell gets setBot instead of setItem with id, title and
         * icon, and the error state is applied in both cases.
         */
        public void bindTo(DrawerItemCell cell) {
            if (user != null) {
                cell.setBot(user);
            } else {
                cell.setItem(id, title, icon);
            }
            cell.setError(error);
        }

        /**
         * Passes the given badge text and listener to the cell; the item's own title field plays
         * no part here.
         */
        public void bindTitle(DrawerItemCell cell, String title, View.OnClickListener listener) {
            cell.setTitle(title, listener);
        }
    }

    /**
     * Marker type: only its class matters, selecting view type 11.
     */
    public class VersionItem {
    }

    /**
     * Marker type: only its class matters, selecting view type 10.
     */
    public class ProxyItem {
    }

    public int getLastAccountPosition() {
        if (!accountsShown) {
            return -1;
        }
        return accountIds.size() + 1;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        // Only menu items (3), account rows (4) and the type 5 divider row report enabled; the
        // header, spacers, version row and proxy row do not.
        int type = holder.getItemViewType();
        return type == 3 || type == 4 || type == 5 || type == 6;
    }

    public boolean isAccountsShown() {
        return accountsShown;
    }

    public void setAccountsShown(boolean value, boolean animated) {
        // A toggle that arrives during a running item animation is dropped, not queued.
        if (accountsShown == value || itemAnimator.isRunning()) {
            return;
        }
        accountsShown = value;
        if (headerView != null) {
            headerView.setExpanded(value, animated);
        }
        // commit writes the preference synchronously before the list is told of the change.
        MessagesController.getGlobalMainSettings().edit().putBoolean("accountsShown", accountsShown).commit();
        // Without animation the whole list is rebuilt; with animation only the account section
        // starting at position 2 is announced as inserted or removed.
        if (!animated) {
            reloadAndNotifyDataSetChanged();
        } else {
            itemAnimator.setShouldClipChildren(false);
            if (accountsShown) {
                // getAccountRowCount is computed from the unchanged accountIds, so this range
                // matches the rows that getItemCount now adds or drops.
                notifyItemRangeInserted(2, getAccountRowCount());
            } else {
                notifyItemRangeRemoved(2, getAccountRowCount());
            }
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    // RecyclerView.Adapter's notifyDataSetChanged is final: this is the reloading form of it.
    public void reloadAndNotifyDataSetChanged() {
        // Items are rebuilt before the notification so getItemCount and the bound rows agree.
        reloadItems();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Types 1, 2, 5 and 11 are not bound here: spacers and dividers hold no data, and the
        // version text is set once when the cell is created.
        switch (holder.getItemViewType()) {
            // The header always shows the selected account's own user along with the current
            // expanded state.
            case 0: {
                ((AccountHeaderCell) holder.itemView).setUser(MessagesController.getInstance(UserConfig.selectedAccount).getUser(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()), accountsShown);
                break;
            }
            // Account rows start right after the two fixed rows, so i - 2 is the index into
            // accountIds.
            case 4: {
                ((AccountCell) holder.itemView).setAccount(accountIds.get(i - 2));
                break;
            }
            case 3: {
                DrawerItemCell cell = (DrawerItemCell) holder.itemView;
                // This is the same translation to an items index that the other position helpers
                // use.
                int position = i - 2;
                if (accountsShown) {
                    position -= getAccountRowCount();
                }
                ((DrawerItem) items.get(position)).bindTo(cell);
                // Every bind sets a title, empty by default, so a recycled cell does not keep a
                // count from the row it showed before.
                String title = "";

                // Action 18 takes its badge count from "DrawerOnlineContactsBadge" in the
                // "mnjconf" preferences, and its listener posts superOpenOnlineContactsActivity; a
                // stored count of 0 leaves the title empty.
                if (((DrawerItem) items.get(position)).id == 18) {
                    SharedPreferences mnjPref = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE);
                    int countOnlineFav = mnjPref.getInt("DrawerOnlineContactsBadge", 0);
                    if (countOnlineFav > 0) {
                        title = LocaleController.formatString("SuperOnline", R.string.SuperOnline, countOnlineFav);

                    }
                    ((DrawerItem) items.get(position)).bindTitle(cell, title, v -> NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.superOpenOnlineContactsActivity));
                } else if (((DrawerItem) items.get(position)).id == 16) {
                    // Action 16 shows the stored "DrawerContactChangesCount" as plain digits, so 7
                    // becomes "7", and gets no listener.
                    SharedPreferences mnjPref = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE);
                    int countChange = mnjPref.getInt("DrawerContactChangesCount", 0);
                    if (countChange > 0) {
                        title = "" + countChange;

                    }
                    ((DrawerItem) items.get(position)).bindTitle(cell, title, null);
                } else {
                    ((DrawerItem) items.get(position)).bindTitle(cell, title, null);
                }
                // Padding is reset on every bind, replacing any padding the cell had before.
                cell.setPadding(0, 0, 0, 0);
                break;
            }
            case 10: {
                // The last argument passes the use_main_vpn flag as it stands at bind time.
                ProxyCell cell = (ProxyCell) holder.itemView;
                cell.bind(LocaleController.getString("Proxy", R.string.Proxy), R.drawable.my_app_proxy_on, ConfigManager.getFlag(ConfigFlag.use_main_vpn));
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                 // The header forwards its clicks to clickListener, which is read at click time,
                 // so a later setClickListener still applies.
                 view = new AccountHeaderCell(context, drawerLayout) {
                    @Override
                    protected void onHeaderClick() {
                        if (DrawerAdapter.this.clickListener != null) {
                            DrawerAdapter.this.clickListener.onClick(this);
                        }
                    }
                };
                // Kept for setAccountsShown; if the header is created again, this points to the
                // newest instance.
                headerView = (AccountHeaderCell) view;
                break;
            case 10:
                view = new ProxyCell(context);
                break;
            case 2:
                view = new EmptyCell(context);
                break;
            case 4:
                view = new AccountCell(context);
                break;
            case 5:
                view = new DividerCell(context);
                break;
            case 3:
                view = new DrawerItemCell(context);
                break;
            case 11:
                // The version row is filled once here rather than in onBindViewHolder, so its text
                // stays fixed for the life of the view.
                TextCell cell = new TextCell(context, 10);
                cell.getTextView().setGravity(Gravity.CENTER);
                cell.getTextView().setTextColor(Theme.getColor(Theme.textColorKey));
                cell.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                cell.getTextView().setMovementMethod(null);
                try {
                    PackageInfo pInfo = ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0);
                    int code = pInfo.versionCode;
                    String abi = "";
                    // the last digit of the version code tells the build's ABI
                    switch (pInfo.versionCode % 10) {
                        case 0:
                        case 9:
                            abi = "universal " + Build.CPU_ABI + " " + Build.CPU_ABI2;
                            break;
                        case 1:
                        case 3:
                            abi = "arm-v7a";
                            break;
                        case 2:
                        case 4:
                            abi = "x86";
                            break;
                        case 5:
                        case 7:
                            abi = "arm64-v8a";
                            break;
                        case 6:
                        case 8:
                            abi = "x86_64";
                            break;
                    }
                    cell.setText(LocaleController.formatString("TelegramVersion", R.string.TelegramVersion, String.format(Locale.US, "v%s (%d) %s", pInfo.versionName, code, abi)));
                } catch (Exception e) {
                    FileLog.e(e);
                }
                cell.getTextView().setPadding(0, AndroidUtilities.dp(14), 0, AndroidUtilities.dp(14));
                view = cell;
                break;
            default:
                // Types 1 and 50 end up here as an 8dp ShadowCell.
                view = new ShadowCell(context, AndroidUtilities.dp(8));
        }
        // Every row spans the list width and wraps its content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }


    /**
     * Reorders two account rows given their adapter positions and ignores positions outside the
     * account rows. Swapping loginTime and saving both configs keeps the new order through the
     * next reloadItems sort, and notifyItemMoved gets back the original adapter positions.
     */
    public void swapElements(int fromIndex, int toIndex) {
        fromIndex -= 2;
        toIndex -= 2;
        if (fromIndex < 0 || toIndex < 0 || fromIndex >= accountIds.size() || toIndex >= accountIds.size()) {
            return;
        }
        UserConfig config1 = UserConfig.getInstance(accountIds.get(fromIndex));
        UserConfig config2 = UserConfig.getInstance(accountIds.get(toIndex));
        int oldLogin = config1.loginTime;
        config1.loginTime = config2.loginTime;
        config2.loginTime = oldLogin;
        config1.saveConfig(false);
        config2.saveConfig(false);
        Collections.swap(accountIds, fromIndex, toIndex);
        notifyItemMoved(fromIndex + 2, toIndex + 2);
    }
}
