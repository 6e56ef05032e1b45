// Stand-in for PinchToZoom (com.bogdwellers.pinchtozoom), which is not served here: only what this app calls.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener for an ImageView: two fingers zoom about their focus (from the fitted size up to
 * 8x), one finger pans. The image is kept inside the view and centred while it is smaller.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private static final float MAX_ZOOM = 8f;

    private final ScaleGestureDetector mScaleDetector;
    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private ImageView mImageView;
    private Drawable mDrawable;
    private float mMinScale = 1f;
    private float mLastX;
    private float mLastY;
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

    public ImageMatrixTouchHandler(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = Math.max(mMinScale / scale, Math.min(detector.getScaleFactor(), mMinScale * MAX_ZOOM / scale));
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView imageView = (ImageView) view;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || imageView.getWidth() == 0 || imageView.getHeight() == 0) {
            return false;
        }
        if (imageView != mImageView || drawable != mDrawable || imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            fit(imageView, drawable);
        }

        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Carries on with a finger that stays down.
                int up = event.getActionIndex();
                if (event.getPointerId(up) == mActivePointerId) {
                    int other = up == 0 ? 1 : 0;
                    mActivePointerId = event.getPointerId(other);
                    mLastX = event.getX(other);
                    mLastY = event.getY(other);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                if (!mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                }
                mLastX = x;
                mLastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        keepInside();
        imageView.setImageMatrix(mMatrix);
        return true;
    }

    /** Starts from the image fitted and centred in the view, as FIT_CENTER shows it. */
    private void fit(ImageView imageView, Drawable drawable) {
        mImageView = imageView;
        mDrawable = drawable;
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(imageView.getPaddingLeft(), imageView.getPaddingTop(),
                imageView.getWidth() - imageView.getPaddingRight(), imageView.getHeight() - imageView.getPaddingBottom());
        mMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        mMinScale = currentScale();
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(mMatrix);
    }

    private float currentScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void keepInside() {
        RectF bounds = new RectF(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        mMatrix.mapRect(bounds);
        float width = mImageView.getWidth();
        float height = mImageView.getHeight();
        float dx;
        float dy;
        if (bounds.width() <= width) {
            dx = (width - bounds.width()) / 2f - bounds.left;
        } else {
            dx = bounds.left > 0 ? -bounds.left : Math.max(0, width - bounds.right);
        }
        if (bounds.height() <= height) {
            dy = (height - bounds.height()) / 2f - bounds.top;
        } else {
            dy = bounds.top > 0 ? -bounds.top : Math.max(0, height - bounds.bottom);
        }
        mMatrix.postTranslate(dx, dy);
    }
}
