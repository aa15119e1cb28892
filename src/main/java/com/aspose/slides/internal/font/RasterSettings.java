/*
 * Holds a fixed-point scale and fourteen 16-bit limits that are read from or written to a binary
 * font table in one fixed order. A table built from FontTables and a TrueTypeFont starts with the
 * defaults set in the first constructor. A table built from a container position starts with zeros
 * until writeRaw fills every field from the reader. serialize re-encodes the fields only when
 * isFresh() holds and otherwise leaves the output to the base class.
 */
package com.aspose.slides.internal.font;

public class RasterSettings extends TableWriter3
{
    private float scale;
    private int maxPoints;
    private int maxContours;
    private int maxCompositePoints;
    private int maxCompositeContours;
    private int maxZones;
    private int maxTwilightPoints;
    private int maxStorage;
    private int maxFunctionDefs;
    private int maxInstructionDefs;
    private int maxStackElements;
    private int maxSizeOfInstructions;
    private int maxComponentElements;
    private int maxComponentDepth;
    private int maxCvtEntries;

    /**
     * Defaults for a table created from scratch. maxPoints is not set here and stays 0 until
     * setMaxPoints or writeRaw sets it.
     */
    public RasterSettings(FontTables tables, TrueTypeFont font)
    {
        super(tables, font);
        scale = 1.0f;
        maxTwilightPoints = 2;
        maxCompositePoints = 1024;
        maxContours = 4096;
        maxInstructionDefs = 255;
        maxStackElements = 255;
        maxComponentElements = 8192;
        maxStorage = 16;
        maxSizeOfInstructions = 4096;
        maxFunctionDefs = 255;
        maxCompositeContours = 255;
        maxZones = 255;
        maxComponentDepth = 255;
        maxCvtEntries = 30;
    }

    /**
     * Fields keep Java's default zeros until writeRaw runs.
     */
    public RasterSettings(FontContainer container, long offset, long length, long checksum)
    {
        super(container, offset, length, checksum);
    }

    public final int getMaxPoints()
    {
        return maxPoints;
    }

    /**
     * serialize writes each limit as an unsigned 16-bit value, so the values passed to these
     * setters should stay within 0..65535.
     */
    public final void setMaxPoints(int maxPoints)
    {
        this.maxPoints = (int)maxPoints;
    }

    public final int getMaxStorage()
    {
        return this.maxStorage;
    }

    public final void setMaxStorage(int maxStorage)
    {
        this.maxStorage = (int)maxStorage;
    }

    public final int getMaxFunctionDefs()
    {
        return maxFunctionDefs;
    }

    public final void setMaxFunctionDefs(int maxFunctionDefs)
    {
        this.maxFunctionDefs = (int)maxFunctionDefs;
    }

    public final int getMaxInstructionDefs()
    {
        return maxInstructionDefs;
    }

    public final void setMaxInstructionDefs(int maxInstructionDefs)
    {
        this.maxInstructionDefs = (int)maxInstructionDefs;
    }

    public final int getMaxStackElements()
    {
        return maxStackElements;
    }

    public final void setMaxStackElements(int maxStackElements)
    {
        this.maxStackElements = (int)maxStackElements;
    }

    public final int getMaxSizeOfInstructions()
    {
        return maxSizeOfInstructions;
    }

    public final void setMaxSizeOfInstructions(int maxSizeOfInstructions)
    {
        this.maxSizeOfInstructions = (int)maxSizeOfInstructions;
    }

    public final int getMaxComponentElements()
    {
        return maxComponentElements;
    }

    public final void setMaxComponentElements(int maxComponentElements)
    {
        this.maxComponentElements = (int)maxComponentElements;
    }

    @Override
    public void writeRaw(FontDataReader reader)
    {
        reader.seek(getLength() & 0xFFFFFFFFL);

        // The field order here must match serialize exactly: one fixed value, then fourteen
        // unsigned shorts from maxPoints to maxCvtEntries.
        scale = reader.readFixed();
        maxPoints = (int)reader.readUnsignedShort();
        maxContours = (int)reader.readUnsignedShort();
        maxCompositePoints = (int)reader.readUnsignedShort();
        maxCompositeContours = (int)reader.readUnsignedShort();
        maxZones = (int)reader.readUnsignedShort();
        maxTwilightPoints = (int)reader.readUnsignedShort();
        maxStorage = (int)reader.readUnsignedShort();
        maxFunctionDefs = (int)reader.readUnsignedShort();
        maxInstructionDefs = (int)reader.readUnsignedShort();
        maxStackElements = (int)reader.readUnsignedShort();
        maxSizeOfInstructions = (int)reader.readUnsignedShort();
        maxComponentElements = (int)reader.readUnsignedShort();
        maxComponentDepth = (int)reader.readUnsignedShort();
        maxCvtEntries = (int)reader.readUnsignedShort();

        // The base class runs only after all fields are read, so it receives the reader positioned
        // after the last field.
        super.writeRaw(reader);
    }

    @Override
    public void serialize(byte[][] data, long[] offsets, long[] lengths)
    {
        // Fresh tables are encoded from these fields. Otherwise super.serialize produces the
        // output and the fields here are not written.
        if (isFresh())
        {
            com.aspose.slides.internal.io.MemoryStream2 stream = new com.aspose.slides.internal.io.MemoryStream2();
            try
            {
                // The writer is disposed in the inner finally and the stream in the outer one, so
                // both are released even if writing or finish throws.
                TableWriter2 writer = new TableWriter2(stream, true);
                try
                {
                    writer.writeFixed(scale);
                    writer.writeUShort(maxPoints);
                    writer.writeUShort(maxContours);
                    writer.writeUShort(maxCompositePoints);
                    writer.writeUShort(maxCompositeContours);
                    writer.writeUShort(maxZones);
                    writer.writeUShort(maxTwilightPoints);
                    writer.writeUShort(maxStorage);
                    writer.writeUShort(maxFunctionDefs);
                    writer.writeUShort(maxInstructionDefs);
                    writer.writeUShort(maxStackElements);
                    writer.writeUShort(maxSizeOfInstructions);
                    writer.writeUShort(maxComponentElements);
                    writer.writeUShort(maxComponentDepth);
                    writer.writeUShort(maxCvtEntries);

                    // finish gets the filled stream together with the output arrays data, offsets
                    // and lengths, and it runs before either dispose call.
                    finish(writer, stream, data, offsets, lengths);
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
        else
        {
            super.serialize(data, offsets, lengths);
        }
    }
}
