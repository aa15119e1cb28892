/*
 * Rebuilds an 'hdmx' table from a compact form that holds an 8-byte header, one pixel-size and
 * max-width byte pair per record, and then a bit stream of per-glyph corrections. decodeHdmx
 * copies the header and each pair, then fills one byte per glyph with the scaled advance width
 * plus the correction that readRunValue reads.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.runtime.ObjectFactory;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

class HdmxDecoder
{
    /**
     * Holds one record's pixel size and maximum width; copy and clone return a new record with
     * both bytes, and equals compares both bytes.
     */
    private static class HdmxRecord extends CloneableValue
    {
        public byte pixelSize;
        public byte maxWidth;

        public HdmxRecord()
        {}

        public void copyTo(HdmxRecord other)
        {
            other.pixelSize = pixelSize;
            other.maxWidth = maxWidth;
        }

        public HdmxRecord copy()
        {
            HdmxRecord value = new HdmxRecord();
            copyTo(value);
            return value;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean sameAs(HdmxRecord other)
        {
            return (other.pixelSize == pixelSize) &&
                (other.maxWidth == maxWidth);
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof HdmxRecord))
                return false;
            return sameAs((HdmxRecord)obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object objDest)
        {
            copyTo((HdmxRecord)objDest);
        }
    }

    static
    {
        TypeChecks.registerFactory(HdmxRecord.class, new ObjectFactory()
        {
        
            public HdmxRecord createRecord()
            {
                return new HdmxRecord();
            }

            @Override
            public Object create()
            {
                return createRecord();
            }
        });
    }


    /** <summary>
     *  Decodes 'hdmx' table data
     *  </summary>
     *  <param name="metrics">Glyph metrics</param>
     *  <param name="data">'hdmx' table data</param>
     *  <param name="numGlyphs">number of glyphs</param>
     *  <param name="unitsPerEm">units per em</param>
     *  <returns>Decoded data</returns>
    */
    public static byte[] decodeHdmx(GlyphMetrics metrics, byte[] data, int numGlyphs, int unitsPerEm)
    {
        TableReader reader = new TableReader(data);

        // Reads a 2-byte field and skips it, then the record count, then a 4-byte field it also
        // skips. Together these make the 8 bytes that are later copied as headerSize.
        reader.readUShort();
        int numberOfRecords = reader.readUShort();
        reader.readLong();

        HdmxRecord[] records = (HdmxRecord[])ArrayHolder.toNativeArray(ArrayHolder.createInstance(TypeChecks.toType(HdmxRecord.class), TypeChecks.toUInt16(numberOfRecords, 8)));

        for (int i = 0; i < TypeChecks.toUInt16(numberOfRecords, 8); i++)
        {
            records[i] = new HdmxRecord();
            records[i].pixelSize = reader.readByte();
            records[i].maxWidth = reader.readByte();
        }

        // The bit stream starts right after the last record's byte pair, so the corrections for
        // all records come after all the pairs.
        BitReader bitReader = new BitReader(data, true);
        bitReader.setPosition(reader.getPosition());

        int headerSize = 8;
        // Record length is padded to a multiple of 4 bytes
        int recordSize = TypeChecks.toInt32(numGlyphs, 8) + 2 + 4 - 1 & ~3;
        byte[] output = new byte[headerSize + records.length * recordSize];

        // Copy header value
        int outputPos = 0;
        for (; outputPos < headerSize; outputPos++)
            output[outputPos] = data[outputPos];

        for (HdmxRecord record : records)
        {
            output[outputPos] = record.pixelSize;
            output[outputPos + 1] = record.maxWidth;
            outputPos += 2;

            for (int i = 0; i < TypeChecks.toUInt16(numGlyphs, 8); i++)
            {
                // Rounded advance width in pixels plus the encoded delta
                output[i + outputPos] = (byte)(TypeChecks.toInt32(((64.0 * TypeChecks.toDouble(record.pixelSize, 6) * TypeChecks.toDouble(metrics.getAdvanceWidth(i), 8) +
                    TypeChecks.toDouble(unitsPerEm, 8) / 2.0) / TypeChecks.toDouble(unitsPerEm, 8) + 32.0) / 64.0, 14) + readRunValue(bitReader));
            }

            // Skips the padding after the glyph bytes; output is a new array, so the padding stays
            // zero.
            outputPos += (recordSize - 2);
        }


        if (outputPos != output.length)
            throw new InvalidOperationException("Incorrect length of output data in 'hdmx' decoder");

        return output;
    }

    // Reads a run of set bits as the magnitude, followed by a sign bit
    private static byte readRunValue(BitReader reader)
    {
        byte flag = 0;
        
        while (reader.readBit())
            flag++;

        // A zero magnitude reads no sign bit, so a lone 0 bit gives 0. Otherwise a sign bit of 0
        // negates: bits 1,1,0,0 give -2 and bits 1,0,1 give +1.
        if (flag != 0)
            if (!reader.readBit())
                flag *= -1;

        return flag;
    }
}
