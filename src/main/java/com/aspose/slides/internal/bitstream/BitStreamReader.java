/*
 * Reads bits from TIFF strips or tiles. The constructors take the byte offset and byte count of
 * each strip, and an OffsetTable maps strip indices to int offsets and back. selectTile or
 * selectIndex must run before any read: loadTile opens a StreamSegmentReader over the chosen
 * strip's bytes and empties the bit buffer. readBits then pulls chunks from that reader and
 * appends their bytes least-significant first into the inherited bit window, while fetchChunk
 * hands chunks straight to ChunkSource consumers.
 */
package com.aspose.slides.internal.bitstream;

import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.imaging3.ColorParams;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.strips.StripDataException;
import com.aspose.slides.internal.render4.ChunkSource;
import com.aspose.slides.internal.stream3.OffsetTable;
import com.aspose.slides.internal.stream3.StreamSegmentReader;
import com.aspose.slides.internal.tiff.TiffColorConverter;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

public class BitStreamReader extends BitBuffer implements ChunkSource
{
    private final OffsetTable offsetTable;
    /**
     * Compared with 1 in readBits and with 2 in fetchChunk to decide whether chunk bytes get their
     * bit order reversed.
     */
    private final int fillOrder;
    private final DataReader dataReader;
    private final long[] offsets;
    private final long[] byteCounts;
    private StreamSegmentReader segmentReader;
    private int currentIndex;
    /**
     * Bytes of the current chunk and how many are valid; the inherited byteIndex walks them, and
     * reaching chunkLength makes readBits fetch the next chunk.
     */
    private byte[] chunkData;
    private int chunkLength;

    public BitStreamReader(DataReader dataReader, TiffOptions2 options, int tilesOffset, int tilesCount)
    {
        // TIFF tags StripOffsets (273) and StripByteCounts (279)
        this(dataReader, options, tilesOffset,
                options.getLongValues(273),
                options.getLongValues(279), tilesCount);

    }

    public BitStreamReader(DataReader dataReader, TiffOptions2 options, int tilesOffset, long[] tileOffsets, long[] tileByteCounts, int tilesCount)
    {
        this.dataReader = dataReader;
        fillOrder = options.getFillOrder();
        offsets = tileOffsets;
        byteCounts = tileByteCounts;
        // Built from tilesOffset, the number of strips and tilesCount; getOffset(index) and
        // findIndex(offset) are the only lookups used below.
        offsetTable = new OffsetTable(tilesOffset, offsets.length, tilesCount);
    }

    public final int getPosition()
    {
        return currentIndex;
    }

    /**
     * Returns the offset of the strip after the current one by passing the current strip's offset
     * to seekTile.
     */
    public final int readNext()
    {
        return seekTile(offsetTable.getOffset(currentIndex));
    }

    /**
     * Finds the strip that holds offset, steps to the next strip and returns its offset. An offset
     * of 0 or less counts as strip 0, so the result is strip 1's offset when there are at least
     * two strips; at the last strip the index is pulled back and that strip's own offset is
     * returned.
     */
    public final int seekTile(int offset)
    {
        int i = 0;

        if (offset > 0)
        {
            i = offsetTable.findIndex(offset);
        }

        i++;

        // end of data
        if (i >= offsetTable.getCount())
        {
            i--;
        }

        return offsetTable.getOffset(i);
    }

    /**
     * Makes the strip that holds offset current and loads it; an offset of 0 or less selects strip
     * 0. Returns the selected strip's start offset.
     */
    public final int selectIndex(int offset)
    {
        if (offset > 0)
        {
            currentIndex = offsetTable.findIndex(offset);
        }
        else
        {
            currentIndex = 0;
        }

        loadTile();
        return offsetTable.getOffset(currentIndex);
    }

    /**
     * Same as selectIndex, but takes a strip number and rejects any value outside 0 to
     * offsets.length - 1 with StripDataException.
     */
    public final int selectTile(int tileIndex)
    {
        if (tileIndex < 0 || tileIndex >= offsets.length)
        {
            throw new StripDataException(
                    StringUtil.concat("The strip/tile index=", IntegerHelper.toString(tileIndex), " not included in the range from 0 to ", IntegerHelper.toString(offsets.length - 1)));
        }

        this.currentIndex = tileIndex;
        loadTile();
        return offsetTable.getOffset(this.currentIndex);
    }

