/*
 * View contract for package details. Besides loading, error, empty and content states, it shows a
 * title, a status with a background colour, cost with purchase or plan info, a quantity, and a
 * styled SpannableStringBuilder description.
 */
package br.com.bellalio.clarofree.modules.redeempackage.details;

import android.text.SpannableStringBuilder;

import app.ui.base.BaseView;

public interface RedeemPackageDetailsScreen extends BaseView {

    void showTitle(String text);

    void hideLoading();

    void showError(String title, String message);

    void showContent();

    void showStatus(String statusName, int bgColor);

    void showPurchaseInfo(String cost, String description);

    void showEmpty();

    void showQuantity(int quantity);

    void hideProgress();

    void showDescription(SpannableStringBuilder text);

    void showPlanInfo(String cost, String description);

    void showProgress();
}
