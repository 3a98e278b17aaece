/*
 * Builds a two-row settings list for an automatic reply: an on/off switch and a row that shows the
 * reply text. loadRows registers both rows and keeps their positions. getItemViewType,
 * onBindViewHolder and onItemClick compare against those positions to pick the cell type, its
 * content and the click action. The reply text is stored under "SecretoryMessage" in the "mnjconf"
 * shared preferences and falls back to the localized default text while unset. Tapping the text
 * row opens an edit dialog whose OK button writes the value and refreshes the list.
 */
package com.velverex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import config.ConfigManager;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextSettingsCell;

public class AnsweringMachineFragment extends BaseListFragment {


    /**
     * Row positions assigned in loadRows. Until it runs, both hold the Java default of 0, so every
     * position check below depends on loadRows having been called first.
     */
    private int enableRow;
    private int messageRow;


    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new AnsweringMachineAdapter(context);
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("AnsweringMachineSectionRow", R.string.AnsweringMachineSectionRow);
    }

    @Override
    protected String getSettingsKey() {
        // A fixed one-letter key handed to the base class. Each fragment in this package returns a
        // different one: "m", "g", "h" and "z".
        return "m";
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


    private class AnsweringMachineAdapter extends BaseListFragment.BaseListAdapter {
        public AnsweringMachineAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // messageRow is tested first and gets type 2, the TextSettingsCell branch in
            // onBindViewHolder. enableRow gets type 3, the TextCheckCell branch. Any other
            // position also falls through to 2.
            if (position == messageRow) {
                return 2;
            } else if (position == enableRow) {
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
                    if (position == messageRow) {
                        // The value shown is the stored reply, or the localized default while no
                        // "SecretoryMessage" entry exists. The edit dialog prefills with that same
                        // fallback, so before the first save both show identical text.
                        textCell.setTextAndValue(LocaleController.getString("AnsweringMachineTitle", R.string.AnsweringMachineTitle), ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).getString("SecretoryMessage", LocaleController.getString("AnsweringMachineDefaultText", R.string.AnsweringMachineDefaultText)), true);
                    }
                    break;
                case 6:
                    TextDetailSettingsCell textCell1 = (TextDetailSettingsCell) holder.itemView;
                    textCell1.setMultilineDetail(true);
                    break;
                case 3:
                    TextCheckCell textCell2 = (TextCheckCell) holder.itemView;
                    if (position == enableRow) {
                        // Read straight from the "SecretoryEnable" preference with a default of
                        // false, not through getFlag.
                        textCell2.setTextAndCheck(LocaleController.getString("EnableAnsweringMachine", R.string.EnableAnsweringMachine), ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).getBoolean("SecretoryEnable", false), true);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        if (position == enableRow) {
            // Toggling goes through toggleFlag with the SecretoryEnable flag. The bound state
            // above reads the preference key of the same name.
            ConfigManager.toggleFlag(parentLayout, (TextCheckCell) view, ConfigManager.ConfigFlag.SecretoryEnable);
        } else if (position == messageRow) {
            // prefs is captured by the OK listener below, so the object read for the initial text
            // is the same one written on confirm.
            SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE);
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            // The two trailing newlines add blank lines under the title, above the input field.
            builder.setTitle(LocaleController.getString("AnsweringMachineText", R.string.AnsweringMachineText) + "\n\n");
            final EditText input = new EditText(getParentActivity());
            input.setText(prefs.getString("SecretoryMessage", LocaleController.getString("AnsweringMachineDefaultText", R.string.AnsweringMachineDefaultText)));
            // WRAP_CONTENT width with MATCH_PARENT height. The setMargins values are raw pixels,
            // not dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 20, 0, 20);
            input.setLayoutParams(lp);
            // TYPE_CLASS_TEXT without the multi-line flag keeps the field to a single line.
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(input);

            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An emptied field is stored as an empty string. getString only falls back to
                    // the default when the key is missing, so afterwards the row shows blank text
                    // rather than the default.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("SecretoryMessage", input.getText().toString());
                    // commit writes synchronously on the UI thread before the list is refreshed on
                    // the next line.
                    editor.commit();
                    // Rebinding the whole list makes the message row read the preference again and
                    // show the new text.
                    listView.getAdapter().notifyDataSetChanged();
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel closes the dialog without touching the stored message.
                    dialog.cancel();
                }
            });

            builder.show();

        }
    }


    @Override
    protected void loadRows() {
        super.loadRows();
        // Rows are registered in this order. The returned positions are what the adapter and
        // onItemClick compare against.
        enableRow = addRow("active_machine");
        messageRow = addRow("txt_machine");
    }
}