    /**
     * Appends whole bytes above the bits already buffered until at least dataBitLength bits are
     * held, fetching chunks as needed, then returns the low bits without consuming them; they stay
     * buffered until consumeBits is called.
     */
    public final BitReadResult readBits(int dataBitLength, boolean adjustBitOrder)
    {
        int result = 0;
        int status = 0;
        int flags = 0;
        String text = null;
        boolean useBuffer = true;

        while (bitCount < dataBitLength)
        {
            // next portion of data
            if (byteIndex >= chunkLength)
            {
                // A chunk with bitDepth 0 carries data: palette holds the bytes and colorModel
                // their count. Any other bitDepth ends the fill loop and is returned in value,
                // with flags in length and colorSpaceName in text.
                ColorParams colorParams = segmentReader.read().deepCopy();
                status = colorParams.bitDepth;
                flags = colorParams.flags;
                if (colorParams.bitDepth == 0)
                {
                    chunkData = colorParams.palette;
                    chunkLength = colorParams.colorModel;
                    byteIndex = 0;
                    // With fill order 1, each newly fetched chunk has its bit order reversed in
                    // place before any byte is appended.
                    if (fillOrder == 1)
                    {
                        TiffColorConverter.reverseBitOrder(chunkData, 0, chunkLength);
                    }
                }
                else
                {
                    // A bitDepth of 1 while some bits are still buffered returns those bits as
                    // they are: bitCount is forced to the requested length and the status is
                    // cleared to 0.
                    if (colorParams.bitDepth == 1 && bitCount != 0)
                    {
                        // return the bits from buffer, ignore the status
                        bitCount = dataBitLength;
                        result = (int) bits;
                        status = 0;
                    }
                    useBuffer = false;
                    text = colorParams.colorSpaceName;
                    break;
                }
            }

            // The new byte goes above the bits already held; with bitCount 8 it lands in bits 8 to
            // 15. bitCount & 0x1f keeps the shift within 0 to 31, and the final mask keeps the
            // window to 32 bits.
            bits = (bits | ((chunkData[byteIndex++] & 0xff) << (bitCount & 0x1f))) & 0xffffffffL;
            bitCount += 8;
        }

        if (useBuffer)
        {
            result = (int) bits;
            // Masks the result to dataBitLength low bits; for example, 5 bits gives the mask 0x1f.
            if (adjustBitOrder)
            {
                result &= (((1 << dataBitLength) - 1));
            }
        }

        // The fields are reused: position holds the bits, value the chunk status and length the
        // flags.
        BitReadResult readResult = new BitReadResult();
        readResult.text = text;
        readResult.position = result;
        readResult.value = status;
        readResult.length = flags;
        return readResult;
    }

    /**
     * Replaces the current chunk with a data chunk (bitDepth 0) or clears it for any other chunk.
     * Here bit order is reversed when the fill order is 2.
     */
    @Override
    public final ColorParams fetchChunk()
    {
        // read current chunk
        ColorParams colorParams = segmentReader.read().deepCopy();
        if (colorParams.bitDepth == 0)
        {
            chunkData = colorParams.palette;
            chunkLength = colorParams.colorModel;

            if (fillOrder == 2)
            {
                TiffColorConverter.reverseBitOrder(colorParams.palette, 0, colorParams.colorModel);
            }
        }
        else
        {
            chunkData = null;
            chunkLength = 0;
        }

        return colorParams;
    }

    /**
     * Opens a segment reader over the current strip's byte range, keeping only the low 32 bits of
     * offset and count. It then empties the bit window, byte index and chunk, so the next readBits
     * starts at the strip's first byte.
     */
    private void loadTile()
    {
        // read portion of data at strip/tile offset with length
        long tileOffset = this.offsets[currentIndex];
        long length = byteCounts[currentIndex];
        segmentReader = new StreamSegmentReader(dataReader, tileOffset & 0xffffffffL, length & 0xffffffffL);

        // fill internal buffers
        clear();

        chunkData = null;
        chunkLength = 0;
    }
}
