/*
 * Handles a WMF ExtFloodFill record by checking its type and writing a trace message. No fill is
 * performed, nothing is added to the bounds and the target's state is untouched, so output is the
 * same as if the record were absent.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfExtFloodFill;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class ExtFloodFillConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        WmfExtFloodFill s = ValueConverter.tryCast(obj, WmfExtFloodFill.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        // The message goes through TraceWriter instead of an exception, so this call returns
        // normally in both passes.
        TraceWriter.writeMessage("render WmfExtFloodFill not implemented.");
    }

}
