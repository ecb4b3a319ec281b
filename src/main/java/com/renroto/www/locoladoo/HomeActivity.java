/*
 * Each button does one of two independent things: it starts MainActivity with the variant in the
 * KEY_APP extra, or it stores a language code. The activity keeps no state, so a language tapped
 * after a variant was opened affects only screens started later.
 */
package com.renroto.www.locoladoo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renroto.www.locoladoo.Renroto.MainActivity;

/**
 * Start screen: opens MainActivity with the chosen app variant, and saves the language that
 * MainActivity applies when it opens next. The buttons call these methods through android:onClick.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    public void onSpecialClicked(View view) {
        openApp(AppConstants.APP_SPECIAL);
    }

    public void onStandardClicked(View view) {
        openApp(AppConstants.APP_STANDARD);
    }

    public void onEnglishClicked(View view) {
        saveLanguage("en");
    }

    public void onHindiClicked(View view) {
        saveLanguage("hi");
    }

    private void openApp(String app) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(AppConstants.KEY_APP, app);
        startActivity(intent);
    }

    private void saveLanguage(String language) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a MainActivity started right after sees the new code. The file name and key must match
        // what MainActivity reads.
        getSharedPreferences("update", MODE_PRIVATE).edit().putString("lang", language).apply();
    }
}
