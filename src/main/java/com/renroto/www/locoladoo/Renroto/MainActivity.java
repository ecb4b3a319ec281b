/*
 * Home screen of the app. Before inflating its layout, it applies the language saved under "lang"
 * in the "update" preferences. It then shows a banner ad and wires three show-time cards to open
 * RenrotoChoiceActivity with the app key and a choice string. A navigation drawer offers share,
 * store page, feedback mail, about and an emergency link. The emergency link's URL is kept current
 * by a Firebase listener on the "Emergency" node. A connectivity receiver lives from onStart to
 * onStop, and the ad view and database listener are released in onDestroy.
 */
package com.renroto.www.locoladoo.Renroto;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renroto.www.locoladoo.AboutActivity;
import com.renroto.www.locoladoo.AppConstants;
import com.renroto.www.locoladoo.ConnectivityReceiver;
import com.renroto.www.locoladoo.R;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {


    /**
     * App key from the launching intent, compared with APP_SPECIAL and forwarded to the next
     * screen. The intent must carry it, because onCreate calls equals on it.
     */
    String app;
    private ConnectivityReceiver connectivityReceiver;
    private DrawerLayout drawerLayout;
    MaterialCardView eveningCard, afternoonCard, nightCard;
    private AdView adView;
    private SharedPreferences preferences;
    private String language;
    /**
     * Stays null until the first Emergency snapshot arrives, or whenever that node holds no
     * string. While it is null, the Emergency menu item does nothing.
     */
    private String emergencyUrl;
    private DatabaseReference emergency;
    /**
     * Kept so onDestroy can remove the same listener instance that was registered.
     */
    private ValueEventListener emergencyListener;
    TextView afternoonLabel, nightLabel, extraLabel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale must be set before setContentView so the layout inflates with the saved
        // language. A null "lang" leaves the device locale in place.
        preferences = getSharedPreferences("update", MODE_PRIVATE);
        language = preferences.getString("lang", null);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // From API 17 the locale goes through setLocale; older versions write the public locale
        // field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (language != null) {
                conf.setLocale(new Locale(language));
            }
        } else {
            if (language != null) {
                conf.locale = new Locale(language);
            }
        }
        res.updateConfiguration(conf, dm);
        setContentView(R.layout.activity_main);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        // The ad view is created in code, added to the banner container, and only then loaded.
        adView = new AdView(this, "YOUR_MAIN_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        Intent intent = getIntent();
        app = intent.getStringExtra(AppConstants.KEY_APP);

        afternoonLabel = findViewById(R.id.button3);
        nightLabel = findViewById(R.id.button6);
        extraLabel = findViewById(R.id.button7);

        eveningCard = findViewById(R.id.evening);
        afternoonCard = findViewById(R.id.afternoon);
        nightCard = findViewById(R.id.night);
        eveningCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEveningClicked(v);
            }
        });
        afternoonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAfternoonClicked(v);
            }
        });
        nightCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNightClicked(v);
            }
        });

        // In special mode the afternoon and night labels get new text and white colour. "hi"
        // selects the Hindi strings, and any other value, null included, gets the English ones,
        // since "hi".equals never throws.
        if (app.equals(AppConstants.APP_SPECIAL)) {
            if ("hi".equals(language)) {
                afternoonLabel.setText("दोपहर का\nबीबी कोड");
                nightLabel.setText("रात का\nबीबी कोड");
            } else {
                afternoonLabel.setText("BB Code\nOf Afternoon Show");
                nightLabel.setText("BB Code\nOf Night Show");
            }
            afternoonLabel.setTextColor(Color.WHITE);
            nightLabel.setTextColor(Color.WHITE);
        }

        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        root.child("time");
        root.child("BrainBaazi").child("time");
        root.child("Qureka").child("time");
        // Only this reference is kept; it is needed again in onDestroy to remove the listener.
        emergency = root.child("Emergency");
        // addValueEventListener returns the listener it was given. onDataChange runs once with the
        // current value and again on every change, so emergencyUrl always tracks the latest stored
        // string.
        emergencyListener = emergency.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                emergencyUrl = snapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        // Ad errors are only logged. The banner simply stays empty, and no retry is made.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("error",adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // The up button shows a menu icon. Its tap arrives as android.R.id.home in
        // onOptionsItemSelected, which opens the drawer.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);


        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener
                (new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        // Every item is unchecked and the drawer closed before its action runs.
                        // The item id then selects at most one branch, and true is returned for
                        // any item.
                        menuItem.setChecked(false);
                        drawerLayout.closeDrawers();
                        if (menuItem.getItemId() == R.id.share) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.renroto.www.locoladoo");
                            sendIntent.setType("text/plain");

                            Intent shareIntent = Intent.createChooser(sendIntent, "Share Using");
                            // The chooser is started only when some activity can handle the
                            // plain-text send intent, so a device without one does not crash here.
                            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(shareIntent);
                            }
                        }
                        // review
                        if (menuItem.getItemId() == R.id.review) {
                            Intent browserIntent = new Intent();
                            browserIntent.setAction(Intent.ACTION_VIEW);
                            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renroto.www.locoladoo"));
                            startActivity(browserIntent);
                        }

                        if (menuItem.getItemId() == R.id.feedback) {
                            String recipient = "feedback@mail.example";
                            String subject = "Feedback for Renroto App";
                            // A mailto URI with the recipient as its part makes ACTION_SENDTO
                            // reach mail apps only; the chooser lets the user pick one.
                            Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                    "mailto", recipient, null));
                            mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            startActivity(Intent.createChooser(mailIntent, "Send feedback using"));
                        }

                        if (menuItem.getItemId() == R.id.about) {
                            Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                            startActivity(intent);
                        }

                        if (menuItem.getItemId() == R.id.emergency) {
                            // Until the database listener has delivered a URL, this item just
                            // closes the drawer.
                            if (emergencyUrl != null) {
                                Intent browserIntent = new Intent();
                                browserIntent.setAction(Intent.ACTION_VIEW);
                                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                browserIntent.setData(Uri.parse(emergencyUrl));
                                startActivity(browserIntent);
                            }
                        }

                        return true;
                    }
                });
    }

    public void onAfternoonClicked(View view) {
        openChoice("Afternoon");
    }

    /**
     * The choice string becomes the "choice" extra that RenrotoChoiceActivity passes on to
     * RenrotoActivity. Renaming a value here changes what that activity receives.
     */
    private void openChoice(String choice) {
        Intent intent = new Intent(this, RenrotoChoiceActivity.class);
        intent.putExtra(AppConstants.KEY_APP, app);
        intent.putExtra("choice", choice);
        startActivity(intent);
    }

    public void onNightClicked(View view) {
        openChoice("Night");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The super result is ignored, and true is returned for every item, not only home.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                return true;

        }
        return true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the instance made in the matching onStart, so registration and removal stay
        // paired across each visible period.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is created on every start, which replaces the one unregistered in the
        // previous onStop.
        connectivityReceiver = new ConnectivityReceiver();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    public void onEveningClicked(View view) {
        openChoice("Evening");
    }

    @Override
    protected void onDestroy() {
        // The ad view is released, and the database listener removed, so no snapshot updates this
        // activity after it is gone.
        if (adView != null) {
            adView.destroy();
        }
        emergency.removeEventListener(emergencyListener);

        super.onDestroy();
    }
}
