package br.com.bellalio.clarofree.modules.account.statement;

import functions.a_2;

import kotlin.j_2;

import app.ui.base.BasePresenter;

public interface StatementPresenter extends BasePresenter<StatementView> {
    void observeBalance(a_2<j_2> callback);

    void start();

    /**
     * This holds only a default attach, which forwards unchanged to BasePresenter's default
     * attach.
     */
    public static final class StatementPresenterDefaults {
        public static void attach(StatementPresenter _this) {
            BasePresenter.BasePresenterDefaults.attach(_this);
        }
    }
}
