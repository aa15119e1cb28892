/*
 * Supplies a GraphicsState whose stroke state starts as a new Matrix2, passing the async action
 * delegate straight to the base class.
 */
package com.aspose.imaging.internal.vector;

import com.aspose.imaging.internal.drawing.GraphicsState;
import com.aspose.imaging.internal.drawing4.Matrix2;

/**
 * Default canvas factory.
 */
public class DefaultCanvasFactory extends GraphicsState {
    public DefaultCanvasFactory(AsyncActionDelegate asyncActionDelegate) {
        super(asyncActionDelegate);
    }

    @Override
    protected Matrix2 createStrokeState() {
        return new Matrix2();
    }
}
