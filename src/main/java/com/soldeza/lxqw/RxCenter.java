package com.soldeza.lxqw;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Keeps one CompositeSubscription per task id (see interactor.TaskIds), so an interactor can
 * cancel all of its running requests at once.
 */
public enum RxCenter {
    INSTANCE;

    private final Map<Integer, CompositeSubscription> mCompositeSubscriptions = new HashMap<>();

    /**
     * Returns the group of this task id, making it on first use (or after it was removed).
     */
    public synchronized CompositeSubscription getCompositeSubscription(int taskId) {
        CompositeSubscription compositeSubscription = mCompositeSubscriptions.get(taskId);
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
            mCompositeSubscriptions.put(taskId, compositeSubscription);
        }
        return compositeSubscription;
    }

    /**
     * Unsubscribes every subscription of this task id and forgets the group.
     */
    public synchronized void removeCompositeSubscription(int taskId) {
        CompositeSubscription compositeSubscription = mCompositeSubscriptions.remove(taskId);
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }
}
