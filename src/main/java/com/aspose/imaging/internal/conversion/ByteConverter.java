package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.helpers.BitHelper;

/**
 * Provides methods to convert a <see langword="byte"/> array into another data type.
 * 
 */
public class ByteConverter {
    /**
     * Byte order flag passed to every conversion (little-endian).
     */
    public static final boolean IS_LITTLE_ENDIAN = true;
    
    /// <summary>
    /// <para>Returns a 16-bit unsigned integer converted from two bytes at a specified position in a byte array.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>The starting position within <paramref name = "value"/>.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A 16-bit unsigned integer formed by two bytes beginning at <paramref name = "startIndex"/>.</para>
    /// <para></para>
    /// </returns>
    public static int readUInt16(byte[] value, int startIndex)
    {
        // startIndex is a byte index while BitHelper takes a bit offset, hence the shift: byte 2
        // becomes bit 16. Indexes of 2^28 or more overflow the shift.
        return (BitHelper.readInt16(value, startIndex << 3, IS_LITTLE_ENDIAN) & 0xFFFF);
    }

    /// <summary>
    /// <para>Returns a 32-bit unsigned integer converted from four bytes at a specified position in a byte array.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>The starting position within <paramref name = "value"/>.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A 32-bit unsigned integer formed by four bytes beginning at <paramref name = "startIndex"/>.</para>
    /// <para></para>
    /// </returns>
    public static long readUInt32(byte[] value, int startIndex)
    {
        // Masking the sign-extended int with 0xFFFFFFFFL yields 0 to 4294967295; bytes FF FF FF FF
        // give 4294967295 rather than -1.
        return (BitHelper.readInt32(value, startIndex << 3, IS_LITTLE_ENDIAN) & 0xFFFFFFFFL);
    }
    
    /// <summary>
    /// <para>Returns a 64-bit integer converted from eight bytes at a specified position in a byte array.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>The starting position within <paramref name = "value"/>.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A 64-bit integer formed by eight bytes beginning at <paramref name = "startIndex"/>.</para>
    /// <para></para>
    /// </returns>
    public static long readInt64(byte[] value, int startIndex)
    {
        return BitHelper.readInt64(value, startIndex << 3, IS_LITTLE_ENDIAN);
    }
        
    /// <summary>
    /// <para>Returns a 16-bit signed integer converted from two bytes at a specified position in a byte array.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>The starting position within <paramref name = "value"/>.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A 16-bit signed integer formed by two bytes beginning at <paramref name = "startIndex"/>.</para>
    /// <para></para>
    /// </returns>
    public static int readInt32(byte[] value, int startIndex)
    {
        // Despite the name, this reads only two bytes and sign-extends them to int; bytes FF FF
        // give -1.
        return BitHelper.readInt16(value, startIndex << 3, IS_LITTLE_ENDIAN);
    }
    
    /// <summary>
    /// <para>Returns a 32-bit signed integer converted from four bytes at a specified position in a byte array.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>The starting position within <paramref name = "value"/>.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A 32-bit signed integer formed by four bytes beginning at <paramref name = "startIndex"/>.</para>
    /// <para></para>
    /// </returns>
    public static int readInt32Raw(byte[] value, int startIndex)
    {
        return BitHelper.readInt32(value, startIndex << 3, IS_LITTLE_ENDIAN);
    }

    /// <summary>
    /// <para>Returns a 64-bit signed integer converted from eight bytes at a specified position in a byte array.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>The starting position within <paramref name = "value"/>.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A 64-bit signed integer formed by eight bytes beginning at <paramref name = "startIndex"/>.</para>
    /// <para></para>
    /// </returns>
    public static long readInt64Raw(byte[] value, int startIndex)
    {
        return BitHelper.readInt64(value, startIndex << 3, IS_LITTLE_ENDIAN);
    }

    /// <summary>
    /// <para>Returns a Boolean converted from one byte at a specified position in a byte array.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>The index position within <paramref name = "value"/>.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para><see langword="true"/> if the byte at <paramref name = "startIndex"/> in <paramref name = "value"/> is nonzero; otherwise, <see langword="false"/>.</para>
    /// <para></para>
    /// </returns>
    public static boolean readBoolean(byte[] value, int startIndex)
    {
        // Any nonzero byte counts as true, not only 1; startIndex here is used as a plain array
        // index with no shift.
        return value[startIndex] != 0;
    }
        
