/*
 * Hub screen display: a balance loading indicator and the formatted balance text.
 */
package br.com.bellalio.clarofree.modules.main.hub;

import app.ui.base.BaseView;

public interface HubView extends BaseView {
    void showBalanceLoading();
    void showBalance(String formattedBalance);
    void hideBalanceLoading();
}
