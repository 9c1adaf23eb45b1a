/*
 * Presenter contract for a code-entry screen, which validates entered codes and reacts to continue
 * and close events.
 */
package br.com.bellalio.clarofree.modules.mgm.input;

import app.ui.base.BasePresenter;

public interface MgmInputPresenter extends BasePresenter<MgmInputScreen> {

    void onContinue();

    boolean isValidCode(String code);

    void onClose();

    void onCodeEntered(String code);
}
