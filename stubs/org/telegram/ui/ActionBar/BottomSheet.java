// Stand-in for the host's BottomSheet: a dialog with a title over a custom view, and its cells.
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class BottomSheet extends Dialog {
    private final LinearLayout content;

    public BottomSheet(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    public Runnable getDismissRunnable() {
        return this::dismiss;
    }

    public static class Builder {
        private final BottomSheet bottomSheet;

        public Builder(Context context) {
            bottomSheet = new BottomSheet(context);
        }

        public Builder setTitle(CharSequence title) {
            TextView titleView = new TextView(bottomSheet.getContext());
            titleView.setText(title);
            titleView.setTextSize(16);
            titleView.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(12), 0, AndroidUtilities.dp(8));
            bottomSheet.content.addView(titleView, 0);
            return this;
        }

        /**
         * Both padding flags are ignored in this stub, unlike the host's sheet, which adds or
         * drops padding above and below its content by them.
         */
        public Builder setApplyTopPadding(boolean value) {
            return this;
        }

        public Builder setApplyBottomPadding(boolean value) {
            return this;
        }

        public Builder setCustomView(android.view.View view) {
            bottomSheet.content.addView(view);
            return this;
        }

        public BottomSheet create() {
            return bottomSheet;
        }

        public Runnable getDismissRunnable() {
            return bottomSheet.getDismissRunnable();
        }
    }

    public static class BottomSheetCell extends FrameLayout {
        private final TextView textView;

        public BottomSheetCell(Context context, int type) {
            super(context);
            textView = new TextView(context);
            textView.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(14), AndroidUtilities.dp(21), AndroidUtilities.dp(14));
            addView(textView);
        }

        public void setTextAndIcon(CharSequence text, int icon) {
            textView.setText(text);
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }

        public void setTextColor(int color) {
            textView.setTextColor(color);
        }
    }
}