    /// <summary>
    /// <para>Returns a Unicode character converted from two bytes at a specified position in a byte array.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>The starting position within <paramref name = "value"/>.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A character formed by two bytes beginning at <paramref name = "startIndex"/>.</para>
    /// <para></para>
    /// </returns>
    public static char readChar(byte[] value, int startIndex)
    {
        // Two little-endian bytes become one UTF-16 code unit; bytes 41 00 give 'A'.
        return (char)BitHelper.readInt16(value, startIndex << 3, IS_LITTLE_ENDIAN);
    }

    /// <summary>
    /// <para>Returns a floating-point number converted from four bytes at a specified position in a byte array.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>The starting position within <paramref name = "value"/>.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A 32-bit floating point number formed by four bytes beginning at <paramref name = "startIndex"/>.</para>
    /// <para></para>
    /// </returns>    
    public static float readSingle(byte[] value, int startIndex)
    {
        return BitHelper.readSingle(value, startIndex << 3, IS_LITTLE_ENDIAN);
    }
        
    /// <summary>
    /// <para>Returns a 64-bit floating point value converted from eight bytes at a specified position in a byte array.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>The starting position within <paramref name = "value"/>.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A 64-bit double precision floating point number formed by eight bytes beginning at <paramref name = "startIndex"/>.</para>
    /// <para></para>
    /// </returns>   
    public static double readDouble(byte[] value, int startIndex)
    {
        return BitHelper.readDouble(value, startIndex << 3, IS_LITTLE_ENDIAN);
    }

