/*
 * Success listener for a Play Core task that ignores the task's result.
 */
package app.login;

public class EmptyTaskListener implements com.google.android.play.core.tasks.OnSuccessListener<Object> {

    @Override
    public void onSuccess(Object result) {
    }
}
