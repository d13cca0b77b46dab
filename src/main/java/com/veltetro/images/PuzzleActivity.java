/*
 * Shows one puzzle image in SlidingPuzzleView, chosen from puzzleImages by the "section" and
 * "position" extras of the launching intent. Both extras default to 0, so an intent without them
 * shows R.drawable.puzzle1.
 */
package com.veltetro.images;

import android.os.Bundle;

import b.b.k.h;

public class PuzzleActivity extends h {
    public SlidingPuzzleView puzzleView;
    /**
     * Rows are sections and columns are positions, and rows hold one to six images. A pair outside
     * a row's range, such as section 4 with position 1, throws ArrayIndexOutOfBoundsException.
     */
    public int[][] puzzleImages = {
            {R.drawable.puzzle1, R.drawable.puzzle2, R.drawable.puzzle3,
                    R.drawable.puzzle4, R.drawable.puzzle5, R.drawable.puzzle6},
            {R.drawable.puzzle2_1,R.drawable.puzzle2_2,R.drawable.puzzle2_3,
                    R.drawable.puzzle2_4,R.drawable.puzzle2_5,R.drawable.puzzle2_6},
            {R.drawable.puzzle3_1,R.drawable.puzzle3_2,R.drawable.puzzle3_3},
            {R.drawable.puzzle4_1,R.drawable.puzzle4_2,R.drawable.puzzle4_3},
            {R.drawable.puzzle5_1},
            {R.drawable.puzzle6_1,R.drawable.puzzle6_2,R.drawable.puzzle6_3},
            {R.drawable.puzzle7_1,R.drawable.puzzle7_2,R.drawable.puzzle7_3},
            {R.drawable.puzzle8_1,R.drawable.puzzle8_2},
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);

        int position = getIntent().getIntExtra("position",0);
        int section = getIntent().getIntExtra("section",0);
        puzzleView = findViewById(R.id.puzzle_view);
        // Установите изображение головоломки
        puzzleView.setImageDrawable(getResources().getDrawable(puzzleImages[section][position]));

    }
}
