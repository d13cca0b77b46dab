/*
 * Drives the game screens one after another. open fully starts an activity, and next takes the
 * intent it started and checks the target class. The grid helpers read what the RecyclerView shows
 * through the GridLayout it holds as its only child. The puzzle tests use SlidingPuzzleView's
 * public tiles and solved. tap turns a cell into the centre of its square, using the same centring
 * the view uses.
 */
package com.veltetro.images;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home, sections hub, picture grid and the sliding puzzle, each opening the next. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume and makes the window visible, so views have sizes
        // for the taps.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity screen, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks a new one; if
        // nothing was started, the next line throws.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeOpensTheSections() {
        MainActivity home = open(MainActivity.class, new Intent());
        home.findViewById(R.id.mainPlayButton).performClick();
        next(home, SectionsActivity.class);
    }

    @Test
    public void eachSectionOpensItsPictures() {
        SectionsActivity hub = open(SectionsActivity.class, new Intent());
        ImageView[] sections = {hub.section1ImageView, hub.section2ImageView, hub.section3ImageView, hub.section4ImageView,
                hub.section5ImageView, hub.section6ImageView, hub.section7ImageView, hub.section8ImageView};
        for (int section = 0; section < sections.length; section++) {
            sections[section].performClick();
            // Sections are numbered from 0: the first image sends section 0.
            assertEquals(section, next(hub, PuzzlesActivity.class).getIntExtra("section", -1));
        }
    }

    private static GridLayout grid(PuzzlesActivity pictures) {
        // Depends on the RecyclerView keeping its items in a GridLayout at child 0, as this
        // program's RecyclerView does.
        return (GridLayout) ((RecyclerView) pictures.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    private static int[] shown(GridLayout grid) {
        int[] ids = new int[grid.getChildCount()];
        // getCreatedFromResId gives the resource each drawable was loaded from, so both order and
        // content can be compared.
        for (int i = 0; i < ids.length; i++) ids[i] = shadowOf(((ImageView) grid.getChildAt(i)).getDrawable()).getCreatedFromResId();
        return ids;
    }

    @Test
    public void pictureGridShowsTheSectionAndOpensAPuzzle() {
        PuzzlesActivity pictures = open(PuzzlesActivity.class, new Intent().putExtra("section", 2));
        GridLayout grid = grid(pictures);
        // Section 2 shows two columns and the puzzle3_ pictures: index 2 selects the third set.
        assertEquals(2, grid.getColumnCount());
        assertArrayEquals(new int[]{R.drawable.puzzle3_1, R.drawable.puzzle3_2, R.drawable.puzzle3_3}, shown(grid));

        // Tapping the second child must send position 1 along with the section.
        grid.getChildAt(1).performClick();
        Intent puzzle = next(pictures, PuzzleActivity.class);
        assertEquals(2, puzzle.getIntExtra("section", -1));
        assertEquals(1, puzzle.getIntExtra("position", -1));

        // An unknown section, 9, falls back to the six puzzleN pictures.
        PuzzlesActivity unknown = open(PuzzlesActivity.class, new Intent().putExtra("section", 9));
        assertArrayEquals(new int[]{R.drawable.puzzle1, R.drawable.puzzle2, R.drawable.puzzle3,
                R.drawable.puzzle4, R.drawable.puzzle5, R.drawable.puzzle6}, shown(grid(unknown)));
    }

    @Test
    public void puzzleStartsShuffledAndSolvable() {
        PuzzleActivity puzzle = open(PuzzleActivity.class, new Intent().putExtra("section", 1).putExtra("position", 2));
        SlidingPuzzleView view = puzzle.puzzleView;
        // Section 1, position 2 opens puzzle2_3, so both 0-based extras map onto the names'
        // 1-based numbers.
        assertEquals(R.drawable.puzzle2_3, shadowOf(view.getDrawable()).getCreatedFromResId());
        assertFalse(view.isInOrder());
        assertFalse(view.solved);

        // Solvable on a 3 x 3 board: every tile there once, an even number of inversions among the tiles
        int inversions = 0;
        boolean[] seen = new boolean[9];
        for (int a = 0; a < 9; a++) {
            seen[view.tiles[a]] = true;
            for (int b = a + 1; b < 9; b++) {
                // Counts the pairs out of order among non-gap tiles. Swapping tiles 0 and 1 alone
                // gives one inversion, which is odd, and legal slides never reach that board.
                if (view.tiles[a] != SlidingPuzzleView.GAP && view.tiles[b] != SlidingPuzzleView.GAP && view.tiles[a] > view.tiles[b]) inversions++;
            }
        }
        assertArrayEquals(new boolean[]{true, true, true, true, true, true, true, true, true}, seen);
        assertEquals(0, inversions % 2);
    }

    @Test
    public void tapsSlideTilesBesideTheGapUntilSolved() {
        PuzzleActivity puzzle = open(PuzzleActivity.class, new Intent().putExtra("section", 0).putExtra("position", 0));
        SlidingPuzzleView view = puzzle.puzzleView;
        // A board set by hand: the gap is at cell 6 and tiles 6 and 7 are shifted right, two
        // slides from solved.
        view.tiles = new int[]{0, 1, 2, 3, 4, 5, 8, 6, 7};

        // Cell 0 is not beside the gap, so nothing moves.
        tap(view, 0);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 8, 6, 7}, view.tiles);
        // Cell 7 is beside the gap at 6, so tile 6 slides left and the gap moves to 7.
        tap(view, 7);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 8, 7}, view.tiles);
        assertFalse(view.solved);
        // Sliding tile 7 from cell 8 completes the order and sets solved.
        tap(view, 8);
        assertTrue(view.solved);
        // Once the board is solved, taps are ignored, even on a neighbour of the gap.
        tap(view, 7);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}, view.tiles);
    }

    private static void tap(SlidingPuzzleView view, int cell) {
        int tile = Math.min(view.getWidth(), view.getHeight()) / 3;
        // Margin plus half a tile past the cell's corner. With width 300, tile 100 and cell 7, x =
        // 0 + 1.5 * 100 = 150.
        float x = (view.getWidth() - 3 * tile) / 2f + (cell % 3 + 0.5f) * tile;
        float y = (view.getHeight() - 3 * tile) / 2f + (cell / 3 + 0.5f) * tile;
        long now = SystemClock.uptimeMillis();
        // Only the DOWN event moves a tile; the UP event just ends the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
