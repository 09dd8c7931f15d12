/*
 * Wraps BuyModule.provideActivity as a Factory: get and the static provideActivity both call the
 * module and reject a null result, so a module built with a null activity fails at lookup with a
 * NullPointerException.
 */
package com.qx.edu.online.pmodule.pay;

import com.qx.edu.online.activity.pay.BuyActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyModule_ProvideActivityFactory
        implements Factory<BuyActivity> {
    private final BuyModule module;

    public BuyModule_ProvideActivityFactory(BuyModule module) {
        this.module = module;
    }

    @Override
    public BuyActivity get() {
        return provideActivity(module);
    }

    public static BuyModule_ProvideActivityFactory create(BuyModule module) {
        return new BuyModule_ProvideActivityFactory(module);
    }

    /**
     * Usable without a Factory instance; get delegates here so both paths share the same null
     * check.
     */
    public static BuyActivity provideActivity(BuyModule module) {
        return Preconditions.checkNotNull(
                module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
