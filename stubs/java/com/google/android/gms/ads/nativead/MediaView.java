// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): the view that holds a native ad's
// media; the placeholder ad has none, so it stays empty.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
