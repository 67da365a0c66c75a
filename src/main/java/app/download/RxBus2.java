package app.download;

import app.progress.Progress;

import p.d_2;
import p.t.a;
import p.t.b_2;
import p.t.c_2;

public class RxBus2 {

    public static RxBus2 instance;
    public c_2<Object, Object> subject = new b_2<>(a.f());

    public static void post(Object object) {
        if (getInstance().getSubject().e()) {
            getInstance().getSubject().onNext(object);
        }
    }

    public static d_2<Progress> observe() {
        return getObservable().b(Progress.class).a(p.l.b.a.b());
    }

    public static d_2<Object> getObservable() {
        return getInstance().getSubject();
    }

    public static RxBus2 getInstance() {
        if (instance == null) {
            synchronized (RxBus2.class) {
                if (instance == null) {
                    instance = new RxBus2();
                }
            }
        }
        return instance;
    }

    public final c_2<Object, Object> getSubject() {
        return subject;
    }
}
