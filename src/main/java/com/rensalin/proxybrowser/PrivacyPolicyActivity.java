/*
 * Shows the privacy policy layout. Its next button opens IntroActivity and finishes this screen,
 * so pressing back does not return to it.
 */
package com.rensalin.proxybrowser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class PrivacyPolicyActivity extends AppCompatActivity {
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        Button btnNext = findViewById(R.id.btnnext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(PrivacyPolicyActivity.this, IntroActivity.class));
                finish();

            }
        });
    }
}
