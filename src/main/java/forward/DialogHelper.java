package forward;

import android.app.Activity;
import android.app.Dialog;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/** Shows a dialog over the activity's top screen, which hears when it closes. */
public class DialogHelper {
    public static void showDialog(Activity activity, Dialog dialog) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BaseFragment fragment = activity instanceof LaunchActivity ? ((LaunchActivity) activity).getLastFragment() : null;
        if (fragment != null) {
            fragment.showDialog(dialog);
        } else {
            dialog.show();
        }
    }
}
