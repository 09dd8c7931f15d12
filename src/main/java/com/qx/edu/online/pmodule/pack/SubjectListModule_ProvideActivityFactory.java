/*
 * Wraps SubjectListModule.provideActivity as a Factory: get and the static provideActivity both
 * call the module and reject a null result, so a module built with a null activity fails at lookup
 * with a NullPointerException carrying the message below.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.SubjectListActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubjectListModule_ProvideActivityFactory
        implements Factory<SubjectListActivity> {
    private final SubjectListModule module;

    public SubjectListModule_ProvideActivityFactory(SubjectListModule module) {
        this.module = module;
    }

    @Override
    public SubjectListActivity get() {
        return provideActivity(module);
    }

    public static SubjectListModule_ProvideActivityFactory create(SubjectListModule module) {
        return new SubjectListModule_ProvideActivityFactory(module);
    }

    /**
     * Usable without a Factory instance; get delegates here so both paths share the same null
     * check.
     */
    public static SubjectListActivity provideActivity(SubjectListModule module) {
        return Preconditions.checkNotNull(
                module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
