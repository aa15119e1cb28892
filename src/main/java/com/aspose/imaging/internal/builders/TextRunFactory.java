/*
 * Builds a text item for one run of text from metrics for the state's font name and size, a black
 * solid brush, and a position found by mapping the state's matrix point through the given
 * transform, which is also stored on the item.
 */
package com.aspose.imaging.internal.builders;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.graphicsstate.GraphicsState;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SizeF2;

/**
 * Creates text items from the graphics state.
 */
public final class TextRunFactory {

    public static TextItem createText(GraphicsState state, Matrix2 transform, String text) {
        if (state == null) {
            throw new ArgumentNullException("state");
        }
        if (transform == null) {
            throw new ArgumentNullException("transform");
        }
        if (text == null) {
            throw new ArgumentNullException("text");
        }

        // Metrics come from the shared FontFactory instance, and the third argument is always 0
        // here.
        FontMetrics2 metrics = FontFactory.getInstance().createMetrics(
                state.getFont().getFontName(),
                state.getFont().getFontSize(),
                0);
        // Text is always painted black, whatever colour the state holds.
        SolidBrush2 brush = new SolidBrush2(new Color2(0, 0, 0));
        // getMatrix already returns a copy, so mapping it through the transform leaves the state's
        // own point unchanged.
        PathPoint anchor = transform.transform(state.getMatrix().copy()).copy();
        // X and Y both come from the transformed anchor.
        PathPoint position = new PathPoint(anchor.getX(), anchor.getY());
        // The item gets null, an empty SizeF2 and 0f for its remaining slots.
        TextItem runItem = new TextItem(
                metrics,
                brush,
                null,
                position.copy(),
                text,
                new SizeF2(),
                0f);
        runItem.setBackground(transform);

        return runItem;
    }

    private TextRunFactory() {
    }
}
