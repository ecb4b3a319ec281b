/*
 * Reads the app key and the show-time choice from its intent, then shows a banner ad. In special
 * mode it also reveals the special card and relabels the cards. Each card builds a RenrotoActivity
 * intent from the fields captured in onCreate; only the social card defers this through a Handler.
 * A connectivity receiver is registered in onStart and unregistered in onStop, and the ad view is
 * destroyed in onDestroy.
 */
package com.renroto.www.locoladoo.Renroto;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.renroto.www.locoladoo.AppConstants;
import com.renroto.www.locoladoo.ConnectivityReceiver;
import com.renroto.www.locoladoo.R;

/**
 * Screen where the user picks a code type for the show time chosen in MainActivity. Every card
 * opens RenrotoActivity with a "type" extra and passes on "choice" and the app key unchanged.
 */
public class RenrotoChoiceActivity extends AppCompatActivity {

    /**
     * Must be present in the intent, because onCreate calls equals on it.
     */
    String app;
    MaterialCardView socialCard, specialCard, inGameCard;
    private ProgressBar progressBar;
    TextView socialLabel, inGameLabel, specialLabel;
    private AdView adView;
    /**
     * Set at the end of onCreate from the "choice" extra and forwarded unchanged by every card; it
     * is null if MainActivity did not send it.
     */
    String choice;
    private ConnectivityReceiver connectivityReceiver;
    private SharedPreferences preferences;
    private String language;
    public static String defaultUser = "demo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renroto_choice);
        adView = new AdView(this, "YOUR_CHOICE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        Intent intent = getIntent();
        app = intent.getStringExtra(AppConstants.KEY_APP);
        preferences = getSharedPreferences("update", MODE_PRIVATE);
        // Used here only to pick label strings. This screen does not apply the locale to its
        // configuration.
        language = preferences.getString("lang", null);
        specialCard = findViewById(R.id.special_cv);
        specialLabel = findViewById(R.id.special);
        socialLabel = findViewById(R.id.social);
        inGameLabel = findViewById(R.id.inGame);
        inGameCard = findViewById(R.id.ingame_cv);
        socialCard = findViewById(R.id.social_cv);

        // The special card is made visible only in this branch, so the special code type can be
        // reached only in special mode.
        if (app.equals(AppConstants.APP_SPECIAL)) {
            specialCard.setVisibility(View.VISIBLE);

            if ("hi".equals(language)) {
                socialLabel.setText("इन शो कोड");
                inGameLabel.setText("सोशल मीडिया कोड");
                specialLabel.setText("विशेष कोड");
            } else {
                // Texts follow the view ids rather than the field names: inGameLabel gets the
                // social media wording and socialLabel the in-show wording. Both language branches
                // keep that pairing.
                inGameLabel.setText("Social Media Code");
                socialLabel.setText("In Show Code");
                specialLabel.setText("Special Code");
            }

            inGameLabel.setTextColor(Color.WHITE);
            socialLabel.setTextColor(Color.WHITE);
            specialLabel.setTextColor(Color.WHITE);
        }

        inGameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInGameClicked(v);
            }
        });
        socialCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSocialClicked(v);
            }
        });
        specialCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpecialClicked(v);
            }
        });

        progressBar = findViewById(R.id.progress);
        // Clicks can only arrive after onCreate returns, so choice is always read before any
        // handler uses it.
        choice = intent.getStringExtra("choice");
    }

    public void onInGameClicked(View view) {
        // Both visibility changes and startActivity run in one UI-thread pass before the next
        // frame, so the bar is not drawn on this path.
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, RenrotoActivity.class);
        // The "type" value tells RenrotoActivity which code set to show: "ingame", "social" or
        // "special".
        intent.putExtra("type", "ingame");
        intent.putExtra("choice", choice);
        intent.putExtra(AppConstants.KEY_APP, app);
        progressBar.setVisibility(View.GONE);
        startActivity(intent);
    }

    public void onSocialClicked(View view) {
        progressBar.setVisibility(View.VISIBLE);
        // Social is the only path that waits, 200 ms, before starting RenrotoActivity, so the
        // progress bar is on screen for that time. The intent is built inside the runnable, so it
        // carries choice and app as they are when it runs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(RenrotoChoiceActivity.this, RenrotoActivity.class);
                intent.putExtra("type", "social");
                intent.putExtra("choice", choice);
                // The bar is hidden just before the launch, ending the 200 ms in which it was
                // visible.
                progressBar.setVisibility(View.GONE);
                intent.putExtra(AppConstants.KEY_APP, app);
                startActivity(intent);
            }
        }, 200);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the receiver created in the matching onStart; each start makes a new instance.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        connectivityReceiver = new ConnectivityReceiver();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onSpecialClicked(View view) {
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, RenrotoActivity.class);
        intent.putExtra("type", "special");
        intent.putExtra("choice", choice);
        intent.putExtra(AppConstants.KEY_APP, app);
        progressBar.setVisibility(View.GONE);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view created in onCreate before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
