// Stand-in for the Facebook Audience Network SDK: a banner that shows the word "Ad" in a grey bar
// of its size's height and, asked to load, reports it loaded; it uses no network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once on the caller's thread, while the SDK loads over the network and
     * reports later.
     */
    public void loadAd() {
        if (listener != null) listener.onAdLoaded(this);
    }
}
