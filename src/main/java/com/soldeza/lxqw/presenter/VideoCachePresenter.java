/*
 * Empty class with no fields or methods.
 */
package com.soldeza.lxqw.presenter;

public class VideoCachePresenter {
}
