/*
 * Shows one row for each entry in FAMILIES, drawn in that family with the chosen style. The family
 * saved under that style's flag gets a check mark. Tapping a row writes that family through
 * ConfigManager and closes the screen. Rows map to FAMILIES by subtracting firstFontRow from the
 * position.
 */
package com.velverex.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import config.ConfigManager;
import config.ConfigManager.ConfigFlag;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.Cells.TextSettingsCell;

/**
 * Lists the system's font families for one style; a tap saves the family under that style's flag
 * and goes back.
 */
public class FontSettingsFragment extends BaseListFragment {

    /**
     * Each style pairs the config flag that stores its family with the Typeface style used to draw
     * the rows.
     */
    public enum FontStyle {
        NORMAL(ConfigFlag.FontFamilyNormal, Typeface.NORMAL),
        BOLD(ConfigFlag.FontFamilyBold, Typeface.BOLD),
        ITALIC(ConfigFlag.FontFamilyItalic, Typeface.ITALIC);

        final ConfigFlag flag;
        final int typefaceStyle;

        FontStyle(ConfigFlag flag, int typefaceStyle) {
            this.flag = flag;
            this.typefaceStyle = typefaceStyle;
        }
    }

    /** The system's font families; the empty name is the system default. */
    private static final String[] FAMILIES = {"", "sans-serif", "sans-serif-light", "sans-serif-medium",
            "sans-serif-condensed", "serif", "monospace", "serif-monospace", "casual", "cursive", "sans-serif-smallcaps"};

    private final FontStyle fontStyle;
    /**
     * Holds the position of the first family's row. Because loadRows resets the count first, this
     * is 0, so row n shows FAMILIES[n].
     */
    private int firstFontRow;

    public FontSettingsFragment(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    /** The name shown for a saved font family. */
    public static String getFontStyleName(String family) {
        // Null and empty both show the localised "Default" text; any other name is shown as it is.
        return family == null || family.isEmpty() ? LocaleController.getString("Default", R.string.Default) : family;
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("SuperSettingsFontFamily", R.string.SuperSettingsFontFamily);
    }

    @Override
    protected String getSettingsKey() {
        return "f";
    }

    @Override
    protected void loadRows() {
        super.loadRows();
        firstFontRow = addRow("font_" + FAMILIES[0]);
        for (int i = 1; i < FAMILIES.length; i++) {
            addRow("font_" + FAMILIES[i]);
        }
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        // For example, tapping position 5 saves "serif" under the style's flag before the screen
        // closes.
        ConfigManager.setString(fontStyle.flag, FAMILIES[position - firstFontRow]);
        finishFragment();
    }

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new BaseListAdapter(context) {
            @Override
            public int getItemViewType(int position) {
                // Every row is type 2, so each gets a plain settings cell and can be tapped.
                return 2;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String family = FAMILIES[position - firstFontRow];
                TextSettingsCell cell = (TextSettingsCell) holder.itemView;
                // The mark appears only when the stored value exactly equals this row's family.
                boolean chosen = family.equals(ConfigManager.getFontStyle(fontStyle.flag));
                cell.setTextAndValue(getFontStyleName(family), chosen ? "\u2713" : null, true);
                // An empty name passes null, which Typeface.create takes as the default family in
                // the given style.
                cell.getTextView().setTypeface(Typeface.create(family.isEmpty() ? null : family, fontStyle.typefaceStyle));
            }
        };
    }
}
