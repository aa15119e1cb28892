/*
 * Renderer set up for EMF+ drawing: after the base constructor it gives the graphics context an
 * identity transform copy and a base transform wrapped from the inherited one.
 */
package com.aspose.imaging.internal.kJ;

import com.aspose.imaging.internal.graphics2.Matrix;

public class DefaultEmfPlusRenderer extends GraphicsRenderer {
    public DefaultEmfPlusRenderer(com.aspose.imaging.internal.drawing.GraphicsRenderer graphicsRenderer, Matrix renderState) {
        super(graphicsRenderer, renderState);
        this.graphicsContext.setTransform(Matrix.identity.copy());
        this.graphicsContext.setBaseTransform(Matrix.wrap(super.baseTransform));
    }
}
