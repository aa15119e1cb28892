/*
 * Walks the frame one 16x16 macroblock at a time in raster order, tracking the position, this
 * row's slot in the encoder's mode grid and the neighbour samples that prediction needs. The work
 * buffer holds regions of 16 rows of 32 bytes, with Y in columns 0-15, U in 16-23 and V in 24-31;
 * predictBlock fills the region at predBase from the source frame, and loadSourceBlock fills the
 * one at mbBase. border carries the left neighbour column, and the top and left buffers carry the
 * row above; saveEdges passes both on, and prepareEdges followed by fillEdge turns them into
 * per-subblock edges. advance steps along and calls startRow at each row end, while unpackBits and
 * packBits carry flag bits between columns through the encoder's blockFlags.
 */
package com.aspose.imaging.internal.lossy;

import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.codec3.MacroblockInfo;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.mathutils.ArrayHelper;
import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.internal.webpframe.FrameBuffer;
import com.aspose.imaging.internal.webpframe.LookupTables;

import java.util.Arrays;

public class MacroblockContext
{

    private final LossyEncoder encoder;
    /**
     * Nine flag bits each for the column to the left (prevBits) and for this column (curBits),
     * filled by unpackBits and written back by packBits.
     */
    private final int[] prevBits;
    private final int[] curBits;
    /**
     * With the default offset 16, the Y left samples sit at 16-31, U at 48-55 and V at 64-71, each
     * with a corner byte just before it.
     */
    private final byte[] border;
    private final byte[] workBuffer;
    private final int lumaStride;
    private final int chromaStride;
    private final int yBorderOffset;
    private final int uBorderOffset;
    private final int vBorderOffset;
    private final int coeffBase;
    private final int predBase;
    private final long[][] accumulators;
    /**
     * Built by prepareEdges: 0-15 hold the left column from bottom to top, 16 the corner, 17-32
     * the row above, and 33-36 four samples past that row's right end.
     */
    private final byte[] edgeBuffer;
    private int residualBase;
    private long rateBits;
    private int writeOffset;
    /**
     * Always equal to mbX, since startRow resets both and advance steps them together, so
     * blockFlags is indexed by column.
     */
    private int blockIndex;
    private long accumulatedBits;
    private int mbIndex;
    private int mbX;
    private int mbY;
    private Partition partition;
    private byte[] topBuffer;
    private byte[] leftBuffer;
    private int topOffset;
    private int leftOffset;
    private int mbBase;
    private boolean ready;
    private int subblockIndex;
    private int edgeOffset;
    private int remaining;
    private int total;
    private final int totalSize;

    MacroblockContext(final LossyEncoder encoderObj, final int borderOffset)
    {
        this.encoder = encoderObj;
        edgeBuffer = new byte[37];
        curBits = new int[9];
        prevBits = new int[9];
        border = new byte[72];
        workBuffer = new byte[3328];
        accumulators = new long[4][];
        for (int k = 0; k < accumulators.length; k++)
        {
            accumulators[k] = new long[3];
        }

        lumaStride = encoderObj.frameBuffer().getStrides()[0];
        chromaStride = encoderObj.frameBuffer().getStrides()[1];
        predBase = 0;
        mbBase = predBase + 512;
        residualBase = mbBase + 512;
        coeffBase = residualBase + 512;
        totalSize = encoderObj.totalSize();
        yBorderOffset = borderOffset;
        uBorderOffset = yBorderOffset + 16 + 16;
        vBorderOffset = uBorderOffset + 16;
        init();
    }

    MacroblockContext(final LossyEncoder encoderObj)
    {
        this(encoderObj, 16);
    }

    long[][] accumulators()
    {
        return accumulators;
    }

    Partition partition()
    {
        return partition;
    }

    boolean isReady()
    {
        return ready;
    }

    void setReady(final boolean value)
    {
        ready = value;
    }

    LossyEncoder encoder()
    {
        return encoder;
    }

    int subblockIndex()
    {
        return subblockIndex;
    }

    byte[] edgeBuffer()
    {
        return edgeBuffer;
    }

    int edgeOffset()
    {
        return edgeOffset;
    }

    int[] prevBits()
    {
        return prevBits;
    }

