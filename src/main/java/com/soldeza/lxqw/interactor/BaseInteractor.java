/*
 * Base type for interactors, which free their resources in destroy.
 */
package com.soldeza.lxqw.interactor;

public abstract class BaseInteractor {
    public abstract void destroy();
}
