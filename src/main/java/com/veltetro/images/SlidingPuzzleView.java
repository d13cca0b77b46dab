/*
 * setImageDrawable resets and shuffles the board, onTouchEvent maps a press to a cell and calls
 * slide, and onDraw renders from tiles; all three share tiles and solved. Drawing and touch use
 * the same square, whose side is min(width, height) rounded down to a multiple of SIZE, centred in
 * the view, so a press lands in the cell drawn there. Until a drawable is set, tiles is null and
 * the view acts as a plain ImageView.
 */
package com.veltetro.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.Random;

/**
 * Sliding-tile puzzle: the picture is cut into SIZE x SIZE tiles, the last one left out as the gap,
 * and shuffled by random legal moves. A tap on a tile beside the gap slides it into the gap. Once
 * every tile is back in place the whole picture shows and taps do nothing more.
 */
public class SlidingPuzzleView extends ImageView {
    public static final int SIZE = 3;
    /**
     * Index of the last tile, which stands for the gap: 8 on a 3 x 3 board.
     */
    public static final int GAP = SIZE * SIZE - 1;

    /** tiles[cell] is the tile shown in that cell, row by row; tile GAP is the gap. */
    public int[] tiles;
    /**
     * Set only after a tap puts the board in order, and cleared by setImageDrawable. While it is
     * true, the whole picture is drawn and taps are ignored.
     */
    public boolean solved;

    public SlidingPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new drawable starts from the solved order before shuffling.
        tiles = new int[SIZE * SIZE];
        for (int cell = 0; cell < tiles.length; cell++) tiles[cell] = cell;
        Random random = new Random();
        // Shuffling only by legal slides keeps the board solvable. The outer loop repeats if 200
        // random slides happen to end back in order. Most random cells are not beside the gap, so
        // many attempts change nothing.
        while (isInOrder()) {
            for (int attempt = 0; attempt < 200; attempt++) slide(random.nextInt(tiles.length));
        }
        solved = false;
        invalidate();
    }

    /** Slides the tile in this cell into the gap if they are side by side; tells whether it moved. */
    public boolean slide(int cell) {
        // Linear search for the gap. The board always holds exactly one GAP, because slides only
        // swap a tile with it.
        int gap = 0;
        while (tiles[gap] != GAP) gap++;
        // A distance of 1 in rows plus columns means an orthogonal neighbour. With the gap at cell
        // 4 (row 1, col 1), cell 7 (row 2, col 1) gives 1 + 0 = 1 and slides, while cell 8 gives 2
        // and is refused. The gap's own cell gives 0. Callers keep cell within 0..8.
        if (Math.abs(cell / SIZE - gap / SIZE) + Math.abs(cell % SIZE - gap % SIZE) != 1) return false;
        tiles[gap] = tiles[cell];
        tiles[cell] = GAP;
        return true;
    }

    public boolean isInOrder() {
        for (int cell = 0; cell < tiles.length; cell++) if (tiles[cell] != cell) return false;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event returns true so the view keeps receiving the gesture, but only ACTION_DOWN
        // can move a tile.
        if (solved || tiles == null || event.getAction() != MotionEvent.ACTION_DOWN) return true;
        int tile = Math.min(getWidth(), getHeight()) / SIZE;
        if (tile == 0) return true;
        // Subtracting the margin accounts for the centred board. In a 300 x 400 view, tile is 100
        // and the vertical margin is 50, so a press at y 260 gives row (260 - 50) / 100 = 2.
        int column = (int) (event.getX() - (getWidth() - tile * SIZE) / 2) / tile;
        int row = (int) (event.getY() - (getHeight() - tile * SIZE) / 2) / tile;
        // Presses outside the board, or on a cell not beside the gap, change nothing. solved is
        // rechecked only after a successful move.
        if (column < 0 || column >= SIZE || row < 0 || row >= SIZE || !slide(row * SIZE + column)) return true;
        solved = isInOrder();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable picture = getDrawable();
        int tile = Math.min(getWidth(), getHeight()) / SIZE;
        // When solved, unset or zero-sized, ImageView's own drawing is used, which shows the whole
        // picture.
        if (solved || tiles == null || picture == null || tile == 0) {
            super.onDraw(canvas);
            return;
        }
        // The picture drawn square at the tiles' size, then each tile copied to the cell it is in
        Bitmap whole = Bitmap.createBitmap(tile * SIZE, tile * SIZE, Bitmap.Config.ARGB_8888);
        // The drawable's bounds are saved here and restored below, so drawing it into the bitmap
        // does not change how ImageView later draws it.
        Rect bounds = picture.copyBounds();
        picture.setBounds(0, 0, whole.getWidth(), whole.getHeight());
        picture.draw(new Canvas(whole));
        picture.setBounds(bounds);
        int left = (getWidth() - whole.getWidth()) / 2;
        int top = (getHeight() - whole.getHeight()) / 2;
        for (int cell = 0; cell < tiles.length; cell++) {
            // The gap cell is left undrawn, so the background shows through.
            if (tiles[cell] == GAP) continue;
            // The source is the tile's home cell in the picture, and the destination is the cell
            // it now occupies. For example, tiles[0] = 5 copies picture cell 5 (row 1, col 2) to
            // the top-left.
            Rect from = cellRect(tiles[cell], tile, 0, 0);
            Rect to = cellRect(cell, tile, left, top);
            // Shrinking each destination by one pixel per side leaves thin lines between the
            // tiles.
            to.inset(1, 1);
            canvas.drawBitmap(whole, from, to, null);
        }
    }

    /**
     * Converts a cell to its square in row-major order, offset by left and top. With tile 100,
     * cell 5 gives x = left + 200 and y = top + 100.
     */
    private static Rect cellRect(int cell, int tile, int left, int top) {
        int x = left + cell % SIZE * tile;
        int y = top + cell / SIZE * tile;
        return new Rect(x, y, x + tile, y + tile);
    }
}
