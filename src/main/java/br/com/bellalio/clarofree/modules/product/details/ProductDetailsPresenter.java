/*
 * Presenter contract for a product details screen. It receives the loaded CFPackage, package click
 * and renew actions, and back navigation.
 */
package br.com.bellalio.clarofree.modules.product.details;

import app.ui.base.BasePresenter;

import br.com.bellalio.clarofree.core.model.home.CFPackage;

public interface ProductDetailsPresenter extends BasePresenter<ProductDetailsScreen> {

    void onPackageClick(CFPackage cfPackage);

    void onBackClicked();

    void onRenewClick(CFPackage cfPackage);

    void onPackageLoaded(CFPackage cfPackage);
}
