/*
 * Reads and writes an ellipse record whose only payload is its bounding rectangle. Both directions
 * use the reversed rectangle order of the stream reader and writer, so a rectangle read here is
 * written back with its fields in the same positions.
 */
package com.aspose.imaging.internal.wmfhandlers;

import static com.aspose.imaging.internal.conversion.ObjectUtils.tryCast;

import com.aspose.imaging.fileformats.wmf.objects.WmfEllipse;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.system.ObjectExtensions;
import com.aspose.imaging.internal.system.StringExtensions;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfEllipseHandler extends RecordHandler
{
    @Override
    public void readRecord(WmfObject obj, WmfStreamReader streamReader, WmfRecord wmfRecord)
    {
        // Objects other than WmfEllipse are rejected with an ArgumentException naming this
        // handler's class and the object's class.
        WmfEllipse ellipse = tryCast(obj, WmfEllipse.class);
        if (ellipse == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(obj).getName()}));
        }
        ellipse.setRectangle(streamReader.readRectangleReversed());
    }

    @Override
    public void writeRecord(WmfObject obj, WmfStreamWriter streamWriter)
    {
        WmfEllipse ellipse = tryCast(obj, WmfEllipse.class);
        if (ellipse == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(obj).getName()}));
        }
        // This must stay the reversed variant to match readRectangleReversed; the plain order
        // would swap the fields on a round trip.
        streamWriter.writeRectangleReversed(ellipse.getRectangle());
    }
}
