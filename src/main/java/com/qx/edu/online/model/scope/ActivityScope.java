package com.qx.edu.online.model.scope;

import javax.inject.Scope;

/**
 * <p>限制注入范围，在activity的生命周期之内
 */
@Scope
public @interface ActivityScope {
}
