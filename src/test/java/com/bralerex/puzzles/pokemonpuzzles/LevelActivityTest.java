/*
 * Checks the launcher's level list after "fileSao" is given stars for two levels. The test finds
 * the launcher activity through the package manager's launch intent instead of naming it. It then
 * expects 50 rows and compares the resource ids of the drawables. Played rows show star images,
 * row 3 shows dauhoi with het, and row 4 shows khoa with het. Clicking a played row or row 3
 * starts GameActivity with the one-based level, and clicking a locked row starts nothing.
 */
package com.bralerex.puzzles.pokemonpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerex.puzzles.pokemonpuzzles.Custom.file;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherListsPlayedNextAndLockedLevels() throws Exception {
        // Two entries, with 3 and 1 stars, mark levels 1 and 2 as played.
        file.saveData(app, "3@@1@@", "fileSao");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvLevel);

        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("Level 1", ((TextView) row(list, 0).findViewById(R.id.tvLevel)).getText().toString());
        // Level 1's icon must be a BitmapDrawable that holds a bitmap.
        assertNotNull(((BitmapDrawable) icon(list, 0).getDrawable()).getBitmap());
        // The three stored stars give saob, and the single star of level 2 gives saom.
        assertEquals(R.drawable.saob, drawable(row(list, 0), R.id.imSao));
        assertEquals(R.drawable.saom, drawable(row(list, 1), R.id.imSao));
        assertEquals(R.drawable.dauhoi, drawable(row(list, 2), R.id.imIC));
        assertEquals(R.drawable.het, drawable(row(list, 2), R.id.imSao));
        assertEquals(R.drawable.khoa, drawable(row(list, 3), R.id.imIC));
        assertEquals(R.drawable.het, drawable(row(list, 3), R.id.imSao));

        row(list, 1).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("level"));
        row(list, 2).performClick();
        assertEquals("3", shadowOf(app).getNextStartedActivity().getStringExtra("level"));
        row(list, 3).performClick();
        // A locked row starts no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static View row(RecyclerView list, int position) {
        // Views are looked up inside the row's child with id R.id.id, which also takes the clicks.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.id);
    }

    private static ImageView icon(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.imIC);
    }

    private static int drawable(View row, int id) {
        // Drawables are compared by the resource id they were created from, read through the
        // Robolectric shadow.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
