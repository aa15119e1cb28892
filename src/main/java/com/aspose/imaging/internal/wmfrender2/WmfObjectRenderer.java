/*
 * Base type for per-record renderers: each subclass turns one record type into path data or
 * drawing-target calls.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public abstract class WmfObjectRenderer {

    public abstract void render(WmfObject wmfObject, boolean pathTransform, WmfDrawingContext wmfRenderContext);

}
