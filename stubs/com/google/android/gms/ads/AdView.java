// Stand-in for the ad service's AdView: no network; a loaded ad shows as a plain solid banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Sets a fixed colour instead of fetching an ad over the network, which is what the real
        // AdView does.
        setBackgroundColor(0xFF1565C0);
    }

    public void resume() {}

    public void pause() {}

    public void destroy() {
        // Only clears the background, while the real destroy releases the ad's resources.
        setBackground(null);
    }
}
