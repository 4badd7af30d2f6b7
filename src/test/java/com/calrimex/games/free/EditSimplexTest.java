/*
 * Robolectric tests that open EditSimplex with an intent carrying only n and m, type into the
 * grid's fields and press Solve. They then check either the Result intent that was started or the
 * refusal toast.
 */
package com.calrimex.games.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditSimplexTest {

    /**
     * setup() runs the activity through create, start and resume, so the grid and the Solve
     * listener exist before any field is filled.
     */
    private EditSimplex open(int n, int m) {
        Intent intent = new Intent().putExtra("n", n).putExtra("m", m);
        return Robolectric.buildActivity(EditSimplex.class, intent).setup().get();
    }

    private void fill(EditSimplex activity, String... values) {
        GridLayout grid = activity.findViewById(R.id.grid);
        // Children are added row by row, so child k is row k / m and column k % m. Only as many
        // fields as values given are set.
        for (int k = 0; k < values.length; k++) {
            ((EditText) grid.getChildAt(k)).setText(values[k]);
        }
    }

    @Test
    public void solveStartsResultWithEveryCell() {
        EditSimplex activity = open(2, 3);
        GridLayout grid = activity.findViewById(R.id.grid);
        assertEquals(6, grid.getChildCount());
        assertEquals(3, grid.getColumnCount());

        fill(activity, "1", "-2", "3.5", "4", "5", "6");
        activity.findViewById(R.id.solve).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Result.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("n", 0));
        assertEquals(3, started.getIntExtra("m", 0));
        // With m = 3, "-2" at child 1 is row 0 and column 1, so its key is "num101". The 4 at
        // child 3 is row 1 and column 0, so its key is "num110".
        assertEquals(-2, started.getDoubleExtra("num101", 0), 0);
        assertEquals(3.5, started.getDoubleExtra("num102", 0), 0);
        assertEquals(4, started.getDoubleExtra("num110", 0), 0);
    }

    @Test
    public void emptyOrNonNumericCellIsRefused() {
        EditSimplex activity = open(1, 2);
        // Both values pass the field's numeric input type but fail Double.parseDouble. The first
        // field holds a valid 1, so the refusal comes from the second field alone.
        for (String bad : new String[]{"", "-"}) {
            fill(activity, "1", bad);
            activity.findViewById(R.id.solve).performClick();
            // getNextStartedActivity takes the intent off the queue, so null here means this click
            // started nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(activity.getString(R.string.CellError), ShadowToast.getTextOfLatestToast());
        }
    }
}
