/*
 * Renders the invoice layout onto a white background, writes it as invoice/invoice.png in the
 * app's cache directory, then asks the fragment to share it. An I/O failure is logged, and sharing
 * is skipped.
 */
package app.invoice.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.reportDetails.InvoiceFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvoiceImageSaver implements Runnable {
    public final InvoiceFragment fragment;

    public InvoiceImageSaver(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Saving screenshot and sharing
     */
    @Override
    public void run() {
        // The layout must already be laid out, because a zero width or height makes createBitmap
        // throw.
        LinearLayout llMainForSharing = fragment.llMainForSharing;
        // Create a bitmap screen capture
        Bitmap bitmap = Bitmap.createBitmap(llMainForSharing.getWidth(), llMainForSharing.getHeight(), Bitmap.Config.ARGB_8888);
        // The canvas is painted white before the layout is drawn, so any area the layout leaves
        // unpainted is white in the PNG rather than transparent.
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawPaint(paint);
        llMainForSharing.draw(canvas);

        // Save Bitmap
        try {
            File mediaStorage = new File(fragment.requireActivity().getCacheDir(), "invoice");
            // The mkdirs result is ignored; if the folder cannot be made, opening the file throws
            // the IOException handled below.
            mediaStorage.mkdirs();
            // The fixed name means each export overwrites the previous invoice image.
            FileOutputStream fos = new FileOutputStream(mediaStorage + "/" + "invoice" + ".png");
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // Sharing starts only after the stream is closed, so the complete file is on disk.
            fragment.shareInvoice();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
