/*
 * View contract for redeeming packages. It shows the package list together with a balance and an
 * ad at a given position, or a standalone ad, along with messages, progress and an empty state.
 */
package br.com.bellalio.clarofree.modules.redeempackage;

import app.ui.base.BaseView;

import br.com.bellalio.clarofree.core.model.ads.CFPackagePurchaseAdControllerDTO;
import br.com.bellalio.clarofree.core.model.home.CFPackageDTO;

import java.util.List;

public interface RedeemPackageScreen extends BaseView {

    void showPackages(List<CFPackageDTO> pkgs,
                      CFPackagePurchaseAdControllerDTO ad, String balance, int adPosition);

    void showAd(CFPackagePurchaseAdControllerDTO ad, int position);

    void showMessage(String message);

    void hideProgress();

    void showProgress();

    void showEmpty();
}
