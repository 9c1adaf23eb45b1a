// Stand-in for the TheoremReach SDK (com.theoremreach:theoremreach), not served by the Maven mirror: init returns
// an instance, no survey is ever available (the availability listener hears false), the reward center shows nothing.
package theoremreach.com.theoremreach;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TheoremReach {

    private TheoremReach() {
    }

    public static TheoremReach initWithApiKeyAndUserIdAndActivityContext(String apiKey, String userId, Activity activity) {
        return new TheoremReach();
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
    }

    public void setTheoremReachSurveyAvailableListener(TheoremReachSurveyAvailableListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.theoremreachSurveyAvailable(false));
        }
    }

    public boolean isSurveyAvailable() {
        return false;
    }

    public void showRewardCenter() {
    }
}
