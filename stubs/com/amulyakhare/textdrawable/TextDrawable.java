// Stand-in for TextDrawable (a letter tile): fills its bounds with the colour and draws the text
// centred in black or white, whichever reads better on that colour. Rectangles only; no shapes,
// borders, fonts or sizes to choose.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private final String text;
    private final int color;
    private final Paint fillPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        this.text = text;
        this.color = color;
        fillPaint.setColor(color);
        // Perceived brightness (ITU-R BT.601 weights): dark text on light colours, white on dark.
        int brightness = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
        textPaint.setColor(brightness > 150 ? Color.BLACK : Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.drawRect(r, fillPaint);
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float baseline = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.centerX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return Color.alpha(color) == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    public static class Builder {

        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color);
        }
    }
}
