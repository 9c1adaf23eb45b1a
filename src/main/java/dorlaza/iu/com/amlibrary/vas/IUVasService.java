package dorlaza.iu.com.amlibrary.vas;

import android.content.Intent;

import download.IntentReceiver;

/**
 * The registry's "VAS_SERVICE". Nothing is dispatched to it: a VAS subscription runs from
 * VasControllerActivity through VasSubscriptionClient, so it takes no action.
 */
public class IUVasService extends IntentReceiver {

    public static final String TAG = IUVasService.class.getSimpleName();

    public IUVasService() {
        super(TAG);
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
