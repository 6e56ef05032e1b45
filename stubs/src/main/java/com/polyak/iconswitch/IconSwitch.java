// Stand-in for IconSwitch (com.polyak.iconswitch), which is not served here: only what this app calls.
package com.polyak.iconswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-position switch: a rounded track with a thumb on the left or right side; a tap moves the
 * thumb to the other side.
 */
public class IconSwitch extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mRight;

    public IconSwitch(Context context) {
        this(context, null);
    }

    public IconSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.LTGRAY);
        mThumbPaint.setColor(Color.WHITE);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRight = !mRight;
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(96 * density), widthMeasureSpec),
                resolveSize(Math.round(40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2f;
        mRect.set(0, 0, getWidth(), height);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        float inset = height * 0.1f;
        float cx = mRight ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius - inset, mThumbPaint);
    }
}
