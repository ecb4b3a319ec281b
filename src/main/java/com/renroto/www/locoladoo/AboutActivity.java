/*
 * Inflates activity_about and does nothing more, reading no extras and keeping no state.
 */
package com.renroto.www.locoladoo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's name and what it does. Opened from the drawer of MainActivity.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
