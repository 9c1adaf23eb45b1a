/*
 * Presenter contract for the package redemption screen, whose only entry point is start.
 */
package br.com.bellalio.clarofree.modules.redeempackage;

import app.ui.base.BasePresenter;

public interface RedeemPackagePresenter extends BasePresenter<RedeemPackageScreen> {

    void start();
}
