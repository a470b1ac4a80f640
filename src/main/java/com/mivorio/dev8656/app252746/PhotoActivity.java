package com.mivorio.dev8656.app252746;

import android.os.Bundle;
import android.view.View;

/**
 * A photo to pinch, double tap, drag and fling; a tap slides its caption out or back.
 */
public final class PhotoActivity extends MivorioActivity implements View.OnClickListener {
    private SlidingPanel panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo);
        panel = (SlidingPanel) findViewById(R.id.photo_panel);
        // ImageViewTouch consumes every touch and reports only a single tap as a click, so the
        // caption toggles on taps alone.
        findViewById(R.id.photo_image).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        panel.toggle();
    }
}
