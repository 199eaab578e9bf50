package com.soldeza.lxqw.rxbus;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Event bus by name. One bus serves the whole process: what any RxManager posts reaches every
 * subscriber of that name, synchronously on the posting thread. Each RxManager keeps its own
 * subscriptions so that clear() drops only those.
 */
public class RxManager {
    private static final Subject<Object, Object> sBus =
            new SerializedSubject<>(PublishSubject.<Object>create());

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 订阅名为name的事件
     */
    public void on(final String name, Action1<Object> action) {
        mCompositeSubscription.add(sBus
                .ofType(Event.class)
                .filter(new Func1<Event, Boolean>() {
                    @Override
                    public Boolean call(Event event) {
                        return event.mName.equals(name);
                    }
                })
                .map(new Func1<Event, Object>() {
                    @Override
                    public Object call(Event event) {
                        return event.mContent;
                    }
                })
                .subscribe(action));
    }

    /**
     * 发送名为name的事件
     */
    public void post(String name, Object content) {
        sBus.onNext(new Event(name, content));
    }

    /**
     * 取消本RxManager的全部订阅
     */
    public void clear() {
        mCompositeSubscription.clear();
    }

    private static class Event {
        final String mName;
        final Object mContent;

        Event(String name, Object content) {
            mName = name;
            mContent = content;
        }
    }
}
