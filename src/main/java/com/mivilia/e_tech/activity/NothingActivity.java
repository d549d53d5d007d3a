package com.mivilia.e_tech.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Target of a tap on a home-screen widget's title: it shows nothing and closes at once, so the tap
 * only brings the app's task to the front (the PendingIntent starts it in a new task).
 */
public class NothingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
