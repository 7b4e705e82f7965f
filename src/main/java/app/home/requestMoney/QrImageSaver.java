/*
 * Draws the llReq layout of the request-money sheet onto a white bitmap of the layout's current
 * size. It saves that bitmap as shareqr/shareqr.png under the activity's cache directory, then
 * calls the fragment's shareQrCode. llReq must already be laid out, because a zero width or height
 * makes Bitmap.createBitmap throw. If an IOException occurs while writing, it is only logged and
 * sharing is skipped.
 */
package app.home.requestMoney;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

import com.zalmevel.mblnepal.ui.home.toggle.RequestMoney.RequestMoneyQrBottomSheetFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QrImageSaver implements Runnable {

    public final RequestMoneyQrBottomSheetFragment fragment;

    public QrImageSaver(RequestMoneyQrBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RequestMoneyQrBottomSheetFragment fragment = this.fragment;
        LinearLayout linearLayout = fragment.llReq;

        Bitmap bitmap = Bitmap.createBitmap(
                linearLayout.getWidth(),
                linearLayout.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled white first, so transparent parts of the layout come out white in
        // the PNG instead of transparent.
        canvas.drawPaint(paint);
        linearLayout.draw(canvas);

        RequestMoneyQrBottomSheetFragment fragment1 = this.fragment;
        try {
            File cachePath = new File(fragment1.requireActivity().getCacheDir(), "shareqr");
            // The mkdirs result is not checked. It returns false when the folder already exists,
            // which is the usual case after the first save.
            cachePath.mkdirs();

            FileOutputStream stream =
                    new FileOutputStream(cachePath + "/shareqr.png");

            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();

            // The file name is fixed, so each save overwrites the previous image. Sharing starts
            // only after the stream is closed.
            fragment1.shareQrCode();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
