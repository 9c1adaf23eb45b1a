/*
 * Presenter contract for the home screen, adding tab selection by menu id and ad setup from a
 * Context to the base presenter.
 */
package br.com.bellalio.clarofree.modules.main.home;

import android.content.Context;

import app.ui.base.BasePresenter;

public interface HomePresenter extends BasePresenter<HomeView> {
    void selectTab(int menuId);
    void initAds(Context context);

    final class HomePresenterDefaults {
        public static void attachDefaults(HomePresenter homePresenter) {
            BasePresenter.BasePresenterDefaults.attachDefaults(homePresenter);
        }
    }
}
