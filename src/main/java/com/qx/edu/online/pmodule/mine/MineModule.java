/*
 * Holds one MineFragment, given to the constructor, for a Dagger graph, and builds a MinePresenter
 * from that fragment plus a UserInteractor that the graph must bind somewhere else.
 */
package com.qx.edu.online.pmodule.mine;

import com.qx.edu.online.fragment.main.MineFragment;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.main.mine.MinePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MineModule {

    private MineFragment mActivity;

    public MineModule(MineFragment mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    MineFragment provideActivity() {
        return this.mActivity;
    }

    @Provides
    MinePresenter providePresenter(MineFragment activity, UserInteractor userInteractor) {
        // Each call makes a new presenter, and the module keeps no reference to it.
        return new MinePresenter(activity, userInteractor);
    }
}
