// The plain wall that the offerwall and survey SDK stand-ins (IronSource, Tapjoy, adjoe, Pollfish, TheoremReach)
// open in place of their real content, as the real SDKs open their own activity: the SDK's name, what it would list,
// a close button and, where the app listens for a reward, an offer to complete. It calls back when shown, on a
// completed offer and when closed.
package sdkstub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlaceholderWallActivity extends Activity {

    private static Runnable onShown;
    private static Runnable onReward;
    private static Runnable onClosed;

    private Runnable closed;

    public static Intent intent(Context context, String sdk, String content, Runnable onShown, Runnable onReward,
                                Runnable onClosed) {
        PlaceholderWallActivity.onShown = onShown;
        PlaceholderWallActivity.onReward = onReward;
        PlaceholderWallActivity.onClosed = onClosed;
        return new Intent(context, PlaceholderWallActivity.class).putExtra("sdk", sdk).putExtra("content", content);
    }

    public static void show(Activity activity, String sdk, String content, Runnable onShown, Runnable onReward,
                            Runnable onClosed) {
        activity.startActivity(intent(activity, sdk, content, onShown, onReward, onClosed));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("sdk"));
        title.setTextSize(22);
        page.addView(title);
        TextView content = new TextView(this);
        content.setText(getIntent().getStringExtra("content"));
        page.addView(content);
        Runnable reward = onReward;
        if (reward != null) {
            Button complete = new Button(this);
            complete.setText("Concluir oferta");
            complete.setOnClickListener(v -> reward.run());
            page.addView(complete);
        }
        Button close = new Button(this);
        close.setText("Fechar");
        close.setOnClickListener(v -> finish());
        page.addView(close);
        setContentView(page);
        closed = onClosed;
        if (onShown != null) onShown.run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (closed != null) closed.run();
    }
}
