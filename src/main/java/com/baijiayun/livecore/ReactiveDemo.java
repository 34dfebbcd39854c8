/*
 * A standalone main program that subscribes two printing subscribers to a key-value subject, one
 * before each parameter change, then sleeps 20 seconds so output from any background thread can
 * appear. The subscribers request unbounded demand and sleep 100 ms for each item.
 */
package com.baijiayun.livecore;

import com.baijiayun.livebase.utils.LPKVOSubject;

import io.reactivex.g0;

public class ReactiveDemo {

    public static final int DEFAULT_COUNT = 100;

    public static void main(String[] args) {
        // The subject starts at 2; the first subscriber is attached before the change to 3 and the
        // second before the change to 4.
        LPKVOSubject<Integer> subject = new LPKVOSubject<>(2);

        subject.newObservableOfParameterChanged().subscribe(createSubscriber("test1"));
        subject.setParameter(3);
        subject.newObservableOfParameterChanged().subscribe(createSubscriber("test2"));
        subject.setParameter(4);

        try {
            Thread.sleep(20_000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the values 0 to 399 (DEFAULT_COUNT times 4) and then completes; main does not call
     * it.
     */
    public static void emitNumbers(g0<Integer> numbers) {
        for (int i = 0; i < DEFAULT_COUNT * 4; i++) {
            numbers.onNext(i);
        }
        numbers.onComplete();
    }

    /**
     * The returned subscriber prints each event with the given name, and its 100 ms sleep in
     * onNext blocks whatever thread delivers the item.
     */
    public static org.reactivestreams.Subscriber<Integer> createSubscriber(final String name) {
        return new org.reactivestreams.Subscriber<Integer>() {
            @Override
            public void onNext(Integer integer) {
                System.out.println(name + ":    onNext: " + integer);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                System.out.println(name + ":    onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                System.out.println(name + ":    error");
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(org.reactivestreams.Subscription s) {
                // Requesting Long.MAX_VALUE means unbounded demand, so the source never has to
                // wait for more requests.
                s.request(Long.MAX_VALUE);
            }
        };
    }
}
