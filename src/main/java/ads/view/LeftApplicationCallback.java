/*
 * On a(), reports "open" and "adLeftApplication" with ad.d() to the listener, passing null when
 * there is no ad and reporting nothing without a listener.
 */
package ads.view;

import com.vungle.warren.model.o_2;

public class LeftApplicationCallback implements com.vungle.warren.utility.a_2.f {

    private final pc.b.a_2 listener;
    private final o_2 ad;

    public LeftApplicationCallback(pc.b.a_2 listener, o_2 ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void a() {
        if (listener != null) {
            listener.a("open", "adLeftApplication", ad == null ? null : ad.d());
        }
    }
}
