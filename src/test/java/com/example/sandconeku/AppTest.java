/*
 * Base for the Robolectric tests: helpers launch the entry screen, type the four inputs, compute
 * and save through the label dialog, then read back view texts, the chosen image and sound,
 * started intents and the datates rows. Subclasses chain these, so a test's setup is usually a
 * save followed by opening another screen. Assertions such as a row count of zero after a refused
 * save assume the table starts empty in each test.
 */
package com.example.sandconeku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as its launcher does. Robolectric plays the device's part: every sound resource
 * is playable, and frames stay paused, since the screens' animations restart themselves for ever.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void device() {
        ShadowChoreographer.setPaused(true);
        // The provider ignores the source and returns default media info, so MediaPlayer accepts
        // any sound and tests can compare its data source without registering each raw file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Resolves the launcher activity from the package's launch intent instead of naming it, builds
     * it through create, start and resume, then casts. The cast fails if the launcher is not
     * MainActivity.
     */
    static MainActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Needs at least four inputs, which go to a1 to a4 in order. Extra values are ignored, and
     * fewer throw an index error.
     */
    static void fill(MainActivity main, String... inputs) {
        EditText[] fields = {main.a1, main.a2, main.a3, main.a4};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(inputs[i]);
        }
    }

    /** Computes the inputs on a new entry screen and saves them under label through the dialog. */
    static MainActivity save(String label, String... inputs) throws Exception {
        MainActivity main = start();
        fill(main, inputs);
        // Compute runs first so the result views hold values before simpan reads them.
        main.tambah.performClick();
        main.simpan.performClick();
        // Only complete inputs make simpan open a dialog (see the incomplete case in
        // MainActivityTest), so callers must pass four filled values or this lookup finds none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.label)).setText(label);
        dialog.findViewById(R.id.okrest).performClick();
        return main;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int shownImage(MainActivity main) {
        // Returns the resource id the shown drawable was created from, so tests compare it
        // directly with R.drawable ids.
        return shadowOf(((ImageView) main.findViewById(R.id.soundjackluxmang)).getDrawable()).getCreatedFromResId();
    }

    static DataSource sound(int rawId) {
        // Tests compare the player's data source with this, so it matches only if MainActivity
        // loads its sound through this android.resource URI built from the numeric id.
        return DataSource.toDataSource("android.resource://com.example.sandconeku/" + rawId);
    }

    /** Every saved row's columns, in the order MainActivity's insert names them. */
    static List<String[]> rows() {
        List<String[]> rows = new ArrayList<>();
        // Opens its own helper on the application context, independent of any screen.
        // Try-with-resources closes the cursor, and every column is read as a string, numbers
        // included.
        try (Cursor cursor = new DataHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT tgl, a1, a2, a3, h1, h2, a4, ha, lab FROM datates", null)) {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    static Intent started(Activity screen) {
        // Robolectric removes the intent it returns, so a second call yields the next started one
        // or null.
        return shadowOf(screen).getNextStartedActivity();
    }
}
