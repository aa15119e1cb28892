package com.aspose.slides.internal.tiff;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.internal.errors.StripDataException;
import com.aspose.slides.internal.exceptions.OperationException;
import com.aspose.slides.internal.imaging3.UnsignedValues;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.tiff2.TiffFieldType2;
import com.aspose.slides.internal.tiff2.TiffTag;
import com.aspose.slides.internal.tiff3.UnknownTypeEntry;
import com.aspose.slides.internal.tiffcodecs.CodecFactory;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringUtil;

/// <summary>
/// Base Tiff Entry Type.
/// </summary>
public abstract class TiffDataType2 implements Comparable
{
    private int tag;

    protected TiffDataType2(int tag)
    {
        this.tag = tag;
    }

    public abstract long getCount();

    public final int getTag()
    {
        return tag;
    }

    public final int getUnsignedTag()
    {
        // Masks to the low 16 bits so a tag stored as a negative int reads as its 0..65535 field
        // value.
        return tag & 0xFFFF;
    }

    public abstract int getType();

    public final long getByteSizeUnsigned()
    {
        // Converts the byte size to its unsigned 32-bit reading so sizes above the signed int
        // range stay positive.
        return UnsignedValues.toUnsigned(getByteSize());
    }

    public abstract long getByteSize();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public final boolean hasCount()
    {
        // The count is tested as an unsigned 32-bit value, so a count stored as a negative int
        // still counts as present.
        return (getCount() & 0xFFFFFFFFL) > 0;
    }

    /// <summary>
    /// Reads Data Type from Tiff file.
    /// </summary>
    /// <param name="dataStream">Tiff stream.</param>
    /// <param name="offset">Offset position.</param>
    /// <returns>
    /// Returns Data Type Entry.
    /// </returns>
    public static TiffDataType2 read(DataReader dataStream, long offset)
    {
        if (dataStream == null)
        {
            throw new ArgumentNullException("dataStream");
        }

        // An IFD entry begins with two 16-bit fields, the tag and then the field type, so 4 bytes
        // are consumed here.
        int[] tagTypeValues = dataStream.readUnsignedShortArray(offset, 2L);
        offset += 4; // tag + type(2 ushorts)

        // Get tag, type and value count of the entry
        int tag = tagTypeValues[0];
        int type = tagTypeValues[1];
        // The 32-bit value count follows the tag and type and moves the offset to the
        // value-or-pointer field at entry start + 8.
        long valueCount = dataStream.readLong(offset);
        offset += 4; // read 1 uint


        try
        {
            //Try to Create Instance of Tiff Tag Entry
            TiffDataType2 entry = CodecFactory.createCodec(type, tag);
            // A null codec means the type/tag pair has no reader, so the value field is kept as a
            // raw pointer for the unknown entry.
            if (entry == null)
            {
                // read pointer
                long pointer = dataStream.readLong(offset);
                entry = new UnknownTypeEntry(dataStream, type, tag, valueCount, pointer);
            }

            // The tag is set after creation so every entry carries the tag read from the stream,
            // whichever codec produced it.
            entry.tag = tag;
            // An unknown entry already has its pointer and count, so only known codecs read their
            // value here.
            if (!TypeChecks.isInstanceOf(entry, UnknownTypeEntry.class))
            {
                // The offset now points at the value-or-pointer field, and the count is passed as
                // unsigned 32 bits.
                entry.readValue(dataStream, offset, valueCount & 0xFFFFFFFFL);
            }
            return entry;
        } catch (RuntimeException e) {
            throw e;
        }
    }

    /// <summary>
    /// Compares this entry with another entry by their unsigned tags.
    /// </summary>
    /// <param name="obj">An entry to compare with this entry.</param>
    /// <returns>
    /// The difference between the unsigned tag of this entry and that of <paramref name="obj"/>.
    /// </returns>
    /// <exception cref="StripDataException"> <paramref name="obj"/> is not a TiffDataType2. </exception>
    @Override
    public final int compareTo(Object obj)
    {
        if (!TypeChecks.isInstanceOf(obj, TiffDataType2.class))
        {
            throw new StripDataException("Expected TiffDataType type.");
        }

        TiffDataType2 entry = (TiffDataType2)obj;
        // Both tags are masked to 16 bits, so the difference stays within plus or minus 65535 and
        // cannot overflow. For example, 0x0100 against 0x8000 gives -32512.
        return (tag & 0xFFFF) - (entry.tag & 0xFFFF);

    }

    /// <summary>
    /// Copy a TiffEntry
    /// </summary>
    /// <returns>
    /// Returns Cloned instance.
    /// </returns>
    public TiffDataType2 copy()
    {
        // A subclass supplies the empty instance, and only the base tag is copied here, so
        // subclasses copy their own values.
        TiffDataType2 instance = createEmpty();
        copyBaseTo(instance);

        return instance;
    }

    /// <summary>
    /// Writes Data Type to Tiff file.
    /// </summary>
    /// <param name="dataWriter">Tiff stream.</param>
    /// <param name="offset">Offset position.</param>
    public final void write(DataWriter dataWriter, long offset)
    {
        if (dataWriter == null)
        {
            throw new ArgumentNullException("dataStream");
        }

        try
        {
            // Write Tag, Type and Count of the Entry
            dataWriter.writeUnsignedShort(tag);
            dataWriter.writeUnsignedShort(getType() & 0xFFFF);

            long count = getCount();
            dataWriter.writeLong(count);

            // Write Value for the Entity
            writeValue(dataWriter, offset);
        }
        catch (RuntimeException e)
        {
            // Any failure while writing is rethrown with the field type name added to the message.
            throw new OperationException(StringUtil.concat("Unable to Write values for ", Enums.getName(TiffFieldType2.class, getType()), " Message : ", e.getMessage()));
        }
    }

    public abstract long getDataSize(DataWriter writer);

    /// <summary>
    /// Returns a description of the entry's tag, type, count and value.
    /// </summary>
    /// <returns>
    /// Entry's description.
    /// </returns>
    @Override public String toString()
    {
        String valStr = null;
        Object val = getValue();
        if (TypeChecks.isInstanceOf(val, ArrayHolder.class))
        {
           StringAccumulator sb = new StringAccumulator();
           sb.appendChar('{');
           ArrayHolder valArray = TypeChecks.castTo(val, ArrayHolder.class);
            for (int i = 0; i < valArray.getLength(); i++)
            {
                // Every element but the last gets a trailing separator, and the closing brace
                // follows the last one. An empty array therefore produces only "{".
                if (i < valArray.getLength() - 1)
                {
                    sb.appendFormat("{0}, ", valArray.getValue(i));
                }
                else
                {
                    sb.append(valArray.getValue(i));
                    sb.appendChar('}');
                }

            }

            valStr = sb.toString();
        }
        else if (getValue() != null)
        {
            valStr = getValue().toString();
        }
        return StringUtil.concat("Tag: ", Enums.getName(TiffTag.class, getUnsignedTag()), " Type: ", Enums.getName(TiffFieldType2.class, getType()), " Count: ", IntegerUtil.toString(getCount()), " Value: ", valStr);
    }

    /// <summary>
    /// Reads the entry's value from the stream.
    /// </summary>
    protected abstract void readValue(DataReader dataStream, long offset, long valueCount);

    protected abstract void writeValue(DataWriter writer, long offset);

    protected void copyBaseTo(TiffDataType2 target)
    {
        target.tag = tag;
    }

    protected abstract TiffDataType2 createEmpty();
}
