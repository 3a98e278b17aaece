// Stand-in for the host's TextCell: one line of text.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * Text only; the host's TextCell can also show an icon and a value.
 */
public class TextCell extends FrameLayout {
    private final TextView textView;

    public TextCell(Context context, int padding) {
        super(context);
        textView = new TextView(context);
        textView.setPadding(AndroidUtilities.dp(padding), 0, AndroidUtilities.dp(padding), 0);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
