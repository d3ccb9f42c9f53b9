package com.bralerex.puzzles.pokemonpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bralerex.puzzles.pokemonpuzzles.Custom.PlayGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Level 1 on a 640 by 360 screen: 140 px strips at each side of a 360 px square holding two by
 * two cells of 180 px; the tray's four slots are 90 px high; exit is at the bottom right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class GameActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private GameActivity game;
    private PlayGame board;

    /** Starts level 1 from its row in the level list and lets the intro banner slide away. */
    private void startLevelOne() {
        LevelActivity list = Robolectric.buildActivity(LevelActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvLevel);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        game = Robolectric.buildActivity(GameActivity.class, next()).setup().get();
        board = (PlayGame) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int frame = 0; frame < 100 && pixel(frame(), 0) != Color.BLACK; frame++) {
            idle();
        }
        assertEquals(Color.BLACK, pixel(frame(), 0));
    }

    /** Stops a countdown still running, so that it opens no screen during a later test. */
    @After
    public void stopCountdown() {
        if (board != null) {
            board.setTimeGame(10000);
        }
    }

    @Test
    public void matchingEveryTileWinsTheLevelWithItsStars() {
        startLevelOne();
        winLevel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent end = next();
        assertEquals(EndGameActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("1", end.getStringExtra("level"));
        assertEquals("3", end.getStringExtra("sao"));
    }

    @Test
    public void aTileIsTakenOnlyByItsOwnSilhouette() {
        startLevelOne();
        Bitmap before = frame();
        drag(70, 45, 560, 180);
        assertTrue("a drop beside the board puts the tile back", before.sameAs(frame()));
        // A drop on the board's top edge counts for the top row's cell, as one on its middle does.
        drag(70, 45, cellX(0), 0);
        int revealed = 0;
        for (int cell = 0; cell < 4; cell++) {
            before = frame();
            drag(70, 45, cellX(cell), cellY(cell));
            Bitmap after = frame();
            if (pixel(after, cell) != Color.BLACK) {
                revealed++;
            } else {
                assertTrue("a wrong drop changes nothing", before.sameAs(after));
            }
        }
        assertEquals(1, revealed);
        assertNull(next());
    }

    @Test
    public void runningOutOfTimeOpensPlayAgain() throws InterruptedException {
        startLevelOne();
        board.setTimeGame(1);
        Intent again = null;
        for (int wait = 0; wait < 100 && again == null; wait++) {
            Thread.sleep(50);
            idle();
            again = next();
        }
        assertEquals(PlayAgainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("0", again.getStringExtra("sao"));
        assertEquals("1", again.getStringExtra("level"));
    }

    @Test
    public void backAndExitReturnToTheListAndStopTheCountdown() throws InterruptedException {
        startLevelOne();
        afterTick();
        game.onBackPressed();
        assertEquals(10000, board.getTimeGame());
        assertEquals(LevelActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(game.isFinishing());
        // As the time would stand long after the game was left: no countdown runs on to zero.
        board.setTimeGame(1);
        for (int wait = 0; wait < 60; wait++) {
            Thread.sleep(50);
            idle();
            assertNull(next());
        }
        touch(MotionEvent.ACTION_DOWN, 570, 340);
        touch(MotionEvent.ACTION_UP, 570, 340);
        assertEquals(LevelActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void starsFollowTheTimeLeftAtEachEdge() throws InterruptedException {
        // Four tiles: more than 12 seconds left gives 3, more than 8 gives 2, more than 4 gives 1.
        int[] timeLeft = {13, 12, 9, 8, 5, 4};
        String[] stars = {"3", "2", "2", "1", "1", "0"};
        for (int i = 0; i < timeLeft.length; i++) {
            startLevelOne();
            afterTick();
            board.setTimeGame(timeLeft[i]);
            winLevel();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("time left " + timeLeft[i], stars[i], next().getStringExtra("sao"));
        }
    }

    /** Matches each tray tile by trying it on every silhouette still black. */
    private void winLevel() {
        for (int slot = 0; slot < 4; slot++) {
            for (int cell = 0; cell < 4; cell++) {
                if (pixel(frame(), cell) == Color.BLACK) {
                    drag(70, 45 + 90 * slot, cellX(cell), cellY(cell));
                    if (pixel(frame(), cell) != Color.BLACK) {
                        break;
                    }
                }
            }
        }
        for (int cell = 0; cell < 4; cell++) {
            assertNotEquals(Color.BLACK, pixel(frame(), cell));
        }
    }

    /** Waits for the countdown's next tick, so that the one after it is about a second away. */
    private void afterTick() throws InterruptedException {
        int before = board.getTimeGame();
        for (int wait = 0; wait < 400 && board.getTimeGame() == before; wait++) {
            Thread.sleep(5);
            idle();
        }
        assertNotEquals(before, board.getTimeGame());
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static int cellX(int cell) {
        return 230 + 180 * (cell % 2);
    }

    private static int cellY(int cell) {
        return 90 + 180 * (cell / 2);
    }

    private static int pixel(Bitmap frame, int cell) {
        return frame.getPixel(cellX(cell), cellY(cell));
    }

    private Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(frame));
        return frame;
    }

    private void drag(int fromX, int fromY, int toX, int toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
