// Stand-in for the host's TextCheckCell: a title (and an optional value) with a switch in the state given.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.Switch;

public class TextCheckCell extends RowCell {
    private final Switch checkBox;

    public TextCheckCell(Context context) {
        this(context, 21);
    }

    public TextCheckCell(Context context, int padding) {
        super(context, HORIZONTAL, padding);
        checkBox = new Switch(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox);
    }

    public void setTextAndCheck(CharSequence text, boolean checked, boolean divider) {
        setText(text, null, checked, divider);
    }

    public void setText(CharSequence text, CharSequence value, boolean checked, boolean divider) {
        setTextAndValue(text, value, divider);
        checkBox.setChecked(checked);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * animated is ignored and the switch jumps at once, unlike the host's cell, which animates it
     * when asked.
     */
    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
