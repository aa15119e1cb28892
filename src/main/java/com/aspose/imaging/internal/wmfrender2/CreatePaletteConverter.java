/*
 * Stores a logical palette from a WMF CreatePalette record in the target's object state, under the
 * record's index. It draws nothing and never reads the bounds flag, so the palette is registered
 * during both passes.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfCreatePalette;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class CreatePaletteConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        // A null cast result raises an ArgumentException naming this converter and the record's
        // class.
        WmfCreatePalette s = ValueConverter.tryCast(obj, WmfCreatePalette.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        context.getTarget().getState().addPalette(s.getIndex(), s.getLogPalette());
    }

}
