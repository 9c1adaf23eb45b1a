/*
 * Shows a survey dialog in one of two modes: a welcome screen when both hasWelcome and
 * isFirstScreen are true, otherwise a closing screen. onCreateView inflates the layout, bindViews
 * looks up the views and sets the listener to the activity, and only then populateContent fills
 * text, icon and banner into those views. The welcome mode can require a terms checkbox before the
 * start button is enabled, and that state is mirrored onto the activity's own next button and
 * checkbox. Button, close and terms-link clicks are forwarded to the activity's
 * handleActionButton.
 */
package survey.ui2;

import res.DrawableIds;
import res.IndicatorColors;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import dorlaza.iu.com.amlibrary.activities.SurveyActivity;
import dorlaza.iu.com.amlibrary.activities.interfaces.SurveyFragementListener;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.Survey;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;

import app.util.RemoteConfigHelper;
import ads.assets.AdCacheFileLoader;
import imaging.ImageFileLoader;

public class SurveyWelcomeFragment extends DialogFragment
        implements View.OnClickListener{

    /**
     * Held as the concrete activity because updateStartButtonState writes its public termsChecked,
     * termsCheckBox and nextButton fields and loadBanner measures screen width from it.
     */
    public SurveyActivity activity;
    public SurveyFragementListener listener;

    public boolean hasWelcome;
    public boolean isFirstScreen;
    public Ad ad;
    public Survey survey;

    public View rootView;
    public LinearLayout termsLayout;
    public ImageView bannerView;
    public ImageView notificationImage;
    public ImageView closeIcon;
    public TextView startButton;
    public TextView welcomeTitle;
    public TextView welcomeDescription;
    public TextView termsText;
    public CheckBox termsCheckBox;

    public SurveyWelcomeFragment(
            SurveyActivity activity,
            boolean hasWelcome, boolean isFirstScreen,
            Ad ad, Survey survey){
        this.activity = activity;
        this.hasWelcome = hasWelcome;
        this.isFirstScreen = isFirstScreen;
        this.ad = ad;
        this.survey = survey;
    }

    private void openTermsAndConditions() {
        ((SurveyActivity) listener).handleActionButton(SurveyFragementListener.ActionButton.OPEN_CONDITION_AND_TERMS, "");
    }

    private void onTermsCheckedChanged(CompoundButton button, boolean isChecked) {
        updateStartButtonState(isChecked);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog receives its content view,
        // which the DialogFragment attaches later, so it is done here on the fresh dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutIds.fragment_survey_welcome, container, false);

        bindViews(rootView);
        populateContent();

        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        listener = null;
        activity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        rootView.requestFocus();

        // The application context supplies the input method service, and the keyboard is hidden
        // using the root view's window token, so the dialog opens without the soft keyboard
        // showing.
        Context currentAppContext = activity.getApplicationContext();
        if(rootView!=null){
            InputMethodManager imm = (InputMethodManager) currentAppContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    public final void bindViews(View v){

        termsCheckBox = (CheckBox) v.findViewById(ViewIds.checkBox_terms);
        termsLayout = (LinearLayout) v.findViewById(ViewIds.termsLayout);
        notificationImage  = (ImageView) v.findViewById(ViewIds.iv_icon);
        closeIcon = (ImageView) v.findViewById(ViewIds.iv_close);
        closeIcon.setOnClickListener(this);

        bannerView = (ImageView) v.findViewById(ViewIds.bannerImage);
        startButton = (TextView) v.findViewById(ViewIds.button_start);
        startButton.setOnClickListener(this);

        welcomeTitle = (TextView) v.findViewById(ViewIds.textView_welcome_title);
        welcomeDescription = (TextView) v.findViewById(ViewIds.textView_description);
        termsText = (TextView) v.findViewById(ViewIds.textView_terms);
        // The listener is assigned here, so every click forwarded through listener depends on
        // bindViews having run first.
        listener = activity;

        termsCheckBox.setOnCheckedChangeListener(
                (button, check) -> onTermsCheckedChanged(button, check));
    }

    /**
     * Picks the welcome or final banner URL, loads the ad's cached file for it when the survey
     * exists and the URL is valid, and otherwise passes a null file to ImageFileLoader; the target
     * size is screen width by 250 dp.
     */
    public final void loadBanner(ImageView imageView, boolean isWelcome){
        File bannerFile = null;
        Context context = requireContext();
        if(isWelcome){
            if(survey!=null && URLUtil.isValidUrl(survey.getWelcomeBannerUrl())){
                bannerFile = AdCacheFileLoader.loadCachedFile(context,ad,survey.getWelcomeBannerUrl());
            }else{
                bannerFile = null;
            }
        }else{
            if(survey!=null && URLUtil.isValidUrl(survey.getFinalBannerUrl())){
                bannerFile = AdCacheFileLoader.loadCachedFile(context,ad,survey.getFinalBannerUrl());
            }else{
                bannerFile = null;
            }
        }
        int displayWidth = (int) RemoteConfigHelper.getScreenWidth(activity);
        float density = requireContext().getResources().getDisplayMetrics().density;
        // 250 dp converted to pixels; the cast truncates, so density 1.5 gives 375 and density
        // 2.625 gives 656.
        int displayHeight = (int) (250 * density);

        ImageFileLoader.loadInto(requireContext(), bannerFile, imageView, displayWidth, displayHeight);
    }

    /**
     * Keeps the fragment's start button and the activity's next button in the same enabled state
     * with matching background and text color. When enabled, the activity records the terms as
     * accepted and hides its own terms checkbox; when disabled, it clears that flag and shows the
     * checkbox again.
     */
    public final void updateStartButtonState(Boolean enableState){
        if (enableState) {
            startButton.setBackground(getResources().getDrawable(DrawableIds.survey_button_background));
            startButton.setTextColor(getResources().getColor(IndicatorColors.survey_button_text_enabled));
            startButton.setEnabled(true);
        } else {
            startButton.setBackground(getResources().getDrawable(DrawableIds.survey_disabled_button_background));
            startButton.setTextColor(getResources().getColor(IndicatorColors.survey_button_text_disabled));
            startButton.setEnabled(false);
        }

        SurveyActivity surveyActivity = activity;
        if (enableState) {
            surveyActivity.termsChecked = true;
            surveyActivity.termsCheckBox.setVisibility(View.GONE);
            surveyActivity.nextButton.setBackground(surveyActivity.getResources().getDrawable(DrawableIds.survey_button_background));
            surveyActivity.nextButton.setTextColor(surveyActivity.getResources().getColor(IndicatorColors.survey_button_text_enabled));
            surveyActivity.nextButton.setEnabled(true);
        } else {
            surveyActivity.termsChecked = false;
            surveyActivity.termsCheckBox.setVisibility(View.VISIBLE);
            surveyActivity.nextButton.setBackground(surveyActivity.getResources().getDrawable(DrawableIds.survey_disabled_button_background));
            surveyActivity.nextButton.setTextColor(surveyActivity.getResources().getColor(IndicatorColors.survey_button_text_disabled));
            surveyActivity.nextButton.setEnabled(false);
        }
    }

    /**
     * Loads the ad's notification icon first, then fills the views for the welcome or closing
     * mode; the start button's label and enabled state are decided here, while its clicks are
     * handled by onClick.
     */
    public final void populateContent(){
        File notificationIconFile = AdCacheFileLoader.loadCachedFile(requireContext(),ad, ad.getNotificationImageUrl());
        ImageFileLoader.loadInto(requireContext(),notificationIconFile,notificationImage,96,96);

        if(hasWelcome && isFirstScreen){
            // Terms count as present when the survey's terms text is neither blank nor null; with
            // terms the start button stays disabled until the checkbox is ticked, without them it
            // is enabled at once and the terms row is hidden.
            boolean hasTerms = !RemoteConfigHelper.isBlankOrNull(survey.getTermsAndConditions());
            if(hasTerms){
                startButton.setEnabled(false);
                termsLayout.setVisibility(View.VISIBLE);
            }else{
                updateStartButtonState(true);
                termsLayout.setVisibility(View.GONE);
            }

            String termsAndCondition = requireContext().getResources().getString(StringIds.terms);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                termsText.setText(Html.fromHtml(termsAndCondition, Html.FROM_HTML_MODE_COMPACT));
            } else {
                termsText.setText(Html.fromHtml(termsAndCondition));
            }

            // The clickable part is the first place the link string appears inside the rendered
            // terms sentence; if it is absent, linkify leaves the text unchanged.
            String linkText = requireContext().getResources().getString(StringIds.termsLinkText);
            linkify(termsText, linkText, () -> openTermsAndConditions());

            closeIcon.setVisibility(View.VISIBLE);

            if(RemoteConfigHelper.isBlankOrNull(survey.getStartButton())){
                startButton.setText(getResources().getString(StringIds.startSurvey));
            }else {
                startButton.setText(survey.getStartButton());
            }

            welcomeTitle.setText(survey.getWelcomeTitle());
            welcomeDescription.setText(survey.getSurveyDescription());

            loadBanner(bannerView, true);
        }else{
            termsLayout.setVisibility(View.GONE);

            startButton.setBackground(getResources().getDrawable(DrawableIds.survey_button_background));
            startButton.setTextColor(getResources().getColor(IndicatorColors.survey_button_text_enabled));
            startButton.setEnabled(true);

            if(!RemoteConfigHelper.isBlankOrNull(survey.getFinalTitle())){
                welcomeTitle.setText(survey.getFinalTitle());
            }

            if(!RemoteConfigHelper.isBlankOrNull(survey.getFinalDescription())){
                welcomeDescription.setText(survey.getFinalDescription());
            }

            // The button is shown only when the survey's final button value is non-blank; its
            // label comes from the label entry of the final button map, and onClick reads the link
            // entry of the same map.
            if(!RemoteConfigHelper.isBlankOrNull(survey.getFinalButton())){
                String buttonText = survey.getFinalButtonMap().get("label").toString();
                startButton.setText(buttonText);
                startButton.setVisibility(View.VISIBLE);
            }else{
                startButton.setVisibility(View.GONE);
            }

            loadBanner(bannerView, false);
        }
    }
    @Override
    public void onClick(View view) {
        if(view.getId()==ViewIds.button_start) {
            // On the welcome screen the activity is told to start and this dialog is dismissed; on
            // the closing screen it is asked to open the thanks link, which stays null without a
            // final button, and the dialog stays open.
            if(isFirstScreen){
                ((SurveyActivity) listener).handleActionButton(SurveyFragementListener.ActionButton.START,"");
                dismiss();
            }else{
                String targetLink = null;
                if(!RemoteConfigHelper.isBlankOrNull(survey.getFinalButton())){
                    targetLink = survey.getFinalButtonMap().get("link").toString();
                }
                ((SurveyActivity) listener).handleActionButton(SurveyFragementListener.ActionButton.OPEN_THANKS_URL,targetLink);
            }
        }
        if(view.getId()==ViewIds.iv_close){
            ((SurveyActivity) listener).handleActionButton(SurveyFragementListener.ActionButton.CANCEL,"");
        }
    }

    public static void linkify(TextView view, String targetString, LinkCallback linkCallback) {
        CharSequence text = view.getText();
        String string = text.toString();
        LinkSpan span = new LinkSpan(linkCallback);

        int start = string.indexOf(targetString);
        int end = start + targetString.length();
        if (start == -1) return;

        if (text instanceof Spannable) {
            ((Spannable) text).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(s);
        }

        // A ClickableSpan only receives taps when the view uses LinkMovementMethod, so it is
        // installed unless already present.
        MovementMethod m = view.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public interface LinkCallback {
        void onLinkClick();
    }

    public static class LinkSpan extends ClickableSpan {

        public LinkCallback linkCallback;

        public LinkSpan(LinkCallback c) {
            linkCallback = c;
        }

        @Override
        public void onClick(View widget) {
            if (linkCallback != null) {
                linkCallback.onLinkClick();
            }
        }
    }

}
