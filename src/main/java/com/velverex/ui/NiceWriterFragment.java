/*
 * Shows a switch backed by the ConfigManager flag activeNiceWriter and a chooser for one of six
 * options. The chosen option is stored as "NiceWriter", an int index from 0 to 5 in the "mnjconf"
 * preferences. loadRows sets both positions. The adapter binds the switch as a TextCheckCell and
 * the chooser as a TextDetailSettingsCell labelled from the stored index. Tapping the chooser
 * opens a list dialog in the same order as that label lookup. Picking an item relabels the tapped
 * cell, saves the index and invalidates the list so rebinding agrees with it.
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

public class NiceWriterFragment extends BaseListFragment {


    /**
     * Positions from loadRows: the switch first, then the option chooser.
     */
    private int activeWriterRow;
    private int selectWriterRow;

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new NiceWriterAdapter(context);
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("NiceWriter", R.string.NiceWriter);
    }

    @Override
    protected String getSettingsKey() {
        // A one-letter key for the base class, unique among these fragments.
        return "z";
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


    private class NiceWriterAdapter extends BaseListFragment.BaseListAdapter {
        public NiceWriterAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == activeWriterRow) {
                // The switch is type 3, a TextCheckCell. The chooser is type 6, a
                // TextDetailSettingsCell. Any other position falls to 2.
                return 3;
            } else if (position == selectWriterRow) {
                return 6;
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
                    // Multiline detail is turned on for every type-6 cell, then off again for the
                    // chooser row. Since the chooser is the only type-6 row, it always binds with
                    // single-line detail.
                    textCell1.setMultilineDetail(true);
                    if (position == selectWriterRow) {
                        textCell1.setMultilineDetail(false);
                        // The default 0 shows the NiceWriter0 label while nothing is saved. For
                        // example, a stored 4 picks the NiceWriter4 label.
                        int i = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).getInt("NiceWriter", 0);
                        String txt;
                        if (i == 0) {
                            txt = LocaleController.getString("NiceWriter0", R.string.NiceWriter0);
                        } else if (i == 1) {
                            txt = LocaleController.getString("NiceWriter1", R.string.NiceWriter1);
                        } else if (i == 2) {
                            txt = LocaleController.getString("NiceWriter2", R.string.NiceWriter2);
                        } else if (i == 3) {
                            txt = LocaleController.getString("NiceWriter3", R.string.NiceWriter3);
                        } else if (i == 4) {
                            txt = LocaleController.getString("NiceWriter4", R.string.NiceWriter4);
                        } else if (i == 5) {
                            txt = LocaleController.getString("NiceWriter5", R.string.NiceWriter5);
                        } else {
                            // An index outside 0 to 5 returns before setTextAndValue, so the cell
                            // keeps any text left from an earlier bind.
                            return;
                        }
                        textCell1.setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), txt, true);
                    }
                    break;
                case 3:
                    TextCheckCell textCell2 = (TextCheckCell) holder.itemView;
                    if (position == activeWriterRow) {
                        // The check state is read through getFlag on the same flag that
                        // onItemClick toggles.
                        textCell2.setTextAndCheck(LocaleController.getString("NiceWriterCV", R.string.NiceWriterCV), ConfigManager.getFlag(ConfigManager.ConfigFlag.activeNiceWriter), true);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        if (position == activeWriterRow) {
            // The view is cast to TextCheckCell because this position is bound as type 3.
            ConfigManager.toggleFlag(parentLayout, (TextCheckCell) view, ConfigManager.ConfigFlag.activeNiceWriter);
        } else if (position == selectWriterRow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.n(LocaleController.getString("NiceWriter", R.string.NiceWriter));
            // The stored index is the tapped item's position in this array. It must stay in the
            // same order as the NiceWriter0 to NiceWriter5 chain in onBindViewHolder, or a saved
            // choice will bind under another label.
            builder.setItems(new CharSequence[]{LocaleController.getString("NiceWriter0", R.string.NiceWriter0), LocaleController.getString("NiceWriter1", R.string.NiceWriter1), LocaleController.getString("NiceWriter2", R.string.NiceWriter2), LocaleController.getString("NiceWriter3", R.string.NiceWriter3), LocaleController.getString("NiceWriter4", R.string.NiceWriter4), LocaleController.getString("NiceWriter5", R.string.NiceWriter5),}, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The tapped cell is relabeled directly only when it is a
                    // TextDetailSettingsCell, the type the chooser row is bound as. For example, i
                    // equal to 1 shows the NiceWriter1 label.
                    if (view instanceof TextDetailSettingsCell) {
                        if (i == 0) {
                            ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter0", R.string.NiceWriter0), true);
                        } else if (i == 1) {
                            ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter1", R.string.NiceWriter1), true);
                        } else if (i == 2) {
                            ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter2", R.string.NiceWriter2), true);
                        } else if (i == 3) {
                            ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter3", R.string.NiceWriter3), true);
                        } else if (i == 4) {
                            ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter4", R.string.NiceWriter4), true);
                        } else if (i == 5) {
                            ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter5", R.string.NiceWriter5), true);
                        }
                    }
                    // The index is saved whatever the cell type was. commit writes synchronously
                    // before the list refresh.
                    SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).edit();
                    editor.putInt("NiceWriter", i);
                    editor.commit();
                    // When listView is null the refresh is skipped, and the saved value is picked
                    // up on the next bind.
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
        // Registration order sets the row order and the positions the adapter and click handler
        // compare against.
        activeWriterRow = addRow("active_nice_writer");
        selectWriterRow = addRow("select_nice_writer");
    }
}
