/*
 * Shows two rows: a switch backed by the ConfigManager flag activeHiddenLock, and a chooser for
 * one of six buttons. The chooser's choice is stored as "selectHiddenButton", an int index from 0
 * to 5 in the "mnjconf" preferences. loadRows sets both positions. The adapter binds the switch as
 * a TextCheckCell and the chooser as a TextSettingsCell whose value label is looked up from the
 * stored index. Tapping the chooser opens a list dialog in the same order as that lookup. Picking
 * an item relabels the tapped cell at once, saves the index and invalidates the list, so a later
 * rebind shows the same label.
 */
package com.velverex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import config.ConfigManager;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextSettingsCell;

public class HiddenModeFragment extends BaseListFragment {


    /**
     * Positions from loadRows: the lock switch first, then the button chooser.
     */
    private int hiddenLockRow;
    private int hiddenButtonRow;

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new HiddenModeAdapter(context);
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("privacyHidden", R.string.privacyHidden);
    }

    @Override
    protected String getSettingsKey() {
        // A one-letter key for the base class, unique among these fragments.
        return "h";
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();

        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private class HiddenModeAdapter extends BaseListFragment.BaseListAdapter {
        public HiddenModeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // The chooser row is type 2, a TextSettingsCell, and the lock switch is type 3, a
            // TextCheckCell. Any other position falls to 2.
            if (position == hiddenButtonRow) {
                return 2;
            } else if (position == hiddenLockRow) {
                return 3;
            }
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    holder.itemView.setBackground(Theme.y2(context, R.drawable.greydivider, Theme.Q6));
                    break;
                case 2:
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    if (position == hiddenButtonRow) {
                        // The default 0 makes an unset preference show the FloatButton label. For
                        // example, a stored 3 maps to the ProxyIcon label below.
                        int i = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).getInt("selectHiddenButton", 0);
                        String val;
                        if (i == 0) {
                            val = LocaleController.getString("FloatButton", R.string.FloatButton);
                        } else if (i == 1) {
                            val = LocaleController.getString("GhostButton", R.string.GhostButton);
                        } else if (i == 2) {
                            val = LocaleController.getString("RefreshProxyIcon", R.string.RefreshProxyIcon);
                        } else if (i == 3) {
                            val = LocaleController.getString("ProxyIcon", R.string.ProxyIcon);
                        } else if (i == 4) {
                            val = LocaleController.getString("SearchIcon", R.string.SearchIcon);
                        } else if (i == 5) {
                            val = LocaleController.getString("HiddenLock", R.string.HiddenLock);
                        } else {
                            // An index outside 0 to 5 returns before setTextAndValue. The cell
                            // then keeps whatever text it held from an earlier bind.
                            return;
                        }

                        textCell.setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), val, true);
                    }

                    break;
                case 6:
                    TextDetailSettingsCell textCell1 = (TextDetailSettingsCell) holder.itemView;
                    textCell1.setMultilineDetail(true);
                    break;
                case 3:
                    TextCheckCell textCell2 = (TextCheckCell) holder.itemView;
                    // Any position bound as type 3 gets the HiddenLock label and the
                    // activeHiddenLock state.
                    if (position == hiddenLockRow || position == hiddenButtonRow) {
                        textCell2.setTextAndCheck(LocaleController.getString("HiddenLock", R.string.HiddenLock), ConfigManager.getFlag(ConfigManager.ConfigFlag.activeHiddenLock), true);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        if (position == hiddenLockRow) {
            // The lock switch is persisted through toggleFlag, and the bound state is read back
            // with getFlag on the same flag.
            ConfigManager.toggleFlag(parentLayout, (TextCheckCell) view, ConfigManager.ConfigFlag.activeHiddenLock);
        } else if (position == hiddenButtonRow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.n(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden));
            // The saved index is the tapped item's position in this array. The array order must
            // stay in step with the index chain in onBindViewHolder, or the stored choice will
            // show under a different label.
            builder.setItems(new CharSequence[]{LocaleController.getString("FloatButton", R.string.FloatButton), LocaleController.getString("GhostButton", R.string.GhostButton), LocaleController.getString("RefreshProxyIcon", R.string.RefreshProxyIcon), LocaleController.getString("ProxyIcon", R.string.ProxyIcon), LocaleController.getString("SearchIcon", R.string.SearchIcon), LocaleController.getString("HiddenLock", R.string.HiddenLock),}, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The tapped cell is relabeled directly only when it is a TextSettingsCell.
                    // For example, i equal to 2 shows the RefreshProxyIcon label without waiting
                    // for a rebind.
                    if (view instanceof TextSettingsCell) {
                        if (i == 0) {
                            ((TextSettingsCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("FloatButton", R.string.FloatButton), true);
                        } else if (i == 1) {
                            ((TextSettingsCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("GhostButton", R.string.GhostButton), true);
                        } else if (i == 2) {
                            ((TextSettingsCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("RefreshProxyIcon", R.string.RefreshProxyIcon), true);
                        } else if (i == 3) {
                            ((TextSettingsCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("ProxyIcon", R.string.ProxyIcon), true);
                        } else if (i == 4) {
                            ((TextSettingsCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("SearchIcon", R.string.SearchIcon), true);
                        } else if (i == 5) {
                            ((TextSettingsCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("HiddenLock", R.string.HiddenLock), true);
                        }
                    }
                    // The index is saved whatever the cell type turned out to be. commit writes
                    // synchronously before the refresh.
                    SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).edit();
                    editor.putInt("selectHiddenButton", i);
                    editor.commit();
                    // When listView is null the refresh is skipped, but the saved index still
                    // stands and is read on the next bind.
                    if (listView != null) {
                        listView.invalidateViews();
                    }
                }
            });
            // The built dialog is passed to the fragment's showDialog rather than shown by the
            // builder itself.
            showDialog(builder.a());
        }
    }


    @Override
    protected void loadRows() {
        super.loadRows();
        // Registration order fixes the row order and the positions compared against throughout.
        hiddenLockRow = addRow("go_to_hidden_use_passcode");
        hiddenButtonRow = addRow("key_use_open_hidden");
    }
}
