package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn through a matrix: the base matrix fits the image in the view, and the
 * supplementary matrix holds the user's zoom and pan on top of it. Scale 1 is the fitted image.
 */
public class ImageViewTouchBase extends ImageView {
    static final float MAX_ZOOM = 4.0f;

    final Handler handler = new Handler();
    final Matrix baseMatrix = new Matrix();
    final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type uses the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final Drawable drawable = getDrawable();
        // Drawables with no intrinsic size report -1 and keep the current matrix.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            final float width = drawable.getIntrinsicWidth();
            final float height = drawable.getIntrinsicHeight();
            // An 800x600 image in a 400x400 view gives min(0.5, 0.667) = 0.5. It is drawn 400x300
            // and moved down (400 - 300) / 2 = 50.
            final float scale = Math.min(getWidth() / width, getHeight() / height);
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - width * scale) / 2.0f, (getHeight() - height * scale) / 2.0f);
            // suppMatrix is kept, so zoom and pan survive a relayout, on top of the new fit.
            setImageMatrix(getImageViewMatrix());
        }
    }

    final Matrix getImageViewMatrix() {
        // Base first, then supplementary: the user's zoom and pan act in view coordinates on the
        // fitted image.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    final float getScale() {
        suppMatrix.getValues(matrixValues);
        // Only the supplementary x scale is read. zoomTo scales x and y alike, so it stands for
        // both, and 1 is the fitted size.
        return matrixValues[Matrix.MSCALE_X];
    }

    final float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Zooms to scale around (centerX, centerY), then brings the image back to the centre or the
     * edges.
     */
    final void zoomTo(float scale, float centerX, float centerY) {
        // postScale multiplies, so the ratio is passed: at scale 2, zoomTo(3) scales by 1.5.
        final float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        // A pan of zero only pulls the image back within bounds and shows it.
        panBy(0.0f, 0.0f);
    }

    final void translateBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Moves the image, but no further than its edges allow.
     */
    final void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        final RectF offset = getCenterRect();
        // translateBy also pushes the matrix to the view, which the line above does not.
        translateBy(offset.left, offset.top);
    }

    /**
     * The offset (left, top) that centres an image smaller than the view, or closes a gap between a
     * larger image's edge and the view's.
     */
    final RectF getCenterRect() {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF();
        }
        final RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        // Only left and top carry the offset; right and bottom are 0.
        return new RectF(centerOffset(rect.left, rect.right, getWidth()), centerOffset(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float centerOffset(float start, float end, int size) {
        // A 300 wide image in a 400 view starting at 20 moves (400 - 300) / 2 - 20 = 30. A larger
        // image with a gap at the start moves back by start, and with a gap at the end moves by
        // size - end.
        if (end - start < size) {
            return (size - (end - start)) / 2.0f - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0.0f;
    }
}
