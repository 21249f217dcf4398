/*
 * Drives MainActivity in Robolectric through its views and checks the runway heading, the wind
 * labels, the results dialog text, the state kept over a recreated screen, and the ad banner's
 * lifecycle. The helpers set the sliders, pick a runway and press Calculate. They idle the main
 * looper so that posted work, such as spinner selection callbacks and showing the dialog, runs
 * before the assertions.
 */
package com.raldelio.crosswinds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for every test, so each test gets its own activity, already taken
     * through create, start and resume.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();

    private <T extends View> T view(int id) {
        return controller.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void setWind(int dir, int speed) {
        ((SeekBar) view(R.id.seekWindDir)).setProgress(dir);
        ((SeekBar) view(R.id.seekWindSpeed)).setProgress(speed);
    }

    /**
     * Runway numbers start at 1 and spinner positions at 0, so runway 09 is position 8.
     */
    private void pickRunway(int number) {
        ((Spinner) view(R.id.ddlRunway)).setSelection(number - 1);
        // The selection callback is posted, so without idling the heading field would not be
        // updated yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses Calculate and returns the text of the dialog it shows. */
    private String calculate() {
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains "Calculate" regardless of
        // case, and the first match is clicked.
        ArrayList<View> found = new ArrayList<>();
        controller.get().getWindow().getDecorView()
                .findViewsWithText(found, "Calculate", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialogText();
    }

    private static String dialogText() {
        // This reads the most recently shown dialog, so after a recreate it finds the dialog
        // rebuilt by the fragment.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private String results(String components) {
        // The expected text is the resource prefix, then the component lines, then a trailing
        // newline.
        return controller.get().getString(R.string.results_dialog_message) + components + "\n";
    }

    @Test
    public void startsWithItsScreen() {
        // Masking keeps only the state bits, so adjust flags stored in the same field don't affect
        // the check.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
                controller.get().getWindow().getAttributes().softInputMode
                        & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        assertEquals("01", ((Spinner) view(R.id.ddlRunway)).getSelectedItem());
        assertEquals("0°", text(R.id.lblWindDir));
        assertEquals("0kt", text(R.id.lblWindSpeed));
    }

    @Test
    public void pickingARunwayWritesItsHeading() {
        Spinner runways = view(R.id.ddlRunway);
        assertEquals(36, runways.getCount());
        // The heading is the runway number times ten, with 36 written as 0: 09 gives 90 and 27
        // gives 270.
        String[][] picks = {{"09", "90"}, {"27", "270"}, {"36", "0"}};
        for (String[] pick : picks) {
            pickRunway(Integer.parseInt(pick[0]));
            assertEquals(pick[0], runways.getSelectedItem());
            assertEquals(pick[1], ((EditText) view(R.id.txtRwyHdg)).getText().toString());
        }
        // This is called directly because a populated spinner does not report "nothing selected"
        // on its own.
        controller.get().onNothingSelected(runways);
        assertEquals("No runway was selected", ShadowLog.getLogsForTag("Events").get(0).msg);
    }

    @Test
    public void slidersShowTheWindInTheirLabels() {
        setWind(120, 10);
        assertEquals("120°", text(R.id.lblWindDir));
        assertEquals("10kt", text(R.id.lblWindSpeed));
    }

    @Test
    public void calculateShowsTheComponents() {
        pickRunway(9);
        setWind(120, 10);
        // Runway 90 with wind from 120 at 10kt is 30° off: 10·cos30 = 8.66 shows as 8.7 headwind,
        // 10·sin30 = 5.0 crosswind, and it comes from the right because the wind is clockwise of
        // the heading.
        assertEquals(results("Headwind: 8.7kt\nCrosswind: 5.0kt (right)"), calculate());
    }

    @Test
    public void calculateNamesTheComponentAndSide() {
        pickRunway(9);
        setWind(300, 10);
        // Wind 300 is 210° off runway 90: cos210 = −0.866 gives a tailwind of 8.7, and sin210 =
        // −0.5 puts the 5.0 crosswind on the left.
        assertEquals(results("Tailwind: 8.7kt\nCrosswind: 5.0kt (left)"), calculate());
        setWind(90, 10);
        // With no crosswind, no side is named.
        assertEquals(results("Headwind: 10.0kt\nCrosswind: 0.0kt"), calculate());
        setWind(200, 0);
        assertEquals(results("Headwind: 0.0kt\nCrosswind: 0.0kt"), calculate());
    }

    @Test
    public void windAndResultsAreKeptOverARecreatedScreen() {
        pickRunway(9);
        setWind(120, 10);
        String shown = calculate();
        // Recreating the activity checks that the runway, the wind and the open dialog all
        // survive.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, dialogText());
        // Calculating again gives the same text, so the sliders and the runway were restored.
        assertEquals(shown, calculate());
    }

    @Test
    public void adBannerIsLoadedAtStartAndReleasedWithTheScreen() {
        View ad = view(R.id.adMobView);
        // The ad is loaded during setup, and loading gives the banner a solid colour.
        assertTrue(ad.getBackground() instanceof ColorDrawable);
        controller.pause().stop().destroy();
        assertNull(ad.getBackground());
    }
}
