/*
 * Chooses the reader or writer for a TIFF stream or byte range by byte order. Each method compares
 * byteOrder with 19789 and, on a match, returns the big-endian subclass. Any other value gets the
 * base TiffStreamReader or TiffStreamWriter.
 */
package com.aspose.imaging.fileformats.tiff.filemanagement;

import com.aspose.imaging.StreamContainer;

public final class TiffStreamFactory
{
	public static TiffStreamWriter getTiffWriter(StreamContainer container, int byteOrder)
	{
            TiffStreamWriter writer = null;
            // 19789 == 0x4D4D, the "MM" (big-endian) byte order mark
            if (byteOrder == 19789)
            {
                writer = new TiffBigEndianStreamWriter(container);
            }
            else
            {
                writer = new TiffStreamWriter(container);
            }
            return writer;
	}

    public static TiffStreamReader getTiffReader(StreamContainer container, int byteOrder)
    {
        TiffStreamReader reader = null;
        // This is the same byte-order test as in getTiffWriter, applied to a stream-backed reader.
        if (byteOrder == 19789)
        {
            reader = new TiffBigEndianStreamReader(container);
        }
        else
        {
            reader = new TiffStreamReader(container);
        }
        return reader;
    }
	
	/**
	 * This overload reads length bytes of dataBytes starting at index instead of a stream.
	 */
	public static TiffStreamReader getTiffReader(byte[] dataBytes, int index, int length, int byteOrder)
	{
            TiffStreamReader reader = null;
            if (byteOrder == 19789)
            {
                reader = new TiffBigEndianStreamReader(dataBytes, index, length);
            }
            else
            {
                reader = new TiffStreamReader(dataBytes, index, length);
            }
            return reader;
	}
	
	/**
	 * A private constructor keeps this static-only factory from being created.
	 */
	private TiffStreamFactory()
	{
	}
}
