/*
 * Opens PlayAgainActivity for level 7 with zero stars and checks that "fileSao" stays unwritten.
 * It also checks that replay starts GameActivity with the same level, and that back opens
 * LevelActivity and finishes the screen.
 */
package com.bralerex.puzzles.pokemonpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bralerex.puzzles.pokemonpuzzles.Custom.file;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayAgainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void replayRestartsTheLevelAndBackGoesToTheList() {
        Intent intent = new Intent(app, PlayAgainActivity.class).putExtra("sao", "0").putExtra("level", "7");
        PlayAgainActivity again = Robolectric.buildActivity(PlayAgainActivity.class, intent).setup().get();
        // readData gives "" for a file that does not exist, so this shows the screen stored
        // nothing.
        assertEquals("", file.readData(app, "fileSao"));

        again.findViewById(R.id.replay).performClick();
        Intent replay = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("7", replay.getStringExtra("level"));
        again.findViewById(R.id.back).performClick();
        assertEquals(LevelActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The back button runs onBackPressed, whose super call finishes the activity.
        assertTrue(again.isFinishing());
    }
}
