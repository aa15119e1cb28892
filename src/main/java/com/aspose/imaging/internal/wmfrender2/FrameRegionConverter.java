/*
 * Handles a WMF FrameRegion record. WmfRegionConverter turns the region index into EmfRegionData,
 * using the drawing context. The target's frameRegion then receives the record's width and height,
 * that region and the brush index. The bounds flag is never read, so frameRegion is called in both
 * passes and nothing is added to the bounds.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionData;
import com.aspose.imaging.fileformats.wmf.objects.WmfFrameRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;
import com.aspose.imaging.internal.wmfrender.WmfRegionConverter;

public class FrameRegionConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        // A null cast result raises an ArgumentException naming this converter and the record's
        // class.
        WmfFrameRegion s = ValueConverter.tryCast(obj, WmfFrameRegion.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        EmfRegionData region = WmfRegionConverter.toEmfRegionData(s.getRegionIndex(), context);
        context.getTarget().frameRegion(s.getWidth(), s.getHeight(), region, s.getBrushIndex());
    }

}
