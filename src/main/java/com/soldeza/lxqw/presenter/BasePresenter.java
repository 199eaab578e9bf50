/*
 * Holds the interactor that each presenter subclass must assign in its constructor, because
 * destroy() forwards to it.
 */
package com.soldeza.lxqw.presenter;

import com.soldeza.lxqw.interactor.BaseInteractor;

public abstract class BasePresenter {
    protected BaseInteractor mInteractor;

    public void destroy() {
        mInteractor.destroy();
    }
}
