/*
 * Solves a two-player matrix game received through the launching intent and turns every step into
 * views. It first takes the row minima and column maxima to get α (the largest row minimum) and β
 * (the smallest column maximum). When they differ, it transposes the matrix into a linear program
 * that minimizes the sum of t, with every column's weighted sum at least 1, adds surplus and big-M
 * artificial variables, and pivots simplex tables until the stop test passes or a step ends the
 * run. The calculation and drawing methods share all state through activity fields, so the call
 * order fixed in calculateResult must be kept. Everything is built in a background task and
 * attached when it finishes; tables after the first go into a container that only a rewarded video
 * puts on screen, and the menu saves the original matrix to a local table as JSON.
 */
package com.calrimex.games.free;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result screen that also listens to the rewarded video, so that onRewarded can replace the
 * advertising card with the full list of simplex tables.
 */
public class Result extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Passed to loadAd on every rewarded video request; APP_ID below goes to MobileAds.initialize
     * once in onCreate.
     */
    String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";                   // РЕКЛАМНЫЙ БЛОК ДЛЯ БОНУСА
    String APP_ID = "ca-app-pub-0000000000000000~0000000000";                       // ИД ПРИЛОЖЕНИЯ
    Button showVideoButton;
    Button downloadAppButton;
    RewardedVideoAd rewardedVideoAd;
    /**
     * Counts taps on the video button made while no ad was loaded. The first three taps show a
     * wait message and every later tap shows a connection message; nothing resets the count.
     */
    int numberIsLoaded = 0;
    TextView tvLink;

    /**
     * Built once in initializationData and set on many views: param is wrap-width and match-height
     * (used for the brace images), param1 matches on both axes, param2 wraps on both, param3 is
     * match-width and wrap-height. The instances are shared, so editing one changes every view
     * that holds it.
     */
    LinearLayout.LayoutParams param, param1, param2, param3;
    LinearLayout llMainProgress, llProgress;
    ScrollView scrollView;
    LinearLayout Main;

    /**
     * The activity itself, used where inner listeners need a Context for inflaters and dialogs,
     * and for the nested grid.
     */
    final Context context = this;
    DBHelper dbHelper;
    /**
     * _id of a saved row whose name matches the one typed. It is set in the first dialog's OK
     * handler and read by the confirm dialog, which deletes that row before inserting the new one.
     */
    int id_overwrite;
    /**
     * The typed save name, or the timestamp when left empty; the two dialog handlers share it.
     */
    String name = "";
    /**
     * Brace and arrow images. Each draw method creates fresh instances and overwrites these
     * fields, so they only ever hold the last pair built.
     */
    ImageView iv1, iv11;

    DecimalFormat df;                   // Формат вывода числа
    /**
     * Before reverseTransition, n is the payoff matrix's row count and m its column count.
     * Afterwards, n is the number of constraints (the old m) and m is the number of variables plus
     * one right-hand column (the old n + 1). number is the column count of the canonical table,
     * including that right-hand column. Row, Column and Cell size the simplex grid drawn by
     * drawTable.
     */
    int m, n, number, Row, Column, Cell;

    /**
     * Pixel sizes for 4, 8 and 10 dp, computed from the integer-truncated screen density at the
     * end of initializationData.
     */
    int DP_4, DP_8, DP_10;

    /**
     * Flattened objective of the previous step; a step that makes it worse ends the loop.
     */
    double first = 0;
    /**
     * INFINITY plays the role of M in the big-M method and also marks a row with no ratio in Q.
     * max_min is 1 for a maximized objective and 2 for a minimized one; initializationData fixes
     * it at 2.
     */
    int INFINITY, max_min;

    /**
     * Pivot element of the table just drawn. calculateValues divides by it on the next pass, so it
     * must not change between the choice and the pivot.
     */
    double resolve;
    /**
     * F* as printed by drawResultFunction, kept for the division in drawP.
     */
    double funcRes;

    int positive_sum_coefficient = 0, iteration = 1;                            // positive_sum_coefficient - количество положительных или нулевых значений в result_sum
    /**
     * One pair per bottom-row cell of the table: [k][0] is the multiple of M and [k][1] the plain
     * part, so (2, -1) means 2M-1. Row 0 is the objective value under Pl, and rows 1 to number-1
     * are the reduced costs of the variable columns.
     */
    double[][] result_sum;                     // максимальные или минимальные значения для B в столбце t

    /**
     * base[i] is the 1-based number of the variable that is basic in row i.
     */
    int[] equalSign, equalSign_save, base;                 // знак: 1 =   2 <=   3 >=

    /**
     * llm is the root that onPostExecute attaches to the screen. llSolution collects the tables
     * after the first and stays detached until addSolution. llSolutionMain is the slot that first
     * holds the advertising card and later llSolution. llDescription is the explanation layout of
     * the current step and is replaced at every step.
     */
    LinearLayout llm, llSolution, llSolutionMain, llDescription;

    /**
     * num1 holds the working rows: first the payoff matrix, then its transpose with a right-hand
     * column. num1_save keeps the original payoff matrix for display and saving. coefficients is
     * the first table, with ±INFINITY marking artificial entries; coefficients_two is the current
     * table with those markers replaced by 1; coefficients_one is a copy of coefficients_two taken
     * just before each pivot.
     */
    double[][] num1, num1_save, coefficients, coefficients_one, coefficients_two;
    /**
     * MinRow and MaxColumn are the per-row minima and per-column maxima of the original matrix; Q
     * holds one ratio per constraint row for the entering column.
     */
    double[] MinRow, MaxColumn, Q;

    /**
     * function is the canonical objective over number-1 columns: the original coefficients, 0 for
     * slack and surplus columns, and ±INFINITY for artificial ones.
     */
    double[] function, functionPrimordial, functionPrimordial_save;           // коэф. F(x) = {a;b} * x(a;b)

    /**
     * Value of each original variable at the optimum, where index j stands for t_{j+1}; filled by
     * drawResultVariables and read by drawP.
     */
    double[] res;

    /**
     * C_base[i] is the objective coefficient of the variable basic in row i, so it changes
     * together with base at each pivot.
     */
    double[] C_base;

    /**
     * index[i][j] is the 1-based variable number of column j in row i, or -1 for an added column
     * that belongs to another row.
     */
    int[][] index;              // индекс цифры
    double max_MinRow, min_MaxColumn;
    int max_MinRowIndex = 0, min_MaxColumnIndex = 0;              // индекс максимального из минимальных
    int index_min_sum_coefficient;                      // index_min_sum_coefficient - индекс минимума c_
    /**
     * Row whose basic variable leaves, chosen by findMinQ.
     */
    int index_min_Q;
    /**
     * Set to false when the first table's pivot element is 0, which keeps iterationStep from
     * running any pivot.
     */
    Boolean Zero = true;

    /**
     * Loads the banner, starts loading the rewarded video, looks up the containers that
     * onPostExecute and the explanation cards use, and only then starts MyTask.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, APP_ID);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        setTitle(getString(R.string.Decision));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Main = findViewById(R.id.llMain);
        llMainProgress = findViewById(R.id.llMainProgress);
        llProgress = findViewById(R.id.llProgress);
        scrollView = findViewById(R.id.scrollView);

        new MyTask().execute();
    }

    /**
     * Runs calculateResult on a background thread. The whole result is built into llm there, and
     * it is attached only in onPostExecute, which runs on the main thread afterwards.
     */
    class MyTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {

            calculateResult();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Replaces the progress layout with the finished result tree.
            llMainProgress.removeView(llProgress);
            Main.addView(llm);

        }
    }

    /**
     * Builds the card that stands in for the later tables: a text with an inline link, a button
     * that opens the store page, and a button that plays the rewarded video. The card and a blank
     * spacer go into llSolutionMain, which firstStep adds to llm and addSolution later empties. It
     * needs initializationData to run first, because llSolutionMain and DP_4 are set there; the
     * three LayoutParams here are locals that hide the fields of the same names.
     */
    public void showMessageAdvertisement() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);                                 // Match-Parent у кнопок весят как 1

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);                                       // Wrap-Content у общего лайаут горизонтально для moveView

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);                                       // Wrap-Content у moveView

        CardView cardView = new CardView(this);
        cardView.setUseCompatPadding(true);
        cardView.setLayoutParams(param1);
        cardView.setRadius(10);
        cardView.setBackgroundColor(0x40000000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ cardView.setElevation(10); }

        LinearLayout llMain = new LinearLayout(this);
        llMain.setOrientation(LinearLayout.VERTICAL);
        llMain.setLayoutParams(param1);
        llMain.setGravity(Gravity.CENTER);
        cardView.addView(llMain);

        tvLink = new TextView(this);
        tvLink.setTextColor(Color.WHITE);
        tvLink.setLayoutParams(param2);

        String url =
                "<a href=http://play.google.com/store/apps/details?id=com.calrimex.games.premium>"
                        +getString(R.string.Link)+"</a>";
        // Without the LinkMovementMethod, the anchor produced by Html.fromHtml would be drawn as a
        // link but taps on it would do nothing.
        tvLink.setMovementMethod(LinkMovementMethod.getInstance());
        tvLink.setLinkTextColor(Color.BLUE);
        tvLink.append(getString(R.string.SeeSulutionsDescription));
        tvLink.append(Html.fromHtml(url));
        tvLink.append(getString(R.string.ForDownload));
        tvLink.setGravity(Gravity.CENTER);
        llMain.addView(tvLink);

        LinearLayout llMoveView = new LinearLayout(this);
        llMoveView.setOrientation(LinearLayout.HORIZONTAL);             // установили горизонтальное расположение
        llMain.addView(llMoveView);

        downloadAppButton = new Button(this);
        downloadAppButton.setText(getString(R.string.DownloadApplication));
        downloadAppButton.setPadding(DP_4, DP_4, DP_4, DP_4);
        downloadAppButton.setLayoutParams(param);
        downloadAppButton.setText(getString(R.string.DownloadApplication));
        downloadAppButton.setBackgroundResource(R.drawable.button_clicable1);
        downloadAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApp();
            }
        });

        CardView cardView_download = new CardView(this);
        cardView_download.setUseCompatPadding(true);
        cardView_download.setRadius(10);
        cardView_download.setBackgroundColor(Color.TRANSPARENT);
        cardView_download.setLayoutParams(param);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ cardView_download.setElevation(10); }

        cardView_download.addView(downloadAppButton);

        llMoveView.addView(cardView_download);

        showVideoButton = new Button(this);
        showVideoButton.setText(getString(R.string.ShowADS));
        showVideoButton.setPadding(DP_4, DP_4, DP_4, DP_4);
        showVideoButton.setBackgroundResource(R.drawable.button_clicable1);
        showVideoButton.setLayoutParams(param);

        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedVideo();
            }
        });

        CardView cardView_showADS = new CardView(this);
        cardView_showADS.setUseCompatPadding(true);
        cardView_showADS.setRadius(10);
        cardView_showADS.setBackgroundColor(Color.TRANSPARENT);
        cardView_showADS.setLayoutParams(param);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ cardView_showADS.setElevation(10); }

        cardView_showADS.addView(showVideoButton);

        llMoveView.addView(cardView_showADS);

        // The empty TextView after the card adds a line of space below it.
        llSolutionMain.addView(cardView);
        TextView textV = new TextView(this);
        llSolutionMain.addView(textV);
    }

    /**
     * Reads the game from the intent and prepares the shared state: n rows and m columns, with
     * each payoff under the key "num1" + row + column (row 0, column 2 is "num102") and 1 as the
     * default for any missing value. All m future constraints start as ≥ and all n objective
     * coefficients as 1, with max_min set to 2, which is the minimization the transposed matrix
     * needs.
     */
    public void initializationData(){
        Intent intent = getIntent();
        n = intent.getIntExtra("n", 1);
        m = intent.getIntExtra("m", 1);
        INFINITY = 1000000;
        max_min = 2;
        // At most two decimal places, so 1/3 prints as 0.33 and 2.0 as 2. The separator follows
        // the default locale, which is why every formatted value below has commas replaced by
        // dots.
        df = new DecimalFormat("#.##");
        num1 = new double[n][m];
        num1_save = new double[m][n];
        equalSign = new int[m];
        equalSign_save = new int[m];
        functionPrimordial = new double[n];
        functionPrimordial_save = new double[n];
        num1 = new double[n][m];
        num1_save = new double[n][m];

        dbHelper = new DBHelper(this);

        // One sign per matrix column, because each column becomes a constraint after
        // reverseTransition; code 3 means ≥.
        for (int i = 0; i < m; i++) {
            equalSign[i] = 3;
            equalSign_save[i] = equalSign[i];
        }
        // One objective coefficient per matrix row, because each row becomes a variable t after
        // the transposition.
        for (int i = 0; i < n; i++) {
            functionPrimordial[i] = 1;
            functionPrimordial_save[i] = functionPrimordial[i];
        }
        // num1_save gets the same values; it is the copy that is drawn and saved later.
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < m; j++) {
                num1[i][j] = intent.getDoubleExtra("num1" + i + j, 1);
                num1_save[i][j] = num1[i][j];
            }
        }
        param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);                // Левый блок на весь экран

        param1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);                // Центральный блок

        param2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);                // left, center и rigth блоки

        param3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);                // Весь блок LL LL LLsolutions

        // The three containers are created here so that every later step can add to them; they
        // must exist before showMessageAdvertisement and transition run.
        llm = new LinearLayout(this);
        llm.setOrientation(LinearLayout.VERTICAL);
        llm.setLayoutParams(param2);

        llSolution = new LinearLayout(this);
        llSolution.setOrientation(LinearLayout.VERTICAL);
        llSolution.setLayoutParams(param3);

        llSolutionMain = new LinearLayout(this);
        llSolutionMain.setOrientation(LinearLayout.VERTICAL);
        llSolutionMain.setLayoutParams(param3);

        // The density is cast to int, so fractional densities are truncated: 2.75 gives scale 2
        // and DP_8 = 16 px, and 1.5 gives scale 1 and DP_8 = 8 px.
        final int scale = (int) this.getResources().getDisplayMetrics().density;

        DP_4 = scale * 4;
        DP_8 = scale * 8;
        DP_10 = scale * 10;
    }

    /**
     * Draws the original matrix with its row minima, column maxima, α and β into a card on llm,
     * then transposes the data. The four find calls must run in this order, because each reads the
     * array the one before fills. Example: [[3, 1], [0, 2]] gives row minima (1, 0) and column
     * maxima (3, 2), so α = 1 and β = 2, and calculateResult goes on to the simplex method.
     */
    public void transition() {

        // This local hides the llSolution field; the detached container for later tables is not
        // touched here.
        LinearLayout llSolution = new LinearLayout(this);
        llSolution.setOrientation(LinearLayout.VERTICAL);

        llSolution.setPadding(DP_8, DP_8, DP_8, DP_8);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.addView(llSolution);

        findMinRow();
        findMaxColumn();
        findMaxMinRow();
        findMinMaxColumn();

        // drawPrevious reads MinRow, MaxColumn and both winning indices, so it must follow the
        // find calls.
        drawPrevious(llSolution);

        TextView t1 = new TextView(this);
        t1.setTextColor(Color.BLACK);
        t1.append("\n");
        t1.append("\u03B1 = " + df.format(max_MinRow).replace(",", ".") + "\n");
        t1.append("\u03B2 = " + df.format(min_MaxColumn).replace(",", "."));

        llSolution.addView(t1);

        CardView cardView1 = new CardView(this);
        cardView1.setRadius(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ cardView1.setElevation(10); }

        cardView1.addView(horizontalScrollView);
        llm.addView(cardView1);

        TextView t2 = new TextView(this);
        llm.addView(t2);

        // After this call, n, m and num1 describe the linear program rather than the matrix;
        // everything that follows relies on the swap.
        reverseTransition();

    }

    /**
     * MinRow[i] starts at the first element of row i, and scanning from j = 0 again only compares
     * that element with itself. It reads num1_save with the pre-swap n rows and m columns.
     */
    public void findMinRow() {
        MinRow = new double[n];
        for (int i = 0; i < n; i++) {
            MinRow[i] = num1_save[i][0];
            for (int j = 0; j < m; j++) {
                if (num1_save[i][j] < MinRow[i]) {
                    MinRow[i] = num1_save[i][j];
                }
            }
        }
    }

    /**
     * Column counterpart of findMinRow: MaxColumn[i] is the largest entry of column i, so columns
     * (3, 0) and (1, 2) give 3 and 2.
     */
    public void findMaxColumn() {
        MaxColumn = new double[m];
        for (int i = 0; i < m; i++) {
            MaxColumn[i] = num1_save[0][i];
            for (int j = 0; j < n; j++) {
                if (num1_save[j][i] > MaxColumn[i]) {
                    MaxColumn[i] = num1_save[j][i];
                }
            }
        }
    }

    /**
     * The strict comparison keeps the first row among equal minima, and when row 0 wins the index
     * keeps its initial value 0. Example: minima (1, 3, 3) give α = 3 with index 1.
     */
    public void findMaxMinRow() {
        max_MinRow = MinRow[0];
        for (int i = 0; i < n; i++) {
            if (MinRow[i] > max_MinRow) {
                max_MinRow = MinRow[i];
                max_MinRowIndex = i;
            }
        }
    }

    /**
     * Smallest column maximum, with the same tie rule: maxima (4, 2, 2) give β = 2 at index 1.
     */
    public void findMinMaxColumn() {
        min_MaxColumn = MaxColumn[0];
        for (int i = 0; i < m; i++) {
            if (MaxColumn[i] < min_MaxColumn) {
                min_MaxColumn = MaxColumn[i];
                min_MaxColumnIndex = i;
            }
        }
    }

    /**
     * Draws the original matrix in a GridLayout of n + 2 rows and m + 4 columns, and the grid
     * places cells in the order they are added. The counter qt runs over m + 7 + 3n cells: 0 to 2
     * form the header with the "B" label, 3 is the "A" label, 5 is a nested grid with every payoff
     * value, and the other cells from 4 to 3n + 4 come in threes per row (P label, row minimum, t
     * label). Then follow a blank, the m column maxima and a closing blank. Example: n = 2 and m =
     * 3 give 16 cells, with rows at qt 4, 6, 7 and 8, 9, 10, a blank at 11, maxima at 12 to 14 and
     * a blank at 15.
     */
    private void drawPrevious(LinearLayout llSolution) {
        GridLayout gl1 = new GridLayout(this);
        GridLayout.LayoutParams[] Grid = new GridLayout.LayoutParams[m + 7 + n * 3];
        gl1.setRowCount(n + 2);
        gl1.setColumnCount(m + 4);

        GridLayout.LayoutParams Param = new GridLayout.LayoutParams();
        Param.columnSpec = GridLayout.spec(0, 2);
        Param.setGravity(Gravity.FILL);

        GridLayout.LayoutParams Param1 = new GridLayout.LayoutParams();
        Param1.columnSpec = GridLayout.spec(2, m);
        Param1.setGravity(Gravity.FILL);

        GridLayout.LayoutParams Param2 = new GridLayout.LayoutParams();
        Param2.columnSpec = GridLayout.spec(2 + m, 2);
        Param2.setGravity(Gravity.FILL);

        GridLayout.LayoutParams Param3 = new GridLayout.LayoutParams();
        Param3.rowSpec = GridLayout.spec(0, n);
        Param3.setGravity(Gravity.FILL);

        GridLayout.LayoutParams Param4 = new GridLayout.LayoutParams();
        Param4.columnSpec = GridLayout.spec(2, m);
        Param4.rowSpec = GridLayout.spec(1, n);
        Param4.setGravity(Gravity.FILL);

        GridLayout.LayoutParams Param5 = new GridLayout.LayoutParams();
        Param5.columnSpec = GridLayout.spec(0, 2);
        Param5.setGravity(Gravity.FILL);

        GridLayout.LayoutParams Param6 = new GridLayout.LayoutParams();
        Param6.columnSpec = GridLayout.spec(2 + m, 2);
        Param6.setGravity(Gravity.FILL);

        // it is the 1-based row whose three cells are being drawn, z is the position 1 to 3 within
        // that triple, and lt is the 1-based column whose maximum comes next.
        int it = 1, z = 0, lt = 1;

        TextView[] alert = new TextView[m + 7 + n * 3];
        for (int qt = 0; qt < m + 7 + n * 3; qt++) {

            if (qt == 0) {
                alert[qt] = new TextView(this);
                alert[qt].setGravity(Gravity.CENTER);
                alert[qt].setLayoutParams(Param);
                gl1.addView(alert[qt]);
            } else {
                if (qt == 1) {
                    alert[qt] = new TextView(this);
                    alert[qt].setLayoutParams(Param1);
                    alert[qt].setText("  B  ");
                    alert[qt].setTextColor(Color.BLACK);
                    alert[qt].setGravity(Gravity.CENTER);
                    gl1.addView(alert[qt]);
                } else {
                    if (qt == 2) {
                        alert[qt] = new TextView(this);
                        alert[qt].setGravity(Gravity.CENTER);
                        alert[qt].setLayoutParams(Param2);
                        gl1.addView(alert[qt]);
                    } else {
                        if (qt == 3) {
                            alert[qt] = new TextView(this);
                            alert[qt].setText("  A  ");
                            alert[qt].setTextColor(Color.BLACK);
                            alert[qt].setGravity(Gravity.CENTER);
                            alert[qt].setLayoutParams(Param3);
                            gl1.addView(alert[qt]);
                        } else {
                            // The nested grid spans columns 2 to m + 1 and rows 1 to n, so the row
                            // triples fill the columns on both sides of it.
                            if (qt == 5) {
                                GridLayout glChild = new GridLayout(context);
                                glChild.setColumnCount(m);
                                glChild.setRowCount(n);
                                glChild.setLayoutParams(Param4);

                                glChild.setBackgroundResource(R.drawable.black_stile);
                                GridLayout.LayoutParams[][] ParAl = new GridLayout.LayoutParams[n][m];
                                TextView[][] alert111 = new TextView[n][m];
                                for (int i = 0; i < n; i++) {
                                    for (int j = 0; j < m; j++) {
                                        ParAl[i][j] = new GridLayout.LayoutParams();
                                        ParAl[i][j].setGravity(Gravity.FILL);

                                        alert111[i][j] = new TextView(this);
                                        alert111[i][j].setPadding(DP_8, DP_8, DP_8, DP_8);
                                        alert111[i][j].setLayoutParams(ParAl[i][j]);

                                        alert111[i][j].setHint("1111");
                                        alert111[i][j].setText(String.valueOf(df.format(num1_save[i][j]).replace(",", ".")));
                                        alert111[i][j].setTextColor(Color.BLACK);
                                        alert111[i][j].setGravity(Gravity.CENTER);
                                        glChild.addView(alert111[i][j]);
                                    }
                                }
                                gl1.addView(glChild);
                            } else {
                                if (qt > 3 && qt < (m + 7 + n * 3) - (2 + m)) {
                                    alert[qt] = new TextView(this);
                                    alert[qt].setPadding(DP_8, DP_8, DP_8, DP_8);
                                    alert[qt].setTextColor(Color.BLACK);
                                    alert[qt].setGravity(Gravity.CENTER);
                                    Grid[qt] = new GridLayout.LayoutParams();
                                    Grid[qt].setGravity(Gravity.FILL);
                                    alert[qt].setLayoutParams(Grid[qt]);
                                    z++;
                                    if (z == 1) {
                                        alert[qt].setText("  P" + it + "  ");
                                    } else if (z == 2) {
                                        // The row that holds α gets a framed background.
                                        if ((it - 1) == max_MinRowIndex) {
                                            alert[qt].setBackgroundResource(R.drawable.black_stile);
                                        }
                                        alert[qt].setText(String.valueOf(df.format(MinRow[it - 1]).replace(",", ".")) + "  ");
                                    } else if (z == 3) {
                                        alert[qt].setText("  t" + it + "  ");
                                    }
                                    gl1.addView(alert[qt]);
                                } else {
                                    if (qt == m + 7 + n * 3 - (m + 2)) {
                                        alert[qt] = new TextView(this);
                                        alert[qt].setGravity(Gravity.CENTER);
                                        alert[qt].setLayoutParams(Param5);
                                        gl1.addView(alert[qt]);
                                    } else {
                                        if ((qt > (m + 7 + n * 3 - (m + 2))) && (qt < (m + 7 + n * 3) - 1)) {
                                            alert[qt] = new TextView(this);
                                            alert[qt].setPadding(DP_8, DP_8, DP_8, DP_8);

                                            alert[qt].setHint("1111");
                                            // The column that holds β gets the same frame.
                                            if ((lt - 1) == min_MaxColumnIndex) {
                                                alert[qt].setBackgroundResource(R.drawable.black_stile);
                                            }
                                            alert[qt].setText(String.valueOf(df.format(MaxColumn[lt - 1]).replace(",", ".")));
                                            alert[qt].setTextColor(Color.BLACK);
                                            lt++;
                                            alert[qt].setGravity(Gravity.CENTER);
                                            Grid[qt] = new GridLayout.LayoutParams();
                                            Grid[qt].setGravity(Gravity.FILL);
                                            alert[qt].setLayoutParams(Grid[qt]);
                                            gl1.addView(alert[qt]);
                                        } else {
                                            if (qt == (m + 7 + n * 3) - 1) {
                                                alert[qt] = new TextView(this);
                                                alert[qt].setGravity(Gravity.CENTER);
                                                alert[qt].setLayoutParams(Param6);
                                                gl1.addView(alert[qt]);
                                            } else {
                                                alert[qt] = new TextView(this);
                                                alert[qt].setGravity(Gravity.CENTER);
                                                Grid[qt] = new GridLayout.LayoutParams();
                                                Grid[qt].setGravity(Gravity.FILL);
                                                alert[qt].setLayoutParams(Grid[qt]);
                                                gl1.addView(alert[qt]);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // After the third cell of a row, the counters move on to the next row.
            if (z == 3) {
                it++;
                z = 0;
            }
        }

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout ll = new LinearLayout(this);

        ll.setLayoutParams(param1);
        ll.addView(gl1);
        llSolution.addView(ll);
    }

    /**
     * Transposes the original n × m matrix into num1 with m rows and n + 1 columns, swaps the
     * counts and sets the added last column to 1. Example: [[1, 2, 3], [4, 5, 6]] becomes the rows
     * (1, 4 | 1), (2, 5 | 1) and (3, 6 | 1), with n = 3 constraints and m = 3 (two variables plus
     * the right-hand side), read as t1 + 4t2 ≥ 1 and so on. num1_save keeps the untransposed
     * matrix, so later readers index it with the swapped counts.
     */
    public void reverseTransition() {

        num1 = new double[m][n + 1];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < m; j++) {
                num1[j][i] = num1_save[i][j];
            }
        }
        // rows keeps the old n, because n is overwritten on the next line before m needs that
        // value.
        int rows = n;
        n = m;
        m = rows + 1;
        for (int i = 0; i < n; i++) {
            num1[i][m - 1] = 1;
        }
    }

    /**
     * Negates every row whose right-hand side is negative and mirrors its sign: = stays =, ≤
     * becomes ≥ and ≥ becomes ≤, so the table starts from non-negative right-hand sides.
     * reverseTransition sets every right-hand side to 1, so on the path from calculateResult no
     * row changes.
     */
    public void reverseEqualSign() {
        int count = 0;
        for (int i = 0; i < n; i++) {
            if (num1[i][m - 1] < 0) {
                for (int j = 0; j < m; j++) {
                    num1[i][j] *= -1;
                }
                if (equalSign[i] == 1) {
                    count = 1;
                } else if (equalSign[i] == 2) {
                    count = 3;
                } else if (equalSign[i] == 3) {
                    count = 2;
                }
                equalSign[i] = count;
            }
        }
    }

    /**
     * Shows the linear program, an arrow and its canonical form side by side in a horizontally
     * scrolling card, below an explanation card. The five calculate calls sit between drawing the
     * arrow and drawing the right part because each one feeds the next: number sizes the arrays,
     * calculateCoefficients fills index and the rows, function reads the rows, base reads index,
     * C_base reads base and function, and drawRightPrevious prints all of them.
     */
    public void previousStep() {
        llDescription = new LinearLayout(this);
        llDescription.setOrientation(LinearLayout.VERTICAL);
        llDescription.setPadding(DP_10, DP_10, DP_10, DP_10);
        // description_previous writes into llDescription, so the layout must be created just
        // before the call.
        description_previous();

        LinearLayout llSolution = new LinearLayout(this);
        llSolution.setOrientation(LinearLayout.HORIZONTAL);
        llSolution.setLayoutParams(param2);
        llSolution.setPadding(DP_8, DP_8, DP_8, DP_8);
        llSolution.setBackgroundColor(Color.WHITE);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.addView(llSolution);

        CardView cardView1 = new CardView(this);
        cardView1.setRadius(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ cardView1.setElevation(10); }

        cardView1.addView(horizontalScrollView);
        llm.addView(cardView1);

        TextView t2 = new TextView(this);
        llm.addView(t2);

        DescriptionCard descriptionCard = new DescriptionCard(this, llDescription,
                getString(R.string.DescriptionTitle_1), scrollView);
        llm.addView(descriptionCard);

        LinearLayout llLeft = new LinearLayout(this);
        llLeft.setOrientation(LinearLayout.VERTICAL);
        llLeft.setLayoutParams(param2);
        llSolution.addView(llLeft);
        drawLeftPrevious(llLeft);

        LinearLayout llCentre = new LinearLayout(this);
        llCentre.setOrientation(LinearLayout.VERTICAL);
        llCentre.setLayoutParams(param2);
        llSolution.addView(llCentre);
        drawCenterPrevious(llCentre);

        calculateNumber();
        calculateCoefficients();
        calculateFunction();
        calculateBase();
        calculateC_base();

        LinearLayout llRigth = new LinearLayout(this);
        llRigth.setOrientation(LinearLayout.VERTICAL);
        llRigth.setLayoutParams(param2);
        llSolution.addView(llRigth);
        drawRightPrevious(llRigth);
    }

    /**
     * Prints the program over the original variables t1 to t_{m-1}: the objective with its
     * direction, then one line per constraint with its sign. A coefficient of 1 or -1 prints as a
     * bare t or -t, later positive terms get a "+", and zero terms are left out of the constraints
     * but kept as "+0t" in the objective. Example: row (0, 2, 3 | 1) with sign ≥ prints "2t2+3t3 ≥
     * 1", with no "+" before the first term because the term to its left was zero and nothing had
     * been printed yet.
     */
    public void drawLeftPrevious(LinearLayout llSolution) {

        TextView t1 = new TextView(this);
        t1.setTextColor(Color.BLACK);
        t1.setLayoutParams(param2);
        llSolution.addView(t1);

        t1.append("F(x) = ");
        for (int i = 0; i < m - 1; i++) {
            if (i == 0) {
                if (functionPrimordial[i] == 1) {
                    t1.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else if (functionPrimordial[i] == -1) {
                    t1.append(Html.fromHtml("-t<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else {
                    t1.append("" + df.format(functionPrimordial[i]).replace(",", "."));
                    t1.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                }
            } else {
                if (functionPrimordial[i] > 0) {
                    if (functionPrimordial[i] == 1) {
                        t1.append(Html.fromHtml("+t<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else {
                        t1.append("+" + df.format(functionPrimordial[i]).replace(",", "."));
                        t1.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                } else if (functionPrimordial[i] < 0) {
                    if (functionPrimordial[i] == -1) {
                        t1.append(Html.fromHtml("-t<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else {
                        t1.append("" + df.format(functionPrimordial[i]).replace(",", "."));
                        t1.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                } else {
                    t1.append("+" + df.format(functionPrimordial[i]).replace(",", "."));
                    t1.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                }
            }
        }
        if (max_min == 1) {
            t1.append(" \u2192 max");
        } else {
            t1.append(" \u2192 min");
        }

        t1.append("\n");

        LinearLayout llLeft = new LinearLayout(this);
        llLeft.setOrientation(LinearLayout.HORIZONTAL);
        llLeft.setLayoutParams(param2);
        llSolution.addView(llLeft);

        LinearLayout llLeftLeft = new LinearLayout(this);
        llLeftLeft.setOrientation(LinearLayout.VERTICAL);
        llLeftLeft.setLayoutParams(param2);
        llLeft.addView(llLeftLeft);

        // One TextView per cell and one horizontal row layout per constraint, stacked in
        // llLeftLeft, so the columns of different rows are not aligned with each other.
        TextView alert111[][] = new TextView[n][m];
        LinearLayout llLeftLeftLeft[] = new LinearLayout[n];

        for (int i = 0; i < n; i++) {
            llLeftLeftLeft[i] = new LinearLayout(this);
            for (int j = 0; j < m; j++) {
                alert111[i][j] = new TextView(this);
                alert111[i][j].setTextColor(Color.BLACK);
                llLeftLeftLeft[i].addView(alert111[i][j]);
            }
            llLeftLeft.addView(llLeftLeftLeft[i]);
        }

        // sum counts the terms already printed in the row; a positive term checks it to decide
        // whether it needs a leading "+".
        for (int i = 0; i < n; i++) {
            int sum = 0;
            for (int j = 0; j < m; j++) {
                if (j == 0) {
                    if (num1[i][j] == 1) {
                        alert111[i][j].append(Html.fromHtml("t<sub>" + String.valueOf(j + 1) + "</sub>"));
                        sum++;
                    } else if (num1[i][j] == -1) {
                        alert111[i][j].append(Html.fromHtml("-t<sub>" + String.valueOf(j + 1) + "</sub>"));
                        sum++;
                    } else if (num1[i][j] != 0) {
                        alert111[i][j].append("" + df.format(num1[i][j]).replace(",", "."));
                        alert111[i][j].append(Html.fromHtml("t<sub>" + String.valueOf(j + 1) + "</sub>"));
                        sum++;
                    }
                } else if (j == m - 1) {
                    if (equalSign[i] == 1) {
                        alert111[i][j].append(" = " + df.format(num1[i][j]).replace(",", "."));
                        sum++;
                    }
                    if (equalSign[i] == 2) {
                        alert111[i][j].append(" \u2264 " + df.format(num1[i][j]).replace(",", "."));
                        sum++;
                    }
                    if (equalSign[i] == 3) {
                        alert111[i][j].append(" \u2265 " + df.format(num1[i][j]).replace(",", "."));
                        sum++;
                    }
                } else {
                    if (num1[i][j] > 0) {
                        if (num1[i][j] == 1 && num1[i][j - 1] == 0 && sum == 0) {
                            alert111[i][j].append(Html.fromHtml("t<sub>" + String.valueOf(j + 1) + "</sub>"));
                            sum++;
                        } else if (num1[i][j] > 1 && num1[i][j - 1] == 0 && sum == 0) {
                            alert111[i][j].append("" + df.format(num1[i][j]).replace(",", "."));
                            alert111[i][j].append(Html.fromHtml("t<sub>" + String.valueOf(j + 1) + "</sub>"));
                            sum++;
                        } else if (num1[i][j] == 1) {
                            alert111[i][j].append(Html.fromHtml("+t<sub>" + String.valueOf(j + 1) + "</sub>"));
                            sum++;
                        } else {
                            alert111[i][j].append("+" + df.format(num1[i][j]).replace(",", "."));
                            alert111[i][j].append(Html.fromHtml("t<sub>" + String.valueOf(j + 1) + "</sub>"));
                            sum++;
                        }
                    } else if (num1[i][j] < 0) {
                        if (num1[i][j] == -1) {
                            alert111[i][j].append(Html.fromHtml("-t<sub>" + String.valueOf(j + 1) + "</sub>"));
                            sum++;
                        } else {
                            alert111[i][j].append("" + df.format(num1[i][j]).replace(",", "."));
                            alert111[i][j].append(Html.fromHtml("t<sub>" + String.valueOf(j + 1) + "</sub>"));
                            sum++;
                        }
                    }
                }
            }
            // A trailing newline after every row except the last adds spacing between the lines.
            if (i != n - 1) {
                alert111[i][m - 1].append("\n");
            }
        }

        iv1 = new ImageView(this);
        iv11 = new ImageView(this);
        iv1.setImageResource(R.drawable.fs1);
        iv11.setImageResource(R.drawable.fs2);
        iv1.setScaleType(ImageView.ScaleType.FIT_XY);
        iv11.setScaleType(ImageView.ScaleType.FIT_XY);
        // The brace image is inserted at index 0, to the left of the rows, and param stretches it
        // to their height; from 10 rows on, a different drawable is used.
        if (n < 10) {
            llLeft.addView(iv1, 0, param);
        } else {
            llLeft.addView(iv11, 0, param);
        }
    }

    /**
     * Adds a blank line and the arrow image between the two forms; the arrow replaces whatever iv1
     * held.
     */
    public void drawCenterPrevious(LinearLayout llCentre) {

        TextView t3 = new TextView(this);
        llCentre.addView(t3);
        llCentre.setLayoutParams(param1);
        t3.append("\n");

        LinearLayout llCentreCentre = new LinearLayout(this);
        llCentreCentre.setOrientation(LinearLayout.HORIZONTAL);
        llCentreCentre.setGravity(Gravity.CENTER);
        llCentreCentre.setLayoutParams(param1);
        llCentre.addView(llCentreCentre);

        TextView alert1 = new TextView(this);
        llCentreCentre.addView(alert1);

        iv1 = new ImageView(this);

        iv1.setImageResource(R.drawable.strela);

        iv1.setScaleType(ImageView.ScaleType.FIT_XY);
        llCentreCentre.addView(iv1, 0);
    }

    /**
     * Prints the canonical form: the objective over number-1 columns, then each row with every
     * column and "= Pl". Artificial objective coefficients print as "-M" or "+M", while their
     * ±INFINITY markers in the rows print as "+t", because their real value there is 1. The term
     * that is basic in a row (its index equals base[i]) gets a white frame. Columns added for
     * other rows have coefficient 0 and print nothing.
     */
    public void drawRightPrevious(LinearLayout llSolution) {

        TextView t2 = new TextView(this);

        t2.setTextColor(Color.BLACK);
        t2.setLayoutParams(param2);

        llSolution.addView(t2);
        t2.append("F(x) = ");
        for (int i = 0; i < number - 1; i++) {
            if (i == 0) {
                if (function[i] == 1) {
                    t2.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else if (function[i] == -1) {
                    t2.append(Html.fromHtml("-t<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else {
                    t2.append("" + df.format(function[i]).replace(",", "."));
                    t2.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                }
            } else {
                if (max_min == 1) {
                    if (function[i] >= 0) {
                        if (function[i] == 1) {
                            t2.append(Html.fromHtml("+t<sub>" + String.valueOf(i + 1) + "</sub>"));
                        } else {
                            t2.append("+" + df.format(function[i]).replace(",", "."));
                            t2.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                        }
                    } else if (function[i] == -INFINITY) {
                        t2.append("-M");
                        t2.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else if (function[i] == -1) {
                        t2.append(Html.fromHtml("-t<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else {
                        t2.append("" + df.format(function[i]).replace(",", "."));
                        t2.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                } else {
                    if (function[i] >= 0) {
                        if (function[i] == INFINITY) {
                            t2.append("+M");
                            t2.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));

                        } else if (function[i] == 1) {
                            t2.append(Html.fromHtml("+t<sub>" + String.valueOf(i + 1) + "</sub>"));
                        } else {
                            t2.append("+" + df.format(function[i]).replace(",", "."));
                            t2.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                        }
                    } else if (function[i] == -1) {
                        t2.append(Html.fromHtml("-t<sub>" + String.valueOf(i + 1) + "</sub>"));

                    } else {
                        t2.append("" + df.format(function[i]).replace(",", "."));
                        t2.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                }
            }
        }
        if (max_min == 1) {
            t2.append(" \u2192 max");
        } else {
            t2.append(" \u2192 min");
        }
        t2.append("\n");


        LinearLayout llRigth = new LinearLayout(this);
        llRigth.setOrientation(LinearLayout.HORIZONTAL);
        llRigth.setLayoutParams(param2);
        llSolution.addView(llRigth);

        LinearLayout llLeftLeft = new LinearLayout(this);
        llLeftLeft.setOrientation(LinearLayout.VERTICAL);
        llLeftLeft.setLayoutParams(param2);
        llRigth.addView(llLeftLeft);

        TextView alert111[][] = new TextView[n][number];

        LinearLayout llLeftLeftLeft[] = new LinearLayout[n];

        for (int i = 0; i < n; i++) {
            llLeftLeftLeft[i] = new LinearLayout(this);
        }
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number; j++) {
                alert111[i][j] = new TextView(this);
                alert111[i][j].setTextColor(Color.BLACK);
                llLeftLeftLeft[i].addView(alert111[i][j]);
            }
        }
        for (int i = 0; i < n; i++) {
            // alt works like sum in drawLeftPrevious: it counts the terms printed so far, so the
            // first visible positive term gets no "+".
            int alt = 0;
            for (int j = 0; j < number; j++) {
                if (j < number - 1) {
                    if (index[i][j] == base[i]) {                               // если id == номер базовой
                        alert111[i][j].setBackgroundResource(R.drawable.white_stil);
                    }
                }
                if (j == number - 1) {
                    alert111[i][j].append(" = " + df.format(coefficients[i][j]).replace(",", "."));
                    alt++;
                } else {
                    if (j == 0) {
                        if (coefficients[i][j] < 0) {
                            if (coefficients[i][j] == -1) {
                                alert111[i][j].append(Html.fromHtml("-t<sub>" +
                                        df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                alt++;
                            } else {
                                alert111[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                                alert111[i][j].append(Html.fromHtml("t<sub>" +
                                        df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                alt++;
                            }
                        }
                        if (coefficients[i][j] > 0) {
                            if (coefficients[i][j] == 1) {
                                alert111[i][j].append(Html.fromHtml("t<sub>" +
                                        df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                alt++;
                            } else {
                                alert111[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                                alert111[i][j].append(Html.fromHtml("t<sub>" +
                                        df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                alt++;
                            }
                        }
                    } else {
                        if (coefficients[i][j] != 0) {
                            if (max_min == 1) {
                                if (coefficients[i][j] < 0) {
                                    // When maximizing, an artificial entry holds -INFINITY; it
                                    // prints as "+t", showing the variable with its real
                                    // coefficient 1.
                                    if (coefficients[i][j] == -INFINITY) {
                                        alert111[i][j].append(Html.fromHtml("+t<sub>" + df.format(index[i][j])
                                                .replace(",", ".") + "</sub>"));
                                        alt++;
                                    }
                                    else if (coefficients[i][j] == -1) {
                                        alert111[i][j].append(Html.fromHtml("-t<sub>" + df.format(index[i][j])
                                                .replace(",", ".") + "</sub>"));
                                        alt++;
                                    } else {
                                        alert111[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                                        alert111[i][j].append(Html.fromHtml("t<sub>" + df.format(index[i][j])
                                                .replace(",", ".") + "</sub>"));
                                        alt++;
                                    }
                                }
                                if (coefficients[i][j] > 0) {
                                    if (j < m && (coefficients[i][j] == 1) &&
                                            (coefficients[i][j - 1] == 0) && alt == 0) {
                                        alert111[i][j].append(Html.fromHtml("t<sub>" +
                                                df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                        alt++;
                                    }
                                    else if (j < m && (coefficients[i][j] > 1) &&
                                            (coefficients[i][j - 1] == 0) && alt == 0) {
                                        alert111[i][j].append("" + df.format(coefficients[i][j])
                                                .replace(",", "."));
                                        alert111[i][j].append(Html.fromHtml("t<sub>" +
                                                df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                        alt++;
                                    }
                                    else if (coefficients[i][j] == 1) {
                                        alert111[i][j].append(Html.fromHtml("+t<sub>" +
                                                df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                        alt++;
                                    } else {
                                        alert111[i][j].append("+" + df.format(coefficients[i][j]).replace(",", "."));
                                        alert111[i][j].append(Html.fromHtml("t<sub>" +
                                                df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                        alt++;
                                    }
                                }
                            }
                            else {
                                if (coefficients[i][j] < 0) {
                                    if (coefficients[i][j] == -1) {
                                        alert111[i][j].append(Html.fromHtml("-t<sub>" +
                                                df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                        alt++;
                                    } else {
                                        alert111[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                                        alert111[i][j].append(Html.fromHtml("t<sub>" +
                                                df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                        alt++;
                                    }
                                }
                                if (coefficients[i][j] > 0) {
                                    if (j < m && (coefficients[i][j] == 1) &&
                                            (coefficients[i][j - 1] == 0) && alt == 0) {
                                        alert111[i][j].append(Html.fromHtml("t<sub>" +
                                                df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                        alt++;
                                    }
                                    else if (j < m && (coefficients[i][j] > 1) &&
                                            (coefficients[i][j - 1] == 0) && alt == 0) {
                                        alert111[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                                        alert111[i][j].append(Html.fromHtml("t<sub>" +
                                                df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                        alt++;
                                    } else {
                                        if (coefficients[i][j] == 1) {
                                            alert111[i][j].append(Html.fromHtml("+t<sub>" +
                                                    df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                            alt++;
                                        }
                                        else if (coefficients[i][j] == INFINITY) {
                                            alert111[i][j].append(Html.fromHtml("+t<sub>" +
                                                    df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                            alt++;
                                        }
                                        else {
                                            alert111[i][j].append("+" + df.format(coefficients[i][j]).replace(",", "."));
                                            alert111[i][j].append(Html.fromHtml("t<sub>" +
                                                    df.format(index[i][j]).replace(",", ".") + "</sub>"));
                                            alt++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (i != n - 1) {
                alert111[i][number - 1].append("\n");
            }
        }
        for (int i = 0; i < n; i++) {
            llLeftLeft.addView(llLeftLeftLeft[i]);
        }
        iv1 = new ImageView(this);
        iv11 = new ImageView(this);
        iv1.setImageResource(R.drawable.fs1);
        iv11.setImageResource(R.drawable.fs2);
        iv1.setScaleType(ImageView.ScaleType.FIT_XY);
        iv11.setScaleType(ImageView.ScaleType.FIT_XY);
        if (n < 10) {
            llRigth.addView(iv1, 0, param);
        } else {
            llRigth.addView(iv11, 0, param);
        }
    }

    /**
     * Counts the table columns: one added column for each = or ≤ row, two for each ≥ row (a
     * surplus and an artificial), plus m for the original variables and the right-hand side.
     * Example: three ≥ rows with m = 4 give number = 3·2 + 4 = 10, that is nine variable columns
     * and Pl. number starts at 0 and is only ever increased, so this must run once.
     */
    public void calculateNumber() {

        for (int i = 0; i < n; i++) {
            if (equalSign[i] == 1 || equalSign[i] == 2) {
                number++;
            }
            if (equalSign[i] == 3) {
                number += 2;
            }
        }
        number += m;
    }

    /**
     * Builds the first table: the original coefficients, then the added columns, then Pl as the
     * last column. Each added column belongs to one row and holds that row's variable number in
     * index and its coefficient; every other row has index -1 and 0 there. Columns are handed out
     * in a fixed order: a slack (+1) or surplus (-1) for each ≤ or ≥ row, then an artificial for
     * each ≥ row, then one for each = row. Example with three ≥ rows and m = 4: surpluses t4 to t6
     * sit in columns 3 to 5, artificials t7 to t9 in columns 6 to 8, and Pl in column 9.
     */
    public void calculateCoefficients() {

        // s is the number of the last variable handed out; the variable numbered s sits in column
        // s - 1.
        int s = m - 1;

        // index has no entry for Pl, so it is one column narrower than coefficients.
        index = new int[n][number - 1];                        // номер B в текущей итерации
        coefficients = new double[n][number];                  // коэф. уранений

        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number; j++) {
                if (j < number - 1) {
                    if (j < m - 1) {                                 // исходные переменные x
                        index[i][j] = j + 1;
                        coefficients[i][j] = num1[i][j];
                    } else {
                        index[i][j] = -1;                            // добавленные переменные
                        coefficients[i][j] = 0;
                    }
                } else {
                    coefficients[i][j] = num1[i][m - 1];
                }
            }
        }
        for (int i = 0; i < n; i++) {
            if (equalSign[i] == 2) {
                s++;
                index[i][s - 1] = s;                                  // переменная для <=
                coefficients[i][s - 1] = 1;
            }
            if (equalSign[i] == 3) {
                s++;
                index[i][s - 1] = s;                                  // переменная для >=
                coefficients[i][s - 1] = -1;
            }
        }

        // Artificial entries hold ±INFINITY instead of 1. The marker lets calculateFunction copy
        // the M coefficient into the objective and lets later code recognize these columns;
        // draw_coefficient shows them as 1, and firstStep replaces them with 1 in
        // coefficients_two.
        for (int i = 0; i < n; i++) {
            if (equalSign[i] == 3) {
                s++;
                index[i][s - 1] = s;                                     // дополнительная переменная для >=
                if (max_min == 1) {
                    coefficients[i][s - 1] = -INFINITY;
                } else {
                    coefficients[i][s - 1] = INFINITY;
                }
            }
        }
        for (int i = 0; i < n; i++) {
            if (equalSign[i] == 1) {
                s++;
                index[i][s - 1] = s;                                     // переменная для =
                if (max_min == 1) {
                    coefficients[i][s - 1] = -INFINITY;
                } else {
                    coefficients[i][s - 1] = INFINITY;
                }
            }
        }
    }

    /**
     * Builds the canonical objective: the original coefficients, 0 for slack and surplus columns,
     * and for each artificial column the marker found in its row, which is -INFINITY when
     * maximizing and +INFINITY when minimizing. The function[j] == 0 test means a zero column
     * takes the first marker it finds.
     */
    public void calculateFunction() {
        function = new double[number - 1];                                 // новая F(x)*
        for (int j = 0; j < number - 1; j++) {
            if (j < m - 1) {
                function[j] = functionPrimordial[j];
            } else {
                function[j] = 0;
            }
            // Every row is checked, because a column's marker sits only in the row that owns that
            // column.
            for (int i = 0; i < n; i++) {
                if (max_min == 1) {
                    if (function[j] == 0 && coefficients[i][j] == -INFINITY) {
                        function[j] = coefficients[i][j];
                    }
                } else {
                    if (function[j] == 0 && coefficients[i][j] == INFINITY) {
                        function[j] = coefficients[i][j];
                    }
                }
            }
        }
    }

    /**
     * Takes the largest variable number in each row as that row's basic variable. This is the
     * column handed out last for the row: the artificial for = and ≥ rows, the slack for ≤ rows.
     * Example: three ≥ rows over three variables give base = (7, 8, 9).
     */
    public void calculateBase() {

        base = new int[n];                                          // базовые переменные
        for (int i = 0; i < n; i++) {
            int ran = 0;
            for (int j = 0; j < number - 1; j++) {
                if (index[i][j] > ran) {
                    ran = index[i][j];
                }
            }
            base[i] = ran;
        }
    }

    /**
     * C_base[i] is the objective entry of the column whose index equals base[i]. With three ≥ rows
     * under minimization, all three are INFINITY and are shown as M.
     */
    public void calculateC_base() {

        C_base = new double[n];                                     //  коэф. х базовых

        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number - 1; j++) {
                if (index[i][j] == base[i]) {
                    C_base[i] = function[j];
                }
            }
        }
    }

    /**
     * Builds and explains the first simplex table, chooses its entering column and leaving row,
     * and prepares coefficients_two for the pivots in iterationStep. The calls run in data order:
     * reduced costs, then the entering column, then the ratios for that column, then the leaving
     * row, and only after that the table and the texts that show them.
     */
    public void firstStep() {
        // The grid has B, Cb and Pl columns, number - 1 variable columns and a Q column, so Column
        // = number + 3.
        Column = number - 1 + 4;
        Row = n + 3;
        // Row counts the header, the objective row, n constraint rows and the bottom row. Five
        // grid cells are covered by spans (B, Cb, Pl and Q each span two rows, and the Min/Max
        // label spans two columns), hence the -5. Example: number = 10 and n = 3 give Column = 13,
        // Row = 6 and Cell = 73.
        Cell = Column * Row - 5;

        llDescription = new LinearLayout(this);
        llDescription.setOrientation(LinearLayout.VERTICAL);
        llDescription.setPadding(DP_10, DP_10, DP_10, DP_10);

        // findMin_result_sum only moves the entering column when a later column is strictly
        // better, so it must start at 0.
        index_min_sum_coefficient = 0;
        first_description_base();
        description_Cbase();
        first_description_calculateValues();
        calculate_result_sum(coefficients);
        findMin_result_sum();
        calculateQ(coefficients);
        findMinQ();
        // The first table goes into llm and is always visible; later tables go into llSolution.
        drawTable(llm, coefficients);
        description_result_sum(coefficients);
        description_Q(coefficients);

        DescriptionCard descriptionCard = new DescriptionCard(this, llDescription,
                getString(R.string.DescriptionTitle_2), scrollView);
        llm.addView(descriptionCard);

        TextView t3 = new TextView(this);
        llm.addView(t3);

        // The advertising card is added after the first table, in the place where the later tables
        // appear once granted.
        llm.addView(llSolutionMain);

        // Taken from the leaving row and entering column found above; the first pivot in
        // iterationStep divides by it.
        resolve = coefficients[index_min_Q][index_min_sum_coefficient];  // разрешающий элемент

        if (resolve == 0) {                                              // нулевой разрешающий элемент - решения нет
            drawNoSolutions();
            Zero = false;
        }

        coefficients_one = new double[n][number];
        coefficients_two = new double[n][number];

        // coefficients_two is the table the pivots work on. Each ±INFINITY marker becomes its real
        // value 1, while coefficients keeps the markers for the first table's display.
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number; j++) {
                if (coefficients[i][j] != -INFINITY && coefficients[i][j] != INFINITY) {   // убираем (+/-) артифициалы
                    coefficients_two[i][j] = coefficients[i][j];
                } else {
                    coefficients_two[i][j] = 1;
                }
            }
        }
    }

    /**
     * Picks the leaving row as the smallest Q, zero included, with ties keeping the first row. arg
     * starts at INFINITY and the test is strict, so a row with Q equal to INFINITY is never taken.
     * If no Q but INFINITY is positive, the last zero Q wins; with no zero either, row 0 stays.
     */
    public void findMinQ() {
        index_min_Q = 0;
        double arg = INFINITY;
        int t1 = 0;                                                                 // количество неположительных Q
        for (int j = 0; j < n; j++) {
            if (Q[j] <= 0 || Q[j] == INFINITY) {
                t1++;
            }
        }
        // When no row gives a positive ratio, a zero Q is taken if one exists and arg drops to 0.
        // The loop below can then only move the choice to a Q that lies just below zero, within
        // the tolerance.
        if (t1 == n) {                                                             // если все <= 0, берём последний нулевой Q
            for (int j = 0; j < n; j++) {
                if (Q[j] == 0) {
                    arg = Q[j];
                    index_min_Q = j;
                }
            }
        }
        for (int j = 0; j < n; j++) {
            // A Q that rounding has left a hair below zero (Pl = -0.00...01) counts as zero.
            if (Q[j] > -1e-6) {
                if (arg > Q[j]) {
                    arg = Q[j];
                    index_min_Q = j;
                }
            }
        }
    }

    /**
     * Repeats pivots until all number-1 variable columns pass the stop test. Every exit is a
     * break: zero pivot, optimum reached, or a step that makes the objective worse.
     */
    public void iterationStep() {
        if (Zero) {
            // A first table that already passes the stop test still holds the artificial basis.
            if (positive_sum_coefficient == number - 1) {
                drawNoSolutions();
            }
            while (positive_sum_coefficient != number - 1) {
                // The counter is raised first, so drawTable captions the table with its step
                // number and findMin_result_sum keeps the saved objective instead of resetting it.
                iteration++;
                llDescription = new LinearLayout(this);
                llDescription.setOrientation(LinearLayout.VERTICAL);
                llDescription.setPadding(DP_10, DP_10, DP_10, DP_10);

                // This must come before calculateValues, which overwrites base[index_min_Q] with
                // the entering variable. The pivot itself still uses resolve, index_min_Q and
                // index_min_sum_coefficient from the table drawn last.
                description_base();
                calculateValues();
                description_Cbase();
                description_calculateValues();

                // Both counters are reset, so the count of passing columns starts fresh and the
                // search for the entering column starts from column 0.
                positive_sum_coefficient = 0;
                index_min_sum_coefficient = 0;
                calculate_result_sum(coefficients_two);
                findMin_result_sum();
                calculateQ(coefficients_two);
                findMinQ();
                // From the second table on, tables and their explanation cards go into the
                // llSolution field, which is shown only once addSolution runs.
                drawTable(llSolution, coefficients_two);

                DescriptionCard descriptionCard = new DescriptionCard(this, llDescription,
                        getString(R.string.DescriptionTitle_2), scrollView);
                llSolution.addView(descriptionCard);

                TextView t3 = new TextView(this);
                llSolution.addView(t3);

                description_result_sum(coefficients_two);

                // Ratios and a pivot element are needed only while some column still fails the
                // stop test.
                if (positive_sum_coefficient != number - 1) {
                    description_Q(coefficients_two);

                    resolve = coefficients_two[index_min_Q][index_min_sum_coefficient];  // разрешающий элемент
                    if (resolve == 0) {                     // нулевой разрешающий элемент - решения нет
                        drawNoSolutions();

                        break;
                    }
                }
                // All number - 1 columns pass the test. The answer heading goes into the visible
                // llm, while description_Answer writes into the card inside llSolution.
                if (positive_sum_coefficient == number - 1) {
                    TextView answer = new TextView(this);
                    answer.setTextColor(Color.BLACK);
                    answer.setText(getString(R.string.Answer)+"\n");
                    answer.setTypeface(Typeface.DEFAULT_BOLD);
                    llm.addView(answer);

                    // The objective value has no M part left, so its plain part is taken as the
                    // optimum and printed; a remaining M part leads to the no-solution text
                    // instead.
                    if (result_sum[0][0] == 0) {

                        description_Answer();
                        drawResultFunction();
                        drawResultVariables();
                        drawP();
                        break;
                    } else {

                        drawNoSolutions();
                        break;
                    }
                } else {
                    // Not yet optimal: the flattened objective must not get worse than on the
                    // previous step (a degenerate pivot leaves it equal, give or take a rounding
                    // error below 1e-6), or the loop ends with the no-solution text. Example when
                    // minimizing: first 2M = 2,000,000, new M+0.5 = 1,000,000.5, so the loop goes
                    // on.
                    if (max_min == 1) {                                                        // ищем max || min из max z
                        if (result_sum[0][0] * INFINITY + result_sum[0][1] >= first - 1e-6) {
                            first = result_sum[0][0] * INFINITY + result_sum[0][1];
                        } else {
                            drawNoSolutions();
                            break;
                        }
                    } else {
                        if (result_sum[0][0] * INFINITY + result_sum[0][1] <= first + 1e-6) {

                            first = result_sum[0][0] * INFINITY + result_sum[0][1];
                        } else {
                            drawNoSolutions();
                            break;
                        }
                    }
                }
            }
        }
        // The legend card is added after every ending, including when the loop was skipped.
        convention();
    }

    /**
     * Fills result_sum for the current table: row 0 is Σ Cb_i·Pl_i, and row k is Σ Cb_i·t_{i,k}
     * minus the objective coefficient of column k-1. M terms and plain terms are summed
     * separately, and the M sum is divided by INFINITY, so each pair keeps exact coefficients. The
     * loop walks all Cell positions of the grid but acts only on the bottom row, so the results
     * line up with drawTable's cells. Example, minimizing with three rows of Cb = M, a column of
     * 2, 1, 0 and objective coefficient 1: the M part is 3,000,000 / 1,000,000 = 3 and the plain
     * part is -1, giving 3M-1.
     */
    public void calculate_result_sum(double[][] coefficient) {

        result_sum = new double[number][2];

        for (int j = 0; j < number; j++) {
            result_sum[j][0] = 0;
            result_sum[j][1] = 0;
        }

        // k is the result_sum row being filled, and ch is the table column whose reduced cost it
        // holds.
        int k = -1, ch = -1;

        for (int j = 0; j < Cell; j++) {
            // The bottom row starts at Cell - Column + 1 with the Min/Max label; the next cell
            // stands under Pl, and the cells up to Cell - 2 stand under the variable columns.
            if (j == Cell - Column + 2) {
                k++;
                for (int i = 0; i < n; i++) {
                    if (C_base[i] == -INFINITY || C_base[i] == INFINITY) {
                        result_sum[k][0] += C_base[i] * coefficient[i][number - 1];
                    } else {
                        result_sum[k][1] += C_base[i] * coefficient[i][number - 1];
                    }
                }
                // All three branches divide, whatever the sign of the plain part, so any nonzero M
                // sum ends up as a multiple of M.
                if (result_sum[k][0] != 0 && result_sum[k][1] > 0) {
                    result_sum[k][0] /= INFINITY;
                } else if (result_sum[k][0] != 0 && result_sum[k][1] < 0) {
                    result_sum[k][0] /= INFINITY;
                } else if (result_sum[k][0] != 0 && result_sum[k][1] == 0) {
                    result_sum[k][0] /= INFINITY;
                }
            } else if ((j > (Cell - Column + 2)) && j < Cell - 1) {
                ch++;
                k++;
                for (int i = 0; i < n; i++) {
                    // A marker in a row whose Cb carries the same marker stands for coefficient 1,
                    // so Cb is added once instead of being multiplied into M².
                    if ((C_base[i] == -INFINITY && coefficient[i][ch] == -INFINITY)
                            || (C_base[i] == INFINITY && coefficient[i][ch] == INFINITY)) {
                        result_sum[k][0] += C_base[i];
                    } else {
                        if (C_base[i] == -INFINITY || C_base[i] == INFINITY) {
                            result_sum[k][0] += C_base[i] * coefficient[i][ch];
                        } else {
                            result_sum[k][1] += C_base[i] * coefficient[i][ch];
                        }
                    }
                }
                // Subtracts the column's objective coefficient. Example: for an artificial column
                // under minimization, Cb = M times entry 1 gives M, and minus M leaves 0.
                if (function[ch] == -INFINITY || function[ch] == INFINITY) {
                    result_sum[k][0] -= function[ch];
                } else {
                    result_sum[k][1] -= function[ch];
                }
                if (result_sum[k][0] != 0 && result_sum[k][1] > 0) {
                    result_sum[k][0] /= INFINITY;
                } else if (result_sum[k][0] != 0 && result_sum[k][1] < 0) {
                    result_sum[k][0] /= INFINITY;
                } else if (result_sum[k][0] != 0 && result_sum[k][1] == 0) {
                    result_sum[k][0] /= INFINITY;
                }
            }
        }
    }

    /**
     * Scans the reduced costs, flattened as M part × INFINITY + plain part, to choose the entering
     * column and to count the columns that pass the stop test. When maximizing it picks the most
     * negative value and counts values ≥ 0; when minimizing it picks the largest and counts values
     * ≤ 0. Example, minimizing: 3M-1, M-1 and 0 flatten to 2,999,999, 999,999 and 0, so column 0
     * enters and one column passes.
     */
    public void findMin_result_sum() {

        // The first table's objective becomes the baseline that iterationStep compares later
        // objectives with.
        if (iteration == 1) {
            first = (result_sum[0][0] * INFINITY) + (result_sum[0][1]);    // result_sum функции F(x)* для последующего сравнения
        }

        // arg starts with column 0's value and the comparisons are strict. So column 0 wins unless
        // a later column is strictly better, and among equal values the first one stays.
        // index_min_sum_coefficient and positive_sum_coefficient must both be 0 when this is
        // called.
        double arg = (result_sum[1][0] * INFINITY) + (result_sum[1][1]); // предущ. значение

        if (max_min == 1) {
            for (int i = 1; i < number; i++) {                                        // ищем min из max z
                if (result_sum[i][0] * INFINITY + result_sum[i][1] < arg) {

                    arg = result_sum[i][0] * INFINITY + result_sum[i][1];
                    index_min_sum_coefficient = i - 1;
                }
                if (result_sum[i][0] * INFINITY + result_sum[i][1] < 0) {
                } else {
                    positive_sum_coefficient++;
                }
            }
        } else {
            for (int i = 1; i < number; i++) {                                 // ищем max из min  z
                if (result_sum[i][0] * INFINITY + result_sum[i][1] > arg) {
                    arg = result_sum[i][0] * INFINITY + result_sum[i][1];
                    index_min_sum_coefficient = i - 1;
                }
                if (result_sum[i][0] * INFINITY + result_sum[i][1] > 0) {
                } else {
                    positive_sum_coefficient++;
                }
            }
        }
    }

    /**
     * Computes Q_i = Pl_i / t_{i,s} for the entering column s. A ±INFINITY marker counts as ±1, so
     * Pl 1 over a marker gives Q = 1 or -1. An ordinary positive entry gives the plain ratio, for
     * example 1 / 4 = 0.25.
     */
    public void calculateQ(double[][] c) {
        Q = new double[n];
        for (int i = 0; i < n; i++) {

            if (c[i][index_min_sum_coefficient] <= -INFINITY || c[i][index_min_sum_coefficient] >= INFINITY) {
                Q[i] = c[i][number - 1] / (c[i][index_min_sum_coefficient] / INFINITY);
            } else if (c[i][index_min_sum_coefficient] <= 0) {
                // A zero or negative entry gives no ratio: INFINITY as a sentinel. It is shown as
                // ∞ and findMinQ never picks it.
                Q[i] = INFINITY;
            } else {
                Q[i] = c[i][number - 1] / c[i][index_min_sum_coefficient];
            }
        }
    }

    /**
     * Draws one simplex table into the given layout as a grid of Column × Row cells, visiting them
     * in order j and choosing each cell's role from its position. Example with number = 10 and n =
     * 3 (Column 13): j 0 to 12 is the header (B, Cb, Pl, t1 to t9, Q), 13 to 21 are the objective
     * coefficients, and each constraint row takes 13 cells starting at 22, 35 and 48 (B, Cb, Pl,
     * nine entries, Q). 61 is the Min/Max label, 62 to 71 are the bottom values and 72 is a blank
     * under Q. While a pivot is still due, the entering column header, the leaving basic cell and
     * the pivot cell are highlighted.
     */
    public void drawTable(LinearLayout llSolution, double[][] c) {

        LinearLayout llGrid = new LinearLayout(this);
        llGrid.setOrientation(LinearLayout.VERTICAL);
        llGrid.setLayoutParams(param2);
        llSolution.addView(llGrid);

        TextView result[] = new TextView[Cell];
        TextView it = new TextView(this);

        GridLayout gridLayout = new GridLayout(this);
        gridLayout.setColumnCount(Column);
        gridLayout.setRowCount(Row);

        // Each ordinary cell takes the next params object in order, tracked by is, so no two cells
        // share one.
        GridLayout.LayoutParams[] parResult = new GridLayout.LayoutParams[Cell - 5];
        GridLayout.LayoutParams paramVI = new GridLayout.LayoutParams();
        paramVI.columnSpec = GridLayout.spec(0, 2);
        paramVI.setGravity(Gravity.FILL_HORIZONTAL);

        GridLayout.LayoutParams Param = new GridLayout.LayoutParams();
        Param.rowSpec = GridLayout.spec(0, 2);
        Param.setGravity(Gravity.FILL);

        GridLayout.LayoutParams Par = new GridLayout.LayoutParams();
        Par.rowSpec = GridLayout.spec(0, 2);
        Par.setGravity(Gravity.FILL);

        GridLayout.LayoutParams Param2 = new GridLayout.LayoutParams();
        Param2.rowSpec = GridLayout.spec(0, 2);
        Param2.setGravity(Gravity.FILL);

        GridLayout.LayoutParams Param6Next = new GridLayout.LayoutParams();
        Param6Next.rowSpec = GridLayout.spec(0, 2);
        Param6Next.setGravity(Gravity.FILL);

        for (int i = 0; i < Cell - 5; i++) {
            parResult[i] = new GridLayout.LayoutParams();
            parResult[i].setGravity(Gravity.FILL);
        }
        GridLayout.LayoutParams[] gridQVII = new GridLayout.LayoutParams[n + 1];
        for (int i = 0; i < n + 1; i++) {
            gridQVII[i] = new GridLayout.LayoutParams();
            gridQVII[i].setGravity(Gravity.FILL);
        }

        // jv - позиция ячейки Q в текущей строке, ih и ir - смещение текущей строки
        int jt = -1, jv = Column + number + 1 + number, ih = 0, ir = 0;
        // jv starts at Column + 2·number + 1, which is 34 in the example above. jt is the entry
        // column within the current row, k the constraint row, ul the header's variable number, my
        // the objective column, st the Q row and mn the result_sum row.
        int is = -1, k = 0, ul = 0, my = -1, st = -1, mn = -1;

        for (int j = 0; j < Cell; j++) {
            result[j] = new TextView(this);
            result[j].setHint("000000");
            result[j].setPadding(DP_4, DP_4, DP_4, DP_4);
            result[j].setTextColor(Color.BLACK);

            result[j].setBackgroundResource(R.drawable.button_stil);
            // Once the last entry of a row has been drawn, the row counters advance by one grid
            // row before the next cell is placed.
            if (jt == number - 2) {
                k++;
                ih += number - 1 + 4;
                ir += number - 1 + 4;
                jt = -1;
            }
            if (j == 0) {
                result[j].setText("B");
                result[j].setLayoutParams(Par);
            } else if (j == 1) {
                result[j].setText("Cb");
                result[j].setLayoutParams(Param);
            } else if (j == 2) {
                result[j].setText("Pl");
                result[j].setLayoutParams(Param2);
            } else if (j > 2 && j < Column - 1) {
                is++;
                ul++;
                result[j].append(Html.fromHtml("t<sub>" + ul + "</sub>"));
                result[j].setLayoutParams(parResult[is]);
                // Entering column header: its cell sits at j = index + 3, because B, Cb and Pl
                // come first.
                if (positive_sum_coefficient != number - 1 && (j == index_min_sum_coefficient + 3)) {
                    result[j].setBackgroundResource(R.drawable.bleu_stil);
                    result[j].append("\u2193"); // стрелка вниз
                }
            } else if (j > Column - 1 && j < Column + number - 1) {
                my++;
                is++;
                result[j].setLayoutParams(parResult[is]);
                // Artificial objective entries show as M or -M, according to the direction.
                if (function[my] == -INFINITY || function[my] == INFINITY) {
                    if (max_min == 1) {

                        result[j].setText("-M");
                    } else {
                        result[j].setText("M");
                    }
                } else {
                    result[j].setText(String.valueOf(df.format(function[my]).replace(",", ".")));
                }
            } else if (j == Column + number - 1 + ih && k < n) {              // базовая переменная
                is++;
                result[j].setLayoutParams(parResult[is]);
                result[j].append(Html.fromHtml("t<sub>" + base[k] + "</sub>"));
                // The B cell of the leaving row is at Column + number - 1, plus one grid row
                // (Column cells) per row index.
                if (positive_sum_coefficient != number - 1 && j == Column + number - 1 + (number + 4 - 1) * index_min_Q) {
                    result[j].setBackgroundResource(R.drawable.red_stil);
                    result[j].append("\n");
                    result[j].append("\u2190");
                }
            } else if (j == Column + number + ih && k < n) {              // Cb базовой
                is++;
                result[j].setLayoutParams(parResult[is]);
                if (C_base[k] == -INFINITY || C_base[k] == INFINITY) {
                    if (max_min == 1) {

                        result[j].setText("-M");
                    } else {
                        result[j].setText("M");
                    }
                } else {
                    result[j].setText(String.valueOf(df.format(C_base[k]).replace(",", ".")));
                }
            } else if (j == Column + number + 1 + ih && k < n) {  // Pl
                is++;
                result[j].setLayoutParams(parResult[is]);
                result[j].setText(String.valueOf(df.format(c[k][number - 1]).replace(",", ".")));
            } else if (j > Column + number + 1 + ir && j < Column + number + 1 + ir + number && k < n) {       // коэффициенты
                is++;
                jt++;
                result[j].setLayoutParams(parResult[is]);
                draw_coefficient(result[j], c[k][jt]);
                // The pivot cell is that B cell plus 3 plus the entering column index.
                if (positive_sum_coefficient != number - 1 && j == Column + number - 1 + (number + 4 - 1) * index_min_Q + (index_min_sum_coefficient + 3)) {
                    result[j].setBackgroundResource(R.drawable.green_stil);
                }
            } else if (j == Column - 1) {         // Q
                result[j].setText("Q");
                result[j].setLayoutParams(Param6Next);
            } else if (j == Cell - Column + 1) { //   ▼
                if (max_min == 1) {
                    result[j].setText("Max");
                }
                if (max_min == 2) {
                    result[j].setText("Min");
                }
                result[j].setLayoutParams(paramVI);
            } else if ((j > Cell - Column + 1) && (j < Cell - 1)) {         // ▼
                is++;
                mn++;
                result[j].setLayoutParams(parResult[is]);
                draw_result_sum(result[j], result_sum[mn][0], result_sum[mn][1]);
            } else if (j == jv) {        // Q
                st++;
                result[j].setLayoutParams(gridQVII[st]);
                // Once the table passes the stop test, the Q cells are left blank.
                if (positive_sum_coefficient != number - 1 && Q[st] != INFINITY) {
                    result[j].setText(String.valueOf(df.format(Q[st]).replace(",", ".")));
                } else {
                    if (positive_sum_coefficient != number - 1 && Q[st] == INFINITY) {
                        result[j].setText("\u221E");                                             // бесконечность
                    } else {
                        result[j].setText("    ");
                    }
                }
                jv += number + 4 - 1;
            } else if (j == Cell - 1) {
                st++;
                result[j].setLayoutParams(gridQVII[st]);
                result[j].setText("    ");
            }

        }
        // Iteration 1 gets its own caption; later tables show their step number.
        if(iteration == 1){
            it.append("\n");
            it.append(getString(R.string.Iteration_1));
        }
        else{
            it.append(getString(R.string.Iteration)+iteration);
        }
        it.setTextColor(Color.BLACK);
        it.append("\n");
        it.setTypeface(Typeface.DEFAULT_BOLD);

        llGrid.addView(it);

        for (int i = 0; i < Cell; i++) {
            result[i].setGravity(Gravity.CENTER);
            gridLayout.addView(result[i]);
        }
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.addView(gridLayout);

        CardView cardView = new CardView(this);
        cardView.setRadius(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ cardView.setElevation(10); }

        cardView.addView(horizontalScrollView);

        llGrid.addView(cardView);
        TextView textView = new TextView(this);
        llGrid.addView(textView);
    }

    /**
     * Formats an M-part and plain-part pair as text: (1, 0.5) gives "M+0.5", (-2, -1) gives
     * "-2M-1" because the minus comes from the format, (0, 3) gives "3" and (0, 0) gives "0".
     */
    public void draw_result_sum(TextView textView, double result_sum, double result_sum_next) {
        if (result_sum != 0 && result_sum_next > 0) {
            if (result_sum == 1) {
                textView.append("M+" + df.format(result_sum_next).replace(",", "."));
            } else if (result_sum == -1) {
                textView.append("-M+" + df.format(result_sum_next).replace(",", "."));
            } else {
                textView.append(df.format(result_sum).replace(",", ".") + "M+" + df.format(result_sum_next).replace(",", "."));
            }
        } else if (result_sum != 0 && result_sum_next < 0) {
            if (result_sum == 1) {
                textView.append("M" + df.format(result_sum_next).replace(",", "."));
            } else if (result_sum == -1) {
                textView.append("-M" + df.format(result_sum_next).replace(",", "."));
            } else {
                textView.append(df.format(result_sum).replace(",", ".") + "M" + df.format(result_sum_next).replace(",", "."));
            }
        } else if (result_sum != 0 && result_sum_next == 0) {
            if (result_sum == 1) {
                textView.append("M");
            } else if (result_sum == -1) {
                textView.append("-M");
            } else {
                textView.append(df.format(result_sum).replace(",", ".") + "M");
            }
        } else if (result_sum == 0 && result_sum_next != 0) {
            textView.append(String.valueOf(df.format(result_sum_next).replace(",", ".")));
        } else if (result_sum == 0 && result_sum_next == 0) {
            textView.append("0");
        }
    }

    /**
     * Artificial markers are shown with their real value 1.
     */
    public void draw_coefficient(TextView textView, double coefficients) {
        if (coefficients == -INFINITY || coefficients == INFINITY) {
            textView.append("1");
        } else {
            textView.append(String.valueOf(df.format(coefficients).replace(",", ".")));
        }
    }

    /**
     * Pivots coefficients_two on the element at row index_min_Q and column
     * index_min_sum_coefficient chosen for the last table, after first making that column's
     * variable basic in that row. The old table is copied to coefficients_one, so the rectangle
     * rule reads unchanged values and the description can show the values before and after.
     * Example: pivot 2 with a_ij = 3, a_is = 4 and a_rj = 1 gives (3·2 - 4·1) / 2 = 1.
     */
    public void calculateValues() {
        base[index_min_Q] = index_min_sum_coefficient + 1;                                             // базовые переменные
        C_base[index_min_Q] = function[index_min_sum_coefficient];

        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number; j++) {
                coefficients_one[i][j] = coefficients_two[i][j];
            }
        }
        for (int i = 0; i < n; i++) {
            // The pivot column becomes 0 in every row. The row division below then sets the pivot
            // itself to 1, because resolve equals its old value.
            coefficients_two[i][index_min_sum_coefficient] = 0;          // обнуляем разрешающий столбец
        }
        for (int j = 0; j < number; j++) {                               // делим разрешающую строку на разрешающий элемент
            coefficients_two[index_min_Q][j] = coefficients_one[index_min_Q][j] / resolve;
        }
        for (int i = 0; i < n; i++) {
            if (i != index_min_Q) {                                  // правило прямоугольника для остальных строк
                for (int j = 0; j < number; j++) {
                    if (j != index_min_sum_coefficient) {
                        // Skipping the pivot column keeps the zeros set above.
                        coefficients_two[i][j] = ((coefficients_one[i][j] * coefficients_one[index_min_Q][index_min_sum_coefficient]) - (coefficients_one[i][index_min_sum_coefficient] * coefficients_one[index_min_Q][j])) / resolve;
                    }
                }
            }
        }
    }

    /**
     * Three fixed texts that explain the change to canonical form.
     */
    public void description_previous() {
        TextView t = new TextView(this);
        t.setTextColor(Color.BLACK);
        llDescription.addView(t);

        t.append(getString(R.string.DescriptionComment_1) + "\n\n");
        t.append(getString(R.string.DescriptionComment_2) + "\n\n");
        t.append(getString(R.string.DescriptionComment_3));
    }

    /**
     * Lists the starting basis, one line per row in the form B_i = t_{base[i]}.
     */
    public void first_description_base() {
        LinearLayout llText = new LinearLayout(this);
        llText.setOrientation(LinearLayout.VERTICAL);

        TextView t = new TextView(this);
        t.setTextColor(Color.BLACK);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setText(getString(R.string.DescriptionComment_4) + "\n");

        llDescription.addView(t);
        llDescription.addView(llText);

        TextView t1 = new TextView(this);
        t1.setTextColor(Color.BLACK);
        llText.addView(t1);

        t1.append(getString(R.string.DescriptionComment_5) + "\n");

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        LinearLayout llValue = new LinearLayout(this);
        llValue.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(llValue);

        llText.addView(horizontalScrollView);
        TextView t3[] = new TextView[n];
        for (int i = 0; i < n; i++) {
            t3[i] = new TextView(this);
            t3[i].setTextColor(Color.BLACK);
            llValue.addView(t3[i]);
            t3[i].append(Html.fromHtml("B<sub>" + String.valueOf(i + 1) + "</sub> = t<sub>" + base[i] + "</sub>"));
            t3[i].append(";");
        }
    }

    /**
     * Lists every entry of the first table as t_{i,j} and every right-hand side as Pl_i. tt is
     * added before the loop and collects all the Pl lines, so they appear above the entry lines.
     */
    public void first_description_calculateValues() {
        LinearLayout llText = new LinearLayout(this);
        llText.setOrientation(LinearLayout.VERTICAL);

        TextView t = new TextView(this);
        t.setTextColor(Color.BLACK);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setText("\n\n" + getString(R.string.DescriptionComment_10) + "\n");

        llDescription.addView(t);
        llDescription.addView(llText);

        TextView t1 = new TextView(this);
        t1.setTextColor(Color.BLACK);
        t1.append(getString(R.string.DescriptionComment_11) + "\n");

        llText.addView(t1);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        LinearLayout llValue = new LinearLayout(this);
        llValue.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(llValue);

        llText.addView(horizontalScrollView);

        TextView t3[][] = new TextView[n][number];

        TextView tt = new TextView(this);
        tt.setTextColor(Color.BLACK);

        llValue.addView(tt);

        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number; j++) {
                if (j == number - 1) {
                    tt.append(Html.fromHtml("Pl<sub>" + String.valueOf(i + 1) + "</sub> = "));
                    draw_coefficient(tt, coefficients[i][j]);
                    tt.append(";\n");
                } else {
                    t3[i][j] = new TextView(this);
                    t3[i][j].setTextColor(Color.BLACK);
                    llValue.addView(t3[i][j]);

                    t3[i][j].append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "," + String.valueOf(j + 1) + "</sub> = "));
                    draw_coefficient(t3[i][j], coefficients[i][j]);
                    t3[i][j].append(";");
                }
            }
        }
    }

    /**
     * Explains the basis change, naming the leaving and the entering variable numbers. It reads
     * base[index_min_Q] before calculateValues replaces it.
     */
    public void description_base() {
        LinearLayout llText = new LinearLayout(this);
        llText.setOrientation(LinearLayout.VERTICAL);
        TextView t = new TextView(this);
        t.setTextColor(Color.BLACK);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setText(getString(R.string.DescriptionComment_4) + "\n");

        llDescription.addView(t);
        llDescription.addView(llText);

        TextView t1 = new TextView(this);
        t1.setTextColor(Color.BLACK);

        llText.addView(t1);
        t1.append(Html.fromHtml(getString(R.string.DescriptionComment_6,
                String.valueOf(base[index_min_Q]), String.valueOf(index_min_sum_coefficient + 1))));
        t1.append("\n" + getString(R.string.DescriptionComment_7));
    }

    /**
     * One line per row with its Cb, with markers shown as M or -M.
     */
    public void description_Cbase() {
        LinearLayout llText = new LinearLayout(this);
        llText.setOrientation(LinearLayout.VERTICAL);

        TextView t = new TextView(this);
        t.setTextColor(Color.BLACK);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setText("\n\n" + getString(R.string.DescriptionComment_8) + "\n");

        llDescription.addView(t);
        llDescription.addView(llText);

        TextView t1 = new TextView(this);
        t1.setTextColor(Color.BLACK);
        llText.addView(t1);

        t1.append(getString(R.string.DescriptionComment_9) + "\n");

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        LinearLayout llValue = new LinearLayout(this);
        llValue.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(llValue);

        llText.addView(horizontalScrollView);

        TextView t3[] = new TextView[n];
        for (int i = 0; i < n; i++) {
            t3[i] = new TextView(this);
            t3[i].setTextColor(Color.BLACK);
            llValue.addView(t3[i]);
            t3[i].append(Html.fromHtml("Cb<sub>" + String.valueOf(i + 1) + "</sub> = "));
            if (C_base[i] == -INFINITY || C_base[i] == INFINITY) {
                if (max_min == 1) {
                    t3[i].append("-M");
                } else {
                    t3[i].append("M");
                }
            } else {
                t3[i].append(String.valueOf(df.format(C_base[i]).replace(",", ".")));
            }
            t3[i].append(";");
        }
    }

    /**
     * Explains the pivot just made in three parts: the zeros in the pivot column, the division of
     * the pivot row, and the rectangle rule for the other rows. Each line shows the old values
     * from coefficients_one, the pivot, and the result from coefficients_two. In the last two
     * parts the Pl lines are appended to a TextView added before the loop, so they appear above
     * the entry lines.
     */
    public void description_calculateValues() {
        LinearLayout llText = new LinearLayout(this);
        llText.setOrientation(LinearLayout.VERTICAL);

        TextView t = new TextView(this);
        t.setTextColor(Color.BLACK);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setText("\n\n" + getString(R.string.DescriptionComment_10));

        TextView t1 = new TextView(this);
        t1.append(getString(R.string.DescriptionComment_12) + "\n");

        llDescription.addView(t);
        llDescription.addView(t1);
        llDescription.addView(llText);

        TextView t2 = new TextView(this);
        t2.setTextColor(Color.BLACK);
        t2.append(getString(R.string.DescriptionComment_13));

        TextView t3 = new TextView(this);
        t3.append(getString(R.string.DescriptionComment_14) + "\n");
        llText.addView(t2);
        llText.addView(t3);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        LinearLayout llValue = new LinearLayout(this);
        llValue.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(llValue);

        llText.addView(horizontalScrollView);
        TextView t10[] = new TextView[n];
        // The pivot row is left out, because its pivot-column entry becomes 1, not 0.
        for (int i = 0; i < n; i++) {
            if (i != index_min_Q) {
                t10[i] = new TextView(this);
                t10[i].setTextColor(Color.BLACK);
                llValue.addView(t10[i]);
                t10[i].append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "," +
                        String.valueOf(index_min_sum_coefficient + 1) + "</sub> = 0;"));
            }
        }

        TextView t11 = new TextView(this);
        t11.setTextColor(Color.BLACK);

        t11.append("\n" + getString(R.string.DescriptionComment_15) + "\n");

        llText.addView(t11);

        HorizontalScrollView horizontalScrollView2 = new HorizontalScrollView(this);
        LinearLayout llValue2 = new LinearLayout(this);
        llValue2.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView2.addView(llValue2);

        llText.addView(horizontalScrollView2);

        TextView t12 = new TextView(this);
        t12.setTextColor(Color.BLACK);
        llValue2.addView(t12);

        for (int i = 0; i < number; i++) {
            if (i == number - 1) {
                t12.append(Html.fromHtml("Pl<sub>" + String.valueOf(index_min_Q + 1) + "</sub> = " +
                        "Pl<sub>" + String.valueOf(index_min_Q + 1) + "</sub> / t<sub>" + String.valueOf(index_min_Q + 1) + "," +
                        String.valueOf(index_min_sum_coefficient + 1) + "</sub> = "));
                draw_coefficient(t12, coefficients_one[index_min_Q][i]);
                t12.append(" / ");
                draw_coefficient(t12, resolve);
                t12.append(" = ");
                draw_coefficient(t12, coefficients_two[index_min_Q][i]);
                t12.append(";");
            } else {
                TextView t17 = new TextView(this);
                t17.setTextColor(Color.BLACK);
                llValue2.addView(t17);

                t17.append(Html.fromHtml("t<sub>" + String.valueOf(index_min_Q + 1) + "," + String.valueOf(i + 1) + "</sub> = " +
                        "t<sub>" + String.valueOf(index_min_Q + 1) + "," + String.valueOf(i + 1) + "</sub> / t<sub>" + String.valueOf(index_min_Q + 1) + "," +
                        String.valueOf(index_min_sum_coefficient + 1) + "</sub> = "));
                draw_coefficient(t17, coefficients_one[index_min_Q][i]);
                t17.append(" / ");
                draw_coefficient(t17, resolve);
                t17.append(" = ");
                draw_coefficient(t17, coefficients_two[index_min_Q][i]);
                t17.append(";");
            }
        }

        TextView t16 = new TextView(this);
        t16.setTextColor(Color.BLACK);
        t16.append("\n" + getString(R.string.DescriptionComment_16) + "\n");

        llText.addView(t16);

        HorizontalScrollView horizontalScrollView3 = new HorizontalScrollView(this);
        LinearLayout llValue3 = new LinearLayout(this);
        llValue3.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView3.addView(llValue3);

        llText.addView(horizontalScrollView3);

        TextView t13 = new TextView(this);
        t13.setTextColor(Color.BLACK);
        llValue3.addView(t13);

        for (int i = 0; i < n; i++) {
            if (i != index_min_Q) {
                for (int j = 0; j < number; j++) {
                    if (j != index_min_sum_coefficient) {
                        if (j == number - 1) {
                            t13.append(Html.fromHtml("Pl<sub>" + String.valueOf(i + 1) + "</sub> = " +
                                    "(P<sub>" + String.valueOf(i + 1) + "</sub> * t<sub>" + String.valueOf(index_min_Q + 1) + "," +
                                    String.valueOf(index_min_sum_coefficient + 1) + "</sub>) - (t<sub>" + String.valueOf(i + 1) + "," +
                                    String.valueOf(index_min_sum_coefficient + 1) + "</sub> * Pl<sub>" +
                                    String.valueOf(index_min_Q + 1) + "</sub>) / t<sub>" + String.valueOf(index_min_Q + 1) + "," +
                                    String.valueOf(index_min_sum_coefficient + 1) + "</sub> = "));
                            t13.append("((");
                            draw_coefficient(t13, coefficients_one[i][j]);
                            t13.append(" * ");
                            draw_coefficient(t13, coefficients_one[index_min_Q][index_min_sum_coefficient]);
                            t13.append(") - (");
                            draw_coefficient(t13, coefficients_one[i][index_min_sum_coefficient]);
                            t13.append(" * ");
                            draw_coefficient(t13, coefficients_one[index_min_Q][j]);
                            t13.append(")) / ");
                            draw_coefficient(t13, resolve);
                            t13.append(" = ");
                            draw_coefficient(t13, coefficients_two[i][j]);
                            t13.append(";\n");
                        } else {
                            TextView t14 = new TextView(this);
                            t14.setTextColor(Color.BLACK);
                            llValue3.addView(t14);

                            t14.append(Html.fromHtml("t<sub>" + String.valueOf(i + 1) + "," + String.valueOf(j + 1) + "</sub> = ((" +
                                    "t<sub>" + String.valueOf(i + 1) + "," + String.valueOf(j + 1) + "</sub> * t<sub>" + String.valueOf(index_min_Q + 1) + "," +
                                    String.valueOf(index_min_sum_coefficient + 1) + "</sub>) - (" +
                                    "t<sub>" + String.valueOf(i + 1) + "," + String.valueOf(index_min_sum_coefficient + 1) + "</sub> * t<sub>" +
                                    String.valueOf(index_min_Q + 1) + "," + String.valueOf(j + 1) + "</sub>)) / t<sub>" +
                                    String.valueOf(index_min_Q + 1) + "," + String.valueOf(index_min_sum_coefficient + 1) + "</sub> = "));
                            t14.append("((");
                            draw_coefficient(t14, coefficients_one[i][j]);
                            t14.append(" * ");
                            draw_coefficient(t14, coefficients_one[index_min_Q][index_min_sum_coefficient]);
                            t14.append(") - (");
                            draw_coefficient(t14, coefficients_one[i][index_min_sum_coefficient]);
                            t14.append(" * ");
                            draw_coefficient(t14, coefficients_one[index_min_Q][j]);
                            t14.append(")) / ");
                            draw_coefficient(t14, resolve);
                            t14.append(" = ");
                            draw_coefficient(t14, coefficients_two[i][j]);
                            t14.append(";");
                        }
                    }
                }
            }
        }
    }

    /**
     * Explains the bottom row: first the objective value Σ Cb_i·Pl_i, then each reduced cost Σ
     * Cb_i·t_{i,k} - k_{t_k}, each with its numbers and the result from result_sum. It walks the
     * Cell positions the same way calculate_result_sum does, so the rows match.
     */
    public void description_result_sum(double[][] c) {
        LinearLayout llText = new LinearLayout(this);
        llText.setOrientation(LinearLayout.VERTICAL);
        llDescription.addView(llText);

        TextView tT = new TextView(this);
        tT.setTextColor(Color.BLACK);
        tT.setTypeface(Typeface.DEFAULT_BOLD);
        tT.setText("\n\n" + getString(R.string.DescriptionComment_17) + "\n");

        llText.addView(tT);

        TextView t1 = new TextView(this);
        t1.setTextColor(Color.BLACK);
        llText.addView(t1);

        t1.append(getString(R.string.DescriptionComment_18) + "\n");

        LinearLayout llValue = new LinearLayout(this);
        llValue.setOrientation(LinearLayout.VERTICAL);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.addView(llValue);

        llText.addView(horizontalScrollView);

        TextView tCh = new TextView(this);
        tCh.setTextColor(Color.BLACK);
        tCh.setTypeface(Typeface.DEFAULT_BOLD);
        tCh.setText("\n\n" + getString(R.string.DescriptionComment_19) + "\n");

        llText.addView(tCh);

        TextView t2 = new TextView(this);
        t2.setTextColor(Color.BLACK);
        llText.addView(t2);

        t2.append(getString(R.string.DescriptionComment_20) + "\n");

        LinearLayout llValue2 = new LinearLayout(this);
        llValue2.setOrientation(LinearLayout.VERTICAL);

        HorizontalScrollView horizontalScrollView2 = new HorizontalScrollView(this);
        horizontalScrollView2.addView(llValue2);

        llText.addView(horizontalScrollView2);

        // k is the 1-based column number, my its objective index and mn the result_sum row.
        int k = 0, my = -1, mn = -1;

        for (int j = 0; j < Cell; j++) {
            if (j == Cell - Column + 2) {
                mn++;
                TextView t10 = new TextView(this);
                t10.setTextColor(Color.BLACK);
                llValue.addView(t10);

                if (max_min == 1) {
                    t10.append(Html.fromHtml("Max<sub>Pl</sub> = "));
                } else {
                    t10.append(Html.fromHtml("Min<sub>Pl</sub> = "));
                }
                for (int i = 0; i < n; i++) {
                    if (i == 0) {
                        t10.append(Html.fromHtml("(Cb<sub>" + String.valueOf(i + 1) + "</sub> * Pl<sub>" + String.valueOf(i + 1) + "</sub>) "));
                    } else {
                        t10.append(Html.fromHtml(" + (Cb<sub>" + String.valueOf(i + 1) + "</sub> * Pl<sub>" + String.valueOf(i + 1) + "</sub>) "));
                    }
                }
                t10.append(" = ");
                for (int i = 0; i < n; i++) {
                    if (i == 0) {
                        t10.append("(");
                    } else {
                        t10.append(" + (");
                    }
                    if (C_base[i] == -INFINITY || C_base[i] == INFINITY) {
                        if (max_min == 1) {
                            t10.append("-M");
                        } else {
                            t10.append("M");
                        }
                    } else {
                        t10.append("" + df.format(C_base[i]).replace(",", "."));
                    }
                    t10.append(" * ");
                    draw_coefficient(t10, c[i][number - 1]);
                    t10.append(") ");
                }
                t10.append(" = ");
                draw_result_sum(t10, result_sum[mn][0], result_sum[mn][1]);
                t10.append(";");
            } else if (j > Cell - Column + 2 && j < Cell - 1) {
                k++;
                my++;
                mn++;

                TextView t12 = new TextView(this);
                t12.setTextColor(Color.BLACK);
                llValue2.addView(t12);
                if (max_min == 1) {
                    t12.append(Html.fromHtml("Max<sub>t<sub>" + k + "</sub></sub> = ("));
                } else {
                    t12.append(Html.fromHtml("Min<sub>t<sub>" + k + "</sub></sub> = ("));
                }

                for (int i = 0; i < n; i++) {
                    if (i == 0) {
                        t12.append(Html.fromHtml("(Cb<sub>" + String.valueOf(i + 1) + "</sub> * t<sub>" + String.valueOf(i + 1) + "," + k + "</sub>) "));
                    } else {
                        t12.append(Html.fromHtml(" + (Cb<sub>" + String.valueOf(i + 1) + "</sub> * t<sub>" + String.valueOf(i + 1) + "," + k + "</sub>) "));
                    }
                }
                t12.append(Html.fromHtml(") - k<sub>t<sub>" + k + "</sub></sub> = ("));

                for (int i = 0; i < n; i++) {
                    if (i == 0) {
                        t12.append("(");
                    } else {
                        t12.append(" + (");
                    }
                    if (C_base[i] == -INFINITY || C_base[i] == INFINITY) {
                        if (max_min == 1) {
                            t12.append("-M");
                        } else {
                            t12.append("M");
                        }
                    } else {
                        t12.append("" + df.format(C_base[i]).replace(",", "."));
                    }
                    t12.append(" * ");
                    draw_coefficient(t12, c[i][k - 1]);
                    t12.append(") ");
                }
                t12.append(") - ");
                if (function[my] == -INFINITY || function[my] == INFINITY) {
                    if (max_min == 1) {
                        t12.append("-M");
                    } else {
                        t12.append("M");
                    }
                } else {
                    t12.append(String.valueOf(df.format(function[my]).replace(",", ".")));
                }
                t12.append(" = ");
                draw_result_sum(t12, result_sum[mn][0], result_sum[mn][1]);
                t12.append(";");
            }
        }
    }

    /**
     * Explains the ratio test with one line per row, showing ∞ where calculateQ stored INFINITY,
     * and fills the rule text with the words for maximizing or minimizing.
     */
    public void description_Q(double[][] c) {
        LinearLayout llText = new LinearLayout(this);
        llText.setOrientation(LinearLayout.VERTICAL);

        TextView t = new TextView(this);
        t.setTextColor(Color.BLACK);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setText("\n\n" + getString(R.string.DescriptionComment_21) + "\n");

        llDescription.addView(t);
        llDescription.addView(llText);

        TextView t1 = new TextView(this);
        t1.setTextColor(Color.BLACK);
        llText.addView(t1);
        if (max_min == 1) {
            t1.append(getString(R.string.DescriptionComment_22, getString(R.string.DescriptionComment_23),
                    getString(R.string.DescriptionComment_25)));
        } else {
            t1.append(getString(R.string.DescriptionComment_22, getString(R.string.DescriptionComment_24),
                    getString(R.string.DescriptionComment_26)));
        }
        t1.append(getString(R.string.DescriptionComment_27) + "\n\n");
        t1.append(getString(R.string.DescriptionComment_28) + "\n");

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        LinearLayout llValue = new LinearLayout(this);
        llValue.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(llValue);

        llText.addView(horizontalScrollView);

        TextView t3[] = new TextView[n];
        for (int i = 0; i < n; i++) {
            t3[i] = new TextView(this);
            t3[i].setTextColor(Color.BLACK);
            llValue.addView(t3[i]);

            t3[i].append(Html.fromHtml("Q<sub>" + String.valueOf(i + 1) + "</sub> = "));
            t3[i].append(Html.fromHtml("Pl<sub>" + String.valueOf(i + 1) + "</sub> / t<sub>" +
                    String.valueOf(i + 1) + "," + String.valueOf(index_min_sum_coefficient + 1) + "</sub> = "));

            t3[i].append(String.valueOf(df.format(c[i][number - 1]).replace(",", ".")));
            t3[i].append(" / ");
            draw_coefficient(t3[i], c[i][index_min_sum_coefficient]);
            t3[i].append(" = ");
            if (Q[i] != INFINITY) {
                t3[i].append(String.valueOf(df.format(Q[i]).replace(",", ".")));
            } else {
                t3[i].append("\u221E");
            }
            t3[i].append(";");
        }

        TextView t4 = new TextView(this);
        t4.setTextColor(Color.BLACK);
        llText.addView(t4);

        t4.append("\n" + getString(R.string.DescriptionComment_29) + "\n\n");
        t4.append(getString(R.string.DescriptionComment_30) + "\n\n");
        t4.append(getString(R.string.DescriptionComment_31));
    }

    /**
     * Writes the answer into the current explanation card: F*, then the value of each original
     * variable. t_k is the Pl of the row whose basic variable is k, or 0 when no row has it.
     * Example: base (1, 5, 3) with Pl (0.2, 0.7, 0.3) and three variables gives t1 = 0.2, t2 = 0
     * and t3 = 0.3.
     */
    public void description_Answer() {
        LinearLayout llText = new LinearLayout(this);
        llText.setOrientation(LinearLayout.VERTICAL);

        TextView tT = new TextView(this);
        tT.setTextColor(Color.BLACK);
        tT.setTypeface(Typeface.DEFAULT_BOLD);
        tT.setText("\n\n" + getString(R.string.Answer) + "\n");
        llDescription.addView(tT);
        llDescription.addView(llText);

        TextView t1 = new TextView(this);
        t1.setTextColor(Color.BLACK);
        llText.addView(t1);

        if (max_min == 1) {
            t1.append(getString(R.string.DescriptionComment_32, getString(R.string.DescriptionComment_33)) + "\n\n");
        } else {
            t1.append(getString(R.string.DescriptionComment_32, getString(R.string.DescriptionComment_34)) + "\n\n");
        }
        t1.append(getString(R.string.DescriptionComment_35) + "\n");

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        LinearLayout llValu = new LinearLayout(this);
        llValu.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(llValu);
        llText.addView(horizontalScrollView);

        TextView t2 = new TextView(this);
        t2.setTextColor(Color.BLACK);
        llValu.addView(t2);
        // F* is printed as the plain part only when the M part is zero and the plain part is not;
        // every other case prints 0.
        if (result_sum[0][0] == 0 && result_sum[0][1] != 0) {
            t2.append("F* = " + df.format(result_sum[0][1]).replace(",", "."));
        } else {
            t2.setText("F* = 0");
        }

        t2.append(";");

        TextView t3 = new TextView(this);
        t3.setTextColor(Color.BLACK);
        llText.addView(t3);
        t3.append("\n" + getString(R.string.DescriptionComment_36) + "\n");

        HorizontalScrollView horizontalScrollView2 = new HorizontalScrollView(this);
        LinearLayout llValu2 = new LinearLayout(this);
        llValu2.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView2.addView(llValu2);
        llText.addView(horizontalScrollView2);

        int k = 0, h = 0;
        TextView t4[] = new TextView[m - 1];
        for (int i = 0; i < m - 1; i++) {
            t4[i] = new TextView(this);
            t4[i].setTextColor(Color.BLACK);
            llValu2.addView(t4[i]);
            k++;
            t4[i].append(Html.fromHtml("t<sub>" + String.valueOf(k) + "</sub> = "));
            for (int j = 0; j < n; j++) {
                if (base[j] == k) {
                    t4[i].append(String.valueOf(df.format(coefficients_two[j][number - 1]).replace(",", ".")));
                    h++;
                }
            }
            if (h == 0) {
                t4[i].append("0");
            } else {
                h = 0;
            }
            t4[i].append(";");
        }
    }

    /**
     * The message goes into llm, so it is visible even when the tables themselves sit in the
     * detached llSolution.
     */
    public void drawNoSolutions() {
        TextView t = new TextView(this);
        t.setTextColor(Color.BLACK);
        t.append(getString(R.string.SystemNoSolutions));
        llm.addView(t);
    }

    /**
     * funcRes keeps the printed value for the divisions in drawP.
     */
    public void drawResultFunction() {
        TextView t = new TextView(this);
        t.setTextColor(Color.BLACK);
        if (result_sum[0][0] == 0 && result_sum[0][1] != 0) {
            t.setText("F* = " + df.format(result_sum[0][1]).replace(",", "."));
            funcRes = result_sum[0][1];
        } else {
            t.setText("F* = 0");
            funcRes = 0;
        }
        llm.addView(t);
    }

    /**
     * Prints T* with one value per original variable and fills res in the same order. k counts the
     * rows whose basic variable is not t_{j+1}; when all n rows miss, the variable is non-basic
     * and gets 0. Example: three variables, base (1, 5, 3) and Pl (0.2, 0.7, 0.3) print "T* =
     * (0.2; 0; 0.3)".
     */
    public void drawResultVariables() {
        TextView t5 = new TextView(this);
        t5.setTextColor(Color.BLACK);
        t5.append("T* = (");
        res = new double[m - 1];
        int k = 0;
        for (int j = 0; j < m - 1; j++) {
            for (int i = 0; i < n; i++) {
                if (base[i] == j + 1) {
                    if (j < m - 2) {
                        t5.append(df.format(coefficients_two[i][number - 1]).replace(",", ".") + "; ");
                        res[j] = coefficients_two[i][number - 1];
                    } else {
                        t5.append(df.format(coefficients_two[i][number - 1]).replace(",", ".") + ")");
                        res[j] = coefficients_two[i][number - 1];
                    }
                } else {
                    k++;
                }
            }
            if (k == n) {
                if (j < m - 2) {
                    t5.append("0; ");
                } else {
                    t5.append("0)");
                }
                res[j] = 0;
            } else {
                k = 0;
            }
            k = 0;
        }
        llm.addView(t5);
    }

    /**
     * Divides each variable value by F*. F* is the plain part of Σ Cb·Pl, and only the original
     * variables carry a plain objective coefficient, here 1, so F* is the sum of their values and
     * the P values add up to 1. Example: t = (0.2, 0, 0.3) and F* = 0.5 give P = (0.4, 0, 0.6).
     */
    public void drawP() {
        TextView t11 = new TextView(this);
        t11.setTextColor(Color.BLACK);
        t11.append("\n");
        for (int i = 0; i < m - 1; i++) {
            t11.append("P" + String.valueOf(i + 1) + " = " + df.format(res[i]).replace(",", ".") + " / " + df.format(funcRes).replace(",", ".") + " = "
                    + df.format(res[i] / funcRes).replace(",", ".") + ";\n");
        }
        llm.addView(t11);
    }

    /**
     * Runs the whole solution in order: read the data and build the containers, prepare the
     * advertising card, show the matrix with α and β and transpose it. Then, when α and β differ,
     * it normalizes signs, builds the canonical form, draws the first table and pivots to the end;
     * when they are equal, only a note is added below the matrix.
     */
    public void calculateResult() {
        initializationData();
        showMessageAdvertisement();
        transition();

            if (max_MinRow != min_MaxColumn) {
                reverseEqualSign();
                previousStep();
                firstStep();
                iterationStep();
            } else {
                TextView textView = new TextView(this);
                textView.setTextColor(Color.BLACK);
                textView.append(getString(R.string.Since) + "\n");
                llm.addView(textView);
            }
    }

    /**
     * Builds the legend card: a 2 × 7 grid that pairs each marker used in drawTable (blue entering
     * column, red leaving row, green pivot, framed basic term, and the B, Cb and Pl headers) with
     * its explanation.
     */
    public void convention() {
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setPadding(DP_8, DP_8, DP_8, DP_8);
        ll.setLayoutParams(param2);

        GridLayout gl = new GridLayout(this);
        gl.setColumnCount(2);
        gl.setRowCount(7);

        // 14 cells, alternating marker and explanation, filled in row order.
        GridLayout.LayoutParams[] param22 = new GridLayout.LayoutParams[14];
        TextView text[] = new TextView[14];

        for (int i = 0; i < 14; i++) {
            param22[i] = new GridLayout.LayoutParams();
            param22[i].setGravity(Gravity.FILL);

            text[i] = new TextView(this);
            text[i].setTextColor(Color.BLACK);
            text[i].setHint("000000");
            text[i].setLayoutParams(param22[i]);
            text[i].setGravity(Gravity.CENTER_VERTICAL);
            gl.addView(text[i]);
        }
        text[0].setGravity(Gravity.CENTER);
        text[0].append(Html.fromHtml("t<sub>i</sub>"));
        text[0].append("\u2193");
        text[0].setBackgroundResource(R.drawable.bleu_stil);
        text[1].append(getString(R.string.ConventionComment1));

        text[2].setGravity(Gravity.CENTER);
        text[2].append(Html.fromHtml("t<sub>i</sub>"));
        text[2].append("\n");
        text[2].append("\u2190");
        text[2].setBackgroundResource(R.drawable.red_stil);
        text[3].append(getString(R.string.ConventionComment2));

        text[4].setGravity(Gravity.CENTER);
        text[4].append("x");
        text[4].setBackgroundResource(R.drawable.green_stil);
        text[5].append(getString(R.string.ConventionComment3));

        text[6].setGravity(Gravity.CENTER);
        text[6].append(Html.fromHtml("t<sub>i</sub>"));
        text[6].setBackgroundResource(R.drawable.white_stil);
        text[7].append(getString(R.string.ConventionComment4));

        text[8].setGravity(Gravity.CENTER);
        text[8].append("B");
        text[8].setBackgroundResource(R.drawable.white_stil);
        text[9].append(getString(R.string.ConventionComment5));

        text[10].setGravity(Gravity.CENTER);
        text[10].append("Cb");
        text[10].setBackgroundResource(R.drawable.white_stil);
        text[11].append(getString(R.string.ConventionComment6));

        text[12].setGravity(Gravity.CENTER);
        text[12].append("Pl");
        text[12].setBackgroundResource(R.drawable.white_stil);
        text[13].append(getString(R.string.ConventionComment7));

        ll.addView(gl);

        DescriptionCard descriptionCard = new DescriptionCard(this, ll,
                getString(R.string.Conventions), scrollView);

        TextView textView = new TextView(this);
        textView.append("\n");
        llm.addView(textView);

        llm.addView(descriptionCard);
    }

    /**
     * Inflates the menu that holds the save item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu item) {
        getMenuInflater().inflate(R.menu.menu_result,item);

        return true;
    }

    /**
     * Save asks for a name in a dialog, with the current date and time as both hint and default.
     * If a row with that name already exists, a second dialog asks for confirmation, and OK
     * deletes the old row and inserts the new one. Home closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.save) {
            // Formatted in the default locale; the same string fills the date column.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
            final String currentDateTimeString = dateFormat.format(Calendar.getInstance().getTime());

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View promptView = layoutInflater.inflate(R.layout.dialog_addition, null);
            final AlertDialog.Builder addition = new AlertDialog.Builder(context);
            addition.setView(promptView);
            // The database and the ContentValues are opened once here and shared by the nested
            // dialog handlers.
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            final ContentValues contentValues = new ContentValues();
            final EditText userInput = promptView.findViewById(R.id.input_text);
            userInput.setHint(currentDateTimeString);

            addition.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    name = userInput.getText().toString();

                    // An empty name falls back to the timestamp shown as the hint.
                    if(name.equals("")){
                        name = currentDateTimeString;
                    }
                    Cursor cursor = db.query("saved", null, "name = ?", new String[]{name}, null, null, null);

                    // ставим позицию курсора на первую строку выборки
                    // если в выборке нет строк, вернется false
                    if (cursor.moveToFirst()) {
                        // определяем номера столбцов по имени в выборке
                        int idColIndex = cursor.getColumnIndex("_id");

                        id_overwrite = cursor.getInt(idColIndex);

                        LayoutInflater layoutInflater_one = LayoutInflater.from(context);
                        View promptView_one = layoutInflater_one.inflate(R.layout.save_exist, null);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(promptView_one);

                        builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The old row is removed and a new one inserted, rather than
                                // updating the old row in place.
                                db.delete("saved", "_id = ?", new String[]{String.valueOf(id_overwrite)});
                                String value = parseMatrix();
                                contentValues.put("name", name);
                                // After the swap, m - 1 is the original row count and n the
                                // original column count, so the saved n and m describe the matrix
                                // as it was entered.
                                contentValues.put("n", m - 1);
                                contentValues.put("m", n);
                                contentValues.put("date", currentDateTimeString);
                                contentValues.put("num", value);

                                db.insert("saved", null, contentValues);

                                Toast.makeText(getApplicationContext(), name + " " + getString(R.string.SavedSuccessfully), Toast.LENGTH_SHORT).show();
                            }
                        }).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                    else {
                        String value = parseMatrix();

                        contentValues.put("name", name);
                        contentValues.put("n", m - 1);
                        contentValues.put("m", n);
                        contentValues.put("date", currentDateTimeString);
                        contentValues.put("num", value);

                        db.insert("saved", null, contentValues);

                        Toast.makeText(getApplicationContext(), name + " " + getString(R.string.SavedSuccessfully), Toast.LENGTH_SHORT).show();
                    }
                    // The cursor is closed in both branches; the confirm dialog's handler does not
                    // use it.
                    cursor.close();
                }
            }).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = addition.create();
            alertDialog.show();
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Writes the original matrix row by row into a JSON object, with keys "num1" + a running
     * counter that starts at 1. Example for a 2 × 3 matrix: keys num11 to num16 hold a11, a12,
     * a13, a21, a22, a23. It relies on the swapped counts: m - 1 rows and n columns.
     */
    public String parseMatrix() {

        JSONObject leftArrayObj = new JSONObject();

        try {
            int p = 0;
            for (int j = 0; j < m - 1; j++) {
                for (int i = 0; i < n; i++) {
                    p+=1;
                    leftArrayObj.put("num1" + (p), num1_save[j][i]);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return leftArrayObj.toString();
    }
    /**
     * Requests a video only when none is loaded yet.
     */
    private void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(AD_UNIT_ID,
                    new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Loads the next video after one is closed, so another one can be ready for the next tap.
     */
    @Override
    public void onRewardedVideoAdClosed() {
       loadRewardedVideoAd();
    }

    /**
     * When the reward is granted, the advertising card is replaced by the tables.
     */
    @Override
    public void onRewarded(RewardItem reward) {

        addSolution();
    }

    /**
     * Removes the advertising card and spacer from llSolutionMain and puts llSolution in their
     * place; llSolution holds every table after the first, with its explanations.
     */
    private void addSolution(){
        llSolutionMain.removeAllViews();
        llSolutionMain.setGravity(Gravity.LEFT);
        llSolutionMain.addView(llSolution);
    }

    private void downloadApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.calrimex.games.premium")));
    }

    /**
     * Plays the video when one is loaded. Otherwise, the first three taps ask the user to wait and
     * later taps suggest checking the connection.
     */
    private void showRewardedVideo() {

        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
        else{
            if(numberIsLoaded < 3) {
                Toast.makeText(this, getString(R.string.WaitForADLoad), Toast.LENGTH_SHORT).show();
                numberIsLoaded++;
            }
            else if (numberIsLoaded > 2) {
                Toast.makeText(this, getString(R.string.CheckInternetConnection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    public void onRewardedVideoCompleted() {

    }
}
