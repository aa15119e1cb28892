package com.aspose.slides.internal.markup;

import com.aspose.slides.internal.encoding.CodePageEncoding;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 This class represents a property in a property set.
*/
public class PropertyValue implements ByteSerializable
{

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(short value)
    {
        // Type 2 matches readShort. The 2-byte value sits in a 4-byte buffer so the data stays
        // 4-byte aligned.
        valueType = 2;
        data = new byte[4];
        BigEndianCodec.writeShort(data, value);
    }

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(int value)
    {
        valueType = 3;
        data = new byte[4];
        BigEndianCodec.writeInt(data, value);
    }

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(float value)
    {
        valueType = 4;
        data = BitConverter.floatToBytes(value);
    }

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(double value)
    {
        valueType = 5;
        data = BitConverter.doubleToBytes(value);
    }

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(DoubleHolder holder)
    {
        DoubleHolder zeroDouble = DoubleHolder.of(0).<DoubleHolder>Deref();
        valueType = 64;
        data = new byte[8];

        DoubleHolder value = holder.<DoubleHolder>Deref();
        if (DoubleHolder.valuesEqual(holder, zeroDouble))
        {
            zeroDouble.copyTo(value);
        }
        BigEndianCodec.writeLong(data, value.toLong());
    }

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(boolean value)
    {
        valueType = 11;
        data = new byte[4];
        // True is written as 0xFFFF in 4 bytes. readBoolean treats any nonzero as true.
        BigEndianCodec.writeInt(data, (int)(value ? 0xFFFF : 0));
    }

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(String value)
    {
        this(value, true);
    }

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(String value, boolean unicode)
    {
        // The count includes the terminating null and is written before the text. The buffer is
        // then rounded up to an even length. For example, "ab" gives count 3, a 4-char buffer, and
        // 8 bytes when unicode.
        int size = value.length() + 1;

        MemoryStream2 stream = new MemoryStream2();
        EscherOutputStream writer = new EscherOutputStream(stream);
        writer.writeUInt32(size & 0xFFFFFFFFL);
        if (size % 2 == 1)
        {
            size++;
        }

        byte[] data;
        if (unicode)
        {
            valueType = 31;
            // The zero-filled buffer supplies the terminator and padding after the encoded
            // characters.
            data = new byte[size * 2];

            byte[] bytes = CodePageEncoding.getEncoding(1200).getBytes(value);
            System.arraycopy(bytes, 0, data, 0, bytes.length);
        }
        else
        {
            valueType = 30;
            data = new byte[size];

            byte[] bytes = CodePageEncoding.getEncoding(1251).getBytes(value);
            System.arraycopy(bytes, 0, data, 0, bytes.length);
        }

        writer.writeBytes(data);

        writer.finish();
        this.data = stream.toArray();
    }

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(int valueType, byte[] value)
    {
        this.valueType = valueType;

        MemoryStream2 stream = new MemoryStream2();
        try
        {
            EscherOutputStream writer = new EscherOutputStream(stream);
            try
            {
                writer.writeBytes(value);
                // Pads the stored data to a multiple of 4 bytes.
                alignToFour(stream, writer);

                this.data = stream.toArray();
            }
            finally
            {
                if (writer != null)
                {
                    writer.dispose();
                }
            }
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(byte[] value)
    {
        // Expects the serialized layout: a 2-byte type, 2 padding bytes, then the data. The data
        // keeps any trailing padding.
        this.valueType = (int)BigEndianCodec.readUnsignedShort(value, 0);
        this.data = BigEndianCodec.subArray(value, 4, value.length - 4);
    }

    /** 
     Initializes a new instance of the PropertyValue class.
    */
    public PropertyValue(BinaryBlob value)
    {
        valueType = 65;
        byte[] bytes = value.toBytes();
        this.data = BigEndianCodec.subArray(bytes, 0, bytes.length);
    }

    private int valueType;
    private byte[] data;


    /** 
     Serializes the object to byte array.
    */
    @Override
    public final byte[] toBytes()
    {
        MemoryStream2 stream = new MemoryStream2();
        try
        {
            EscherOutputStream writer = new EscherOutputStream(stream);
            try
            {
                // Layout is the type, two zero bytes, the data, then padding to 4 bytes. For
                // example, 6 data bytes give 4 + 6 = 10, padded to 12.
                writer.writeUShort(valueType & 0xFFFF);
                writer.writeUShort(0);
                writer.writeBytes(data);

                alignToFour(stream, writer);

                writer.finish();
                return stream.toArray();
            }
            finally
            {
                if (writer != null)
                {
                    writer.dispose();
                }
            }
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    private void alignToFour(MemoryStream2 stream, EscherOutputStream writer)
    {
        // For example, a length of 10 leaves 2, so 2 zero bytes are written.
        int align = ((int)(stream.getLength())) % 4;
        if (align > 0)
        {
            writer.writeBytes(new byte[4 - align]);
        }
    }

    /** 
     Reads a 16-bit value with sign.
     
     @return true if success otherwise false.
    */
    public final boolean readShort(short[] value)
    {
        if (valueType == 2)
        {
            value[0] = BigEndianCodec.readShort(data, 0);
            return true;
        }

        value[0] = 0;
        return false;
    }

    /** 
     Reads a 32-bit value.
     
     @return true if success otherwise false.
    */
    public final boolean readInt(int[] value)
    {
        if (valueType == 3)
        {
            value[0] = BigEndianCodec.readInt(data, 0);
            return true;
        }

        value[0] = 0;
        return false;
    }

    /** 
     Reads a Boolean value.
     
     @return true if success otherwise false.
    */
    public final boolean readBoolean(boolean[] value)
    {
        if (valueType == 11)
        {
            if (data.length == 2)
            {
                value[0] = (BigEndianCodec.readUnsignedShort(data, 0) != 0);
            }
            else
            {
                value[0] = (BigEndianCodec.readUnsignedInt(data, 0) != 0l);
            }
            return true;
        }

        value[0] = false;
        return false;
    }

    /** 
     Reads a float value.
     
     @return true if success otherwise false.
    */
    public final boolean readFloat(float[] value)
    {
        if (valueType == 4)
        {
            value[0] = BitConverter.bytesToFloat(data, 0);
            return true;
        }

        value[0] = 0F;
        return false;
    }

    /** 
     Reads a double value.
     
     @return true if success otherwise false.
    */
    public final boolean readDouble(double[] value)
    {
        if (valueType == 5)
        {
            value[0] = BitConverter.bytesToDouble(data, 0);
            return true;
        }

        value[0] = 0d;
        return false;
    }

    public final boolean readObject(DoubleHolder[] value)
    {
        // Sets zero first, so every false return leaves zero in the out value.
        DoubleHolder.of(0L).copyTo(value[0]);
        if (valueType != 64)
        {
            return false;
        }

        long[] refValue = { 0 };
        boolean hasError = !readLong(refValue);
        long a = refValue[0];
        if (hasError)
        {
            return false;
        }

        try
        {
            DoubleHolder.of(a).copyTo(value[0]);

        }
        catch (RuntimeException ex)
        {
            CommonUtils.ignoreException(ex);
            return false;
        }
        return true;
    }

    /** 
     Reads a 64-bit signed value.
     
     @return true if success otherwise false.
    */
    public final boolean readLong(long[] value)
    {
        if (valueType == 64)
        {
            long a = BigEndianCodec.readUnsignedInt(data, 0);
            long b = BigEndianCodec.readUnsignedInt(data, 4);
            // The first 32-bit word is the low half. For example, a = 1 and b = 2 give
            // 0x0000000200000001.
            value[0] = (a & 0xFFFFFFFFL) | (b << 32);

            return true;
        }

        value[0] = 0l;
        return false;
    }

    /** 
     Reads a string value.
     
     @return true if success otherwise false.
    */
    public final boolean readString(String[] value, int encoding)
    {
        if (valueType == 30 || valueType == 31)
        {
            if (valueType == 31)
            {
                // Type 31 always decodes with code page 1200, whatever encoding the caller passes.
                encoding = 1200;
            }

            try
            {
                // Skips the 4-byte count, then cuts at the first null, since the terminator and
                // padding are zeros. Decoding errors are swallowed and return false with an empty
                // string.
                String str = CodePageEncoding.getEncoding(encoding).getString(data, 4, data.length - 4);
                int len = str.length();
                int idx = StringExtensions.indexOf(str, '\0');

                value[0] = idx < 0 ? str : StringExtensions.substring(str, 0, idx);
                return true;

            }
            catch (RuntimeException ex)
            {
                CommonUtils.ignoreException(ex);
            }
        }

        value[0] = StringExtensions.Empty;
        return false;
    }

    /** 
     Reads a binary blob value.
     
     @return true if success otherwise false.
    */
    final boolean readByteArray(BinaryBlob[] value)
    {
        if (valueType == 65)
        {
            // Wraps the stored data as-is without checking its length.
            value[0] = new BinaryBlob(this.data);
            return true;
        }

        value[0] = null;
        return false;
    }

    /** 
     Gets a value indicating whether value is properly encoded.
    */
    public final boolean isKnownType()
    {
        // Type 65, used for blobs, is not counted here.
        return valueType == 30 || valueType == 31 || valueType == 2 || valueType == 3 || valueType == 64
            || valueType == 11 || valueType == 4 || valueType == 5;
    }
}
