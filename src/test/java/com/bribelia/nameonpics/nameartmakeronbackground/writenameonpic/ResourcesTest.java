/*
 * Robolectric tests of the bundled content behind two pickers. The category grid must show 16
 * labelled cells in a fixed order. Each cell opens SubcatagoryActivity with three quotes, and no
 * two categories share a first quote. The background grid lists bg/ or gradient/ depending on the
 * IS_BG extra. Tapping its first laid-out cell must finish with RESULT_OK and return that asset's
 * path.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.BackgroundActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.CategoryActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.activity.SubcatagoryActivity;
import com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.constants.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Each of the 16 cells carries its label in order and opens its own category's quotes. */
    @Test
    public void categoryGridOpensEachCategorysQuotes() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.Sticker_id);
        // The array is sized from the grid's count, so the label check below also proves there are
        // 16 cells.
        String[] labels = new String[grid.getCount()];
        Set<String> firstQuotes = new HashSet<>();
        for (int i = 0; i < labels.length; i++) {
            // getView with no recycled view builds a fresh cell, so the label is read whether or
            // not the cell is on screen.
            labels[i] = ((TextView) grid.getAdapter().getView(i, null, grid)
                    .findViewById(R.id.stickername)).getText().toString();
            // Each tap must start SubcatagoryActivity, which is built from that intent to read its
            // list.
            grid.performItemClick(null, i, i);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SubcatagoryActivity.class.getName(), started.getComponent().getClassName());
            ListView list = Robolectric.buildActivity(SubcatagoryActivity.class, started).setup()
                    .get().findViewById(R.id.alltextList);
            assertEquals(3, list.getCount());
            firstQuotes.add((String) list.getItemAtPosition(0));
            // Index 9 is the Man category in the order checked below.
            if (i == 9) {
                assertEquals("A strong man lifts others up.", list.getItemAtPosition(0));
            }
        }
        assertArrayEquals(new String[]{"Anniversary", "Attitude", "Birthday", "Dreams", "Education",
                "Friendship", "Genius", "Life", "Love", "Man", "Miss U", "Money", "Saying", "Success",
                "Wisdom", "Woman"}, labels);
        // Sixteen distinct first quotes means each cell opens different content.
        assertEquals(16, firstQuotes.size());
    }

    /** IS_BG 1 lists bg/, anything else gradient/; a tap returns the cell's asset path. */
    @Test
    public void backgroundGridListsFolderByIsBg() {
        // IS_BG set to 1 lists bg/, and no extra at all lists gradient/; either way the first
        // cell's path is returned.
        assertEquals("bg/bg1.png", pickFirst(new Intent().putExtra(AppConstants.IS_BG, 1)));
        assertEquals("gradient/gradient1.png", pickFirst(new Intent()));
    }

    private String pickFirst(Intent intent) {
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        // Both folders hold three pictures.
        assertEquals(3, grid.getCount());
        // The cell that the grid shows on the screen.
        View cell = grid.getChildAt(0);
        // The cell must have a real height and lie fully inside the grid, so it is actually
        // visible.
        assertTrue(cell.getHeight() > 0 && cell.getBottom() <= grid.getHeight());
        grid.performItemClick(cell, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen asset path comes back in the ADD_BG extra of the result intent.
        return shadowOf(activity).getResultIntent().getStringExtra(AppConstants.ADD_BG);
    }
}
