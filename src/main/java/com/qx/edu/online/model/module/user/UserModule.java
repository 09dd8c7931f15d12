/*
 * Supplies the user feature's network objects to the dependency graph. A Retrofit comes from
 * RetrofitWrapper, each remote API interface is built from that Retrofit, and the four APIs are
 * then combined into a UserInteractorImpl. Since the API methods take Retrofit and the interactor
 * method takes the APIs as parameters, the graph resolves them in that order.
 */
package com.qx.edu.online.model.module.user;

import com.qx.edu.online.common.util.retrofit.RetrofitWrapper;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.iservice.course.ICourseService;
import com.qx.edu.online.model.iservice.course.IPackageService;
import com.qx.edu.online.model.iservice.system.ISystemService;
import com.qx.edu.online.model.iservice.user.IUserService;
import com.qx.edu.online.model.serviceimpl.user.UserInteractorImpl;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class UserModule {

    @Provides
    public Retrofit provideRetrofit() {
        return RetrofitWrapper.getRetrofit();
    }

    @Provides
    public IUserService provideIUserService(Retrofit retrofit) {
        // Retrofit returns a dynamic proxy whose methods make the HTTP calls declared by the
        // interface's annotations, such as the POST URLs and query parameters in IUserService.
        return retrofit.create(IUserService.class);
    }

    @Provides
    public ICourseService provideICourseService(Retrofit retrofit) {
        return retrofit.create(ICourseService.class);
    }

    @Provides
    public ISystemService provideISystemService(Retrofit retrofit) {
        return retrofit.create(ISystemService.class);
    }

    @Provides
    public IPackageService provideIPackageService(Retrofit retrofit) {
        return retrofit.create(IPackageService.class);
    }

    @Provides
    public UserInteractor provideUserInteractor(IUserService iUserService, ISystemService iSystemService, ICourseService iCourseService, IPackageService iPackageService) {
        // Argument order must match the UserInteractorImpl constructor: user, system, course, then
        // package service.
        return new UserInteractorImpl(iUserService,iSystemService,iCourseService,iPackageService);
    }
}
