/*
 * Stores a logical brush from a WMF CreateBrushIndirect record in the target's object state, under
 * the record's index. It draws nothing and never reads the bounds flag, so the brush is stored
 * during both the bounds pass and the drawing pass.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfCreateBrushInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class CreateBrushConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        // A null cast result raises an ArgumentException naming this converter and the record's
        // class.
        WmfCreateBrushInDirect s = ValueConverter.tryCast(obj, WmfCreateBrushInDirect.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        context.getTarget().getState().addBrush(s.getIndex(), s.getLogBrush());
    }

}
