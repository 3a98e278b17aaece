// Stand-in for the host's TextDetailSettingsCell: a title over its value, on one line or several.
package org.telegram.ui.Cells;

import android.content.Context;

public class TextDetailSettingsCell extends RowCell {
    public TextDetailSettingsCell(Context context) {
        super(context, VERTICAL, 21);
    }

    public void setMultilineDetail(boolean multiline) {
        valueTextView.setSingleLine(!multiline);
    }
}
