/*
 * Draws two strings side by side as a drawable, centred at a quarter and at three quarters of the
 * canvas clip width. Both are centred vertically using the right text's height. forText selects
 * the paint colour from resources.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.zalmevel.mblnepal.R;

public class TwoTextDrawable extends Drawable {

    private final Paint paint;
    private final String leftText;
    private final String rightText;
    private final Context context;

    public TwoTextDrawable(Context context, String leftText, String rightText,String forText) {
        this.context = context;
        this.leftText = leftText;
        Paint textPaint = new Paint();
        // Any other forText keeps Paint's default black.
        if(forText.equalsIgnoreCase("colorWhite")) {
            textPaint.setColor(context.getColor(R.color.white));
        }else if(forText.equalsIgnoreCase("colorBlack")) {
            textPaint.setColor(context.getColor(R.color.blackMedium));
        }
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // This is 12 scaled by density, i.e. 12 dp in pixels, so density 2 gives 24 px.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
        this.paint = textPaint;
        this.rightText = rightText;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        Rect textBounds = new Rect();
        paint.getTextBounds(rightText, 0, rightText.length(), textBounds);
        // Integer division is used throughout, so a 50 px clip and 17 px text bounds give a
        // baseline of 25 + 8 = 33.
        float textY = (canvas.getClipBounds().height() / 2) + (textBounds.height() / 2);

        int textX = canvas.getClipBounds().width() ;
        canvas.drawText(leftText, 0, leftText.length(), textX / 4, textY, paint);
        // With CENTER alignment, a 400 px width centres the two texts at 100 and 300.
        canvas.drawText(rightText, 0, rightText.length(), (textX / 4) * 3, textY, paint);

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }


    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
