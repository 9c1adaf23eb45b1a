/*
 * Shows an error dialog with a retry button, a try-later button and a close icon, and forwards
 * each choice to the survey activity through handleActionButton before dismissing itself. The
 * isFinal flag picks the variant: when false the try-later button is hidden and the title,
 * message, text sizes, typeface and warning icon are set in code; when true the layout's own
 * content is left as inflated. Retry sends RETRY, while try-later and close both send
 * WHOOPS_RETRY, each with an empty string argument.
 */
package survey.ui2;

import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import dorlaza.iu.com.amlibrary.activities.SurveyActivity;
import dorlaza.iu.com.amlibrary.activities.interfaces.SurveyFragementListener;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class SurveyErrorDialog extends DialogFragment {

    public SurveyFragementListener listener;
    public boolean isFinal;

    public Button retryButton;
    public Button laterButton;
    public ImageView closeButton;

    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;

    public SurveyErrorDialog(boolean isFinal, SurveyFragementListener listener) {
        this.isFinal = isFinal;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View v = inflater.inflate(LayoutIds.fragment_survey_error_dialog, container, false);

        retryButton = (Button) v.findViewById(ViewIds.button_retry);
        laterButton = (Button) v.findViewById(ViewIds.button_try_later);

        titleView = (TextView) v.findViewById(ViewIds.dialog_title);
        messageView = (TextView) v.findViewById(ViewIds.dialog_message);
        iconView = (ImageView) v.findViewById(ViewIds.iv_icon);
        closeButton = (ImageView) v.findViewById(ViewIds.iv_close);

        // Non-final variant: only retry and close remain usable, and the HTML-formatted error
        // strings replace the layout's text.
        if(!isFinal){
            laterButton.setVisibility(View.GONE);

            Spanned title;
            Spanned message;
            // The two-argument Html.fromHtml with a mode flag exists from API level 24 (N); older
            // devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                title = Html.fromHtml(getResources().getString(StringIds.errorTitle), Html.FROM_HTML_MODE_COMPACT);
                message = Html.fromHtml(getResources().getString(StringIds.errorMessage), Html.FROM_HTML_MODE_COMPACT);
            }   else {
                title = Html.fromHtml(getResources().getString(StringIds.errorTitle));
                message = Html.fromHtml(getResources().getString(StringIds.errorMessage));
            }

            titleView.setText(title);
            messageView.setText(message);

            // Sizes are in density-independent pixels, so 20 dp becomes 40 px on a screen with
            // density 2.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);

            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            messageView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            iconView.setImageResource(DrawableIds.ic_warning_icon_2);
        }

        // Listeners are attached in both variants; the try-later listener is still bound when that
        // button is hidden, but a GONE view receives no clicks.
        retryButton.setOnClickListener((view) -> onRetryClicked(view));

        laterButton.setOnClickListener((view)-> onTryLaterClicked(view));

        closeButton.setOnClickListener((view)-> onCloseClicked(view));

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the destroyed dialog no longer references the activity passed in as listener.
        this.listener = null;
    }

    private void onRetryClicked(View view) {
        ((SurveyActivity) listener).handleActionButton(SurveyFragementListener.ActionButton.RETRY,"");
        this.dismiss();
    }

    private void onTryLaterClicked(View view) {
        ((SurveyActivity) listener).handleActionButton(SurveyFragementListener.ActionButton.WHOOPS_RETRY,"");
        this.dismiss();
    }

    private void onCloseClicked(View v){
        ((SurveyActivity) listener).handleActionButton(SurveyFragementListener.ActionButton.WHOOPS_RETRY,"");
        this.dismiss();
    }
}
