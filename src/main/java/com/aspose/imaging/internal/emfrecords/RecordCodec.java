/*
 * Codec contract over any Sized record type. decode receives the record through an array together
 * with the input and a graphics object table, and returns a boolean. encode writes one record and
 * reports its outcome through RecordStatus.
 */
package com.aspose.imaging.internal.emfrecords;

import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfstate2.Sized;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public abstract class RecordCodec<T extends Sized>
{
    public abstract boolean decode(T[] record, DataInput dataInput, GraphicsObjectTable table);
    public abstract void encode(T record, BinaryStreamWriter binaryWriter, RecordStatus status);
    
}
