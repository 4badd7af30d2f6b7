/*
 * Robolectric tests of the saved-solutions list. Rows are written straight into the saved table in
 * the shape Result stores, then the list is opened, swiped, tapped, or stopped and restarted. The
 * tests check the table, the list and the placeholder. Row ids follow insertion order, and the
 * list is expected to show the newest row first.
 */
package com.calrimex.games.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewActivityTest {

    @After
    public void resetBackground() {
        // Clearing the AsyncTask executor override after each test lets the next test start with
        // the default executor.
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    /** A row as Result's save writes it: the cells by rows under "num1" + 1, 2, ... */
    private void insert(String name, double[][] a) {
        // The cells are numbered from 1 in row order across the whole matrix. For {{2, 3}, {4, 1}}
        // this gives {"num11":2.0,"num12":3.0,"num13":4.0,"num14":1.0}, because appending a double
        // prints "2.0".
        StringBuilder num = new StringBuilder("{");
        int k = 0;
        for (double[] row : a) {
            for (double cell : row) {
                num.append(k == 0 ? "" : ",").append("\"num1").append(++k).append("\":").append(cell);
            }
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("n", a.length);
        values.put("m", a[0].length);
        // The date ends in the cell count k, so a 2x2 row gets "10:04" and a 1x3 row "10:03". This
        // lets the expected screen text tell the rows apart.
        values.put("date", "Thu, 17 Dec 2026, 10:0" + k);
        values.put("num", num + "}");
        new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("saved", null, values);
    }

    private String names() {
        Cursor cursor = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query("saved", new String[]{"name"}, null, null, null, null, "_id");
        StringBuilder names = new StringBuilder();
        while (cursor.moveToNext()) {
            names.append(cursor.getString(0)).append(' ');
        }
        cursor.close();
        return names.toString().trim();
    }

    private RecyclerView list(RecyclerViewActivity activity) {
        return activity.findViewById(R.id.rv);
    }

    /** Drags the row at the position across the list, as a finger would. */
    private void swipe(RecyclerView rv, int position) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The touch runs along the row's vertical middle, so every event lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at x = 5, then ten moves each a tenth of the width further right and 10 ms apart,
        // then up at the right edge. The result is one fast rightward swipe.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 5 + i * rv.getWidth() / 10f, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, rv.getWidth(), y, 0));
        // Idling the main looper for two seconds lets the swipe animation finish, so the helper
        // calls onSwiped before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void listShowsTheRowsNewestFirstOrThePlaceholder() {
        RecyclerViewActivity empty = Robolectric.buildActivity(RecyclerViewActivity.class).setup().get();
        // With an empty table the activity shows only the placeholder text in llMain.
        assertEquals(empty.getString(R.string.ThereIsNothing) + "\n", Screens.text(empty.llMain));

        insert("first", new double[][]{{2, 3}, {4, 1}});
        insert("second", new double[][]{{1, 2, 3}});
        RecyclerViewActivity activity = Robolectric.buildActivity(RecyclerViewActivity.class).setup().get();
        assertEquals("Saved solutions", activity.getTitle());
        // "second" was inserted last yet is listed first, so the list runs newest first. Each row
        // shows name, sizes, date and the Edit button.
        assertEquals("second\nRows:\n1\nColumns:\n3\nThu, 17 Dec 2026, 10:03\nEdit\n"
                        + "first\nRows:\n2\nColumns:\n2\nThu, 17 Dec 2026, 10:04\nEdit\n",
                Screens.text(list(activity)));
    }

    @Test
    public void swipeDeletesTheRowAndTheLastOneLeavesThePlaceholder() {
        insert("first", new double[][]{{2, 3}, {4, 1}});
        insert("second", new double[][]{{1, 2}, {3, 4}});
        RecyclerViewActivity activity = Robolectric.buildActivity(RecyclerViewActivity.class).setup().get();
        // Position 0 is the newest row, "second", so deleting it leaves only "first" in the table
        // and one row in the adapter.
        swipe(list(activity), 0);
        assertEquals("first", names());
        assertEquals(1, list(activity).getAdapter().getItemCount());

        // Removing the last row empties the adapter's list, which swaps llMain's contents for the
        // placeholder.
        swipe(list(activity), 0);
        assertEquals("", names());
        assertEquals(activity.getString(R.string.ThereIsNothing) + "\n", Screens.text(activity.llMain));
    }

    @Test
    public void swipeAfterComingBackDeletesOnlyTheSwipedRow() {
        insert("first", new double[][]{{2, 3}, {4, 1}});
        ActivityController<RecyclerViewActivity> controller = Robolectric.buildActivity(RecyclerViewActivity.class).setup();
        // The list is built while only "first" exists. The row added while the activity is stopped
        // shows up only through the restart path.
        controller.pause().stop();
        insert("second", new double[][]{{1, 2}, {3, 4}});
        controller.restart().start().resume();
        // Idling runs the work queued while the activity restarts, so the rebuilt list and its
        // swipe helper are in place before the swipe.
        shadowOf(Looper.getMainLooper()).idle();

        swipe(list(controller.get()), 0);
        // Only the swiped row, the newest one, may leave the table. This checks that one helper
        // handles the swipe on the rebuilt list.
        assertEquals("first", names());
    }

    @Test
    public void comingBackToTheEmptyListShowsThePlaceholder() {
        ActivityController<RecyclerViewActivity> controller = Robolectric.buildActivity(RecyclerViewActivity.class).setup();
        // A full stop and restart with an empty table must show the placeholder again.
        controller.pause().stop().restart().start().resume();
        assertEquals(controller.get().getString(R.string.ThereIsNothing) + "\n", Screens.text(controller.get().llMain));
    }

    @Test
    public void tappingARowOpensItsSolution() {
        insert("game", new double[][]{{2, 3}, {4, 1}});
        RecyclerViewActivity activity = Robolectric.buildActivity(RecyclerViewActivity.class).setup().get();
        // Tapping the row starts Result. Solving its intent for {{2, 3}, {4, 1}} must give the
        // same F* and T* as ResultTest expects for that matrix.
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Result.class.getName(), started.getComponent().getClassName());
        assertTrue(Screens.text(Screens.solve(started).Main).contains("F* = 0.4\nT* = (0.3; 0.1)"));
    }

    @Test
    public void editOpensTheMatrixInputWithItsValuesAndName() {
        insert("game", new double[][]{{2, 3}, {4, 1}});
        RecyclerViewActivity activity = Robolectric.buildActivity(RecyclerViewActivity.class).setup().get();
        list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();

        // The intent from the Edit button is fed straight into a new EditSimplex, which takes its
        // title from the saved name.
        EditSimplex edit = Robolectric.buildActivity(EditSimplex.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("game", edit.getTitle());
        GridLayout grid = edit.findViewById(R.id.grid);
        // The stored 2.0, 3.0, 4.0 and 1.0 show without trailing zeros because of EditSimplex's
        // number format.
        assertEquals("[2]\n[3]\n[4]\n[1]\n", Screens.text(grid));
        ((EditText) grid.getChildAt(3)).setText("0.5");
        edit.findViewById(R.id.solve).performClick();

        Intent started = shadowOf(edit).getNextStartedActivity();
        assertEquals(4, started.getDoubleExtra("num110", 0), 0);
        assertEquals(0.5, started.getDoubleExtra("num111", 0), 0);
    }

    @Test
    public void upArrowClosesTheList() {
        RecyclerViewActivity activity = Robolectric.buildActivity(RecyclerViewActivity.class).setup().get();
        // The home (up) menu item must finish the list activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
