/*
 * Writes the boxes that open a box-structured image file and wraps the tile data written by
 * Jpeg2000TileSet. The static methods run in a fixed order on one Jpeg2000Writer. create builds it
 * with a new tile set. initialize fills in the size, component and coding fields from a
 * CodestreamHeader. write emits a 12-byte opening box, the file-type index box and a header
 * super-box, reserves 8 bytes and hands the stream to the tile set. finish lets the tile set
 * complete, then seeks back to fill the reserved bytes, so the stream must support getPosition and
 * seek.
 */
package com.aspose.imaging.internal.jpeg2000.writer;

import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.jpeg2000io.BinaryFormat;
import com.aspose.imaging.internal.jpeg2000io.BinaryStreamWriter;
import com.aspose.imaging.internal.jpeg2000boxes.ByteDataBlock;
import com.aspose.imaging.internal.jpeg2000boxes.Block;
import com.aspose.imaging.internal.jpeg2000boxes.DataSourceBlock;
import com.aspose.imaging.internal.jpeg2000boxes.HeaderBlock;
import com.aspose.imaging.internal.jpeg2000boxes.ResolutionBlockWrapper;
import com.aspose.imaging.internal.jpeg20002.CodestreamCounters;
import com.aspose.imaging.internal.jpeg2000codestream.CodestreamHeader;
import com.aspose.imaging.internal.jpeg2000codestream.ComponentInfo;
import com.aspose.imaging.internal.jpeg20002.DecodingParameters;
import com.aspose.imaging.internal.jpeg2000tiles.Jpeg2000TileSet;
import com.aspose.imaging.system.io.Stream;

public class Jpeg2000Writer {

    /**
     * These are four-byte box type codes, each written just after a box length.
     */
    public static final int FILE_TYPE_BOX = 0x66747970;
    public static final int HEADER_BOX = 0x69686472;
    public static final int COLOUR_BOX = 0x62706363;
	public static final int PALETTE_BOX = 0x636f6c72;
    public static final int CODESTREAM_BOX = 0x6a703268;
    public static final int CODESTREAM_END_BOX = 0x6a703263;

    /**
     * Holds the stream position of the 8 bytes reserved by reserveLength; patchLength seeks back
     * here to write the real length and type.
     */
    private long boxStart;
    private long codestreamType;
    private long codestreamOffset;
    private long boxCount;
    /**
     * Lists the type codes written after the brand in the index box; initialize makes this a
     * one-element array, and writeIndexBox relies on boxCount equalling its length.
     */
    private long[] boxTypes;
    /**
     * The BoxData is created once per writer and never replaced; create resets its fields and
     * getInfo returns this same instance.
     */
    private final Jpeg2000Boxes.BoxData info = new Jpeg2000Boxes.BoxData();
    private DecodingParameters encoder;
    private Jpeg2000TileSet settings;
	private long width;
	private long height;
	private long componentCount;
    private long precision;
	private ComponentInfo[] components;
	public Jpeg2000TileSet getSettings()
{
 return settings;
 }

public long getWidth()
{
 return width;
 }

public void setWidth(long value)
{
 width = value;
 }

public long getHeight()
{
 return height;
 }

public void setHeight(long value)
{
 height = value;
 }

public long getComponentCount()
{
 return componentCount;
 }
    public void setComponentCount(long value)
{
 componentCount = value;
 }

    public long getPrecision()
{
 return precision;
 }

public void setPrecision(long value)
{
 precision = value;
 }

public ComponentInfo[] getComponents()
{
 return components;
 }

    public void setComponents(ComponentInfo[] value)
{
 components = value;
 }

public DecodingParameters getEncoder()
{
 return encoder;
}

public void setEncoder(DecodingParameters value)
{
 encoder = value;
}
public final Jpeg2000Boxes.BoxData getInfo()
{
 return info;
}


    private long codingMode;
    private long progressionOrder;
    private long layerCount;
    private long mctMode;
    private long flags;
    private long resolutionLevels;
    private long codeblockSize;
    public final long getCodingMode()
{
 return codingMode;
 }

    public final long getProgressionOrder()
{
 return progressionOrder;
 }

public final long getLayerCount()
{
 return layerCount;
 }

    public final long getMctMode()
{
 return mctMode;
 }

public final long getFlags()
{
 return flags;
 }

    public final long getResolutionLevels()
{
 return resolutionLevels;
 }

public final long getCodeblockSize()
{
 return codeblockSize;
 }
    /**
     * The BoxData fields are set to their Java defaults explicitly, settings gets a new tile set,
     * and the encoder, sizes and coding fields stay zero or null until initialize runs.
     */
    public static Jpeg2000Writer create()
    {
        Jpeg2000Writer inst = new Jpeg2000Writer();
        inst.settings = Jpeg2000TileSet.create();
        inst.getInfo().payload = null;
        inst.getInfo().length = 0;
        inst.getInfo().lists = null;
        inst.getInfo().descriptors = null;
        inst.getInfo().compressed = false;
        return inst;
    }

