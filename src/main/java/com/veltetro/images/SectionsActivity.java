/*
 * Shows eight section images, and tapping one opens PuzzlesActivity with an int "section" extra
 * naming that section. onCreate must run first: it inflates the layout, finds the eight ImageViews
 * and registers this activity as the one click listener shared by all of them.
 */
package com.veltetro.images;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import b.b.k.h;

public class SectionsActivity extends h implements View.OnClickListener {

    /*
    Activity из которого можно перейти на одну из восьми частей (разделов игры)
     */

    public ImageView section1ImageView;
    public ImageView section2ImageView;
    public ImageView section3ImageView;
    public ImageView section4ImageView;
    public ImageView section5ImageView;
    public ImageView section6ImageView;
    public ImageView section7ImageView;
    public ImageView section8ImageView;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(SectionsActivity.this, PuzzlesActivity.class);
        // The ids map to zero-based indexes, so section1 gives 0 and section8 gives 7. Any other
        // view id falls through to default and still starts PuzzlesActivity, just without the
        // extra.
        switch(v.getId()) {
            case R.id.section1:
                intent.putExtra("section", 0);
                break;
            case R.id.section2:
                intent.putExtra("section", 1);
                break;
            case R.id.section3:
                intent.putExtra("section", 2);
                break;
            case R.id.section4:
                intent.putExtra("section", 3);
                break;
            case R.id.section5:
                intent.putExtra("section", 4);
                break;
            case R.id.section6:
                intent.putExtra("section", 5);
                break;
            case R.id.section7:
                intent.putExtra("section", 6);
                break;
            case R.id.section8:
                intent.putExtra("section", 7);
                break;
            default:
                break;
        }
        // Nothing calls finish here, so this activity stays on the back stack and Back returns to
        // the section list.
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below; otherwise findViewById returns null and
        // setOnClickListener throws.
        setContentView(R.layout.activity_sections);

        section1ImageView = findViewById(R.id.section1);
        section2ImageView = findViewById(R.id.section2);
        section3ImageView = findViewById(R.id.section3);
        section4ImageView = findViewById(R.id.section4);
        section5ImageView = findViewById(R.id.section5);
        section6ImageView = findViewById(R.id.section6);
        section7ImageView = findViewById(R.id.section7);
        section8ImageView = findViewById(R.id.section8);

        // Every image shares this same listener, so onClick tells them apart only by view id.
        section1ImageView.setOnClickListener(this);
        section2ImageView.setOnClickListener(this);
        section3ImageView.setOnClickListener(this);
        section4ImageView.setOnClickListener(this);
        section5ImageView.setOnClickListener(this);
        section6ImageView.setOnClickListener(this);
        section7ImageView.setOnClickListener(this);
        section8ImageView.setOnClickListener(this);
    }
}
