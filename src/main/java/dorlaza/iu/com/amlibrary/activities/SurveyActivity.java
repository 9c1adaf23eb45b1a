/*
 * Runs a multi-page survey screen tied to an ad. It reads the ad id and invocation source from the
 * launching intent, loads the survey on a one-shot background thread, and posts the loaded survey
 * as message 0 to a SurveyMessageHandler on the main looper. Navigation then runs through onClick
 * and handleActionButton: each forward step pushes a new QuestionFragment onto pageFragments and
 * onto the fragment back stack, a back step removes one from both, and the answer on a dropdown or
 * radio page picks the next question. Finishing, closing, errors and postponing all hand work to
 * background tasks that save survey and ad state in the local database and record analytics. Once
 * inConfirmation is set, close and back skip the confirm dialog and simply finish.
 */
package dorlaza.iu.com.amlibrary.activities;

import res.DrawableIds;
import res.IdRes;
import res.IndicatorColors;
import res.LayoutRes;
import res.StringRes;
import res.ThemeRes;

import ad.engagement.dao.DorlazaDbHolder;

import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;
import ads.assets.AnalyticsRecorder;
import ads.assets.SurveyRepository;

import adsession.ActivityMonitor;

import app.ads.push.AdManager;
import app.util.RemoteConfigHelper;

import dorlaza.iu.com.amlibrary.activities.interfaces.SurveyFragementListener;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.customview.SurveyProgressIndicator;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.data.QuestionData;
import dorlaza.iu.com.amlibrary.data.Survey;
import dorlaza.iu.com.amlibrary.services.PostOreoJobService;

import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cookies.CookieStore;

import jobs.JobHelper;

import lib.ads.com.error.PayloadException;
import lib.ads.com.model.InAppAdManager;

import survey.ui2.QuestionFragment;
import survey.ui2.SurveyErrorDialog;
import survey.ui2.SurveyWelcomeFragment;

import ui.SurveyMessageHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * Acts both as the click listener for the close, back and next views and as the
 * SurveyFragementListener that receives ActionButton events through handleActionButton.
 */
public class SurveyActivity extends AppCompatActivity implements View.OnClickListener, SurveyFragementListener {