	/**
	 * Returns silently and leaves obj unchanged if any argument is null or the component count is
	 * outside 1 to 16384. The count is read as unsigned 32-bit, so an int of -1 becomes 4294967295
	 * and is rejected.
	 */
	public static void initialize(final Jpeg2000Writer obj, final DecodingParameters encoder, final CodestreamHeader header)
    {
        if ((obj == null) || (encoder == null) || (header == null))
        {
 return;
 }
        long uiNC = (header.getComponentCount() & 0xFFFFFFFFL);
        if ((uiNC < 1) || ((uiNC) > 16384))
        {
 return;
 }
        Jpeg2000TileSet.initialize(obj.getSettings(), encoder, header);

        // Initialise the type ("jp2 " brand)
        obj.codestreamType = 0x6a703220L;
        obj.codestreamOffset = 0;
        obj.boxCount = 1;
        obj.boxTypes = new long[(int)obj.boxCount];
        obj.boxTypes[0] = 0x6a703220L;

        // Set sizes and components
        obj.setComponentCount(header.getComponentCount());
        obj.setComponents(new ComponentInfo[(int)obj.getComponentCount()]);
        // End minus offset is masked to 32 bits, so an end below its offset wraps to a large
        // value; offsetY 0 and endY 480 give 480.
        obj.setHeight(((header.getImageEndY() & 0xFFFFFFFFL) - (header.getImageOffsetY() & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
        obj.setWidth(((header.getImageEndX() & 0xFFFFFFFFL) - (header.getImageOffsetX() & 0xFFFFFFFFL)) & 0xFFFFFFFFL);

        // Bits per component; 255 marks differing components
        CodestreamCounters[] ppCounters = header.getCounters();
        // header.getCounters() must hold at least one entry per component. uiVal is counter 0's
        // bytes-read minus one in unsigned arithmetic, and flags adds counter 0's sequence shifted
        // left by 7; bytesRead 8 and sequence 1 give 7 + 128 = 135.
        long uiVal = ((ppCounters[0].getBytesRead() & 0xFFFFFFFFL) - 1) & 0xFFFFFFFFL;
        obj.flags = (uiVal & 0xFFFFFFFFL) + (((ppCounters[0].getSequence() & 0xFFFFFFFFL) << 7) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
        // Index 0 is compared with itself, so only a later component can switch flags to 255.
        for (int uiIndex = 0; (long) uiIndex < uiNC; uiIndex++)
        {
            // Each component's counter is compared with counter 0, and any difference sets 255.
            if ((uiVal & 0xFFFFFFFFL) != (((ppCounters[uiIndex].getBytesRead() & 0xFFFFFFFFL) - 1) & 0xFFFFFFFFL))
            {
                obj.flags = (long)255;
                break;
 }
 }
        // Precision is fixed at 7 whatever the header holds.
        obj.setPrecision(7);
        obj.resolutionLevels = 0;
        obj.codeblockSize = 0;
        ComponentInfo[] pComponents = obj.getComponents();
        for (int uiIndex = 0; (long) uiIndex < uiNC; uiIndex++)
        {
            pComponents[uiIndex] = new ComponentInfo();
            // Each start offset uses the component's own bytes-read minus one but counter 0's
            // sequence; with bytesRead 8 and 12 and sequence 0, the offsets are 7 and 11.
            pComponents[uiIndex].setStartOffset((((ppCounters[uiIndex].getBytesRead() & 0xFFFFFFFFL) - 1) & 0xFFFFFFFFL) + (((ppCounters[0].getSequence() & 0xFFFFFFFFL) << 7) & 0xFFFFFFFFL) & 0xFFFFFFFFL);
        }

        // Set the type of coding
        if ((header.getFlags() & 0xFFFFFFFFL) > 0)
        {
            obj.codingMode = 0x02;
            obj.mctMode = 0x00;
        }
        else
        {
            obj.codingMode = 0x01;
            if (header.getColorSpace() == 1)
            {
                obj.mctMode = 0x10;
            }
            else if (header.getColorSpace() == 2)
            {
                obj.mctMode = 0x11;
            }
            else if (header.getColorSpace() == 3)
            {
                obj.mctMode = 0x12;
            }
        }

        // Set the progression order
        obj.progressionOrder = 0;

        // Set the layer count
        obj.layerCount = 0;

        // The encoder is stored last, and writeHeaderBoxes reads it, so write must not run on a
        // writer whose initialize returned early.
        obj.setEncoder(encoder);
    }

    /**
     * Returns false only for a null obj or header. The boxes are written first, so the reserved 8
     * bytes sit directly before the tile data.
     */
    public static boolean write(final Jpeg2000Writer obj, final CodestreamHeader header, final Stream stream, final BufferFactory factory)
    {
        if ((obj == null) || (header == null))
        {
 return false;
 }
        writeBoxes(obj, stream);
        Jpeg2000TileSet.write(obj.getSettings(), header, stream, factory);
        return true;
    }

    /**
     * Must follow write on the same stream, because the tile set finishes first and patchLength
     * measures up to the resulting position.
     */
    public static void finish(final Jpeg2000Writer obj, final Stream stream)
    {
        Jpeg2000TileSet.finish(obj.getSettings(), stream);
        patchLength(obj, stream);
    }

    private static void writeBoxes(final Jpeg2000Writer obj, final Stream stream)
    {
        if (obj == null)
        {
 return;
 }
        writeSignature(stream);
        writeIndexBox(obj, stream);
        writeHeaderBoxes(obj, stream);
        reserveLength(obj, stream);
    }

    private static void writeIndexBox(final Jpeg2000Writer obj, final Stream stream)
    {
        // The length is 8 bytes of length and type, 8 for codestreamType and codestreamOffset, and
        // 4 per listed type; with boxCount 1 it is 20, matching the five 32-bit values written
        // below.
        long uiLength = (8 + 8 + (4 * (obj.boxCount & 0xFFFFFFFFL) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        BinaryStreamWriter writer = new BinaryStreamWriter(BinaryFormat.getDefault(), stream, false);
        try
        {
            writer.writeUInt32(uiLength);
            writer.writeInt32(FILE_TYPE_BOX);
            writer.writeUInt32(obj.codestreamType);
            writer.writeUInt32(obj.codestreamOffset);
            for (int uiIndex = 0; (long) uiIndex < (obj.boxCount & 0xFFFFFFFFL); uiIndex++)
            {
                writer.writeUInt32(obj.boxTypes[uiIndex]);
 }
 }
        finally
        {
            writer.dispose();
 }
 }

    private static void writeHeaderBoxes(final Jpeg2000Writer obj, final Stream stream)
    {
        // One extra block is added when flags is 255 and one more when the encoder reports
        // decoded; flags 255 with decoded gives 4 blocks, the last a ResolutionBlockWrapper at
        // index 3.
        int uiSize = (obj.flags & 0xFFFFFFFFL) == 255 ? 3 : 2;
        if (obj.encoder.getIsDecoded()) uiSize += 1;

        Block[] boxes = new Block[uiSize];
        if ((obj.flags & 0xFFFFFFFFL) == 255)
        {
            boxes[0] = new HeaderBlock(obj);
            boxes[1] = new ByteDataBlock(obj);
            boxes[2] = new DataSourceBlock(obj);
        }
        else
        {
            boxes[0] = new HeaderBlock(obj);
            boxes[1] = new DataSourceBlock(obj);
        }
        if (obj.encoder.getIsDecoded())
        {
            boxes[uiSize - 1] = new ResolutionBlockWrapper(obj);
        }
        // The super-box length starts at 8 for its own length and type and adds each block's
        // getSize, so every size is known before anything is written.
        long uiLength = 8L;
        BinaryStreamWriter writer = new BinaryStreamWriter(BinaryFormat.getDefault(), stream, false);
        try
        {
            for (int uiIndex = 0; uiIndex < uiSize; uiIndex++)
            {
                uiLength = (uiLength & 0xFFFFFFFFL) + (boxes[uiIndex].getSize() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
 }
            writer.writeUInt32(uiLength);
            writer.writeInt32(CODESTREAM_BOX);
            // The blocks are written in the same order in which their sizes were summed.
            for (int uiIndex = 0; uiIndex < uiSize; uiIndex++) boxes[uiIndex].write(writer);
        }
        finally
        {
            writer.dispose();
 }
 }

    private static void patchLength(final Jpeg2000Writer obj, final Stream stream)
    {
        // The length runs from boxStart to the current position and so includes the 8 reserved
        // bytes; boxStart 100 and position 1100 give 1000.
        final long iPos = stream.getPosition();
        stream.seek(obj.boxStart, 0);
        BinaryStreamWriter writer = new BinaryStreamWriter(BinaryFormat.getDefault(), stream, false);
        try
        {
            writer.writeUInt32(iPos - obj.boxStart & 0xFFFFFFFFL);
            writer.writeInt32(CODESTREAM_END_BOX);
        }
        finally
        {
            writer.dispose();
 }
        // Returns to the saved position so that later writes continue at the end.
        stream.seek(iPos, 0);
    }

    private static void reserveLength(final Jpeg2000Writer obj, final Stream stream)
    {
        // Eight zero bytes hold the place of a length and type that are known only after the tile
        // data has been written.
        byte[] pBuffer = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        obj.boxStart = stream.getPosition();
        stream.write(pBuffer, (int)0, pBuffer.length);
    }

    // JP2 signature box
    private static void writeSignature(final Stream stream)
    {
        BinaryStreamWriter writer = new BinaryStreamWriter(BinaryFormat.getDefault(), stream, false);
        try
        {
            // The box is 12 bytes: a length of 12 followed by two fixed 32-bit values.
            writer.writeInt32(12);
            writer.writeInt32(0x6a502020);
            writer.writeInt32(0x0d0a870a);
        }
        finally
        {
            writer.dispose();
 }
 }
}
