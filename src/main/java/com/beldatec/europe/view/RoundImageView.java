/*
 * Reuses one Path field across draws instead of allocating a new one each time.
 */
package com.beldatec.europe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形的 ImageView: 只画出内切圆里的部分
 */
public class RoundImageView extends ImageView {

    private Path circle = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so the circle follows size changes. For example, a
        // view 200 wide and 120 high gets a circle centred at (100, 60) with radius 60.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
