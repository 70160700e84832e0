package com.galretix.wallpaper.hdwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * Wait screen before an ad. Shows the "pumps" text and answers RESULT_OK after "struck" seconds;
 * leaving it with back answers RESULT_CANCELED.
 */
public class crochet extends Activity {
    Handler handler = new Handler();
    Runnable done = new Runnable() {
        @Override
        public void run() {
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crochet);
        ((TextView) findViewById(R.id.pumps)).setText(getIntent().getStringExtra("pumps"));
        handler.postDelayed(done, getIntent().getLongExtra("struck", 0) * 1000);
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacks(done);
        super.onBackPressed();
    }
}
