package d.p.g.d.a;

/**
 * The custom-layout dialog: x() makes one, a(b_2) sets what binds its views.
 */
public class c_2 extends a {
    public b_2 listener;

    public static c_2 x() {
        return new c_2();
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(d_2 holder, a dialog) {
        listener.a(holder, dialog);
    }
}