    /// <summary>   
    /// <para>Returns the specified 8-bit unsigned integer value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>A byte.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 1.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getBytes(byte value) {
        return new byte[] { value };
    }

    /// <summary>
    /// <para>Returns the specified Boolean value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>A Boolean value.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 1.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getBytes(final Boolean value) {
        final byte[] result = new byte[1];
        // Unboxing throws NullPointerException for a null Boolean.
        result[0] = (byte) (value ? 1 : 0);
        return result;
    }

    /// <summary>
    /// <para>Returns the specified Unicode character value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>A character to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 2.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getBytes(char value) {
        // The char is reinterpreted as a short, so values above 0x7FFF keep their bit pattern and
        // still produce two bytes.
        return getBytes((short) value);
    }

    /// <summary>
    /// <para>Returns the specified double-precision floating point value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>The number to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 8.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getBytes(final double value) {
        return BitHelper.getBytes(value, IS_LITTLE_ENDIAN);
    }

    /// <summary>
    /// <para>Returns the specified single-precision floating point value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>The number to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 4.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getBytes(final float value) {
        return BitHelper.getBytes(value, IS_LITTLE_ENDIAN);
    }
    
    /// <summary>
    /// <para>Returns the specified 16-bit signed integer value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>The number to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 2.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getBytes(final short value) {
        return BitHelper.getBytes(value, IS_LITTLE_ENDIAN);
    }

    /// <summary>
    /// <para>Returns the specified 16-bit unsigned integer value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>The number to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 2.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getUInt16Bytes(int value) {
        // Only the low 16 bits are kept: 0x12345 is written as 45 23.
        return BitHelper.getBytes((short)(value & 0xFFFF), IS_LITTLE_ENDIAN);
    }

    /// <summary>
    /// <para>Returns the specified 32-bit signed integer value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>The number to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 4.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getInt32Bytes(int value) {
        return BitHelper.getBytes(value, IS_LITTLE_ENDIAN);
    }

    /// <summary>
    /// <para>Returns the specified 32-bit unsigned integer value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>The number to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 4.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getUInt32Bytes(long value) {
        // 0xFFFFFFFF is an int literal equal to -1, so the mask keeps every bit of value; the int
        // cast alone drops the upper 32 bits.
        return BitHelper.getBytes((int)(value & 0xFFFFFFFF), IS_LITTLE_ENDIAN);
    }

    /// <summary>
    /// <para>Returns the specified 64-bit signed integer value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>The number to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 8.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getInt64Bytes(long value) {
        return BitHelper.getBytes(value, IS_LITTLE_ENDIAN);
    }

    /// <summary>
    /// <para>Returns the specified 64-bit unsigned integer value as an array of bytes.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>The number to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>An array of bytes with length 8.</para>
    /// <para></para>
    /// </returns>
    public static byte[] getUInt64Bytes(long value) {
        // Same bytes as getInt64Bytes; unsigned and signed 64-bit values share one bit pattern.
        return BitHelper.getBytes(value, IS_LITTLE_ENDIAN);
    }

    /// <summary>
    /// <para>Converts the numeric value of each element of an array of bytes to its equivalent hexadecimal string representation.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A string of hexadecimal pairs separated by hyphens, where each pair represents the corresponding element in <paramref name = "value"/>.</para>
    /// <para></para>
    /// </returns>
    public static String toHyphenString(byte[] value)
    {
        return toHyphenStringFrom(value, 0);
    }

    /// <summary>
    /// <para>Converts the numeric value of each element of a specified subarray of bytes to its equivalent hexadecimal string representation.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>A 32-bit integer that represents the index in the <paramref name = "value"/> from which conversion is to begin.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A string of hexadecimal pairs separated by hyphens, where each pair represents the corresponding element in a subarray of <paramref name = "value"/>.</para>
    /// <para></para>
    /// </returns>
    public static String toHyphenStringFrom(byte[] value, int startIndex)
    {
        // Converts from startIndex to the array end; startIndex equal to the length gives a
        // zero-length range.
        return toHyphenString(value, startIndex, value.length - startIndex);
    }

    /// <summary>
    /// <para>Converts the numeric value of each element of a specified subarray of bytes to its equivalent hexadecimal string representation.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>An array of bytes.</para>
    /// <para></para>
    /// </param> 
    /// <param name = "startIndex">
    /// <para>A 32-bit integer that represents the index in the <paramref name = "value"/> from which conversion is to begin.</para>
    /// <para></para>
    /// </param>
    /// <param name = "length">
    /// <para>A 32-bit integer that represents the number of array elements to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A string of hexadecimal pairs separated by hyphens, where each pair represents the corresponding element in a subarray of <paramref name = "value"/>.</para>
    /// <para></para>
    /// </returns>
    public static String toHyphenString(byte[] value, int startIndex, int length)
    {
        // The range is copied first so the hex conversion sees exactly length bytes;
        // System.arraycopy throws if startIndex plus length exceeds the array.
        final byte[] destination = new byte[length];
        System.arraycopy(value, startIndex, destination, 0, length);        
        return BitHelper.toHexString(destination, BitHelper.HexStyle.DEFAULT, BitHelper.Separator.HYPHEN, false, BitHelper.HexMode.DEFAULT);
    }

    /// <summary>
    /// <para>Reinterprets the bits of the specified 64-bit signed integer as a double-precision floating point number.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>The number to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A double-precision floating point number with the same bits as <paramref name = "value"/>.</para>
    /// <para></para>
    /// </returns>
    public static double longBitsToDouble(long value)
    {
        // Round trip through little-endian bytes on both sides, so the bit pattern is kept:
        // 0x3FF0000000000000 gives 1.0.
        return ByteConverter.readDouble(ByteConverter.getInt64Bytes(value), 0);
    }

    /// <summary>
    /// <para>Reinterprets the bits of the specified double-precision floating point number as a 64-bit signed integer.</para>
    /// <para></para>
    /// </summary>
    /// <param name = "value">
    /// <para>The number to convert.</para>
    /// <para></para>
    /// </param>
    /// <returns>
    /// <para>A 64-bit signed integer with the same bits as <paramref name = "value"/>.</para>
    /// <para></para>
    /// </returns>
    public static long doubleToLongBits(double value)
    {
        // Inverse of longBitsToDouble; doubles written and read in the same byte order keep all 64
        // bits, NaN payloads included.
        return ByteConverter.readInt64Raw(ByteConverter.getBytes(value), 0);
    }
}
