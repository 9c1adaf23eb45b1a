// Stand-in for the IronSource 7 mediation SDK (com.ironsource.sdk:mediationsdk): listener of IronSource.init.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
