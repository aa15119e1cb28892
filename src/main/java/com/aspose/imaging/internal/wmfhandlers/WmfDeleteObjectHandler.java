/*
 * Handles an object-deletion record, whose body is a single unsigned 16-bit object index. Reading
 * stores the index and also tells the stream reader to delete that object, so parsing changes the
 * reader's own state as a side effect. Writing emits only the index.
 */
package com.aspose.imaging.internal.wmfhandlers;

import static com.aspose.imaging.internal.conversion.ObjectUtils.tryCast;

import com.aspose.imaging.fileformats.wmf.objects.WmfDeleteObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.system.ObjectExtensions;
import com.aspose.imaging.internal.system.StringExtensions;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfDeleteObjectHandler extends RecordHandler {
    @Override
    public void readRecord(WmfObject obj, WmfStreamReader streamReader, WmfRecord wmfRecord)
    {
        WmfDeleteObject deleteObj = tryCast(obj, WmfDeleteObject.class);
        if (deleteObj == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(obj).getName()}));
        }
        // The index is read unsigned, so it ranges from 0 to 65535.
        deleteObj.setObjectIndex(streamReader.readUInt16());
        // The reader drops the object as soon as this record is parsed, so later records are read
        // against the reduced object table.
        streamReader.deleteObject(deleteObj.getObjectIndex());
    }

    @Override
    public void writeRecord(WmfObject obj, WmfStreamWriter streamWriter)
    {
        WmfDeleteObject deleteObj = tryCast(obj, WmfDeleteObject.class);
        if (deleteObj == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(obj).getName()}));
        }
        streamWriter.writeWord(deleteObj.getObjectIndex());
    }

}
