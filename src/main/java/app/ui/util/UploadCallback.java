/*
 * Retrofit callback that forwards an upload's outcome to the listener. The listener is cast to
 * VideoUploadCallback, so it must be one. The fileUploader argument is not kept.
 */
package app.ui.util;

import androidx.annotation.NonNull;

import app.kyc.submission.VideoUploadCallback;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadCallback implements Callback<JsonObject> {
    private final FileUploader.UploadListener view;

    public UploadCallback(FileUploader fileUploader, FileUploader.UploadListener listener) {
        view = listener;
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

        if (response.isSuccessful()) {
            ((VideoUploadCallback) view).onUploadSuccess(response.body());
        } else {
            // Non-2xx responses go to onUploadSuccess only when body() is non-null. Retrofit
            // normally leaves body() null for these, so onUploadFailure then receives null.
            try {
                if (response.body() != null)
                    ((VideoUploadCallback) view).onUploadSuccess(response.body());
                else
                    ((VideoUploadCallback) view).onUploadFailure(response.body());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Network failures also pass null, so onUploadFailure must accept null.
     */
    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        ((VideoUploadCallback) view).onUploadFailure(null);
    }
}
