/*
 * Lists the puzzle images of one section in a two-column grid. The section comes from the intent's
 * "section" extra, which defaults to 0. A switch adds one PuzzleItem per drawable, each tagged
 * with its section number, and PuzzleAdapter shows the list. The images and their order match the
 * rows of PuzzleActivity.puzzleImages.
 */
package com.veltetro.images;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.h;

import app.gallery.list.PuzzleAdapter;
import app.gallery.list.PuzzleItem;

import java.util.ArrayList;

public class PuzzlesActivity  extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzles);

        // Any value outside 0 to 7 falls to the default branch and shows the list of section 0.
        int section = getIntent().getIntExtra("section",0);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        ArrayList<PuzzleItem> imageDataList = new ArrayList<>();


        // Добавляем изображения выбранного раздела
        switch (section){
            case 0:
                // The second argument is the section number, the same for every item in a case.
                imageDataList.add(new PuzzleItem(R.drawable.puzzle1,0));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle2,0));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle3,0));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle4,0));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle5,0));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle6,0));
                break;
            case 1:
                imageDataList.add(new PuzzleItem(R.drawable.puzzle2_1,1));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle2_2,1));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle2_3,1));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle2_4,1));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle2_5,1));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle2_6,1));
                break;
            case 2:
                imageDataList.add(new PuzzleItem(R.drawable.puzzle3_1,2));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle3_2,2));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle3_3,2));

                break;
            case 3:
                imageDataList.add(new PuzzleItem(R.drawable.puzzle4_1,3));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle4_2,3));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle4_3,3));
                break;
            case 4:
                // Section 4 has one image, so its grid shows a single cell.
                imageDataList.add(new PuzzleItem(R.drawable.puzzle5_1,4));
                break;
            case 5:
                imageDataList.add(new PuzzleItem(R.drawable.puzzle6_1,5));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle6_2,5));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle6_3,5));

                break;
            case 6:
                imageDataList.add(new PuzzleItem(R.drawable.puzzle7_1,6));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle7_2,6));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle7_3,6));
                break;
            case 7:
                imageDataList.add(new PuzzleItem(R.drawable.puzzle8_1,7));
                imageDataList.add(new PuzzleItem(R.drawable.puzzle8_2,7));
                break;
                // Repeats case 0 and also tags its items 0, so an unknown section looks exactly
                // like section 0.
                default:
                    imageDataList.add(new PuzzleItem(R.drawable.puzzle1,0));
                    imageDataList.add(new PuzzleItem(R.drawable.puzzle2,0));
                    imageDataList.add(new PuzzleItem(R.drawable.puzzle3,0));
                    imageDataList.add(new PuzzleItem(R.drawable.puzzle4,0));
                    imageDataList.add(new PuzzleItem(R.drawable.puzzle5,0));
                    imageDataList.add(new PuzzleItem(R.drawable.puzzle6,0));
        }

        // The adapter receives the built list together with this activity.
        PuzzleAdapter adapter = new PuzzleAdapter(imageDataList, this);
        // Two columns, so six images fill three rows, while three images give two rows with one
        // empty cell.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }


}
