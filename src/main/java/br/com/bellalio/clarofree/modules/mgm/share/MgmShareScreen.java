/*
 * View contract for the sharing screen. It shows the link, an empty state, masked text or
 * messages, and hands a message to a share intent.
 */
package br.com.bellalio.clarofree.modules.mgm.share;

import app.ui.base.BaseView;

import kotlin.text.Regex;

public interface MgmShareScreen extends BaseView {

    void showLink(String link);

    void hideProgress();

    void showEmptyState();

    void showMaskedText(Regex regex, String message);

    void showMessage(String message);

    void showShareIntent(String message);
}
