package br.com.welvanix.libreconhecimento.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn over the camera preview that renders a list of {@link Graphic}s.
 *
 * <p>Analyzers register the size of the analysed image with {@link #setImageSourceInfo}; the
 * overlay then maps image coordinates to its own by scaling the image to fill the view (centre
 * crop, as the preview shows it) and, for the front camera, mirroring it horizontally.
 */
public class GraphicOverlay extends View {
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();

    private int imageWidth;
    private int imageHeight;
    private boolean isImageFlipped;
    private float scaleFactor = 1.0f;
    private float postScaleWidthOffset;
    private float postScaleHeightOffset;
    private boolean needUpdateTransformation = true;

    /**
     * Something drawn on the overlay; subclasses implement {@link #draw(Canvas)} in view
     * coordinates.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public GraphicOverlay getOverlay() {
            return overlay;
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context) {
        super(context);
        useOwnLayer();
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        useOwnLayer();
    }

    /**
     * Graphics may erase parts of what they drew (FaceGraphic cuts its oval out with DST_OUT);
     * an own layer keeps that erasing inside the overlay, so the preview below shows through.
     */
    private void useOwnLayer() {
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /** Removes every graphic and redraws. */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    /** Adds a graphic, drawn after the ones already present, and redraws. */
    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    /** Removes a graphic and redraws. */
    public void remove(Graphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * Sets the size of the image the detector sees (already turned upright) and whether it must
     * be mirrored, which is the case for the front camera.
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        synchronized (lock) {
            if (this.imageWidth == imageWidth && this.imageHeight == imageHeight
                    && this.isImageFlipped == isFlipped) {
                return;
            }
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isImageFlipped = isFlipped;
            needUpdateTransformation = true;
        }
        postInvalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /** Scales a length from image pixels to view pixels. */
    public float scale(float imagePixel) {
        synchronized (lock) {
            updateTransformationIfNeeded();
            return imagePixel * scaleFactor;
        }
    }

    /** Maps an x coordinate of the image to the overlay, mirrored for a flipped image. */
    public float translateX(float x) {
        synchronized (lock) {
            updateTransformationIfNeeded();
            float viewX = x * scaleFactor - postScaleWidthOffset;
            return isImageFlipped ? getWidth() - viewX : viewX;
        }
    }

    /** Maps a y coordinate of the image to the overlay. */
    public float translateY(float y) {
        synchronized (lock) {
            updateTransformationIfNeeded();
            return y * scaleFactor - postScaleHeightOffset;
        }
    }

    /**
     * Centre-crop fit: the image is scaled so it covers the whole view, and the part that sticks
     * out on the longer side is cut evenly from both ends. Without image info or a laid-out view
     * the mapping is the identity.
     */
    private void updateTransformationIfNeeded() {
        if (!needUpdateTransformation || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float viewAspectRatio = (float) viewWidth / viewHeight;
        float imageAspectRatio = (float) imageWidth / imageHeight;
        postScaleWidthOffset = 0;
        postScaleHeightOffset = 0;
        if (viewAspectRatio > imageAspectRatio) {
            // The image is narrower than the view: fit the width, crop top and bottom.
            scaleFactor = (float) viewWidth / imageWidth;
            postScaleHeightOffset = ((float) viewWidth / imageAspectRatio - viewHeight) / 2;
        } else {
            // The image is wider than the view: fit the height, crop left and right.
            scaleFactor = (float) viewHeight / imageHeight;
            postScaleWidthOffset = ((float) viewHeight * imageAspectRatio - viewWidth) / 2;
        }
        needUpdateTransformation = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        synchronized (lock) {
            needUpdateTransformation = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Graphic> toDraw;
        synchronized (lock) {
            updateTransformationIfNeeded();
            toDraw = new ArrayList<>(graphics);
        }
        for (Graphic graphic : toDraw) {
            graphic.draw(canvas);
        }
    }
}
