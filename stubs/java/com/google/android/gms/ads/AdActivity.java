// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): the screen of a full-screen ad.
// It shows a plain placeholder ad with a close button, grants the reward of a rewarded ad after the ad has run
// for 3 seconds, and reports the ad shown and closed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardItem;

public class AdActivity extends Activity {

    private static FullScreenContentCallback callback;
    private static OnUserEarnedRewardListener rewardListener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void showing(FullScreenContentCallback callback, OnUserEarnedRewardListener rewardListener) {
        AdActivity.callback = callback;
        AdActivity.rewardListener = rewardListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        TextView text = new TextView(this);
        text.setText("Anúncio de teste");
        text.setTextColor(Color.WHITE);
        Button close = new Button(this);
        close.setText("Fechar");
        close.setOnClickListener(v -> finish());
        layout.addView(text);
        layout.addView(close);
        setContentView(layout);
        if (callback != null) callback.onAdShowedFullScreenContent();
        OnUserEarnedRewardListener listener = rewardListener;
        if (listener != null) {
            handler.postDelayed(() -> listener.onUserEarnedReward(new RewardItem() {
            }), 3000);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        FullScreenContentCallback closed = callback;
        callback = null;
        rewardListener = null;
        super.onDestroy();
        if (closed != null) closed.onAdDismissedFullScreenContent();
    }
}
