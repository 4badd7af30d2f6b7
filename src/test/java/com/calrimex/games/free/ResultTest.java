/*
 * Robolectric tests of Result, each on a game solved through Screens.solve. They cover the
 * saddle-point check, the simplex output and mixed strategy for several matrices, including
 * degenerate and rounding-sensitive ones, and games with no positive value. They also cover the
 * rewarded-video gate on later iterations, the store link, the collapsible description card, and
 * the save dialog's writes to the saved table.
 */
package com.calrimex.games.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * Row minima are 2 and 1, so α = 2. Column maxima are 4 and 3, so β = 3. Since α < β there is
     * no saddle point and the simplex steps run.
     */
    private static final double[][] NO_SADDLE = {{2, 3}, {4, 1}};

    @After
    public void resetBackground() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    @Test
    public void saddlePointEndsWithAlphaAndBeta() {
        // Row minima are 1 and 2, so α = 2. Column maxima are 4 and 2, so β = 2. The two match, so
        // the solution stops at the saddle point without any iteration.
        String screen = Screens.text(Screens.solve(new double[][]{{3, 1}, {4, 2}}).Main);
        assertTrue(screen.contains("\u03B1 = 2\n\u03B2 = 2"));
        assertTrue(screen.contains("Since \u03B1 = \u03B2, the game has a saddle point"));
        assertFalse(screen.contains("Iteration 1"));
    }

    @Test
    public void gameWithoutSaddlePointGivesTheMixedStrategy() {
        String screen = Screens.text(Screens.solve(NO_SADDLE).Main);
        assertTrue(screen.contains("\u03B1 = 2\n\u03B2 = 3"));
        // Each row t1 and t2 costs 1 in F. The two columns t3 and t4 cost 0 and the two columns t5
        // and t6 cost M, one of each pair per constraint.
        assertTrue(screen.contains("F(x) = t1+t2+0t3+0t4+Mt5+Mt6 \u2192 min"));
        assertTrue(screen.contains("Iteration 1"));
        // F* = 0.3 + 0.1 = 0.4, and each probability is its T* entry over F*: 0.75 and 0.25, which
        // add up to 1. The game's value is 1 / 0.4 = 2.5, and 2·0.75 + 4·0.25 = 3·0.75 + 1·0.25 =
        // 2.5.
        assertTrue(screen.contains("F* = 0.4\nT* = (0.3; 0.1)\nP1 = 0.3 / 0.4 = 0.75;\nP2 = 0.1 / 0.4 = 0.25;"));
        assertTrue(screen.contains("Legend"));
        assertFalse(screen.contains("Iteration 2"));
    }

    @Test
    public void threeByThreeGameTakesTheZeroRatioWhereTheOthersAreNegativeOrInfinite() {
        String screen = Screens.text(Screens.solve(new double[][]{{0, 2, 1}, {2, 0, 1}, {1, 1, 0}}).Main);
        // T* = (0.5; 0.5; 0) sums to F* = 1. An even mix of the first two rows earns 1 against
        // every column, so the value is 1 / F* = 1.
        assertTrue(screen.contains("F* = 1\nT* = (0.5; 0.5; 0)\nP1 = 0.5 / 1 = 0.5;\nP2 = 0.5 / 1 = 0.5;\nP3 = 0 / 1 = 0;"));
    }

    @Test
    public void degenerateGameGoesOnThroughAStepThatLeavesFUnchanged() {
        // Two rows tie in Q: a row reaches Pl = 0 and its negative entry must give no ratio.
        String screen = Screens.text(Screens.solve(new double[][]{{8, 4}, {7, 7}, {2, 9}}).Main);
        // The second row (7, 7) alone guarantees 7, so T* puts everything on it. F* = 1 / 7 ≈
        // 0.142857 prints as 0.14, and its probability is 1.
        assertTrue(screen.contains("F* = 0.14\nT* = (0; 0.14; 0)\nP1 = 0 / 0.14 = 0;\nP2 = 0.14 / 0.14 = 1;\nP3 = 0 / 0.14 = 0;"));
    }

    @Test
    public void roundingErrorsNeitherEndNorMisleadTheMethod() {
        // A degenerate step leaves F a rounding error above the last one (7 x 6), or a Pl a rounding
        // error below zero, whose row must still leave the basis (5 x 6).
        double[][][] games = {
                {{-3, -2, 9, -3, 9, 2}, {8, -1, 8, 9, 0, 5}, {1, 0, 5, -1, 0, 6}, {-1, 0, 6, 8, 8, -2},
                        {8, 4, 8, 6, 8, 0}, {1, 3, 5, -3, 4, -3}, {4, -2, -2, 9, 5, 7}},
                {{5, 2, 1, 5, 1, 0}, {0, 0, 1, 1, 1, 0}, {1, 2, 2, 2, 0, 1}, {0, 5, 2, 1, 5, 2}, {2, 2, 0, 0, 5, 2}}};
        // The expected answers are F* rounded to two decimals. Only this value of each game is
        // checked.
        String[] answers = {"F* = 0.42\n", "F* = 0.67\n"};
        for (int k = 0; k < games.length; k++) {
            assertTrue(Screens.text(Screens.solve(games[k]).Main).contains(answers[k]));
            // The override is cleared between games inside one test, just as after each test, so
            // each solve starts alike.
            resetBackground();
        }
    }

    @Test
    public void gameWithoutPositiveValueHasNoSolution() {
        // The first table already passes the stop test; the second ends its iterations with M left in F.
        for (double[][] game : new double[][][]{{{1, -1}, {-1, 1}}, {{5, -3}, {-3, 1}}}) {
            String screen = Screens.text(Screens.solve(game).Main);
            assertTrue(screen.contains("The system has no solution."));
            assertFalse(screen.contains("F* ="));
            resetBackground();
        }
    }

    @Test
    public void furtherIterationsShowOnceTheVideoPaysOut() {
        Result result = Screens.solve(NO_SADDLE);
        // Before the ad counts as loaded, the first three taps ask the user to wait, and the
        // fourth reports the connection instead. No later iteration appears either way.
        for (int tap = 0; tap < 3; tap++) {
            result.showVideoButton.performClick();
            assertEquals(result.getString(R.string.WaitForADLoad), ShadowToast.getTextOfLatestToast());
        }
        result.showVideoButton.performClick();
        assertEquals(result.getString(R.string.CheckInternetConnection), ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.text(result.Main).contains("Iteration 2"));

        result.rewardedVideoAd.markLoaded();
        // Once the ad is marked loaded, a single tap reveals iterations 2 and 3 and removes the
        // prompt to watch the ad.
        result.showVideoButton.performClick();
        String screen = Screens.text(result.Main);
        assertTrue(screen.contains("Iteration 2") && screen.contains("Iteration 3"));
        assertFalse(screen.contains(result.getString(R.string.ShowADS)));

        // The last step's rectangle rule covers every column but the pivot column t2,2.
        ((View) result.llDescription.getParent().getParent()).performClick();
        String step = Screens.text(result.llDescription);
        // Every non-pivot entry of row 2 is rebuilt from the pivot t1,2 by the rectangle rule,
        // while the pivot column's own entry t2,2 gets no such formula.
        assertTrue(step.contains("t2,1 = ((t2,1 * t1,2) - (t2,2 * t1,1)) / t1,2") && step.contains("t2,3 = ((t2,3 * t1,2)"));
        assertFalse(step.contains("t2,2 = (("));
    }

    @Test
    public void downloadOpensTheStorePage() {
        Result result = Screens.solve(NO_SADDLE);
        result.downloadAppButton.performClick();
        Intent started = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The download button must send an ACTION_VIEW intent for the premium app's Play Store
        // page.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.calrimex.games.premium"), started.getData());
    }

    @Test
    public void descriptionCardOpensAndClosesWhenTapped() {
        Result result = Screens.solve(NO_SADDLE);
        DescriptionCard card = findCard(result.Main);
        // The card's content starts hidden, so "Basis" appears only after the first tap and
        // disappears after the second.
        assertFalse(Screens.text(card).contains("Basis"));
        card.performClick();
        assertTrue(Screens.text(card).contains("Basis"));
        card.performClick();
        assertFalse(Screens.text(card).contains("Basis"));
    }

    private DescriptionCard findCard(View view) {
        // The card's title is its first text, so the search checks whether the card's text starts
        // with DescriptionTitle_2. It walks the view tree depth first and returns the first match,
        // or null.
        if (view instanceof DescriptionCard && Screens.text(view).startsWith(view.getContext().getString(R.string.DescriptionTitle_2))) {
            return (DescriptionCard) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DescriptionCard card = findCard(((ViewGroup) view).getChildAt(i));
                if (card != null) {
                    return card;
                }
            }
        }
        return null;
    }

    /** Saves under the name and answers the overwrite prompt, if one comes, with the button given. */
    private void save(Result result, String name, int promptButton) {
        shadowOf(result).clickMenuItem(R.id.save);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_text)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work queued by the positive button finish before the latest dialog is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // If the latest dialog is still the name dialog, no overwrite prompt came and promptButton
        // goes unused.
        if (prompt != dialog) {
            assertTrue(Screens.text(prompt.getWindow().getDecorView()).contains(result.getString(R.string.SaveExist)));
            prompt.getButton(promptButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void saveWritesTheMatrixUnderTheNameOrTheDate() {
        Result result = Screens.solve(new double[][]{{1, 2, 3}, {4, 5, 6.5}});
        // An empty name is saved under the current date, so name and date hold the same text. The
        // 0 button is never pressed, because a first save brings no prompt.
        save(result, "", 0);
        SQLiteDatabase db = new DBHelper(result).getReadableDatabase();
        Cursor cursor = db.query("saved", null, null, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(cursor.getString(cursor.getColumnIndex("date")), cursor.getString(cursor.getColumnIndex("name")));
        assertEquals(2, cursor.getInt(cursor.getColumnIndex("n")));
        assertEquals(3, cursor.getInt(cursor.getColumnIndex("m")));
        // Result numbers the cells from 1 across the rows, like insert above, but writes whole
        // numbers without ".0" and keeps 6.5 as it is.
        assertEquals("{\"num11\":1,\"num12\":2,\"num13\":3,\"num14\":4,\"num15\":5,\"num16\":6.5}",
                cursor.getString(cursor.getColumnIndex("num")));
        cursor.close();
    }

    @Test
    public void savingAnExistingNameAsksBeforeItReplaces() {
        Result result = Screens.solve(NO_SADDLE);
        save(result, "game", 0);
        // The first save writes row 1. Declining the overwrite prompt here must leave that row as
        // it is.
        save(result, "game", DialogInterface.BUTTON_NEGATIVE);
        save(result, "game", DialogInterface.BUTTON_POSITIVE);
        Cursor cursor = new DBHelper(result).getReadableDatabase().query("saved", null, null, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // After the accepted overwrite only one row is left, and its autoincrement _id is 2. The
        // old row was therefore replaced by a newly inserted one.
        assertEquals(2, cursor.getInt(cursor.getColumnIndex("_id")));
        cursor.close();
    }
}
