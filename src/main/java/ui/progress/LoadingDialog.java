package ui.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The loading overlay shown while a server call runs. show() puts it up, hide() takes it down;
 * both may be called any number of times.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(false);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void hide() {
        if (isShowing()) {
            dismiss();
        }
    }

    // hide() is also called as hideProgress() and hideLoading(); show() as the setters
    // below, whose argument says whether the dialog can be cancelled
    public void hideProgress() {
        hide();
    }

    public void hideLoading() {
        hide();
    }

    public void hideLoader() {
        hide();
    }

    public void showLoader(boolean cancelable) {
        setLoading(cancelable);
    }

    public void show(boolean cancelable) {
        setLoading(cancelable);
    }

    public void setLoading(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }

    public void setVisible(boolean cancelable) {
        setLoading(cancelable);
    }

    public void b(boolean cancelable) {
        setLoading(cancelable);
    }

    public void showProgress(boolean cancelable) {
        setLoading(cancelable);
    }

    public void setOverlayVisible(boolean cancelable) {
        setLoading(cancelable);
    }

    public void showDialog(boolean cancelable) {
        setLoading(cancelable);
    }

    public void setActive(boolean cancelable) {
        setLoading(cancelable);
    }
}
