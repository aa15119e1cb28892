/*
 * Reads and writes an escape record by splitting it into a 16-bit escape type and a type-specific
 * body. EscapeHandlerFactory maps the type to an EscapeRecordHandler, and that handler reads or
 * writes the body. Support for a further escape type therefore depends on the factory, not on this
 * class.
 */
package com.aspose.imaging.internal.wmfhandlers;

import static com.aspose.imaging.internal.conversion.ObjectUtils.tryCast;

import com.aspose.imaging.fileformats.wmf.objects.WmfEscape;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.escapehandlers.EscapeHandlerFactory;
import com.aspose.imaging.internal.escapehandlers.EscapeRecordHandler;
import com.aspose.imaging.internal.system.ObjectExtensions;
import com.aspose.imaging.internal.system.StringExtensions;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfEscapeHandler extends RecordHandler
{
    @Override
    public void readRecord(WmfObject obj, WmfStreamReader streamReader, WmfRecord wmfRecord)
    {
        WmfEscape escape = tryCast(obj, WmfEscape.class);
        if (escape == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(obj).getName()}));
        }
        // The type must be read first because it selects the handler that parses the rest of the
        // record.
        escape.setEscapeType(streamReader.readInt16());

        EscapeHandlerFactory.createHandler(escape.getEscapeType());
        // The body parsed by the chosen handler becomes the escape's record object, which
        // writeRecord later passes back to a handler for the same type.
        escape.setEscapeRecord(EscapeHandlerFactory.createHandler(escape.getEscapeType()).readRecord(streamReader, wmfRecord));
    }

    @Override
    public void writeRecord(WmfObject obj, WmfStreamWriter streamWriter)
    {
        WmfEscape escape = tryCast(obj, WmfEscape.class);
        if (escape == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(obj).getName()}));
        }
        EscapeRecordHandler handler = EscapeHandlerFactory.createHandler(escape.getEscapeType());
        // The type goes out ahead of the body, mirroring the read order, and is narrowed to 16
        // bits to match readInt16.
        streamWriter.writeShort((short)escape.getEscapeType());
        handler.writeRecord(escape.getEscapeRecord(), streamWriter);
    }
}
