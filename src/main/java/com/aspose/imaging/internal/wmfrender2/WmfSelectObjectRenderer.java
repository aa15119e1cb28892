/*
 * Makes the object at the record's index current by passing that index to the object table on the
 * drawing target. The object table works out which kind of object is at that slot. Path mode and
 * drawing mode behave the same.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSelectObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfSelectObjectRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfSelectObject wmfObject2 = ValueConverter.tryCast(wmfObject, WmfSelectObject.class);
        // A mismatched record type is turned into an ArgumentException naming this renderer and
        // the record's class.
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        wmfRenderContext.getTarget().getObjectTable().selectObject(wmfObject2.getObjectIndex());
    }
}
