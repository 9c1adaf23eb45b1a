/*
 * Presenter contract for a redeemable package's details. It receives the loaded CFPackage and the
 * package selection, buy and renew actions.
 */
package br.com.bellalio.clarofree.modules.redeempackage.details;

import app.ui.base.BasePresenter;

import br.com.bellalio.clarofree.core.model.home.CFPackage;

public interface RedeemPackageDetailsPresenter extends BasePresenter<RedeemPackageDetailsScreen> {

    void onPackageSelected(CFPackage cfPackage);

    void onBuyClicked();

    void onRenewClicked(CFPackage cfPackage);

    void onPackageLoaded(CFPackage cfPackage);
}
