/*
 * Stand-in for the RotateLoading widget (not served by the registry): a plain arc that turns while
 * started.
 */
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean started;
    private float angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour and width are fixed here; the library widget reads them from layout attributes.
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    public void start() {
        started = true;
        invalidate();
    }

    public void stop() {
        started = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (started) {
            canvas.drawArc(8, 8, getWidth() - 8, getHeight() - 8, angle, 270, false, paint);
            angle = (angle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
