/*
 * Builds a two-row settings list. One row opens a voice selector dialog and the other toggles the
 * confirmVoice flag. loadRows stores both row positions, and getItemViewType and onBindViewHolder
 * use them to choose and fill each cell. The selector row shows the label for the int kept under
 * the VoiceChanger preference key.
 */
package com.velverex.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import forward.DialogHelper;
import forward.VoiceSelectorDialog;

import config.ConfigManager.ConfigFlag;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;

import static config.ConfigManager.getFlag;
import static config.ConfigManager.toggleFlag;

public class VoiceChangerFragment extends BaseListFragment {

    /**
     * Positions returned by addRow in loadRows; both stay 0 until it runs.
     */
    private int voiceSelectorRow;
    private int confirmVoiceRow;


    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new VoiceChangerAdapter(context);
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("VoiceChanger", R.string.VoiceChanger);
    }

    @Override
    protected String getSettingsKey() {
        return "vo";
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

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        // Shows VoiceSelectorDialog through DialogHelper; the selector row's label is later taken
        // from the VoiceChanger preference when the row is bound.
        if (position == voiceSelectorRow)
            DialogHelper.showDialog(getParentActivity(), new VoiceSelectorDialog(getParentActivity()));

        else if (position == confirmVoiceRow) {
            // The cast relies on getItemViewType giving this row type 3, which is bound as a
            // TextCheckCell.
            TextCheckCell cell = (TextCheckCell) view;
            toggleFlag(parentLayout, cell, ConfigFlag.confirmVoice);

        }

    }

    @Override
    protected void loadRows() {
        super.loadRows();

        // Selector row first and confirm toggle second, which is also their display order.
        voiceSelectorRow = addRow("voice_selector");

        confirmVoiceRow = addRow("confirm_voice");
    }

    private class VoiceChangerAdapter extends BaseListAdapter {

        public VoiceChangerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {

            // Type 6 marks the detail cell for the selector and 3 the check cell; any other
            // position falls back to 2, which onBindViewHolder has no case for.
            if (position == voiceSelectorRow)
                return 6;

            if (position == confirmVoiceRow)
                return 3;

            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    holder.itemView.setBackground(Theme.y2(context, R.drawable.greydivider, Theme.Q6));
                    break;
                case 3:
                    TextCheckCell checkCell = (TextCheckCell) holder.itemView;

                    if (position == confirmVoiceRow)
                        checkCell.setTextAndCheck(LocaleController.getString("ConfirmVoice", R.string.ConfirmVoice), getFlag(ConfigFlag.confirmVoice), true);

                    break;

                case 6:
                    TextDetailSettingsCell textDetailSettingsCell = (TextDetailSettingsCell) holder.itemView;
                    // Multiline detail is turned on for every type 6 cell, then turned off again
                    // for the selector row, so its value stays on one line.
                    textDetailSettingsCell.setMultilineDetail(true);

                    if (position == voiceSelectorRow){
                        textDetailSettingsCell.setMultilineDetail(false);
                        // With no saved value the int reads as 16000, which the chain below maps
                        // to the voice0 string.
                        int value = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).getInt("VoiceChanger", 16000);
                        String t = LocaleController.getString("VoiceChanger", R.string.VoiceChanger);
                        int key;
                        String name = null;
                        // Map the stored voice value to its label
                        if (value == 9000){
                            key = R.string.voice1;
                            name = "voice1";
                        } else if (value == 11000){
                            key = R.string.voice2;
                            name = "voice2";
                        } else if (value == 14500){
                            key = R.string.voice3;
                            name = "voice3";
                        } else if (value == 16000){
                            key = R.string.voice0;
                            name = "voice0";
                        } else if (value == 19000){
                            key = R.string.voice4;
                            name = "voice4";
                        } else if (value == 22000){
                            key = R.string.voice5;
                            name = "voice5";
                        } else if (value == 22000){
                            key = R.string.voice6;
                            name = "voice6";
                        } else
                            break;

                        // Reached only when the stored value equals one of the listed numbers; any
                        // other value breaks out of the switch first, and this bind leaves the
                        // cell's text unset.
                        textDetailSettingsCell.setTextAndValue(t, LocaleController.getString(name, key), true);
                    }
                    break;

            }
        }
    }

}
