/*
 * Builds a settings list with a font section and a section of display toggles. loadRows registers
 * nine rows in order and keeps each returned position in a field. The inner adapter maps each
 * position to a view type: 1 is a divider, 2 a text cell with a value, 3 a check cell and 4 a
 * header. It then binds labels and current values. onItemClick opens FontSettingsFragment with the
 * matching style for font rows and flips boolean flags for toggle rows. All three compare against
 * the same position fields, which stay 0 until loadRows assigns them.
 */
package com.velverex.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.ui.FontSettingsFragment.FontStyle;

import config.ConfigManager.ConfigFlag;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.h3_2;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.PhotoViewer;

import static config.ConfigManager.getFlag;
import static config.ConfigManager.getFontStyle;
import static config.ConfigManager.setFlag;
import static config.ConfigManager.toggleFlag;

/**
 * Settings list with a font section (one row per style) and a section of display toggles. Row
 * positions come from addRow in loadRows.
 */
public class ViewSettingsFragment extends BaseListFragment {

    /**
     * Row positions that onItemClick, getItemViewType and onBindViewHolder compare against. They
     * hold whatever addRow returned when loadRows ran.
     */
    private int normalFontRow;
    private int boldFontRow;
    private int italicFontRow;
    /**
     * emptyViewRow is compared only in getItemViewType, where it selects the divider type;
     * onItemClick has no branch for it, so tapping the divider does nothing.
     */
    private int emptyViewRow;
    private int headerRow;
    private int exactUserRow;
    private int separateUserRow;
    private int othersHeaderRow;
    private int showFeedViewRow;

