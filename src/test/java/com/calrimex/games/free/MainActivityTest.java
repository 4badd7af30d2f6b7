/*
 * Robolectric tests of the start screen. They check the text it shows, that a valid size is passed
 * on to EditSimplex, that empty or out-of-range sizes are refused with a toast, and that the
 * second button opens the list of saved solutions.
 */
package com.calrimex.games.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The README's start command runs this: it prints what the launcher screen shows. */
    @Test
    public void startScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The text is collected from the whole window through Screens.text and printed, so running
        // this test shows the screen's contents.
        String screen = Screens.text(activity.getWindow().getDecorView());
        System.out.println(screen);
        // These strings are the labels and button texts the layout must show. Any one that is
        // missing fails the test.
        assertTrue(screen.contains("Rows:") && screen.contains("Enter the matrix") && screen.contains("Saved solutions"));
    }

    @Test
    public void sizeGoesOnToTheMatrixInput() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.rows)).setText("2");
        ((EditText) activity.findViewById(R.id.columns)).setText("3");
        // The click reads both fields, checks 2 and 3 against the range 1 to 10, and starts
        // EditSimplex with them as n and m.
        activity.findViewById(R.id.next).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditSimplex.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("n", 0));
        assertEquals(3, started.getIntExtra("m", 0));
    }

    @Test
    public void emptyOrOutOfRangeSizeIsRefused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText rows = activity.findViewById(R.id.rows);
        ((EditText) activity.findViewById(R.id.columns)).setText("3");
        // With columns fixed at a valid 3, only rows can fail: "" makes readSize return 0, "0" is
        // below 1, and "11" is above 10.
        for (String value : new String[]{"", "0", "11"}) {
            rows.setText(value);
            activity.findViewById(R.id.next).performClick();
            // Each loop pass takes the next started intent, so null proves this particular click
            // started nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(activity.getString(R.string.SizeError), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void savedSolutionsOpenTheList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.saved).performClick();
        assertEquals(RecyclerViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