    public static final String TAG = SurveyActivity.class.getSimpleName();
    /**
     * Ad id from the ADID extra, or -1 when the extra is absent; every background task receives
     * it.
     */
    public long adId;
    /**
     * Taken from the SURVEY_INVOCATION_FROM extra. initializeSurvey calls equalsIgnoreCase on it,
     * so the extra must be present; it is also saved as the survey's start CTA when the survey
     * ends.
     */
    public String invocationSource;
    public SurveyRepository surveyRepository;
    /**
     * List that currentIndex indexes into; RETRY clears it before reloading.
     */
    public List<QuestionData> questions;
    public AdAnalytics analytics;
    public ImageView logoView, closeButton, backButton;
    public TextView welcomeTitleView, descriptionView;
    public NestedScrollView scrollView;
    public TextView messageView;
    /**
     * Survey read by navigation, the dialogs and finishSurvey; logSurveyError checks it for null
     * because a failed load can leave it unset.
     */
    public Survey survey;
    public Ad ad;
    public FragmentTransaction fragmentTransaction;
    public Handler handler;
    public ProgressBar progressBar;
    public SurveyProgressIndicator progressIndicator;
    public TextView nextButton;
    public SurveyWelcomeFragment linkHelper;
    public boolean termsChecked;
    public CheckBox termsCheckBox;
    public LinearLayout termsContainer;
    public TextView termsLabel;
    /**
     * One QuestionFragment per visited page, in visit order, matching the fragment back stack.
     * Because it is copy-on-write, the loop in finishSurvey on a worker thread walks a snapshot
     * while the UI thread adds or removes pages.
     */
    public List<QuestionFragment> pageFragments;
    /**
     * -1 before the first question. When it equals questions.size() - 1, the next tap on next
     * submits the survey.
     */
    public int currentIndex = -1;
    /**
     * Number of forward steps taken. 0 hides the back button, and each new fragment gets progress
     * + 1 as its page number.
     */
    public int progress = 0;
    /**
     * Set by showConfirmationFragment; after that, close, back and CANCEL finish the activity
     * without asking.
     */
    public boolean inConfirmation = false;
    public FragmentManager fragmentManager;
    public SurveyActivity.SurveyValidityListener validityListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_survey);
        // Both lists are created before initializeSurvey starts the background load that reads
        // them.
        pageFragments = new CopyOnWriteArrayList<>();
        questions = new ArrayList<>();
        bindViews();
        // Created before initializeSurvey, because loadSurvey sends its result to this handler
        // from the worker thread.
        handler = new SurveyMessageHandler(this, Looper.getMainLooper());
        initializeSurvey();
    }

    public final void initializeSurvey() {

        surveyRepository = new SurveyRepository();
        adId = getIntent().getLongExtra("ADID", -1);
        String cta = getIntent().getStringExtra("aId");
        invocationSource = getIntent().getStringExtra("SURVEY_INVOCATION_FROM");
        progressBar.setVisibility(View.VISIBLE);
        // The load runs on a worker thread, so the lines below run at the same time as it.
        executeTask(SurveyTask.LOAD_SURVEY_EXECUTOR, adId);
        // Only these three sources (NOTIFICATION, INTERSTITIAL, PRIMARY) trigger the location
        // pick, using the aId extra.
        if (invocationSource.equalsIgnoreCase(Survey.StartSTA.NOTIFICATION.toString()) ||
                invocationSource.equalsIgnoreCase(Survey.StartSTA.INTERSTITIAL.toString()) ||
                invocationSource.equalsIgnoreCase(Survey.StartSTA.PRIMARY.toString())){
            AdManager.triggerLocationPick(getApplicationContext(), cta);
        }
        // Assigned after the load starts; only fragments created later in showQuestion receive it.
        validityListener = isValid -> updateSubmitButton(isValid);
    }
    public final void bindViews() {
        logoView = findViewById(IdRes.logo_image);
        closeButton = findViewById(IdRes.close_button);
        closeButton.setOnClickListener(this);
        nextButton = (TextView) findViewById(IdRes.next_button);
        nextButton.setOnClickListener(this);
        // Next stays disabled until updateSubmitButton or onTermsCheckChanged enable it.
        nextButton.setEnabled(false);
        nextButton = (TextView) findViewById(IdRes.next_button);
        progressBar = (ProgressBar) findViewById(IdRes.progress_bar);
        messageView = (TextView) findViewById(IdRes.message_text);
        welcomeTitleView = (TextView) findViewById(IdRes.welcome_title);
        descriptionView = (TextView) findViewById(IdRes.description_text);
        scrollView = (NestedScrollView) findViewById(IdRes.scroll_view);
        backButton = (ImageView) findViewById(IdRes.back_button);
        backButton.setOnClickListener(this);
        termsLabel = (TextView) findViewById(IdRes.terms_label);
        termsContainer = findViewById(IdRes.terms_container);
        termsCheckBox = findViewById(IdRes.terms_checkbox);
        termsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onTermsCheckChanged(buttonView, isChecked));
    }


    /**
     * Stores the terms flag, then enables next only if the first page's adapter has at least one
     * checked answer. Any exception here is routed to onSurveyError, for example the
     * IndexOutOfBounds thrown when no page exists yet.
     */
    private void onTermsCheckChanged(CompoundButton buttonView, boolean isChecked) {
        termsChecked = isChecked;
        termsCheckBox.setVisibility(View.GONE);
        try {
            if (pageFragments.get(0).adapter.checkedStates.contains(true)) {
                nextButton.setBackground(getResources().getDrawable(DrawableIds.button_enabled));
                nextButton.setTextColor(getResources().getColor(IndicatorColors.text_enabled));
                nextButton.setEnabled(true);

            }
        } catch (Exception e) {
            onSurveyError("Survey checkbox Crashed");
        }

    }

    /**
     * Next is enabled only when the terms flag and the page validity are both true; for example,
     * terms false and state true leaves it disabled. The progress indicator is then redrawn at the
     * current step, with enabled deciding its initialized flag.
     */
    private void updateSubmitButton(boolean state) {
        boolean enabled = this.termsChecked && state;
        if (!enabled) {
            this.nextButton.setEnabled(false);
            this.nextButton.setBackground(getResources().getDrawable(DrawableIds.button_disabled));
            this.nextButton.setTextColor(getResources().getColor(IndicatorColors.text_disabled));
        } else {
            this.nextButton.setEnabled(true);
            this.nextButton.setBackground(getResources().getDrawable(DrawableIds.button_enabled));
            this.nextButton.setTextColor(getResources().getColor(IndicatorColors.text_enabled));
        }
        this.progressIndicator.currentDot = this.progress;
        this.progressIndicator.initialized = enabled;
        this.progressIndicator.invalidate();
    }

    /**
     * Each call creates a fresh single-thread executor. shutdown still lets the submitted task run
     * and then ends the thread, so tasks from separate calls can overlap.
     */
    public final void executeTask(final SurveyTask task, final long adId) {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> runSurveyTask(task, adId));
        executor.shutdown();
    }
    private void runSurveyTask(SurveyTask task, long adId) {
        switch (task) {
            case LOAD_SURVEY_EXECUTOR:
                loadSurvey(adId);
                break;
            case FINISH_SURVEY_EXECUTOR:
                finishSurvey(adId);
                break;
            case TRY_LOAD_LATER:
                postponeSurvey(adId);
                break;
        }
    }
    /**
     * Runs on a worker thread, so every UI change here is posted to the main looper.
     */
    public final void loadSurvey(long adId) {

        // When offline, the confirmation fragment opens in its non-error mode (forError = false)
        // and no database work is done.
        if (!RemoteConfigHelper.isNetworkAvailable(getApplicationContext())) {
            new Handler(Looper.getMainLooper()).post(() -> showConfirmationFragment(false));
            return;
        }
        try {
            Survey survey = surveyRepository.getSurvey(getApplicationContext(), adId);
            // A null survey ends this method without any further step.
            if (survey != null) {
                // Marks the survey invoked and stamps its start time, then saves it before the ad
                // is switched to POLL_PENDING.
                survey.setSurveyPageState(Survey.PollStatus.POLL_INVOKED.toString());
                survey.setStartTime(System.currentTimeMillis());
                surveyRepository.saveSurvey(getApplicationContext(), survey);
                Ad ad = DorlazaDbHolder.instance.getDatabase(getApplicationContext())
                        .adDao().getById(adId);
                SurveyActivity.this.ad = ad;
                this.ad.setAdStatus(Ad.AdStatus.POLL_PENDING);
                DorlazaDbHolder.instance.getDatabase(getApplicationContext())
                        .adDao().update(SurveyActivity.this.ad);
                analytics = AdAnalyticsHelper
                        .getOrCreateAnalytics(getApplicationContext(), SurveyActivity.this.ad);
                AnalyticsRecorder.recordEvent(analytics,
                        AnalyticsEvents.TypeAnalyticEvents.SURVEY_DISPLAYED, "");
                // what = 0 carries the loaded survey to the main-thread handler.
                Message msg = handler.obtainMessage(0, survey);
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> SurveyActivity.this.hideProgressBar());
            new Handler(Looper.getMainLooper()).post(() -> onSurveyError(e.getMessage()));
        }
    }
    private void hideProgressBar() {

        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Runs on a worker thread started by onSurveyError. It marks the ad's analytics as failed,
     * closes the survey as finished if one was loaded, and ends the ad's display.
     */
    private void logSurveyError(String message) {
        AdAnalyticsHelper.markAdErrorAndSync(analytics, message, getApplicationContext());
        if (survey != null) {
            survey.setSurveyPageState(Survey.PollStatus.POLL_FINISHED.toString());
            survey.setStartCTA(invocationSource);
            surveyRepository.saveSurvey(getApplicationContext(), survey);
        }
        Ad ad = DorlazaDbHolder.instance.getDatabase(getApplicationContext())
                .adDao().getById(adId);
        AdDeliveryHelper.finishAdDisplay(getApplicationContext(), ad, analytics);
    }
    /**
     * Logging runs in the background while the error confirmation is shown right away on the
     * calling thread; every caller in this class calls it on the main thread.
     */
    public final void onSurveyError(String message) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> logSurveyError(message));
        executor.shutdown();
        showConfirmationFragment(true);
    }

    private void postponeSurvey(long adId) {
        // Mark the ad ready again and schedule the job service if it is not scheduled yet
        this.ad = DorlazaDbHolder.instance.getDatabase(getApplicationContext()).adDao().getById(adId);
        this.ad.setAdStatus(Ad.AdStatus.READY);
        this.ad.setNotificationShown(0);
        DorlazaDbHolder.instance.getDatabase(getApplicationContext()).adDao().update(this.ad);
        Context appContext = getApplicationContext();
        // The same job id is checked here and used in the JobInfo below, so a job that is already
        // pending is not scheduled twice.
        if (!JobHelper.isJobScheduled(appContext, 763218886)) {
            ComponentName serviceName = new ComponentName(appContext, PostOreoJobService.class);
            if (AndroidPlatformHelper.isOreoOrLater()) {
                // The job needs any network, persists across reboots and waits at least 3600000 ms
                // (one hour) before it can run.
                JobInfo.Builder builder = new JobInfo.Builder(763218886, serviceName)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true)
                        .setMinimumLatency(3600000);
                JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (jobScheduler != null) {
                    if (jobScheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS) {
                        AppStateManager.saveUserLog(appContext, "JobService job scheduled successfully");
                        Log.i(JobHelper.TAG, "JobService job scheduled successfully");
                        // The alarm-reset flag is cleared only when scheduling succeeds.
                        AppStateManager.setAlarmResetNeeded(appContext, false);
                    } else {
                        Log.i(JobHelper.TAG, "JobService schedule failed.");
                    }
                }
            }
        }
        // The activity closes whether or not a job was scheduled.
        finish();
    }

    @Override
    public void handleActionButton(ActionButton action, String url) {

        switch (action) {
            // Records the submission, then opens the URL in a viewer only if it is non-blank and
            // valid. A failed launch is just logged, and the activity finishes in every case.
            case OPEN_THANKS_URL:
                AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.SURVEY_SUBMITTED, "");
                if (!RemoteConfigHelper.isBlankOrNull(url)) {
                    if (URLUtil.isValidUrl(url)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                finish();
                break;
            // Shows the survey chrome and the terms link, then picks the first question: the one
            // named by getFirstQuestion if set, otherwise the first in the list. An empty list
            // throws PayloadException, which goes to onSurveyError.
            case START:
                try {
                    nextButton.setVisibility(View.VISIBLE);
                    welcomeTitleView.setVisibility(View.VISIBLE);
                    descriptionView.setVisibility(View.VISIBLE);
                    logoView.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    progressIndicator.setVisibility(View.VISIBLE);
                    if (!RemoteConfigHelper.isBlankOrNull(survey.getTermsAndConditions())) {
                        setupTermsLink(termsContainer, termsLabel, survey);
                    }
                    messageView.setVisibility(View.GONE);

                    progressBar.setVisibility(View.GONE);
                    QuestionData question;
                    if (survey.getFirstQuestion() != null) {
                        question = surveyRepository.findQuestion(survey, survey.getFirstQuestion());
                    } else {
                        if (survey.getQuestionData() == null || survey.getQuestionData().size() == 0) {
                            throw new PayloadException("there is not questions for the survey");
                        }
                        question = (QuestionData) survey.getQuestionData().get(0);
                    }
                    showQuestion(question, false);
                } catch (PayloadException e) {
                    onSurveyError("Unable to go to first question");
                    e.printStackTrace();
                }
                break;
            case CANCEL:
                if (inConfirmation) {
                    finish();
                    return;
                }
                showCloseDialog(AdAnalytics.SurveyCloseMethod.X.toString());
                break;
            // Clears the question list and reloads the survey on a worker thread.
            case RETRY:
                questions.clear();
                executeTask(SurveyTask.LOAD_SURVEY_EXECUTOR, adId);
                break;
            // Resets the ad to READY on a worker thread, schedules the retry job, then finishes
            // the activity.
            case WHOOPS_RETRY: {
                executeTask(SurveyTask.TRY_LOAD_LATER, adId);
                break;
            }
            case OPEN_CONDITION_AND_TERMS:
                showTermsDialog();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.next_button) {
            String answerValue = null;
            // The close method and submission time are overwritten on every tap of next, including
            // mid-survey steps.
            survey.setCloseMethod(AdAnalytics.SurveyCloseMethod.SUBMIT.toString());
            survey.setSubmissionTime(System.currentTimeMillis());
            // With 5 questions and currentIndex 4, the tap submits instead of advancing.
            if (questions.size() == currentIndex + 1) {
                finishSurveyAsync();
                return;
            }
            QuestionData question = questions.get(currentIndex);
            try {
                // For dropdown and radio pages, the last page's answer is stripped of quotes and
                // brackets, so ["B"] becomes B, and getNextQuestion uses it for branching; other
                // answer types pass null.
                if (question.getAnswerType().equalsIgnoreCase(Survey.AnswerTypes.DROPDOWN.toString()) || question.getAnswerType().equalsIgnoreCase(Survey.AnswerTypes.RADIOBUTTON.toString())) {
                    answerValue = pageFragments.get(pageFragments.size() - 1).adapter.question.getSelectedAnswers().replace("\"", "").replace("[", "").replace("]", "");
                }
                question = surveyRepository.getNextQuestion(survey, question.getId(), answerValue);
                if (question == null) {
                    finishSurveyAsync();
                    return;
                }
                currentIndex = questions.indexOf(question);
                // A default target of SUBMIT moves currentIndex to the last question, so
                // showQuestion labels the button Submit and the next tap finishes.
                if (question.getDefaultTarget().equals("SUBMIT")) {
                    currentIndex = questions.size() - 1;
                }
                progress++;
                showQuestion(question, false);
            } catch (PayloadException e) {
                onSurveyError("Unable to go to next question - Current QuestionId: " + questions.get(currentIndex).getId());
                e.printStackTrace();
            }
        } else if (v.getId() == closeButton.getId()) {
            if (inConfirmation) {
                finish();
            } else {
                showCloseDialog(AdAnalytics.SurveyCloseMethod.X.toString());
            }
        } else if (v.getId() == termsContainer.getId()) {
            showTermsDialog();
        } else if (v.getId() == backButton.getId()) {
            QuestionData question = null;
            try {
                String questionId = questions.get(currentIndex).getId();
                String previousQuestionId = surveyRepository.previousQuestionIds.get(questionId);
                if (questionId != null) {
                    question = surveyRepository.findQuestion(survey, previousQuestionId);
                }
                currentIndex = questions.indexOf(question);
                progress--;
                if (pageFragments.size() > 0)
                    pageFragments.remove(pageFragments.size() - 1);
                showQuestion(question, true);
            } catch (PayloadException e) {
                onSurveyError("Unable to go to next question - Current QuestionId: " + questions.get(currentIndex).getId());
                e.printStackTrace();
            }
        }
    }
    /**
     * The button reads Next unless the current index is the last one or question is null, in which
     * case it reads Submit.
     */
    public final void showQuestion(QuestionData question, boolean goBack) {
        if (questions.size() != currentIndex + 1 && question != null) {
            nextButton.setText(getResources().getText(StringRes.survey_next));
            progressIndicator.currentDot = this.progress;
            // The indicator starts initialized when the question already has a selected answer, as
            // happens when returning to a page that was answered.
            progressIndicator.initialized = !RemoteConfigHelper.isBlankOrNull(question.getSelectedAnswers());
            progressIndicator.invalidate();
        } else {
            nextButton.setText(getResources().getText(StringRes.survey_submit));
        }

        Log.e(TAG, "Current progress: " + progress);
        if (progress == 0) {
            backButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
        QuestionFragment fragment;
        if (goBack) {
            fragment = pageFragments.get(pageFragments.size() - 1);
        } else {
            // Going forward always builds a new fragment; going back reuses the one now at the end
            // of pageFragments.
            fragment = new QuestionFragment(question, progress + 1, getApplicationContext(), validityListener);
            pageFragments.add(fragment);
        }

        welcomeTitleView.setText(this.survey.getWelcomeTitle());
        descriptionView.setText(this.survey.getSurveyDescription());
        int index = currentIndex;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Going back pops the top transaction instead of adding one, which keeps the back stack in
        // step with pageFragments.
        if (goBack) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.beginTransaction()
                    .replace(IdRes.question_container, fragment, null)
                    .setReorderingAllowed(true)
                    .addToBackStack("name" + index)
                    .commit();
        }
        // Each page change scrolls back to the top.
        scrollView.setScrollY(0);
    }

    /**
     * The container is visible only when the survey has terms text. The label shows a notice
     * parsed from HTML, using the older fromHtml overload before API N, and the survey_terms_link
     * text inside it is linkified to open the terms dialog.
     */
    public final void setupTermsLink(LinearLayout termsContainer,
                                TextView termsLabel,
                                Survey surveyData) {
        if (!RemoteConfigHelper.isBlankOrNull(surveyData.getTermsAndConditions())) {
            termsContainer.setVisibility(View.VISIBLE);
        } else {
            termsContainer.setVisibility(View.GONE);
        }
        if (surveyData.getTermsAndConditions() != null) {
            if (surveyData.getTermsAndConditions().length() > 0) {
                termsLabel.setVisibility(View.VISIBLE);
            }
        }
        String notice = getResources().getString(StringRes.survey_terms_notice);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            termsLabel.setText(Html.fromHtml(notice, Html.FROM_HTML_MODE_COMPACT));
        } else {
            termsLabel.setText(Html.fromHtml(notice));
        }
        SurveyWelcomeFragment.linkify(termsLabel, getResources().getString(StringRes.survey_terms_link), this::openConditionAndTerms);
    }


    private void openConditionAndTerms() {
        handleActionButton(ActionButton.OPEN_CONDITION_AND_TERMS, "");
    }

    /**
     * Before the confirmation step, back asks for confirmation and records BACK as the close
     * method.
     */
    @Override
    public void onBackPressed() {
        if (!inConfirmation) {
            showCloseDialog(AdAnalytics.SurveyCloseMethod.BACK.toString());
        } else {
            finish();
        }
    }

    /**
     * The argument is the close method stored on the survey if the user confirms. Yes records the
     * close events, raises SURVEY_CLOSED and finishes the survey in the background; No only closes
     * the dialog. The dialog is not cancelable, so one of the two buttons must be pressed.
     */
    public final void showCloseDialog(String text) {
         DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            AnalyticsRecorder.recordEvent(analytics,
                    AnalyticsEvents.TypeAnalyticEvents.SURVEY_CLOSED, "");
            survey.setCloseMethod(text);
            AdManager.triggerEvent(getApplicationContext(), ad.getId(), EventTracker.EVENT.SURVEY_CLOSED.toString());
            AnalyticsRecorder.recordEvent(analytics,
                    AnalyticsEvents.TypeAnalyticEvents.SURVEY_CLOSE_YES, "");
            finishSurveyAsync();
        };
         DialogInterface.OnClickListener dialogNegativeListener = (dialog, which) -> {
            AnalyticsRecorder.recordEvent(analytics,
                    AnalyticsEvents.TypeAnalyticEvents.SURVEY_CLOSE_NO, "");
            dialog.cancel();
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this, ThemeRes.close_dialog_theme);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(StringRes.survey_close_title));
        builder.setMessage(getResources().getString(StringRes.survey_close_message));
        builder.setPositiveButton(getResources().getString(StringRes.survey_close_yes), dialogClickListener);
        builder.setNegativeButton(getResources().getString(StringRes.survey_close_no), dialogNegativeListener);

        builder.create().show();
        // The display event is recorded after the dialog is shown, whatever the user later
        // chooses.
        AnalyticsRecorder.recordEvent(analytics,
                AnalyticsEvents.TypeAnalyticEvents.SURVEY_CLOSE_CONFIRMATION_DISPLAY, "");
    }

    /**
     * Inflates the dialog layout and hands it, with the terms text and analytics, to
     * CookieStore.bindTermsDialog before showing it.
     */
    public final void showTermsDialog() {

        String termsAndConditions = survey.getTermsAndConditions();
        AdAnalytics analytics = this.analytics;
        AlertDialog.Builder builder = new AlertDialog.Builder((this), ThemeRes.terms_dialog_theme);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(LayoutRes.terms_dialog, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        CookieStore.bindTermsDialog(this, termsAndConditions, alertDialog, view, analytics);
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the displayed flag on the InAppAdManager instance obtained from the application
        // context.
        InAppAdManager.getInstance(ActivityMonitor.getInstance().application.getApplicationContext()).isDisplayed = false;
    }

    /**
     * Adds a SurveyErrorDialog over the content view with a back-stack entry; forError selects its
     * error or normal mode.
     */
    public final void showConfirmationFragment(boolean forError) {

        inConfirmation = true;
        fragmentManager = getSupportFragmentManager();
        SurveyErrorDialog dialog = new SurveyErrorDialog(forError, this);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.add(android.R.id.content, dialog).addToBackStack(null).commit();
        AnalyticsRecorder.recordEvent(analytics,
                AnalyticsEvents.TypeAnalyticEvents.SURVEY_SUBMIT_CONFIRMATION_DISPLAY, "");
    }

    public final void finishSurveyAsync() {
        executeTask(SurveyTask.FINISH_SURVEY_EXECUTOR, adId);
    }

    /**
     * Runs on a worker thread. Each page with a non-empty answer and an id other than "-1" is
     * stored. Non-checkbox answers not already in bracket form are first wrapped as a JSON array,
     * so Yes becomes ["Yes"].
     */
    private void finishSurvey(long adId) {
        if (pageFragments != null) {
            Iterator it = pageFragments.iterator();
            while (it.hasNext()) {
                QuestionFragment pageFragment = (QuestionFragment) it.next();
                QuestionData q_data = pageFragment.adapter.question;
                if (q_data.getSelectedAnswers() != null && q_data.getSelectedAnswers().length() > 0 && !q_data.getId().equalsIgnoreCase("-1")) {
                    List<String> values = new ArrayList();
                    if (!q_data.getAnswerType().equalsIgnoreCase(Survey.AnswerTypes.CHECKBOX.toString())) {
                        if (!(q_data.getSelectedAnswers().contains("[") || q_data.getSelectedAnswers().contains("]"))) {
                            values.addAll(Arrays.asList(new String[]{q_data.getSelectedAnswers()}));
                            q_data.setSelectedAnswers(new JSONArray(values).toString());
                        }
                    }
                    DorlazaDbHolder.instance.getDatabase(getApplicationContext()).questionDataDao().insert(q_data);
                }
            }

            // The survey is closed as finished with its start CTA only when the page list exists,
            // and then the ad's display is ended.
            survey.setSurveyPageState(Survey.PollStatus.POLL_FINISHED.toString());
            survey.setStartCTA(invocationSource);
            surveyRepository.saveSurvey(getApplicationContext(), survey);
            Ad ad = DorlazaDbHolder.instance.getDatabase(getApplicationContext()).adDao().getById(adId);
            AdDeliveryHelper.finishAdDisplay(getApplicationContext(), ad, analytics);
        }
        AnalyticsRecorder.recordEvent(analytics, AnalyticsEvents.TypeAnalyticEvents.SURVEY_SUBMIT_ACTION, "");
        // Uses the ad loaded by loadSurvey. what = 1 tells the main-thread handler that submission
        // is done.
        AdManager.triggerEvent(getApplicationContext(), this.ad.getId(), EventTracker.EVENT.SURVEY_COMPLETED.toString());
        Message msg = handler.obtainMessage(1, null);
        handler.sendMessage(msg);
    }

    /**
     * Question fragments report through this whether the current page's answer is valid;
     * updateSubmitButton combines it with the terms flag.
     */
    public interface SurveyValidityListener {
        void onValidityChanged(boolean validity);
    }

    /**
     * Selects which branch runSurveyTask runs on the worker thread.
     */
    public enum SurveyTask {
        LOAD_SURVEY_EXECUTOR,
        FINISH_SURVEY_EXECUTOR,
        TRY_LOAD_LATER;

        SurveyTask() {
        }
    }
}
