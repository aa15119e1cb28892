/*
 * Copies the colour reference from a set-background-colour record into the render state through
 * setColor. The value is stored as given, and its use in later drawing is left to the state. The
 * same happens in path mode and drawing mode.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetBkColor;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfSetBkColorRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfSetBkColor wmfObject2 = ValueConverter.tryCast(wmfObject, WmfSetBkColor.class);
        // A record of another class is reported with an ArgumentException rather than failing
        // later on a null.
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        wmfRenderContext.getTarget().getState().setColor(wmfObject2.getColorRef());
    }
}