    long accumulatedBits()
    {
        return accumulatedBits;
    }

    void setAccumulatedBits(final long value)
    {
        accumulatedBits = value;
    }

    int[] curBits()
    {
        return curBits;
    }

    int uBorderOffset()
    {
        return uBorderOffset;
    }

    long rateBits()
    {
        return rateBits;
    }

    void setRateBits(final long value)
    {
        rateBits = value;
    }

    byte[] leftBuffer()
    {
        return leftBuffer;
    }

    int leftOffset()
    {
        return leftOffset;
    }

    int mbX()
    {
        return mbX;
    }

    int mbY()
    {
        return mbY;
    }

    int yBorderOffset()
    {
        return yBorderOffset;
    }

    int lumaStride()
    {
        return lumaStride;
    }

    byte[] topBuffer()
    {
        return topBuffer;
    }

    int topOffset()
    {
        return topOffset;
    }

    int predBase()
    {
        return predBase;
    }

    byte[] border()
    {
        return border;
    }

    byte[] workBuffer()
    {
        return workBuffer;
    }

    int residualBase()
    {
        return residualBase;
    }

    void setResidualBase(final int value)
    {
        residualBase = value;
    }

    int mbBase()
    {
        return mbBase;
    }

    void setMbBase(final int value)
    {
        mbBase = value;
    }

    int coeffBase()
    {
        return coeffBase;
    }

    int mbIndex()
    {
        return mbIndex;
    }

    int writeOffset()
    {
        return writeOffset;
    }

    // Packs the current and neighbouring flag bits into this block's entry.
    void packBits()
    {
        // Shifts are done in int and the result is then widened: curBits go to bits 12-15, 18, 19
        // and 22-24, and prevBits 0, 1, 2, 4 and 6 go to bits 3, 7, 11, 17 and 21.
        final long bits = ((curBits[0] << 12) | (curBits[1] << 13)) |
                ((curBits[2] << 14) | (curBits[3] << 15)) |
                ((curBits[4] << 18) | (curBits[5] << 19)) |
                ((curBits[6] << 22) | (curBits[7] << 23)) |
                (curBits[8] << 24) |
                ((prevBits[0] << 3) | (prevBits[1] << 7)) |
                (prevBits[2] << 11) |
                (prevBits[4] << 17) |
                (prevBits[6] << 21);
        encoder.blockFlags()[blockIndex] = bits;
    }

    /**
     * Copies only the pixels inside the frame into the mbBase region, with no padding, so a block
     * clipped at the frame edge keeps earlier bytes in the rest of that region.
     */
    void loadSourceBlock(final boolean needEncoding)
    {
        if (needEncoding)
        {
            final int yDst = mbBase + 0;
            final int uDst = mbBase + 16;
            final int vDst = mbBase + 24;

            final FrameBuffer dst = encoder.frameBuffer();
            final int ySrc = (mbY * lumaStride + mbX) * 16;
            final int uvSrc = (mbY * chromaStride + mbX) * 8;
            final int vvSrc = (mbY * chromaStride + mbX) * 8;

            // Clip to the frame, e.g. width 40 at mbX 2 leaves w = 8; chroma then takes half
            // rounded up, so a w of 5 becomes 3.
            int w = dst.getWidth() - mbX * 16;
            int h = dst.getHeight() - mbY * 16;
            if (w > 16)
            {
                w = 16;
            }

            if (h > 16)
            {
                h = 16;
            }
            copyPlaneRows(workBuffer, yDst, dst.releaseResources()[0], ySrc, lumaStride, w, h);
            w = w + 1 >> 1;
            h = h + 1 >> 1;
            copyPlaneRows(workBuffer, uDst, dst.releaseResources()[1], uvSrc, chromaStride, w, h);
            copyPlaneRows(workBuffer, vDst, dst.releaseResources()[2], vvSrc, chromaStride, w, h);
        }
    }

