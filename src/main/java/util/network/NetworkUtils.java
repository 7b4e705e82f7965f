/*
 * Static helpers that keep no state of their own, so each call stands alone and they can be called
 * in any order. Connectivity is read from the system's ConnectivityManager, and QR codes are drawn
 * and read with ZXing. A picked Uri becomes a file path either from the media DATA column or by
 * copying its bytes into the cache folder. The drawing helper clamps corner radii before handing
 * them to Path.addRoundRect. Failures in the QR and Uri helpers are printed and reported as a null
 * result rather than thrown.
 */
package util.network;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalmevel.mblnepal.language.DBManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's own helpers: network check, localised server messages, QR codes, file paths from a
 * Uri, short messages and rounded paths for drawing.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both leave info null, so either one
        // reports offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A server message is also a key of the downloaded dictionary; without a translation it stays
     * as sent.
     */
    public static String localizeMessage(DBManager dbManager, String message) {
        return dbManager.getLanguages(message, message);
    }

    public static Bitmap generateQrBitmap(String text) {
        try {
            // The 512 by 512 request fixes the bitmap size; any encoding failure is caught below
            // and gives null.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // Each set module becomes a black pixel and each clear one white, one setPixel
                    // call per pixel, 262,144 calls at this size.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the text of the QR code in the image, or null when there is none.
     */
    public static String decodeQrImage(Bitmap bitmap) {
        try {
            // The array holds the whole image packed row by row, with the stride equal to the
            // width: a 640 by 480 image needs 307,200 ints.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            // MultiFormatReader tries every format it knows, not only QR; when no code is found it
            // throws, which the catch turns into null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The file behind a picked Uri: its media path when the provider gives one, else a copy in the
     * cache folder.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Try-with-resources closes the cursor and tolerates a null one from the resolver.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // No row, or a null DATA value, falls through to copying the content.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        // The copy is left in the cache folder for the caller; a read or write failure, including
        // a null input stream, returns null.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static Path roundRect(float left, float top, float right, float bottom, float radius) {
        return roundedRect(left, top, right, bottom, radius, radius, true, true, true, true);
    }

    /**
     * A rectangle whose chosen corners are rounded by rx, ry.
     */
    public static Path roundedRect(float left, float top, float right, float bottom, float rx, float ry,
                                   boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float width = right - left;
        float height = bottom - top;
        // Radii are clamped to between zero and half the side: width 100 with rx 80 gives 50, and
        // rx -5 gives 0.
        rx = Math.min(Math.max(rx, 0), width / 2);
        ry = Math.min(Math.max(ry, 0), height / 2);
        // addRoundRect reads x, y pairs for the corners clockwise from top-left; an unchosen
        // corner gets 0 and stays square.
        float[] radii = {
                topLeft ? rx : 0, topLeft ? ry : 0,
                topRight ? rx : 0, topRight ? ry : 0,
                bottomRight ? rx : 0, bottomRight ? ry : 0,
                bottomLeft ? rx : 0, bottomLeft ? ry : 0};
        Path path = new Path();
        path.addRoundRect(new android.graphics.RectF(left, top, right, bottom), radii, Path.Direction.CW);
        return path;
    }
}
