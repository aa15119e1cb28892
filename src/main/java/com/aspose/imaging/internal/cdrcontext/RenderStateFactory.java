/*
 * Graphics state for RenderState: createStrokeState returns a new Matrix2 on each call, and the
 * async delegate is passed straight to GraphicsState.
 */
package com.aspose.imaging.internal.cdrcontext;

import com.aspose.imaging.internal.drawing.GraphicsState;
import com.aspose.imaging.internal.drawing4.Matrix2;

public class RenderStateFactory extends GraphicsState {
    public RenderStateFactory(GraphicsState.AsyncActionDelegate asyncState) {
        super(asyncState);
    }

    @Override
    protected Matrix2 createStrokeState() {
        return new Matrix2();
    }
}