    /**
     * Copies the source block into the predBase region, padded to full size. With a non-null top,
     * it also builds border from the source column to the left and fills top with the source row
     * above (Y at 0-15, U at 16-23, V at 24-31). It then makes top both topBuffer and leftBuffer,
     * with U and V at leftOffset 16.
     */
    void predictBlock(final byte[] top)
    {
        final FrameBuffer src = encoder.frameBuffer();
        final int ySrc = (mbY * lumaStride + mbX) * 16;
        final int uSrc = (mbY * chromaStride + mbX) * 8;
        final int vSrc = (mbY * chromaStride + mbX) * 8;

        final int w = MathUtils.min(src.getWidth() - mbX * 16, 16);
        final int h = MathUtils.min(src.getHeight() - mbY * 16, 16);
        final int halfW = w + 1 >> 1;
        final int halfH = h + 1 >> 1;

        copyBlockRows(src.releaseResources()[0], ySrc, lumaStride, workBuffer, predBase + 0, w, h, 16);
        copyBlockRows(src.releaseResources()[1], uSrc, chromaStride, workBuffer, predBase + 16, halfW, halfH, 8);
        copyBlockRows(src.releaseResources()[2], vSrc, chromaStride, workBuffer, predBase + 24, halfW, halfH, 8);

        if (top == null)
        {
            return;
        }

        if (mbX == 0)
        {
            initBorders();
        }
        else
        {
            // Row 0 has no row above, so the corners take 127, while lower rows read the source
            // pixel above and to the left. A zero yBorderOffset leaves no slot before the Y
            // column, so that corner is skipped.
            if (mbY == 0)
            {
                border[vBorderOffset - 1] = (byte) 0x7F;
                border[uBorderOffset - 1] = (byte) 0x7F;
                if (yBorderOffset != 0)
                {
                    border[yBorderOffset - 1] = (byte) 0x7F;
                }
            }
            else if (yBorderOffset != 0)
            {
                border[yBorderOffset - 1] = src.releaseResources()[0].get(ySrc - 1 - lumaStride);
                border[uBorderOffset - 1] = src.releaseResources()[1].get(uSrc - 1 - chromaStride);
                border[vBorderOffset - 1] = src.releaseResources()[2].get(vSrc - 1 - chromaStride);
            }

            copyEdge(src.releaseResources()[0], ySrc - 1, lumaStride, border, yBorderOffset, h, 16);
            copyEdge(src.releaseResources()[1], uSrc - 1, chromaStride, border, uBorderOffset, halfH, 8);
            copyEdge(src.releaseResources()[2], vSrc - 1, chromaStride, border, vBorderOffset, halfH, 8);
        }

        topBuffer = top;
        leftBuffer = top;
        topOffset = 0;
        leftOffset = 0 + 16;

        // Row 0 fills all of top with 127; otherwise the row above is copied with stride 1 and its
        // last sample is repeated past the frame's right edge.
        if (mbY == 0)
        {
            Arrays.fill(top, (byte) 0x7F);
        }
        else
        {
            copyEdge(src.releaseResources()[0], ySrc - lumaStride, 1, top, 0, w, 16);
            copyEdge(src.releaseResources()[1], uSrc - chromaStride, 1, top, 16, halfW, 8);
            copyEdge(src.releaseResources()[2], vSrc - chromaStride, 1, top, 24, halfW, 8);
        }
    }

    boolean isDone()
    {
        return remaining <= 0;
    }

    /**
     * Returns true while macroblocks remain. At a row end startRow resets the column state, so
     * after the last macroblock mbY equals mbHeight.
     */
    boolean advance()
    {
        writeOffset += 4;
        mbIndex++;
        blockIndex++;
        topOffset += 16;
        leftOffset += 16;
        mbX++;
        if (mbX == encoder.mbWidth())
        {
            startRow(++mbY);
        }
        return --remaining > 0;
    }

