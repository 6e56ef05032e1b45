package br.com.welvanix.libreconhecimento.core.moviment.dimension;

import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay;

/**
 * The box of a face guide oval in screen (overlay) coordinates, together with the size it was made
 * from.
 *
 * <p>{@link #get} centres the oval on the screen. Its width is {@code size} percent of the screen
 * height, and its height is {@link #HEIGHT_RATIO} times its width, the proportion of a face; for
 * example size 26.6 on a 1080x1920 screen gives a 510.7 x 680.9 box. A size that would not fit is
 * capped to the screen.
 */
public class DimensionX {
    /** Height of the oval divided by its width. */
    public static final float HEIGHT_RATIO = 4f / 3f;

    private final float size;
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public DimensionX(float size, float left, float top, float right, float bottom) {
        this.size = size;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static DimensionX get(int screenWidth, int screenHeight, float size) {
        float width = screenHeight * size / 100f;
        float height = width * HEIGHT_RATIO;
        if (height > screenHeight) {
            height = screenHeight;
            width = height / HEIGHT_RATIO;
        }
        if (width > screenWidth) {
            width = screenWidth;
            height = width * HEIGHT_RATIO;
        }
        float centerX = screenWidth / 2f;
        float centerY = screenHeight / 2f;
        return new DimensionX(size,
                centerX - width / 2f, centerY - height / 2f,
                centerX + width / 2f, centerY + height / 2f);
    }

    /** Maps an x coordinate of the analysed image to the overlay's coordinates. */
    public static float convertX(float x, GraphicOverlay graphicOverlay) {
        return graphicOverlay.translateX(x);
    }

    /** Maps a y coordinate of the analysed image to the overlay's coordinates. */
    public static float convertY(float y, GraphicOverlay graphicOverlay) {
        return graphicOverlay.translateY(y);
    }

    public float getSize() {
        return size;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
