package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for com.github.dhaval2404:imagepicker, which no registry here serves; written from the
 * app's callers, with only the members they use. start() hands the pick to the system: the
 * gallery as ACTION_GET_CONTENT for image/*, the camera as MediaStore.ACTION_IMAGE_CAPTURE. The
 * result comes back to the activity's or fragment's onActivityResult with REQUEST_CODE, the picked
 * image's Uri in getData() (for the camera, only where the camera app puts one there). Crop,
 * compression and the size limit are accepted but not applied; the callers scale the picked
 * image themselves.
 */
public class ImagePicker {

    /** The request code the real library uses by default. */
    public static final int REQUEST_CODE = 2404;

    private ImagePicker() {
    }

    /** Collects the pick settings and starts the pick from an activity or a fragment. */
    public static class Builder {

        private final Activity activity;
        private final Fragment fragment;
        private boolean cameraOnly;

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = fragment.requireActivity();
            this.fragment = fragment;
        }

        public Builder crop() {
            return this;
        }

        /** Largest result size in KB. */
        public Builder compress(int maxSize) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public Builder cameraOnly() {
            cameraOnly = true;
            return this;
        }

        public Builder galleryOnly() {
            cameraOnly = false;
            return this;
        }

        public void start() {
            start(REQUEST_CODE);
        }

        public void start(int requestCode) {
            Intent intent;
            if (cameraOnly) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            }
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
