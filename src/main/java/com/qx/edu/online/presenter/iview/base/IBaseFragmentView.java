package com.qx.edu.online.presenter.iview.base;

/**
 * 编写基类view
 */

public interface IBaseFragmentView extends IBaseView {

}
