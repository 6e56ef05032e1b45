package br.com.welvanix.libreconhecimento.camera.utils;

import android.animation.ValueAnimator;
import android.content.Context;

import br.com.welvanix.libreconhecimento.camera.view.FaceGraphic;
import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay;
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionInstance;
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX;

/**
 * Owns the face guide drawn on the overlay: one {@link FaceGraphic} oval over a dark background,
 * red while the face is not approved and green once it is.
 *
 * <p>The oval starts at the "far" dimension of a {@link DimensionInstance} for the given screen
 * size; the analyzers move it between dimensions with {@link #changeGraphicAnimated} and put it
 * back with {@link #setInitialPosition}. All changes are applied on the overlay's UI thread, so the
 * methods may be called from any thread.
 */
public class GraphicController {
    private final Context context;
    private final GraphicOverlay graphicOverlay;
    private final DimensionX dimensionLonge;
    private final FaceGraphic faceGraphic;
    private ValueAnimator animator;

    public GraphicController(int screenWidth, int screenHeight, Context context, GraphicOverlay graphicOverlay) {
        this.context = context;
        this.graphicOverlay = graphicOverlay;
        this.dimensionLonge = new DimensionInstance(screenWidth, screenHeight).getDimensionLonge();
        this.faceGraphic = new FaceGraphic(graphicOverlay, dimensionLonge, null, false);
        graphicOverlay.add(faceGraphic);
    }

    /** The initial ("far") oval. */
    public DimensionX getDimensionLonge() {
        return dimensionLonge;
    }

    /** Green border when true, red when false. */
    public void setAprove(boolean aprove) {
        graphicOverlay.post(() -> {
            faceGraphic.setAprove(aprove);
            graphicOverlay.invalidate();
        });
    }

    /** Stops any running animation and shows the initial oval. */
    public void setInitialPosition() {
        graphicOverlay.post(() -> {
            cancelAnimation();
            faceGraphic.setDimension(dimensionLonge);
            graphicOverlay.invalidate();
        });
    }

    /**
     * Grows or shrinks the oval from one dimension to the other over the platform's medium
     * animation time, redrawing on every frame.
     */
    public void changeGraphicAnimated(DimensionX from, DimensionX to) {
        graphicOverlay.post(() -> {
            cancelAnimation();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            valueAnimator.addUpdateListener(animation -> {
                float f = (float) animation.getAnimatedValue();
                faceGraphic.setDimension(new DimensionX(
                        from.getSize() + (to.getSize() - from.getSize()) * f,
                        from.getLeft() + (to.getLeft() - from.getLeft()) * f,
                        from.getTop() + (to.getTop() - from.getTop()) * f,
                        from.getRight() + (to.getRight() - from.getRight()) * f,
                        from.getBottom() + (to.getBottom() - from.getBottom()) * f));
                graphicOverlay.invalidate();
            });
            animator = valueAnimator;
            valueAnimator.start();
        });
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
