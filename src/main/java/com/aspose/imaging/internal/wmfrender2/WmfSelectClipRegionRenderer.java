/*
 * Replaces the target's clip using the region a select-clip-region record refers to by object
 * index. WmfRegionConverter resolves the index against the drawing context into EMF region data,
 * which is passed to selectClipRegion with a fixed mode value of 5. pathTransform is not used.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionData;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSelectClipRegion;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;
import com.aspose.imaging.internal.wmfrender.WmfRegionConverter;

public class WmfSelectClipRegionRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        final WmfSelectClipRegion wmfObject2 = ValueConverter.tryCast(wmfObject, WmfSelectClipRegion.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        final EmfRegionData emfRegionData = WmfRegionConverter.toEmfRegionData(wmfObject2.getObjectIndex(), wmfRenderContext);
        // The converter can return null here. In that case no clip call is made and the target's
        // current clip stays as it was.
        if (emfRegionData != null) {
            wmfRenderContext.getTarget().selectClipRegion(5, emfRegionData);
        }
    }
}
