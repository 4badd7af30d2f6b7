package com.calrimex.games.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start: the payoff matrix's size goes on to EditSimplex; the second button opens the saved solutions.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final EditText rows = findViewById(R.id.rows);
        final EditText columns = findViewById(R.id.columns);

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = readSize(rows), m = readSize(columns);
                // Result's keys "num1" + i + j stay unambiguous only for one-digit indices.
                if (n < 1 || n > 10 || m < 1 || m > 10) {
                    Toast.makeText(MainActivity.this, getString(R.string.SizeError), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent i = new Intent(MainActivity.this, EditSimplex.class);
                i.putExtra("n", n);
                i.putExtra("m", m);
                startActivity(i);
            }
        });
        findViewById(R.id.saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, RecyclerViewActivity.class));
            }
        });
    }

    /**
     * 0 where the field is empty or holds no whole number.
     */
    private int readSize(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
