/*
 * Handles a WMF Chord record. In the bounds pass it adds the chord's enclosing rectangle;
 * otherwise it asks the target to draw the chord from that rectangle and the record's two radial
 * points.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfChord;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class ChordConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        // A null cast result becomes an ArgumentException built from both class names, so a
        // mismatched record is reported rather than drawn.
        WmfChord s = ValueConverter.tryCast(obj, WmfChord.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        // The whole enclosing rectangle is added, not an outline fitted to the chord.
        if (bounds)
            context.addRectangle(s.getRectangle());
        else
            context.getTarget().drawChord(s.getRectangle(), s.getRadial1(), s.getRadial2());
    }

}
