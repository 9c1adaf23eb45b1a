package app.ui.base;

import android.content.DialogInterface;

/**
 * What every screen offers its presenter: the shared dialogs. BaseActivity and BaseMvpFragment
 * implement them.
 */
public interface BaseView {
    void dismissDialog();

    void showNoInternetDialog();

    void showGenericErrorDialog();

    void showSessionExpiredDialog();

    void showTitledDialog(String title, String text, DialogInterface.OnCancelListener cancelListener);

    void showAlertDialog(String title, String text, DialogInterface.OnClickListener listener);

    /**
     * A dialog with a title and a text and nothing to wait for.
     */
    default void showTitledDialog(String title, String text) {
        showAlertDialog(title, text, null);
    }

    /**
     * The server refused the session token.
     */
    default void onAuthError() {
        showSessionExpiredDialog();
    }
}
