package d.p.g.d.a;

/**
 * Binds the views of a c_2 dialog once its layout is inflated.
 */
public interface b_2 {
    void a(d_2 holder, a dialog);
}
