// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): a rewarded ad. load() fills only
// the ad units of its own table (Google's sample rewarded unit) and fails with NO_FILL for any other; show()
// opens the placeholder ad screen (AdActivity), which grants the reward once the ad has run and reports it
// closed when the user leaves it.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.Set;

public abstract class RewardedAd {

    private static final Set<String> FILLED_UNITS = Set.of("ca-app-pub-3940256099942544/5224354917");

    private FullScreenContentCallback fullScreenContentCallback;

    RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        RewardedAd ad = new RewardedAd() {
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            if (FILLED_UNITS.contains(adUnitId)) {
                loadCallback.onAdLoaded(ad);
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdActivity.showing(fullScreenContentCallback, rewardListener);
        activity.startActivity(new Intent(activity, AdActivity.class));
    }
}
