/*
 * Display operations for the home screen: loading, content, empty, error and network states, a
 * snackbar, banner, welcome greeting and refresh.
 */
package br.com.bellalio.clarofree.modules.main.home;

import app.ui.base.BaseView;

public interface HomeView extends BaseView {
    void showLoading();
    void showHomeContent();
    void showEmptyState();
    void hideLoading();
    void hideHomeContent();
    void showErrorView();
    void showNetworkError();
    void showSnackBar(String message);
    void showBanner();
    void showWelcome(String name);
    void refreshHome();

    final class HomeViewDefaults {
        /**
         * Applies an omitted-argument mask: if bit 1 of i is set the message becomes null, so i=1
         * calls showSnackBar(null); any non-null obj throws UnsupportedOperationException.
         */
        public static void showSnackBarWithDefaults(HomeView homeView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSnackBar");
            }
            homeView.showSnackBar((i & 1) != 0 ? null : str);
        }
    }
}
