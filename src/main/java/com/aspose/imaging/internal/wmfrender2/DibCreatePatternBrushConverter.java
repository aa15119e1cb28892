/*
 * Stores a WMF DibCreatePatternBrush record as a brush. The record's source bitmap is wrapped in a
 * DibMetaObject and added to the target's state under the record's index. No header is rebuilt
 * here, and the bounds flag plays no part.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfDibCreatePatternBrush;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.dibobjects.DibMetaObject;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class DibCreatePatternBrushConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        WmfDibCreatePatternBrush s = ValueConverter.tryCast(obj, WmfDibCreatePatternBrush.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        // Usage is not set, so the DibMetaObject keeps whatever its constructor gives, unlike the
        // CreatePatternBrush path, which sets it to zero.
        DibMetaObject mo = new DibMetaObject();
        mo.setDib(s.getSourceBitmap());
        context.getTarget().getState().addBrush(s.getIndex(), mo);
    }

}
