/*
 * Declares the statement presenter, typed to StatementView, with start and a balance observer that
 * takes a no-argument Kotlin callback. The nested class forwards attach to BasePresenter's
 * default.
 */
package br.com.bellalio.clarofree.modules.account.statement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.base.BasePresenter;

public interface StatementPresenter extends BasePresenter<StatementView> {
    void observeBalance(Function0<Unit> callback);

    void start();

    public static final class StatementPresenterDefaults {
        public static void attach(StatementPresenter _this) {
            BasePresenter.BasePresenterDefaults.attach(_this);
        }
    }
}
