/*
 * Selects a palette by passing the record's object index to the object table's selectObject.
 * Palettes therefore go through the same selection call as other table objects, with no
 * palette-specific handling here. pathTransform is ignored.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSelectPalette;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfSelectPaletteRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfSelectPalette wmfObject2 = ValueConverter.tryCast(wmfObject, WmfSelectPalette.class);
        // tryCast returns null for any other record type, and that is reported as an
        // ArgumentException naming both classes.
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        wmfRenderContext.getTarget().getObjectTable().selectObject(wmfObject2.getObjectIndex());
    }
}
