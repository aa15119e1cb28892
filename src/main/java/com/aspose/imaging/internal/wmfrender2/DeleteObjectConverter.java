/*
 * Handles a WMF DeleteObject record by removing the object at the record's object index from the
 * target's state. This is the reverse of the Create converters, which add objects there. It draws
 * nothing and behaves the same whether or not bounds is set.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfDeleteObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class DeleteObjectConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        // A null cast result raises an ArgumentException naming this converter and the record's
        // class.
        WmfDeleteObject s = ValueConverter.tryCast(obj, WmfDeleteObject.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        context.getTarget().getState().removeObject(s.getObjectIndex());
    }
}
