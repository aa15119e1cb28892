/*
 * Paints the region that a paint-region record refers to by index. WmfRegionConverter resolves
 * that index against the drawing context and builds EMF region data. The target fills that data
 * through paintRegion, so WMF region painting goes through the EMF region type. The pathTransform
 * flag is not consulted.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionData;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPaintRegion;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;
import com.aspose.imaging.internal.wmfrender.WmfRegionConverter;

public class WmfPaintRegionRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        final WmfPaintRegion wmfObject2 = ValueConverter.tryCast(wmfObject, WmfPaintRegion.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        // The record carries only an index, not region geometry, so the converter has to look the
        // region up through the context passed in.
        final EmfRegionData emfRegionData = WmfRegionConverter.toEmfRegionData(wmfObject2.getRegionIndex(), wmfRenderContext);
        wmfRenderContext.getTarget().paintRegion(emfRegionData);
    }
}
