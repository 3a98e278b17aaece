/*
 * Builds one radio button per VALUES entry, labelled with the matching NAMES text, and checks the
 * button whose value equals the saved one. Each button's click handler holds its own value.
 */
package forward;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

/**
 * Offers the voices of the voice changer; the chosen one's value is saved as the int
 * "VoiceChanger" in "mnjconf" and the dialog closes.
 */
public class VoiceSelectorDialog extends AlertDialog {

    /**
     * VALUES and NAMES are parallel: index i gives both the value to save and the label voice<i>.
     * Both arrays must keep the same order and length.
     */
    private static final int[] VALUES = {16000, 9000, 11000, 14500, 19000, 22000};
    private static final int[] NAMES = {R.string.voice0, R.string.voice1, R.string.voice2, R.string.voice3, R.string.voice4, R.string.voice5};

    public VoiceSelectorDialog(Context context) {
        super(context);
        setTitle(LocaleController.getString("VoiceChanger", R.string.VoiceChanger));
        // With nothing saved, the value is 16000, the first entry, so that button starts checked.
        // A saved value that matches no entry leaves every button unchecked.
        int current = ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).getInt("VoiceChanger", 16000);
        RadioGroup group = new RadioGroup(context);
        for (int i = 0; i < VALUES.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(LocaleController.getString("voice" + i, NAMES[i]));
            button.setChecked(VALUES[i] == current);
            // Copied into a local so each click handler captures its own button's value.
            int value = VALUES[i];
            button.setOnClickListener(v -> {
                ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE).edit().putInt("VoiceChanger", value).commit();
                dismiss();
            });
            group.addView(button);
        }
        setView(group, 48, 16, 48, 0);
    }
}
