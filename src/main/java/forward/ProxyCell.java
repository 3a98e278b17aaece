/*
 * Keeps the row at least 48dp tall with a 24dp icon. bind sets the title, icon and switch on every
 * call, so a reused cell carries no earlier values.
 */
package forward;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** A side menu row: the proxy's icon, its title and a switch showing whether it is on. */
public class ProxyCell extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;
    private final Switch checkBox;

    public ProxyCell(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(AndroidUtilities.dp(48));
        setPadding(AndroidUtilities.dp(19), 0, AndroidUtilities.dp(19), 0);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(AndroidUtilities.dp(24), AndroidUtilities.dp(24)));
        textView = new TextView(context);
        textView.setTextSize(15);
        textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        textView.setPadding(AndroidUtilities.dp(29), 0, 0, 0);
        // A width of 0 with weight 1 gives the title all the space left over by the icon and
        // switch.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new Switch(context);
        // The switch takes no taps itself, so its state changes only through bind and taps go to
        // the row instead.
        checkBox.setClickable(false);
        addView(checkBox);
    }

    public void bind(String title, int icon, boolean checked) {
        textView.setText(title);
        imageView.setImageResource(icon);
        checkBox.setChecked(checked);
    }
}
