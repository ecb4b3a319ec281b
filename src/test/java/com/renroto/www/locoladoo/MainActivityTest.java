/*
 * Robolectric tests that drive MainActivity and the screens around it on the JVM. They build
 * activities, click views or drawer items, and check what was started through the shadow's queue
 * of started intents. start gives a Standard MainActivity, and labels and select wrap a click
 * together with a check of the intent it produced. Tests that need data set the
 * firebase.database.file property, and emptyDatabase clears it after each test so later tests see
 * an empty database. The main looper is idled by hand wherever work is posted or animated.
 */
package com.renroto.www.locoladoo;

import static com.renroto.www.locoladoo.AppConstants.APP_SPECIAL;
import static com.renroto.www.locoladoo.AppConstants.APP_STANDARD;
import static com.renroto.www.locoladoo.AppConstants.KEY_APP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.renroto.www.locoladoo.Renroto.MainActivity;
import com.renroto.www.locoladoo.Renroto.RenrotoChoiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.renroto.www.locoladoo";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup runs the start-up lifecycle through resume, so views, drawer and receiver are ready
     * before the test touches them.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(KEY_APP, APP_STANDARD)).setup().get();
    }

    /** Taps a variant's button on the start screen and returns the evening and afternoon labels. */
    private String labels(Activity home, int button, String variant) {
        home.findViewById(button).performClick();
        // getNextStartedActivity takes the oldest recorded start off a queue, so each intent is
        // seen once and null means nothing was started.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(variant, started.getStringExtra(KEY_APP));
        // A fresh MainActivity built from that intent shows this variant's labels in whatever
        // language was saved at that moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // The two texts are joined with a bar so one assertEquals checks both.
        return ((TextView) main.findViewById(R.id.button7)).getText() + "|"
                + ((TextView) main.findViewById(R.id.button3)).getText();
    }

    private Intent select(Activity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void emptyDatabase() {
        System.clearProperty("firebase.database.file");
    }

    /** The README's start command: the manifest's launcher, then its buttons. */
    @Test
    public void launcherOpensEachVariantInTheSavedLanguage() throws Exception {
        // Starts from the manifest's launcher entry instead of a named class, so the test follows
        // whatever the manifest launches.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The language saved just before each labels call decides its texts, Hindi first and then
        // English. Only the Special afternoon label adds BB.
        home.findViewById(R.id.hindi).performClick();
        assertEquals("शाम का\nकोड|दोपहर का\nबीबी कोड", labels(home, R.id.app_special, APP_SPECIAL));
        home.findViewById(R.id.english).performClick();
        assertEquals("Code\nOf Evening Show|BB Code\nOf Afternoon Show", labels(home, R.id.app_special, APP_SPECIAL));
        assertEquals("Code\nOf Evening Show|Code\nOf Afternoon Show", labels(home, R.id.app_standard, APP_STANDARD));
    }

    @Test
    public void cardsOpenTheirChoice() {
        MainActivity activity = start();
        int[] cards = {R.id.evening, R.id.afternoon, R.id.night};
        String[] choices = {"Evening", "Afternoon", "Night"};
        // Each card must start one RenrotoChoiceActivity carrying its own choice name and the
        // variant unchanged.
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(RenrotoChoiceActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(choices[i], started.getStringExtra("choice"));
            assertEquals(APP_STANDARD, started.getStringExtra(KEY_APP));
        }
    }

    @Test
    public void homeButtonOpensDrawer() {
        MainActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The slide ends as computeScroll runs, which only drawing calls.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerItemsStartWhatTheySay() {
        MainActivity activity = start();
        // With the database empty the emergency item starts nothing, and share starts nothing
        // until some app can take plain-text ACTION_SEND.
        assertNull(select(activity, R.id.emergency));
        assertNull(select(activity, R.id.share));
        // This resolver gives the share intent a target, so the next share tap starts something.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.applicationInfo = app.getApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        Intent share = select(activity, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(STORE, select(activity, R.id.review).getDataString());
        Intent mail = select(activity, R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        // getSchemeSpecificPart leaves the address without its scheme.
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());

        Intent about = select(activity, R.id.about);
        ViewGroup content = Robolectric.buildActivity(AboutActivity.class, about).setup().get()
                .findViewById(android.R.id.content);
        assertEquals(app.getString(R.string.about_text),
                ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1)).getText().toString());

        // A new start() is used so that the screen opens the database after the property is set.
        System.setProperty("firebase.database.file", "src/test/resources/database.json");
        assertEquals("https://help.example/now", select(start(), R.id.emergency).getDataString());
        // The test expects that a screen destroyed right after create, before the main looper
        // runs, never receives the emergency link.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class, activity.getIntent())
                .create().destroy().get();
        ShadowLooper.idleMainLooper();
        assertNull(select(closed, R.id.emergency));
    }

    @Test
    public void receiverToastsWhenTheNetworkIsGone() {
        MainActivity activity = start();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.sendBroadcast(change);
        // The broadcast reaches the receiver only when the main looper runs, hence the idle before
        // each check.
        ShadowLooper.idleMainLooper();
        // Robolectric's default active network counts as connected, so the first change must not
        // toast.
        assertNull(ShadowToast.getLatestToast());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.sendBroadcast(change);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
