/*
 * Writes an object record either as raw continuation bytes or by sending its object data to a
 * writer picked by its object type. After a typed write it compares the bytes written with the
 * declared data size. Overrunning the declared size fails; leaving more than four bytes unused
 * only logs a message. Types 0 and any value outside 1 to 9 are rejected with a WriterException.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.graphics.ObjectRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.metafile.ImageRecord;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.opcodes.ArrayBlockWriter;
import com.aspose.slides.internal.opcodes.ImageWriter2;
import com.aspose.slides.internal.writers.ObjectType4Writer;
import com.aspose.slides.internal.writers.ObjectType6Writer;
import com.aspose.slides.internal.writers.ObjectType7Writer;
import com.aspose.slides.internal.writers.ObjectType8Writer;
import com.aspose.slides.internal.writers.ObjectType9Writer;
import com.aspose.slides.internal.opcodes.OpcodeWriter;
import com.aspose.slides.internal.opcodes.SizedBlockWriter;
import com.aspose.slides.ms.System.IntegerExtensions;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Writes object records to the stream.
 */
public class ObjectRecordWriter extends ItemWriter // 0x4008
{
    /**
     * Write object record.
     * 
     * @param header - Record header.
     * @param stream2 - Output stream.
     */
    @Override
    public void write(RecordHeader header, Stream2 stream2) {
        // The cast relies on the registry sending only object records to this writer.
        ObjectRecord objectRecord = (ObjectRecord) header;
        EscherOutputStream output = new EscherOutputStream(stream2);

        // This variable is never assigned, so the type 5 writer is always built with null here.
        ImageRecord imageRecord = null;

        // A continuable record is written as its total object size plus its raw bytes, and returns
        // before the type switch and the bounds check.
        if (objectRecord.isContinuable()) {
            output.writeInt(objectRecord.getTotalObjectSize());
            output.writeBytes(objectRecord.getRawData());
            return;
        }

        // The declared size is kept twice: dataSize is the bound for the final check, and size is
        // the value handed to the writers that take a size.
        int dataSize = objectRecord.getDataSize();
        int size = dataSize;
        // The position is taken from the underlying stream so the check after the switch can
        // measure what the typed writer produced.
        long startPosition = stream2.getPosition();
        switch (objectRecord.getObjectType()) {
            // Type 0 is treated as invalid and stops the write with an exception.
            case 0: {
                throw new WriterException("The object is not a valid object."); // invalid
            }
            case 1: {
                // Type 1 passes the declared size to its writer's constructor before writing the
                // object data.
                OpcodeWriter opcodeWriter = new OpcodeWriter(size);
                opcodeWriter.write(objectRecord.getObjectData(), output);
                break;
            }
            case 5: {
                // Type 5 receives the declared size twice, as both the data size and the size
                // argument.
                ImageWriter2 imageWriter2 = new ImageWriter2(imageRecord, dataSize, size);
                imageWriter2.write(objectRecord.getObjectData(), output);
                break;
            }
            case 6: {
                ObjectType6Writer objectType6Writer = new ObjectType6Writer();
                objectType6Writer.write(objectRecord.getObjectData(), output);
                break;
            }
            case 8: {
                ObjectType8Writer objectType8Writer = new ObjectType8Writer();
                objectType8Writer.write(objectRecord.getObjectData(), output);
                break;
            }
            case 2: {
                // Type 2 also takes the declared size in its constructor.
                SizedBlockWriter sizedBlockWriter = new SizedBlockWriter(size);
                sizedBlockWriter.write(objectRecord.getObjectData(), output);
                break;
            }
            case 4: {
                ObjectType4Writer objectType4Writer = new ObjectType4Writer();
                objectType4Writer.write(objectRecord.getObjectData(), output);
                break;
            }
            case 7: {
                ObjectType7Writer objectType7Writer = new ObjectType7Writer();
                objectType7Writer.write(objectRecord.getObjectData(), output);
                break;
            }
            case 3: {
                ArrayBlockWriter arrayBlockSubWriter = new ArrayBlockWriter();
                arrayBlockSubWriter.write(objectRecord.getObjectData(), output);
                break;
            }

            case 9: {
                ObjectType9Writer objectType9Writer = new ObjectType9Writer();
                objectType9Writer.write(objectRecord.getObjectData(), output);
                break;
            }
            default: {
                // The type is masked to 0 to 255 in the message, so it shows as an unsigned byte.
                throw new WriterException("Unknown object type: " + (objectRecord.getObjectType() & 0xFF));
            }
        }

        // The cast to int assumes one object never spans more than the int range.
        int bytesWritten = (int) (stream2.getPosition() - startPosition);
        // Writing past the declared size is an error; for example, 24 bytes written against a
        // dataSize of 20 throws.
        if (bytesWritten > dataSize) {
            throw new WriterException("Stream position is out of object bounds.");
        } else if (dataSize - bytesWritten > 4) {
            // Only a gap of five bytes or more is logged; with dataSize 20 and 14 bytes written,
            // the message reads Count=6, while a gap of four or fewer passes silently.
            DebugLog.writeMessage(
                    StringUtil.concat("Unparsed data remains in the stream. Count=",
                            IntegerExtensions.toString(dataSize - bytesWritten)));
        }
    }
}
