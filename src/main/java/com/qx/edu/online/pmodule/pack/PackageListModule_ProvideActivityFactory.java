/*
 * Wraps PackageListModule.provideActivity as a Factory: get and the static provideActivity both
 * call the module and reject a null result, so a module built with a null activity fails at lookup
 * with a NullPointerException carrying the message below.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.PackageListActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageListModule_ProvideActivityFactory
        implements Factory<PackageListActivity> {
    private final PackageListModule module;

    public PackageListModule_ProvideActivityFactory(PackageListModule module) {
        this.module = module;
    }

    @Override
    public PackageListActivity get() {
        return provideActivity(module);
    }

    public static PackageListModule_ProvideActivityFactory create(PackageListModule module) {
        return new PackageListModule_ProvideActivityFactory(module);
    }

    /**
     * Usable without a Factory instance; get delegates here so both paths share the same null
     * check.
     */
    public static PackageListActivity provideActivity(PackageListModule module) {
        return Preconditions.checkNotNull(
                module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