    /**
     * The adapter is an inner class, so it reads this fragment's row position fields directly.
     */
    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new ViewSettingsAdapter(context);
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("ViewSetting", R.string.ViewSetting);
    }

    @Override
    protected String getSettingsKey() {
        return "v";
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

        // Each font row opens FontSettingsFragment for its own style; the value shown on the row
        // comes from getFontStyle in onBindViewHolder.
        if (position == normalFontRow) {
            presentFragment(new FontSettingsFragment(FontStyle.NORMAL));
        } else if (position == boldFontRow) {
            presentFragment(new FontSettingsFragment(FontStyle.BOLD));
        } else if (position == italicFontRow) {
            presentFragment(new FontSettingsFragment(FontStyle.ITALIC));

        }else if (position == showFeedViewRow) {
            ConfigFlag flag = ConfigFlag.show_bottom_feed_view;
            // Flips the flag by reading and writing it directly, so the steps below run after the
            // new value is stored.
            setFlag(flag, !getFlag(flag));
            h3_2 layout = parentLayout;
            if (layout != null) {
                layout.u( false, false );
            }
            // The cell is set from a fresh getFlag read, so it shows the stored value; the
            // instanceof check skips the update instead of throwing when the view is another type.
            if (view instanceof TextCheckCell) {
                TextCheckCell cell = (TextCheckCell) view;
                cell.setChecked(getFlag(flag));
            }
            // The PhotoViewer calls take the activity, so they are skipped when getParentActivity
            // returns null.
            if (getParentActivity() != null) {
                PhotoViewer.ia().x9();
                PhotoViewer.ia().ue(getParentActivity());
            }

        }else if (position == exactUserRow) {
            // The two user toggles hand the clicked cell to toggleFlag; the cast relies on
            // getItemViewType giving these rows type 3, which onBindViewHolder binds as a
            // TextCheckCell.
            toggleFlag(parentLayout, (TextCheckCell) view, ConfigFlag.ExactUser);

        }else if (position == separateUserRow) {
            toggleFlag(parentLayout, (TextCheckCell) view, ConfigFlag.seprateUser);
        }
    }

    /**
     * The order of the addRow calls fixes the display order: font header, normal, bold, italic,
     * divider, second header, the two user toggles, then the feed view toggle.
     */
    @Override
    protected void loadRows() {
        super.loadRows();

        headerRow = addRow("header_font");

        normalFontRow = addRow("normal_font");
        boldFontRow = addRow("bold_font");
        italicFontRow = addRow("italic_font");

        // Divider between the font rows and the second header; it gets type 1 and has no click
        // branch.
        emptyViewRow = addRow("empty_view_01");

        othersHeaderRow = addRow("header_others_view");

        exactUserRow = addRow("show_exact_user");
        separateUserRow = addRow("separate_user");
        showFeedViewRow = addRow("show_feed_view");


    }

    private class ViewSettingsAdapter extends BaseListAdapter {

        public ViewSettingsAdapter(Context context) {
            super(context);
        }

        /**
         * The numbers returned here must match the cases in onBindViewHolder: 1 divider, 2 text
         * with value, 3 check cell, 4 header.
         */
        @Override
        public int getItemViewType(int position) {

            if (position == emptyViewRow) {
                return 1;
            }
            if (position == normalFontRow || position == boldFontRow || position == italicFontRow) {
                return 2;
            }
            if (position == exactUserRow || position == separateUserRow || position == showFeedViewRow) {
                return 3;
            }
            if (position == headerRow || position == othersHeaderRow) {
                return 4;
            }
            // Positions not matched above fall back to type 2; onBindViewHolder then finds no font
            // title for them and returns without setting text.
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    holder.itemView.setBackground(Theme.y2(context, R.drawable.greydivider, Theme.Q6));
                    break;
                case 2: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    String title = null;
                    ConfigFlag flag = null;
                    if (position == normalFontRow) {
                        title = LocaleController.getString("SuperSettingsFontFamilyNormal", R.string.SuperSettingsFontFamilyNormal);
                        flag = ConfigFlag.FontFamilyNormal;

                    } else if (position == boldFontRow) {
                        title = LocaleController.getString("SuperSettingsFontFamilyBold", R.string.SuperSettingsFontFamilyBold);
                        flag = ConfigFlag.FontFamilyBold;

                    } else if (position == italicFontRow) {
                        title = LocaleController.getString("SuperSettingsFontFamilyItalic", R.string.SuperSettingsFontFamilyItalic);
                        flag = ConfigFlag.FontFamilyItalic;
                    }

                    // Guard for positions that reach type 2 only through the fallback in
                    // getItemViewType, leaving their cell unchanged.
                    if (title == null || flag == null)
                        return;
                    // The value text is the display name of the style stored under the row's flag;
                    // the bold row, for example, shows the name for getFontStyle(FontFamilyBold).
                    textCell.setTextAndValue(title, FontSettingsFragment.getFontStyleName(getFontStyle(flag)), true);
                } break;

                case 3:
                    TextCheckCell checkCell = (TextCheckCell) holder.itemView;
                    String title = null;
                    boolean checked = false;

                    if (position == exactUserRow) {
                        title = LocaleController.getString("ExactUser", R.string.ExactUser);
                        // Both user toggles read the mnjconf preferences directly with true as the
                        // default, so a missing key shows as checked; the feed row reads through
                        // getFlag instead.
                        checked = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).getBoolean("ExactUser", true);
                    } else if (position == separateUserRow) {
                        title = LocaleController.getString("SeparateMutualContacts", R.string.SeparateMutualContacts);
                        checked = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).getBoolean("seprateUser", true);

                    }else if (position == showFeedViewRow) {
                        title = LocaleController.getString("ShowFeedViewInDialogs", R.string.ShowFeedViewInDialogs);
                        checked = getFlag(ConfigFlag.show_bottom_feed_view);
                    }

                    if (title == null)
                        return;
                    checkCell.setTextAndCheck(title, checked, true);
                    break;

                case 4:
                    HeaderCell headerCell = (HeaderCell) holder.itemView;
                    // Both headers share type 4 and are told apart by position; the first uses the
                    // SETTINGS string and the second the others-view string.
                    if (position == headerRow)
                        headerCell.setText(LocaleController.getString("SETTINGS", R.string.SETTINGS));
                    else if (position == othersHeaderRow)
                        headerCell.setText(LocaleController.getString("OthersViewSetting", R.string.OthersViewSetting));
                    break;

                case 6:
                    TextDetailSettingsCell textDetailSettingsCell = (TextDetailSettingsCell) holder.itemView;
                    textDetailSettingsCell.setMultilineDetail(true);
                    break;

            }
        }
    }

}
