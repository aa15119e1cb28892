/*
 * Renders a WMF ExtTextOut record by copying it into an EmfText and passing that to the target's
 * drawText. The string, options, rectangle, reference point and optional per-character spacing are
 * copied over. The string is decoded again when the current font has a non-zero character set. One
 * drawText call serves both passes, and when bounds is set, the rectangles it returns are added to
 * the context.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfText;
import com.aspose.imaging.fileformats.wmf.objects.WmfExtTextOut;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.geometry4.ShapeUtils;
import com.aspose.imaging.internal.colors.ColorFactory;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class ExtTextOutConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        WmfExtTextOut s = ValueConverter.tryCast(obj, WmfExtTextOut.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        // A zero-length string returns at once, so it is neither drawn nor measured for bounds.
        if ((s.getStringLength() == 0))
            return;

        EmfText text = new EmfText();
        text.setChars(s.getStringLength());
        text.setStringBuffer(s.getText());
        text.setOptions(s.getFwOpts());
        text.setRectangle(s.getRectangle());
        text.setReference(s.getPoint());

        // When the record has no dx array, the EmfText's dx buffer is never set.
        short[] shorts = s.getDx();
        if (shorts != null)
        {
            int[] dxBuffer = new int[shorts.length];
            text.setDxBuffer(dxBuffer);

            int i = 0;
            // Each short is widened to int with its sign kept, so -3 stays -3 and 120 stays 120.
            for (int c : shorts)
                dxBuffer[i++] = (int) c;
        }

        EmfRecordHolder target = context.getTarget();
        // The character set comes from the target state's current font, so the result depends on
        // font records handled earlier.
        byte scriptName = target.getState().getFont().getCharSet();
        if (scriptName != 0)
        {
            // re-decode the code page 1250 bytes with the font's character set
            byte[] originalBytes = ColorFactory.getEncoding(1250).getBytes(text.getStringBuffer());
            text.setStringBuffer(ShapeUtils.getEncoding(scriptName).getString(originalBytes));
        }

        // In the drawing pass the returned array is ignored; in the bounds pass each rectangle in
        // it is added in order.
        Rectangle[] rectangles = target.drawText(text, 1, 0, 0, bounds);
        if (bounds)
        {
            for (int i = 0; i < rectangles.length; i++)
            {
                context.addRectangle(rectangles[i]);
            }
        }

    }

}
