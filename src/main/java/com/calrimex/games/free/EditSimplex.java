/*
 * Builds an n-by-m grid of signed decimal fields for the payoff matrix, filling each cell whose
 * value arrives in the intent. On Solve it parses every cell into a double and starts Result with
 * n, m and all the cells. The key for row i and column j is "num1" followed by the zero-based i
 * and j, both when reading and when writing. For example, row 1 and column 0 use "num110". One
 * cell that fails to parse cancels the whole launch and shows a toast instead.
 */
package com.calrimex.games.free;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

/**
 * An n x m grid of number fields, filled from the cells "num1" + i + j where a saved solution is edited;
 * Solve hands the cells on to Result under the same keys.
 */
public class EditSimplex extends AppCompatActivity {
    /**
     * The size comes from the intent and falls back to 1 when "n" or "m" is missing, so the grid
     * always has at least one cell.
     */
    int n, m;
    EditText[][] cells;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_simplex);

        Intent intent = getIntent();
        n = intent.getIntExtra("n", 1);
        m = intent.getIntExtra("m", 1);
        if (intent.hasExtra("title")) {
            setTitle(intent.getStringExtra("title"));
        }

        // This pattern drops trailing zeros and prints at most ten decimals, so 4.0 shows as "4"
        // and 0.5 as "0.5". Replacing the comma turns a locale's decimal comma back into a dot,
        // which Double.parseDouble can read on Solve.
        DecimalFormat df = new DecimalFormat("#.##########");
        GridLayout grid = findViewById(R.id.grid);
        grid.setColumnCount(m);
        cells = new EditText[n][m];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < m; j++) {
                cells[i][j] = new EditText(this);
                cells[i][j].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The hint numbers rows and columns from 1, as in "a11", while the intent keys
                // number them from 0.
                cells[i][j].setHint("a" + (i + 1) + (j + 1));
                if (intent.hasExtra("num1" + i + j)) {
                    cells[i][j].setText(df.format(intent.getDoubleExtra("num1" + i + j, 0)).replace(",", "."));
                }
                grid.addView(cells[i][j]);
            }
        }

        findViewById(R.id.solve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EditSimplex.this, Result.class);
                i.putExtra("n", n);
                i.putExtra("m", m);
                for (int r = 0; r < n; r++) {
                    for (int c = 0; c < m; c++) {
                        try {
                            // An empty field or a lone "-" throws NumberFormatException, because
                            // the input type allows them but they are not numbers.
                            i.putExtra("num1" + r + c, Double.parseDouble(cells[r][c].getText().toString()));
                        } catch (NumberFormatException e) {
                            Toast.makeText(EditSimplex.this, getString(R.string.CellError), Toast.LENGTH_SHORT).show();
                            // Returning here drops the intent, including the cells already put
                            // into it, so Result starts only when every cell parses.
                            return;
                        }
                    }
                }
                startActivity(i);
            }
        });
    }
}
