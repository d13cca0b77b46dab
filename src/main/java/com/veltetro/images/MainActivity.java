/*
 * Home screen activity with no state of its own: it inflates activity_main and makes its play
 * button start SectionsActivity.
 */
package com.veltetro.images;

import android.content.Intent;
import android.os.Bundle;

import b.b.k.h;

/** The game's home screen: its button opens the sections hub. */
public class MainActivity extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.mainPlayButton).setOnClickListener(view -> startActivity(new Intent(this, SectionsActivity.class)));
    }
}