    /**
     * curBits come from this column's entry, which holds whatever was last stored for the column,
     * and prevBits come from the entry to the left, already written on this row; at column 0 the
     * left bits are 0. prevBits 3, 5 and 7 read bits 15, 19 and 23, where packBits puts curBits 3,
     * 5 and 7.
     */
    void unpackBits()
    {
        final int bits = (int) encoder.blockFlags()[blockIndex];
        int topBits = 0;
        if (blockIndex > 0)
        {
            topBits = (int) encoder.blockFlags()[blockIndex - 1];
        }
        curBits[0] = ByteConverter.getBitAsByte(bits, 12) & 0xFF;
        curBits[1] = ByteConverter.getBitAsByte(bits, 13) & 0xFF;
        curBits[2] = ByteConverter.getBitAsByte(bits, 14) & 0xFF;
        curBits[3] = ByteConverter.getBitAsByte(bits, 15) & 0xFF;
        curBits[4] = ByteConverter.getBitAsByte(bits, 18) & 0xFF;
        curBits[5] = ByteConverter.getBitAsByte(bits, 19) & 0xFF;
        curBits[6] = ByteConverter.getBitAsByte(bits, 22) & 0xFF;
        curBits[7] = ByteConverter.getBitAsByte(bits, 23) & 0xFF;
        curBits[8] = ByteConverter.getBitAsByte(bits, 24) & 0xFF;
        prevBits[0] = ByteConverter.getBitAsByte(topBits, 3) & 0xFF;
        prevBits[1] = ByteConverter.getBitAsByte(topBits, 7) & 0xFF;
        prevBits[2] = ByteConverter.getBitAsByte(topBits, 11) & 0xFF;
        prevBits[3] = ByteConverter.getBitAsByte(topBits, 15) & 0xFF;
        prevBits[4] = ByteConverter.getBitAsByte(topBits, 17) & 0xFF;
        prevBits[5] = ByteConverter.getBitAsByte(topBits, 19) & 0xFF;
        prevBits[6] = ByteConverter.getBitAsByte(topBits, 21) & 0xFF;
        prevBits[7] = ByteConverter.getBitAsByte(topBits, 23) & 0xFF;
    }

    // Scales the given delta by the share of macroblocks already processed.
    int interpolateSize(final int targetSize)
    {
        if (targetSize == 0)
        {
            return 0;
        }
        // t counts the macroblocks already done: totalSize 1000, targetSize 400, total 100 and
        // remaining 25 give 1000 + 400*75/100 = 1300. With none remaining, it returns totalSize
        // alone.
        final int t = total - remaining;
        return remaining <= 0 ? totalSize : totalSize + targetSize * t / total;
    }

    /**
     * Mode type 1, as set by fillMode, clears the column's flags and prevBits[8]; any other type
     * keeps only bit 24, where packBits stores curBits[8].
     */
    void resetIfSkipped()
    {
        if (((MacroblockInfo) encoder.mbInfos().get(mbIndex)).modeType() == 1)
        {
            encoder.blockFlags()[blockIndex] = 0;
            prevBits[8] = 0;
        }
        else
        {
            encoder.blockFlags()[blockIndex] &= 0x01000000L;
        }
    }

    /**
     * Call once per 4x4 luma subblock after prepareEdges. Each call copies the subblock's bottom
     * row (96 bytes down) into the four bytes before edgeOffset, and its right column, rows 2, 1
     * and 0 in that order, into the three bytes after it. It then loads the next offset from
     * EDGE_INDEX; the sixteenth call returns false and leaves edgeOffset unchanged.
     */
    boolean fillEdge(final int yPredOffset)
    {
        final int yCopyBase = predBase + yPredOffset + LookupTables.SUBBLOCK_OFFSETS[subblockIndex];
        for (int j = 0; j <= 3; j++)
        {
            edgeBuffer[edgeOffset - 4 + j] = workBuffer[yCopyBase + j + 96];
        }
        if ((subblockIndex & 3) != 3)
        {
            for (int j = 0; j <= 2; j++)
            {
                edgeBuffer[edgeOffset + j] = workBuffer[yCopyBase + 3 + (2 - j) * 32];
            }
        }
        else
        {
            // When subblockIndex mod 4 is 3, the right column is not copied; instead, the four
            // bytes at edgeOffset+4 are copied to edgeOffset.
            for (int j = 0; j <= 3; j++)
            {
                edgeBuffer[edgeOffset + j] = edgeBuffer[edgeOffset + j + 4];
            }
        }
        subblockIndex++;
        if (subblockIndex == 16)
        {
            return false;
        }
        edgeOffset = LookupTables.EDGE_INDEX[subblockIndex] & 0xFF;
        return true;
    }

