package app.home.listeners;

/**
 * Type of HomeActivity.instance and its other names. Only HomeActivity implements it; callers cast
 * the field back to HomeActivity.
 */
public interface ActionCallback {
}
