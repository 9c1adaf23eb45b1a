/*
 * Presenter contract for a sharing screen, with a start call and events for invite, link copied,
 * send message and dismiss.
 */
package br.com.bellalio.clarofree.modules.mgm.share;

import app.ui.base.BasePresenter;

public interface MgmSharePresenter extends BasePresenter<MgmShareScreen> {

    void onInviteClicked();

    void onLinkCopied();

    void onSendMessage();

    void onDismiss();

    void start();
}
