/*
 * Wraps PayModule.provideActivity as a Factory: get and the static provideActivity both call the
 * module and reject a null result, so a module built with a null activity fails at lookup with a
 * NullPointerException.
 */
package com.qx.edu.online.pmodule.pay;

import com.qx.edu.online.activity.pay.PayActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayModule_ProvideActivityFactory
        implements Factory<PayActivity> {
    private final PayModule module;

    public PayModule_ProvideActivityFactory(PayModule module) {
        this.module = module;
    }

    @Override
    public PayActivity get() {
        return provideActivity(module);
    }

    public static PayModule_ProvideActivityFactory create(PayModule module) {
        return new PayModule_ProvideActivityFactory(module);
    }

    /**
     * Usable without a Factory instance; get delegates here so both paths share the same null
     * check.
     */
    public static PayActivity provideActivity(PayModule module) {
        return Preconditions.checkNotNull(
                module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
