// Stand-in for the TheoremReach SDK (com.theoremreach:theoremreach), not served by the Maven mirror: init with an API
// key makes surveys available (the availability listener hears so); the reward center is a plain placeholder wall, and
// once it is closed the surveys are done: none is available any more, and the listener hears false.
package theoremreach.com.theoremreach;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import sdkstub.PlaceholderWallActivity;

public final class TheoremReach {

    private Activity activity;
    private boolean surveyAvailable;
    private TheoremReachSurveyAvailableListener listener;

    private TheoremReach() {
    }

    public static TheoremReach initWithApiKeyAndUserIdAndActivityContext(String apiKey, String userId, Activity activity) {
        TheoremReach reach = new TheoremReach();
        reach.activity = activity;
        reach.surveyAvailable = apiKey != null && !apiKey.isEmpty();
        return reach;
    }

    public void setNavigationBarColor(String color) {
    }

    public void setNavigationBarTextColor(String color) {
    }

    public void setNavigationBarText(String text) {
    }

    public void onPause() {
    }

    public void onResume(Activity activity) {
        this.activity = activity;
    }

    public void setTheoremReachSurveyAvailableListener(TheoremReachSurveyAvailableListener listener) {
        this.listener = listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.theoremreachSurveyAvailable(surveyAvailable));
        }
    }

    public boolean isSurveyAvailable() {
        return surveyAvailable;
    }

    public void showRewardCenter() {
        if (!surveyAvailable || activity == null) {
            return;
        }
        PlaceholderWallActivity.show(activity, "TheoremReach", "Central de pesquisas", null, null, () -> {
            surveyAvailable = false;
            if (listener != null) listener.theoremreachSurveyAvailable(false);
        });
    }
}
