/*
 * A process-wide event bus: post pushes any object into one serialized PublishSubject, and observe
 * narrows the stream to Progress events delivered on the Android main thread. The one instance is
 * made lazily, on first use, under a lock on the class.
 */
package app.download;

import app.progress.Progress;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class ProgressBus {

    public static ProgressBus instance;
    public Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static void post(Object object) {
        // Posts made while nothing subscribes are dropped, because a PublishSubject keeps nothing
        // for later observers.
        if (getInstance().getSubject().hasObservers()) {
            getInstance().getSubject().onNext(object);
        }
    }

    public static Observable<Progress> observe() {
        // ofType discards every posted object that is not a Progress, so other event types can
        // share the subject.
        return getObservable().ofType(Progress.class).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<Object> getObservable() {
        return getInstance().getSubject();
    }

    public static ProgressBus getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // making an instance.
        if (instance == null) {
            synchronized (ProgressBus.class) {
                if (instance == null) {
                    instance = new ProgressBus();
                }
            }
        }
        return instance;
    }

    public final Subject<Object, Object> getSubject() {
        return subject;
    }
}
