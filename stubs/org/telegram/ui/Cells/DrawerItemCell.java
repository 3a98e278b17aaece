// Stand-in for the host's side menu row: an icon, a title, and a second title on the right that can
// take taps of its own.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.User;

public class DrawerItemCell extends RowCell {
    private final ImageView imageView;

    public DrawerItemCell(Context context) {
        super(context, LinearLayout.HORIZONTAL, 19);
        imageView = new ImageView(context);
        addView(imageView, 0, new LayoutParams(AndroidUtilities.dp(24), AndroidUtilities.dp(24)));
        textView.setPadding(AndroidUtilities.dp(29), 0, 0, 0);
    }

    public void setItem(int id, CharSequence text, int icon) {
        textView.setText(text);
        imageView.setImageResource(icon);
    }

    public void setBot(User user) {
        textView.setText(user.b);
    }

    public void setError(boolean error) {
        textView.setTextColor(error ? 0xffd32f2f : 0xff222222);
    }

    public void setTitle(String title, View.OnClickListener listener) {
        valueTextView.setText(title);
        valueTextView.setOnClickListener(listener);
    }
}
