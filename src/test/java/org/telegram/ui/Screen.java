package org.telegram.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app from its start as a user would: what the top window shows, taps by text, typing. */
public final class Screen {
    public final LaunchActivity activity;

    private Screen(LaunchActivity activity) {
        this.activity = activity;
    }

    /** Starts the launcher with the given extras: "screen", and "message" or "dialog" where the screen needs one. */
    public static Screen start(String screen, String key, long value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class).putExtra("screen", screen);
        if (key != null) {
            intent.putExtra(key, value);
        }
        Screen started = new Screen(Robolectric.buildActivity(LaunchActivity.class, intent).setup().get());
        started.idle();
        return started;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The top window: the last dialog still shown, else the activity. */
    public View root() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return activity.getWindow().getDecorView();
    }

    /** Each row of the top window's lists on a line of its own, other texts one a line. */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        collect(root(), lines);
        return lines;
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView) {
            List<String> parts = new ArrayList<>();
            parts(view, parts);
            lines.add("- " + String.join(" | ", parts));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lines);
            }
        } else {
            parts(view, lines);
        }
    }

    private static void parts(View view, List<String> parts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                parts(((ViewGroup) view).getChildAt(i), parts);
            }
        } else if (view instanceof CompoundButton) {
            parts.add((((CompoundButton) view).isChecked() ? "[on] " : "[off] ") + ((CompoundButton) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            parts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID && ((ImageView) view).getDrawable() != null) {
            int icon = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            parts.add(view.getResources().getResourceEntryName(view.getId()) + "=" + (icon == -1 ? "?" : view.getResources().getResourceEntryName(icon)));
        }
    }

    public <T extends View> T find(String text, Class<T> type) {
        View found = find(root(), text, type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " \"" + text + "\" in " + lines());
        }
        return type.cast(found);
    }

    /** The last match in drawing order: a list's row before a title of the same text. */
    private static View find(View view, String text, Class<?> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean matches = type.isInstance(view) && (text == null || text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())
                || view instanceof TextView && text.contentEquals(((TextView) view).length() > 0 ? ((TextView) view).getText() : String.valueOf(((TextView) view).getHint())));
        return matches ? view : null;
    }

    /** Taps the view of that id name, or the text or description shown: its list row, or the nearest view around it that takes taps. */
    public void tap(String text) {
        int id = activity.getResources().getIdentifier(text, "id", activity.getPackageName());
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null) {
            view = find(text, View.class);
        }
        while (true) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            if (view.isClickable() || !(view.getParent() instanceof View)) {
                view.performClick();
                break;
            }
            view = (View) view.getParent();
        }
        idle();
    }

    /** Types into the first text field of the top window, in place of its text. */
    public void type(String text) {
        find(null, EditText.class).setText(text);
        idle();
    }

    /** Draws the top window into a PNG file. */
    public void savePicture(String path) throws IOException {
        View view = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
