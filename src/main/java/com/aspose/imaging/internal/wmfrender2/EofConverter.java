/*
 * Accepts the end-of-file record and does nothing with it in either pass, without checking the
 * record's type.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class EofConverter extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context) {
    }
}