    /**
     * Unless this is the last column, the block's right Y, U and V columns from the mbBase region
     * become border for the next block. Unless it is the last row, its bottom Y row goes to
     * topBuffer and its bottom U and V rows go to leftBuffer.
     */
    void saveEdges()
    {
        final int by = mbBase + 0;
        final int bu = mbBase + 16;
        if (mbX < encoder.mbWidth() - 1)
        {
            for (int i = 0; i < 16; i++)
            {
                border[yBorderOffset + i] = workBuffer[by + 15 + i * 32];
            }
            for (int i = 0; i < 8; i++)
            {
                border[uBorderOffset + i] = workBuffer[bu + 7 + i * 32];
                border[vBorderOffset + i] = workBuffer[bu + 15 + i * 32];
            }
            // The corners are read before the copies below overwrite topBuffer and leftBuffer, so
            // they still hold the row above's samples at this block's right end.
            border[yBorderOffset - 1] = topBuffer[topOffset + 15];
            border[uBorderOffset - 1] = leftBuffer[leftOffset + 15 - 8];
            border[vBorderOffset - 1] = leftBuffer[leftOffset + 8 + 15 - 8];
        }
        if (mbY < encoder.mbHeight() - 1)
        {
            // Y row 15 starts 15 x 32 = 480 bytes in, and chroma row 7 starts 224 bytes in, giving
            // 8 U bytes followed by 8 V bytes.
            System.arraycopy(workBuffer, by + 480, topBuffer, topOffset, 16);
            System.arraycopy(workBuffer, bu + 224, leftBuffer, leftOffset, 16);
        }
    }

    void setTotal(final int number)
    {
        total = number;
        remaining = number;
    }

    /**
     * Writes one mode byte into all 16 cells of this macroblock's 4x4 slot, one row of four per
     * modeStride, and marks the macroblock as mode type 1.
     */
    void fillMode(final byte mode)
    {
        int offset = writeOffset;
        for (int i = 0; i < 4; i++)
        {
            ArrayHelper.fillArray(encoder.modes(), mode, false, offset, 4);
            offset += encoder.modeStride();
        }
        ((MacroblockInfo) encoder.mbInfos().get(mbIndex)).setModeType(1);
    }

    /**
     * Walks the same slot four bytes per row while the offset into mode advances by 4, and marks
     * the macroblock as mode type 0.
     */
    void copyMode(final byte[] mode)
    {
        int copyOffset = 0;
        int writeOff = writeOffset;
        for (int i = 4; i > 0; i--)
        {
            ByteConverter.copyFourBytes(encoder.modes(), mode, writeOff, copyOffset);
            writeOff += encoder.modeStride();
            copyOffset += 4;
        }
        ((MacroblockInfo) encoder.mbInfos().get(mbIndex)).setModeType(0);
    }

    void setValue(final int value)
    {
        ((MacroblockInfo) encoder.mbInfos().get(mbIndex)).setValue(value);
    }

    void startRow(final int y)
    {
        mbX = 0;
        mbY = y;
        // The mask equals y modulo partitionCount when that count is a power of two, e.g. with 4
        // partitions, row 6 goes to partition 2.
        partition = encoder.partitions()[(y & (encoder.partitionCount() - 1))];

        // The slot skips one leading byte and one grid row, then four grid rows per macroblock
        // row: a modeStride of 20 and y of 2 give 160 + 21 = 181.
        final int mbTable = 1 + encoder.modeStride();
        final int offset = 4 * y * encoder.modeStride();

        writeOffset = offset + mbTable;
        blockIndex = 0;
        mbIndex = y * encoder.mbWidth();

        topBuffer = encoder.topBuffer();
        leftBuffer = encoder.leftBuffer();

        topOffset = 0;
        leftOffset = 0;
        initBorders();
    }

    void setFlag(final boolean value)
    {
        ((MacroblockInfo) encoder.mbInfos().get(mbIndex)).setFlag(value);
    }

