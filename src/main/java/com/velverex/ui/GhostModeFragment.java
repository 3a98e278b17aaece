/*
 * Three switch rows read their state with ConfigManager.getFlag and flip it with
 * ConfigManager.toggleFlag. Each row is tied to one flag, activeGhost, iconLargeGhost or
 * readMessage, and binding and clicking use the same flag for the same row. loadRows fixes the
 * three positions, which getItemViewType, onBindViewHolder and onItemClick all match against.
 */
package com.velverex.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import config.ConfigManager;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;

/**
 * Settings screen with three switches, each backed by a ConfigManager flag.
 */
public class GhostModeFragment extends BaseListFragment {

    /**
     * Positions set in loadRows, in registration order: active switch, large icon, read message.
     */
    private int activeGhostRow;
    private int bigIconRow;
    private int readMessageRow;


    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new GhostModeAdapter(context);
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("privacyGhost", R.string.privacyGhost);
    }

    @Override
    protected String getSettingsKey() {
        // A one-letter key handed to the base class, distinct from the other fragments' keys.
        return "g";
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


    private class GhostModeAdapter extends BaseListFragment.BaseListAdapter {
        public GhostModeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // All three switch rows map to type 3, the TextCheckCell branch in binding. Any
            // position that is none of them returns 2.
            if (position == readMessageRow || position == activeGhostRow || position == bigIconRow) {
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
                case 6:
                    TextDetailSettingsCell textCell1 = (TextDetailSettingsCell) holder.itemView;
                    textCell1.setMultilineDetail(true);
                    break;
                case 3:
                    TextCheckCell textCell2 = (TextCheckCell) holder.itemView;
                    if (position == activeGhostRow) {
                        // The label and check state come as a pair from one branch per row, so
                        // adding a switch means adding a flag both here and in onItemClick.
                        textCell2.setTextAndCheck(LocaleController.getString("ActiveGhost", R.string.ActiveGhost), ConfigManager.getFlag(ConfigManager.ConfigFlag.activeGhost), true);
                    } else if (position == bigIconRow) {
                        textCell2.setTextAndCheck(LocaleController.getString("ShowGhostLargeIcon", R.string.ShowGhostLargeIcon), ConfigManager.getFlag(ConfigManager.ConfigFlag.iconLargeGhost), true);
                    } else if (position == readMessageRow) {
                        // Only the read-message row, the last one registered, passes false as the
                        // final argument. The other two pass true.
                        textCell2.setTextAndCheck(LocaleController.getString("ReadMessageOnGhostMode", R.string.ReadMessageOnGhostMode), ConfigManager.getFlag(ConfigManager.ConfigFlag.readMessage), false);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {

        if (position == activeGhostRow) {
            // Each branch passes the flag that onBindViewHolder reads for the same row, which
            // keeps the visible switch and the stored flag paired. The view is cast to
            // TextCheckCell because these positions are bound as type 3.
            ConfigManager.toggleFlag(parentLayout, (TextCheckCell) view, ConfigManager.ConfigFlag.activeGhost);
        } else if (position == bigIconRow) {
            ConfigManager.toggleFlag(parentLayout, (TextCheckCell) view, ConfigManager.ConfigFlag.iconLargeGhost);
        } else if (position == readMessageRow) {
            ConfigManager.toggleFlag(parentLayout, (TextCheckCell) view, ConfigManager.ConfigFlag.readMessage);
        }
    }


    @Override
    protected void loadRows() {
        super.loadRows();
        // Registration order sets the row order and the values the adapter and click handler
        // compare against.
        activeGhostRow = addRow("active_ghost");
        bigIconRow = addRow("show_big_icon_ghost");
        readMessageRow = addRow("do_not_read_in_ghost");
    }
}
