/*
 * Carries a single selected flag in a public field that the constructor sets.
 */
package com.soldeza.lxqw.rxbus;

public class NewsFragmentSelectionEvent {
    public boolean mSelected;

    public NewsFragmentSelectionEvent(boolean selected) {
        this.mSelected = selected;
    }
}
