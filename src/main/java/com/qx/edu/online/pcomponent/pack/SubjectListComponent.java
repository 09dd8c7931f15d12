/*
 * Dagger component for the subject list screen, using SubjectListModule and UserModule, and
 * requiring AppComponent as a dependency.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.SubjectListActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.pack.SubjectListModule;
import com.qx.edu.online.presenter.presenter.pack.SubjectListPresenter;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {SubjectListModule.class, UserModule.class})
public interface SubjectListComponent {
    // Sets the activity's presenter field and returns the same activity.
    SubjectListActivity inject(SubjectListActivity ac);

    SubjectListPresenter getPresenter();
}
