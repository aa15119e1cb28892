/*
 * Handles a WMF Escape record only by checking its type and writing a trace message. Nothing is
 * drawn, no state changes and no bounds are added, so any escape data in the record has no effect
 * on the output.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfEscape;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class EscapeConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        WmfEscape s = ValueConverter.tryCast(obj, WmfEscape.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        // The message is written through TraceWriter rather than thrown, so this call returns
        // normally.
        TraceWriter.writeMessage("render WmfEscape not implemented.");
    }

}
