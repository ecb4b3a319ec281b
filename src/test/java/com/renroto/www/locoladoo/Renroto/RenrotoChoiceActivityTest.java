/*
 * Robolectric tests for the screen that lists one choice's code cards, always for the Night choice
 * read from the test database file. start sets the file property before building the screen so its
 * reads see the file, and emptyDatabase clears it after each test. openedCode checks the started
 * intent and then opens the code screen to read what it shows.
 */
package com.renroto.www.locoladoo.Renroto;

import static com.renroto.www.locoladoo.AppConstants.APP_SPECIAL;
import static com.renroto.www.locoladoo.AppConstants.APP_STANDARD;
import static com.renroto.www.locoladoo.AppConstants.KEY_APP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renroto.www.locoladoo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RenrotoChoiceActivityTest {

    private RenrotoChoiceActivity start(String variant) {
        System.setProperty("firebase.database.file", "src/test/resources/database.json");
        return Robolectric.buildActivity(RenrotoChoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RenrotoChoiceActivity.class)
                        .putExtra(KEY_APP, variant).putExtra("choice", "Night")).setup().get();
    }

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Checks the extras of the code screen that the card started, and returns the code it shows. */
    private String openedCode(RenrotoChoiceActivity activity, String type) {
        // Each call takes one started intent off the queue, so call it once per click.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(type, started.getStringExtra("type"));
        assertEquals("Night", started.getStringExtra("choice"));
        assertEquals(APP_SPECIAL, started.getStringExtra(KEY_APP));
        // The code text comes from a database callback posted to the main looper, and the label
        // check relies on that callback having run by the time setup returns.
        RenrotoActivity code = Robolectric.buildActivity(RenrotoActivity.class, started).setup().get();
        return label(code, R.id.code);
    }

    @After
    public void emptyDatabase() {
        System.clearProperty("firebase.database.file");
    }

    @Test
    public void onlyTheSpecialVariantShowsAndRelabelsTheThirdCard() {
        Activity standard = start(APP_STANDARD);
        assertEquals(View.GONE, standard.findViewById(R.id.special_cv).getVisibility());
        assertEquals("Social Media Code", label(standard, R.id.social));
        Activity special = start(APP_SPECIAL);
        assertEquals(View.VISIBLE, special.findViewById(R.id.special_cv).getVisibility());
        assertEquals("In Show Code", label(special, R.id.social));
        assertEquals("Social Media Code", label(special, R.id.inGame));
    }

    @Test
    public void inGameAndSpecialCardsOpenTheirCode() {
        RenrotoChoiceActivity activity = start(APP_SPECIAL);
        // The test file holds no ingame or special value under Special/Night, so both code screens
        // must show no_code.
        String noCode = activity.getString(R.string.no_code);
        activity.findViewById(R.id.ingame_cv).performClick();
        assertEquals(noCode, openedCode(activity, "ingame"));
        activity.findViewById(R.id.special_cv).performClick();
        assertEquals(noCode, openedCode(activity, "special"));
    }

    @Test
    public void socialCardOpensItsCodeAfter200Ms() {
        RenrotoChoiceActivity activity = start(APP_SPECIAL);
        activity.findViewById(R.id.social_cv).performClick();
        View progress = activity.findViewById(R.id.progress);
        // Idling 199 ms stops just short of the delay, so progress must still show and nothing may
        // be started yet.
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The last millisecond reaches 200 ms, which hides progress and starts the code screen for
        // Special/Night/social, holding NIGHT-42.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("NIGHT-42", openedCode(activity, "social"));
    }
}
