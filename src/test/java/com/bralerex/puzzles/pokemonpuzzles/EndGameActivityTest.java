/*
 * Robolectric tests of EndGameActivity, each one started by finish with a level and a star count
 * as string extras. The first test follows the "fileSao" store. A new level adds its stars
 * followed by "@@", and a replayed level overwrites its own entry; it also checks that two stars
 * show saoh. The second test clicks each button and reads the started intents in the order they
 * were started.
 */
package com.bralerex.puzzles.pokemonpuzzles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.bralerex.puzzles.pokemonpuzzles.Custom.file;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndGameActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private EndGameActivity finish(String level, String sao) {
        Intent intent = new Intent(app, EndGameActivity.class).putExtra("level", level).putExtra("sao", sao);
        // setup runs create, start and resume, so the store has been written by the time the
        // asserts run.
        return Robolectric.buildActivity(EndGameActivity.class, intent).setup().get();
    }

    @Test
    public void starsAreAppendedForANewLevelAndOverwrittenForAPlayedOne() {
        finish("1", "3");
        // The store is expected to be empty here, so level 1's three stars make up its whole
        // content.
        assertEquals("3@@", file.readData(app, "fileSao"));
        EndGameActivity end = finish("2", "2");
        assertEquals("3@@2@@", file.readData(app, "fileSao"));
        assertEquals(R.drawable.saoh,
                shadowOf(((ImageView) end.findViewById(R.id.sao)).getDrawable()).getCreatedFromResId());
        finish("1", "1");
        // Replaying level 1 with one star changes only the first entry: "3@@2@@" becomes "1@@2@@".
        assertEquals("1@@2@@", file.readData(app, "fileSao"));
    }

    @Test
    public void buttonsOpenTheListTheLevelsAndTheStore() {
        EndGameActivity end = finish("5", "3");
        end.findViewById(R.id.back).performClick();
        assertEquals(LevelActivity.class.getName(), next().getComponent().getClassName());
        end.findViewById(R.id.replay).performClick();
        Intent replay = next();
        assertEquals(GameActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("5", replay.getStringExtra("level"));
        end.findViewById(R.id.play).performClick();
        // The next level is the current number plus one: level 5 gives "6".
        assertEquals("6", next().getStringExtra("level"));

        end.findViewById(R.id.share).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        end.findViewById(R.id.rate).performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
    }

    private Intent next() {
        // Takes the earliest started intent that has not been read yet, so each call must come
        // right after the click it checks.
        return shadowOf(app).getNextStartedActivity();
    }
}
