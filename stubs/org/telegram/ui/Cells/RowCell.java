// Part of the host's cell stand-ins: a row with a title and a value, the base of the text cells.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

class RowCell extends LinearLayout {
    protected final TextView textView;
    protected final TextView valueTextView;

    RowCell(Context context, int orientation, int padding) {
        super(context);
        setOrientation(orientation);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(AndroidUtilities.dp(50));
        setPadding(AndroidUtilities.dp(padding), 0, AndroidUtilities.dp(padding), 0);
        setBackgroundColor(0xffffffff);
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        addView(textView, new LayoutParams(orientation == HORIZONTAL ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        valueTextView = new TextView(context);
        valueTextView.setTextSize(orientation == HORIZONTAL ? 16 : 13);
        valueTextView.setTextColor(Theme.getColor(Theme.key_dialogButton));
        addView(valueTextView);
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    /**
     * divider is ignored and no line is drawn under the row, unlike the host's cells, which draw
     * one when it is true.
     */
    public void setTextAndValue(CharSequence text, CharSequence value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
    }
}
