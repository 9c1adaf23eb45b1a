package ui;

import dorlaza.iu.com.amlibrary.activities.SurveyActivity;
import dorlaza.iu.com.amlibrary.customview.SurveyProgressIndicator;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.data.Survey;

import survey.ui2.SurveyWelcomeFragment;
import ads.assets.AdCacheFileLoader;
import ads.assets.AnalyticsRecorder;
import app.ads.push.AdManager;
import app.util.RemoteConfigHelper;
import display.ImageUtils;
import com.adfone.timfun.R;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.io.File;

/**
 * Handles the survey screen: message 0 shows the loaded survey, message 1 shows the
 * submit confirmation or closes the survey.
 */
public class SurveyMessageHandler extends Handler {

    public final SurveyActivity activity;

    public SurveyMessageHandler(SurveyActivity mainActivity, Looper looper) {
        super(looper);
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what values 0 and 1 are handled; others are ignored.
        switch (msg.what) {
            case 0: {
                //Survey data loaded: fill in the UI
                if (msg.obj != null) { //Meaning it has data
                    // Any other payload type throws ClassCastException; a null payload leaves the
                    // screen unchanged and sends no open event.
                    activity.survey = (Survey) msg.obj;
                    File logoFile = AdCacheFileLoader.loadCachedFile(activity.getApplicationContext(), activity.ad, activity.ad.getNotificationImageUrl());
                    ImageUtils.loadInto(activity.getApplicationContext(), logoFile, activity.logoView, 96, 96);
                    activity.welcomeTitleView.setText(activity.survey.getWelcomeTitle());
                    activity.descriptionView.setText(activity.survey.getSurveyDescription());
                    //Hide the terms until there are some to show
                    activity.termsContainer.setVisibility(View.GONE);
                    activity.termsChecked = RemoteConfigHelper.isBlankOrNull(activity.survey.getTermsAndConditions()); //No terms means nothing to accept
                    if (activity.survey.getTermsAndConditions() != null && !activity.survey.getTermsAndConditions().isEmpty()) {
                        activity.termsContainer.setVisibility(View.VISIBLE);
                    }
                    //Add the questions to be rendered while the user moves along the Ad
                    if (activity.survey.getQuestionData() != null && activity.survey.getQuestionData().size() > 0) {
                        // Appends without clearing, so a repeated load message adds the same
                        // questions twice.
                        activity.questions.addAll(activity.survey.getQuestionData());
                    }
                    // Returns null unless the current layout holds this view, and the next call
                    // would then throw.
                    activity.progressIndicator = (SurveyProgressIndicator) activity.findViewById(R.id.progress_view); // find the progress view
                    int width = (int) RemoteConfigHelper.getScreenWidth(activity);
                    activity.progressIndicator.setmDotAmount(activity.survey.getMaxLevel()); // one dot per level
                    activity.progressIndicator.setWidthIndicator(width); // width of the indicator
                    activity.currentIndex = 0; // index of the progress indicator
                    activity.fragmentManager = activity.getSupportFragmentManager(); // fragment manager

                    // When there is no fragment manager the welcome screen is skipped, yet the
                    // open event is still sent.
                    if (activity.fragmentManager != null) {
                        activity.linkHelper = new SurveyWelcomeFragment(activity, true, true, activity.ad, activity.survey);
                        activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
                        activity.fragmentTransaction.setTransition(4097); // fragment open transition
                        activity.fragmentTransaction.add(android.R.id.content, activity.linkHelper).addToBackStack(null).commit();
                    }

                    // record that the survey was opened
                    AdManager.triggerEvent(activity.getApplicationContext(), activity.ad.getId(), EventTracker.EVENT.SURVEY_OPEN.toString());
                }
                break;
            }
            // Reads activity.survey, which case 0 sets; it must be non-null by then.
            case 1: {
                // Set on both paths, before showing the confirmation or finishing.
                activity.inConfirmation = true;

                // Show the submit confirmation, or close when the survey does not close by submit
                if (activity.survey.getCloseMethod().equalsIgnoreCase(AdAnalytics.SurveyCloseMethod.SUBMIT.toString())) {
                    activity.fragmentManager = activity.getSupportFragmentManager(); // get the fragment manager
                    activity.linkHelper = new SurveyWelcomeFragment(activity, false, false, activity.ad, activity.survey); // confirmation fragment
                    activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
                    activity.fragmentTransaction.setTransition(4097); // fragment open transition
                    activity.fragmentTransaction.add(android.R.id.content, activity.linkHelper).addToBackStack(null).commit();
                    // Recorded only when the confirmation is shown.
                    AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.SURVEY_SUBMIT_CONFIRMATION_DISPLAY, "");
                } else {
                    // remove the screen
                    activity.finishAndRemoveTask();
                }
                break;
            }
        }
    }
}
