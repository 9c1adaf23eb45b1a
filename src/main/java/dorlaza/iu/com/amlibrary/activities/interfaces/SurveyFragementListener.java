package dorlaza.iu.com.amlibrary.activities.interfaces;

/**
 * The survey screen, as its fragments and dialogs see it: they hand it the buttons the user
 * pressed.
 */
public interface SurveyFragementListener {

    enum ActionButton {
        START, CANCEL, RETRY, WHOOPS_RETRY, OPEN_CONDITION_AND_TERMS, OPEN_THANKS_URL
    }

    void handleActionButton(ActionButton action, String url);
}
