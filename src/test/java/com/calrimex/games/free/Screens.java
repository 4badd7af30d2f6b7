package com.calrimex.games.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helpers: what a screen shows, and Result started as the app starts it.
 */
class Screens {

    /** The text of every shown TextView, one per line; a field's text stands in brackets. */
    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString().trim();
            sb.append(view instanceof EditText ? "[" + shown + "]" : shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    static Intent matrix(Intent intent, double[][] a) {
        intent.putExtra("n", a.length);
        intent.putExtra("m", a[0].length);
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a[0].length; j++) {
                intent.putExtra("num1" + i + j, a[i][j]);
            }
        }
        return intent;
    }

    /** Starts Result on the intent and lets its background task finish; reset with ShadowPausedAsyncTask.overrideExecutor(null). */
    static Result solve(Intent intent) {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    static Result solve(double[][] a) {
        return solve(matrix(new Intent(), a));
    }
}
