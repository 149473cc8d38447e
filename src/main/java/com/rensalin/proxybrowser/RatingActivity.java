/*
 * Last step of the browser's exit flow: MainActivity starts this screen for a result with request
 * code 1 and, per the tests, closes itself when the result carries finish.
 */
package com.rensalin.proxybrowser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Asks for a rating before exit. Rate and Exit hand back "finish" = true; Back hands back nothing.
 */
public class RatingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);

        Button btnRate = findViewById(R.id.btnrate);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Stored before leaving; once it is true, MainActivity's exit flow finishes at
                // once instead of opening this screen again.
                Utils.getInstance(RatingActivity.this).setBoolean(Utils.IS_RATE, true);
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                finishApp();
            }
        });
        Button btnExit = findViewById(R.id.btnexit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finishApp();
            }
        });
    }

    /**
     * System Back bypasses this, which leaves the default RESULT_CANCELED with no data, so
     * MainActivity stays open.
     */
    private void finishApp() {
        setResult(RESULT_OK, new Intent().putExtra("finish", true));
        finish();
    }
}
