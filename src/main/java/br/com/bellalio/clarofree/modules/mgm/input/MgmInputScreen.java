/*
 * View contract driven by the code-entry presenter. It switches between progress, content and
 * empty states, masks or clears the input, and reports invalid codes, messages or success.
 */
package br.com.bellalio.clarofree.modules.mgm.input;

import app.ui.base.BaseView;

import kotlin.text.Regex;

public interface MgmInputScreen extends BaseView {

    void showProgress();

    void setCounter(int startIndex, int length);

    void showContent();

    void showEmpty();

    void finishScreen();

    void clearInput();

    void showInvalidCode();

    void showMaskedInput(Regex mask, String message);

    void showMessage(String message);

    void showSuccess();
}
