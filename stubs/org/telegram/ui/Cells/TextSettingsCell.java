// Stand-in for the host's TextSettingsCell: a title with its value on the right.
package org.telegram.ui.Cells;

import android.content.Context;

public class TextSettingsCell extends RowCell {
    public TextSettingsCell(Context context) {
        super(context, HORIZONTAL, 21);
    }

    public void setText(CharSequence text, boolean divider) {
        setTextAndValue(text, null, divider);
    }
}
