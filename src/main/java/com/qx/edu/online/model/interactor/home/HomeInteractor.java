/*
 * Declares no methods of its own, so an implementation only has to provide every SystemInteractor
 * call.
 */
package com.qx.edu.online.model.interactor.home;

import com.qx.edu.online.model.interactor.system.SystemInteractor;

public interface HomeInteractor extends SystemInteractor {

}
