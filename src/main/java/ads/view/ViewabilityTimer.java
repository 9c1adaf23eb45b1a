/*
 * Times an ad across start and stop calls and saves the result through the database with the given
 * callback on stop or checkpoint. tracking is true while idle, so a repeated start or stop does
 * nothing.
 */
package ads.view;

import com.vungle.warren.model.q_2;
import com.vungle.warren.persistence.b;

import java.util.concurrent.atomic.AtomicBoolean;

public class ViewabilityTimer {

    private final q_2 ad;
    private final b database;
    private final b.c0_2 saveCallback;

    private AtomicBoolean tracking = new AtomicBoolean(true);
    private long startTime;

    public ViewabilityTimer(q_2 ad, b database, b.c0_2 saveCallback) {
        this.ad = ad;
        this.database = database;
        this.saveCallback = saveCallback;
    }

    private void saveElapsed() {
        ad.i(System.currentTimeMillis() - startTime);
        database.i0(ad, saveCallback);
    }

    public void start() {
        if (tracking.getAndSet(false)) {
            // Backdating startTime by ad.a() makes each save pass ad.i a sum: if ad.a() returns
            // 3000 and 2000 ms pass, ad.i receives 5000.
            startTime = System.currentTimeMillis() - ad.a();
        }
    }

    public void stop() {
        if (!tracking.getAndSet(true)) {
            saveElapsed();
        }
    }

    public void checkpoint() {
        if (!tracking.get()) {
            saveElapsed();
        }
    }
}
