/*
 * Uploads a file through an ApiService built from ApiClient's Retrofit instance, reporting
 * progress as the file streams. ProgressRequestBody copies the file into the request in 2048-byte
 * chunks and, before each chunk, posts a ProgressUpdater to the main looper. The updater computes
 * the percentage when it is constructed and passes it to the listener's view. The listener must
 * therefore be a VideoUploadCallback, set before the upload starts.
 */
package app.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.kyc.submission.VideoUploadCallback;
import app.network.ApiClient;
import app.network.ApiService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import org.jetbrains.annotations.NotNull;

public class FileUploader {
    public UploadListener listener;
    private ApiService service;
    /**
     * Holds the same instance as service.
     */
    public ApiService apiService;
    private int lastProgress = -1;

    public FileUploader() {
        this.service = ApiClient.createRetrofit().create(ApiService.class);
        this.apiService = this.service;
    }

    public class ProgressRequestBody extends RequestBody {

        protected File mFile;

        public ProgressRequestBody(File file) {
            mFile = file;
        }

        @Override
        public MediaType contentType() {
            // Declared as an image type whatever the file holds.
            return MediaType.parse("image/*");
        }

        @Override
        public long contentLength() {
            return mFile.length();
        }

        @Override
        public void writeTo(@NotNull BufferedSink sink) throws IOException {
            long fileLength = mFile.length();
            byte[] buffer = new byte[2048];
            FileInputStream in = new FileInputStream(mFile);
            try {
                int read;
                Handler handler = new Handler(Looper.getMainLooper());
                long uploaded = 0;
                while ((read = in.read(buffer)) != -1) {
                    // Progress is posted before the chunk is counted, so it reflects bytes already
                    // sent. A 4096-byte file posts 0 and then 50, never 100, and an empty file
                    // posts nothing.
                    handler.post(new ProgressUpdater(uploaded, fileLength));
                    uploaded += read;
                    sink.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
        }

    }


    private class ProgressUpdater implements Runnable {

        // Progress is reported when the updater is created, not when it runs.
        private ProgressUpdater(long uploaded, long total) {

            // Multiplying in long keeps large byte counts from overflowing before the division. A
            // cast, null or zero-total failure is caught and only printed.
            long percentLong = uploaded * 100;
            try {
                int progress = (int) (percentLong / total);

                System.out.println("ProgresSSSS: " + progress + lastProgress);
                int percentages = (int) ((lastProgress + 1));
                ((VideoUploadCallback) listener).view.setUploadProgress(progress);
                Log.e("Progress Status", progress + " 100 " + percentages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {

        }
    }

    public interface UploadListener {

        void onUploadSuccess(JsonObject response);

        void onUploadFailure(JsonObject response);
    }


}
