/*
 * Declares no methods and extends no interface, so implementing it requires nothing.
 */
package com.qx.edu.online.model.interactor.live;

public interface LiveInteractor {

}