    void prepareEdges()
    {
        subblockIndex = 0;
        edgeOffset = LookupTables.EDGE_INDEX[0] & 0xFF;
        // Reading border backwards puts the left column from bottom to top in 0-15 and, at i = 16,
        // the corner byte.
        for (int i = 0; i < 17; i++)
        {
            edgeBuffer[i] = border[yBorderOffset + 15 - i];
        }
        for (int i = 0; i < 16; i++)
        {
            edgeBuffer[17 + i] = topBuffer[topOffset + i];
        }
        // The last column has no block above and to its right, so those four samples repeat the
        // final top sample at 32.
        if (mbX < encoder.mbWidth() - 1)
        {
            for (int i = 16; i < 16 + 4; i++)
            {
                edgeBuffer[17 + i] = topBuffer[topOffset + i];
            }
        }
        else
        {
            for (int i = 16; i < 16 + 4; i++)
            {
                edgeBuffer[17 + i] = edgeBuffer[17 + 15];
            }
        }
        unpackBits();
    }

    private static void copyPlaneRows(final byte[] dst, int dstPos, final ByteStore src, int srcPos, final int stride,
                                      final int width, int height)
    {
        while (height-- > 0)
        {
            ByteBuffer2.copy(dst, dstPos, src, srcPos,width);
            srcPos += stride;
            dstPos += 32;
        }
    }

    /**
     * Pads the block to a finalSize square: each row's tail repeats its last pixel, and missing
     * rows repeat the row above. For example, width 5 with finalSize 16 makes columns 5-15 copies
     * of column 4. Width and height must be at least 1, as the padding reads back one pixel or one
     * row.
     */
    private static void copyBlockRows(final ByteStore src, int srcPos, final int stride, final byte[] dst, int dstPos,
                                      final int width, final int height, final int finalSize)
    {
        for (int i = 0; i < height; i++)
        {
            ByteBuffer2.copy(src, srcPos, dst, dstPos,width);
            if (width < finalSize)
            {
                final int w = finalSize - width;
                Arrays.fill(dst, dstPos + width, dstPos + width + w, dst[dstPos + width - 1]);
            }
            dstPos += 32;
            srcPos += stride;
        }
        for (int i = height; i < finalSize; i++)
        {
            System.arraycopy(dst, dstPos - 32, dst, dstPos, finalSize);
            dstPos += 32;
        }
    }

    /**
     * Copies size samples stepping by stride, then repeats the last one up to finalSize; size must
     * be at least 1.
     */
    private static void copyEdge(final ByteStore src, int srcPos, final int stride, final byte[] dst, int dstPos,
                                 final int size, final int finalSize)
    {
        int i = 0;
        while (i < size)
        {
            dst[dstPos + i] = src.get(srcPos);
            i++;
            srcPos += stride;
        }
        while (i < finalSize)
        {
            dst[dstPos + i] = dst[dstPos + size - 1];
            i++;
        }
    }

    /**
     * Corners get 129 below row 0 and 127 on row 0, while the left columns always get 129; a byte
     * holds 129 as -127.
     */
    private void initBorders()
    {
        final byte v = (byte) (mbY > 0 ? 0x7F + 2 : 0x7F);

        border[vBorderOffset - 1] = v;
        border[uBorderOffset - 1] = v;
        if (yBorderOffset > 0)
        {
            border[yBorderOffset - 1] = v;
        }
        ArrayHelper.fillArray(border, (byte) (0x7F + 2), false, yBorderOffset, 16);
        ArrayHelper.fillArray(border, (byte) (0x7F + 2), false, uBorderOffset, 8);
        ArrayHelper.fillArray(border, (byte) (0x7F + 2), false, vBorderOffset, 8);
        prevBits[8] = 0;
    }

    private void clearBuffers()
    {
        final int size = encoder.mbWidth() * 16;
        ArrayHelper.fillArray(encoder.topBuffer(),
                (byte) 0x7F, false, 0, size * 2);
        Arrays.fill(encoder.blockFlags(), 0);
    }

    /**
     * startRow(0) sets mbY and the row state that initBorders and later calls read; ready stays
     * false until a caller sets it.
     */
    private void init()
    {
        startRow(0);
        setTotal(encoder.mbWidth() * encoder.mbHeight());
        clearBuffers();
        initBorders();
        for (int i = 0; i < 4; i++)
        {
            Arrays.fill(accumulators[i], 0);
        }
        ready = false;
    }
}
