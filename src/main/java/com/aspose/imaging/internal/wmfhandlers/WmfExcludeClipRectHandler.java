/*
 * Reads and writes a record that excludes a rectangle from the clipping area. Its payload is just
 * that rectangle, in the reversed field order used by readRectangleReversed and
 * writeRectangleReversed.
 */
package com.aspose.imaging.internal.wmfhandlers;

import static com.aspose.imaging.internal.conversion.ObjectUtils.tryCast;

import com.aspose.imaging.fileformats.wmf.objects.WmfExcludeClipRect;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.system.ObjectExtensions;
import com.aspose.imaging.internal.system.StringExtensions;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfExcludeClipRectHandler extends RecordHandler
{
    @Override
    public void readRecord(WmfObject obj, WmfStreamReader streamReader, WmfRecord wmfRecord)
    {
        // Any object other than WmfExcludeClipRect ends in an ArgumentException naming this
        // handler's class and the object's class.
        WmfExcludeClipRect clipRect = tryCast(obj, WmfExcludeClipRect.class);
        if (clipRect == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(obj).getName()}));
        }
        clipRect.setRectangle(streamReader.readRectangleReversed());
    }

    @Override
    public void writeRecord(WmfObject obj, WmfStreamWriter streamWriter)
    {
        WmfExcludeClipRect clipRect = tryCast(obj, WmfExcludeClipRect.class);
        if (clipRect == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(obj).getName()}));
        }
        // Writing uses the reversed order too, so the rectangle's fields keep their positions when
        // a record is read and written back.
        streamWriter.writeRectangleReversed(clipRect.getRectangle());
    }
}
