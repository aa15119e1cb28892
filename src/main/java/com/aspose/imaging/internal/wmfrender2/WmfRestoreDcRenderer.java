/*
 * Restores a saved device-context state on the drawing target. The record's saved-DC value is
 * passed to restoreDc unchanged, and restoreDc decides which saved state that selects. The
 * pathTransform flag is not read, so it runs the same way in both modes.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRestoreDc;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfRestoreDcRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfRestoreDc wmfObject2 = ValueConverter.tryCast(wmfObject, WmfRestoreDc.class);
        // A record of any other class makes tryCast return null, and that is reported as an
        // ArgumentException.
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        wmfRenderContext.getTarget().restoreDc(wmfObject2.getNSavedDc());
    }
}
