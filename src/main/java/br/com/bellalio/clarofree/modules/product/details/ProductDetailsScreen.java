/*
 * View contract for product details. The presenter moves it between loading, progress, error,
 * empty and content states and fills in title, name, a status with a background colour, and
 * purchase info.
 */
package br.com.bellalio.clarofree.modules.product.details;

import app.ui.base.BaseView;

public interface ProductDetailsScreen extends BaseView {

    void hideLoading();

    void showError(String title, String message);

    void showEmpty();

    void hideContent();

    void showContent();

    void showStatus(String statusName, int bgColor);

    void showPurchaseInfo(String value, String description);

    void showTitle(String value);

    void setName(String name);

    void hideProgress();

    void showProgress();
}
