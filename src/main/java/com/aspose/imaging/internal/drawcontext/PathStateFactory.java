/*
 * A graphics state whose stroke state starts as a new matrix; the owner delegate goes straight to
 * the base class.
 */
package com.aspose.imaging.internal.drawcontext;

import com.aspose.imaging.internal.drawing.GraphicsState;
import com.aspose.imaging.internal.drawing4.Matrix2;

public class PathStateFactory extends GraphicsState {
    public PathStateFactory(GraphicsState.AsyncActionDelegate owner) {
        super(owner);
    }

    @Override
    protected Matrix2 createStrokeState() {
        return new Matrix2();
    }
}
