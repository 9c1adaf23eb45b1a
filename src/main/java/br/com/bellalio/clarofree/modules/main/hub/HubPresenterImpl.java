/*
 * Presents the stored wallet balance: refreshWallet reads the cached home response from UserPrefs,
 * formats its balance and sends loading, hide and value calls to the view. The view is kept in a
 * mutable field set at construction or through setView. Every view call re-reads that field and
 * checks it for null, so a presenter with no view still computes the balance but shows nothing.
 */
package br.com.bellalio.clarofree.modules.main.hub;

import br.com.bellalio.clarofree.core.model.home.CFHomeResponse;
import br.com.bellalio.clarofree.core.model.home.CFWallet;
import br.com.bellalio.clarofree.util.UserPrefs;

import kotlin.text.StringsKt;

public final class HubPresenterImpl implements HubPresenter {
    private HubView view;

    public HubPresenterImpl(HubView hubView) {
        this.view = hubView;
    }

    @Override
    public void refreshWallet() {
        HubView view = getView();
        if (view != null) {
            view.showBalanceLoading();
        }
        CFHomeResponse homeResponse = UserPrefs.Companion.getHomeResponse();
        CFWallet wallet;
        Number balance;
        // A missing response, wallet or balance at any step falls back to 0, which displays as
        // "0000"; a balance of 42 shows as "0042", while 12345 stays "12345" because padding never
        // truncates.
        if (homeResponse == null || (wallet = homeResponse.getWallet()) == null || (balance = wallet.getBalance()) == null) {
            balance = 0;
        }
        // Balance shown with at least four digits, left-padded with zeros
        String formattedBalance = StringsKt.padStart(balance.toString(), 4, '0');
        HubView view2 = getView();
        if (view2 != null) {
            view2.hideBalanceLoading();
        }
        HubView view3 = getView();
        if (view3 != null) {
            view3.showBalance(formattedBalance);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        HubPresenter.HubPresenterDefaults.attachDefaults(this);
    }

    public HubView getView() {
        return this.view;
    }

    public void setView(HubView hubView) {
        this.view = hubView;
    }
}
