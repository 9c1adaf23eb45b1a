/*
 * Receives the result of a Play review-info request and, only when it succeeded, starts the review
 * flow on the held activity with the same manager that made the request.
 */
package inapp;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Launches the Play in-app review once the review flow could be requested.
 */
public class ReviewListener implements OnCompleteListener<ReviewInfo> {

    private final ReviewManager manager;
    private final Activity activity;

    public ReviewListener(ReviewManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        // The result is read only on success, so a failed request leaves the user with no prompt
        // and nothing reported.
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
