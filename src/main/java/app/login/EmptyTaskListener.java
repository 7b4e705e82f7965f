package app.login;

/**
 * Adds no behaviour of its own; it only supplies the interface type.
 */
public class EmptyTaskListener implements f.g.a.d.a.f.b_2<Object> {
}
