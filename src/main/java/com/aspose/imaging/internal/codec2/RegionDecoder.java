/*
 * Single-pass decoder (twoPass false) that reads an arithmetic-coded stream through a ContextModel
 * and fills a ShapeGroup or TileMap via base-class loops. initialize must run first to create the
 * model and record an optional dictionary. processImage and decodeFrame call processSegment or
 * processBlock repeatedly, feeding each returned code back in until ElevenCode appears, then
 * require that a start was seen. Integer fields go through decodeRun with one ContextState per
 * field, while pixel bits go through the adaptive byte tables of the base class.
 */
package com.aspose.imaging.internal.codec2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.SystemException;
import com.aspose.imaging.internal.arithmetic.BitContext;
import com.aspose.imaging.internal.arithmetic.ContextModel;
import com.aspose.imaging.internal.arithmetic.ContextState;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.geometry.ImageBuffer;

/**
 * The main job of the RegionDecoder is to receive the data stream and decode it into a ShapeGroup.
 */
public class RegionDecoder extends ImageDecoder
{

    private ShapeGroup dictionary;
    private ContextModel contextModel;

    private final BitContext byteContext = new BitContext((byte)0x0);

    public RegionDecoder()
    {
        super(false);
    }

    public void processImage(TileMap tileMap)
    {
        int code = getZeroCode();
        do
        {
            // Each call's returned code selects the next step; ElevenCode ends the loop.
            code = processSegment(code, tileMap, null, null);
        } while (code != getElevenCode());

        if (!isStarted())
        {
            throw new SystemException("Image no start");
        }
    }

    public void decodeFrame(ShapeGroup frame)
    {
        int code = getZeroCode();
        do
        {
            code = processBlock(code, frame, null);
        } while (code != getElevenCode());

        if (!isStarted())
        {
            throw new SystemException("Image no start");
        }
    }

    public void initialize(DataInput reader, ShapeGroup dictionary)
    {
        this.dictionary = dictionary;
        // contextModel stays null until this runs, so every decode call depends on initialize
        // being called first.
        this.contextModel = new ContextModel(reader.getStream());
    }

    @Override
    public boolean decodeBit(boolean endOfStream, BitContext state)
    {
        // Any non-zero symbol from the model counts as a 1 bit.
        return this.contextModel.decode(state) != 0;
    }

    @Override
    protected int decodeByte(boolean secondPass, byte[] table, int y)
    {
        // The adaptive byte at index y is loaded into the shared byteContext, decoded against, and
        // written back. This keeps the table holding the adapted state for the next time that
        // context index is used.
        byteContext.setValue(table[y]);
        int code = this.contextModel.decode(byteContext);
        table[y] = byteContext.getValue();
        return code;
    }

    protected int decodeWithState(int small, int big, ContextState states)
    {
        return decodeRun(small, big, states, 0);
    }

    @Override
    protected void decodeBounds(PixelOffset state, int y, int x)
    {
        if (!isStarted())
        {
            throw new SystemException("Image no start");
        }

        // Order matters: the first value, in 1..width, becomes offsetY after subtracting 1, and
        // the second, in 1..height, minus y becomes offsetX. Example: values 5 and 3 with y = 2
        // give offsetY 4 and offsetX 1.
        int prevOffset = decodeWithState(1, getWidth(), getCurrentZero());
        state.setOffsetX(decodeWithState(1, getHeight(), getCurrentOne()) - y);
        state.setOffsetY(prevOffset - 1);
    }

    @Override
    protected void decodeEntry(ImageBuffer imageBuffer, int y)
    {
        int x = decodeWithState(0, getMaxCode(), getNextZero());
        int aux = decodeWithState(0, getMaxCode(), getNextOne());
        // Both values must fit 16 unsigned bits: v == (v & 0xFFFF) holds only for 0..65535, so
        // 70000 throws. The second decoded value is passed to addEntry first.
        if ((x != (0xFFFF & x)) || (aux != (0xFFFF & aux)))
        {
            throw new SystemException("Image bad number");
        }
        imageBuffer.addEntry(aux, x, y);
    }

    @Override
    protected void decodeRegion(ImageBuffer curr, ImageBuffer prev, Rectangle rect, Rectangle pattern, int reuse)
    {
        // One row per iteration while rect width is at least 0. The step shifts the row slots
        // down: pattern.x takes pattern.y, then width is decremented and pattern.y takes curr's
        // row offset at the new width. pattern.width takes pattern.height, pattern.height takes
        // the old reuse, and reuse becomes prev's row offset at the decremented height minus one,
        // plus rect.x.
        for (; rect.getWidth() >= 0; pattern.setX(pattern.getY()),
            rect.setWidth(rect.getWidth() - 1), pattern.setY(curr.getRowOffset(rect.getWidth())),
            pattern.setWidth(pattern.getHeight()),
            pattern.setHeight(reuse),
            rect.setHeight(rect.getHeight() - 1),
            reuse = prev.getRowOffset(rect.getHeight() - 1) + rect.getX())
        {
            // Builds the starting context at pixel 0 of the row.
            int context = buildPointContext(curr, prev, new Point(pattern.getX(), pattern.getY()),
                pattern.getWidth(), pattern.getHeight(), reuse, 0);

            int diff = 0;
            // Decodes rect.y pixels per row; diff is incremented before the context is rebuilt, so
            // the next context looks one pixel further right.
            while (diff < rect.getY())
            {
                int y = decodeByte(false, getOutputBuffer(), context);
                curr.setPixel(pattern.getY() + diff++, y);
                context = buildRectContext(curr, prev, new Rectangle(context, y,
                    pattern.getX(), pattern.getWidth()), pattern.getHeight(), reuse, diff);
            }
        }
    }

    @Override
    protected void decodeBlock(ImageBuffer buffer, int x, int y, int offY, int bias, int offsetX)
    {
        // Walks rows from y down to 0, rolling three row offsets: offY takes bias, bias takes
        // offsetX, and offsetX takes the row offset of the decremented y. Each row decodes x
        // pixels.
        for (; y >= 0; offY = bias, bias = offsetX, --y, offsetX = buffer.getRowOffset(y))
        {
            int k = buildWideContext(buffer, offY, bias, offsetX, 0);
            for (int m = 0; m < x; )
            {
                int aux = decodeByte(false, this.getScratchBuffer(), k);
                buffer.setPixel(offsetX + m++, aux);
                k = buildSimpleContext(buffer, k, aux, offY, bias, offsetX, m);
            }
        }
    }

    @Override
    protected String decodeText(String stringLength)
    {
        int strLen = 0;
        // The length is decoded first, in 0..MaxCode, then each byte in 0..255; a length of 0
        // gives an empty string.
        int codeEnd = decodeWithState(0, getMaxCode(), getLookupB());
        byte[] bytes = new byte[codeEnd];
        while (strLen < bytes.length)
        {
            bytes[strLen] = (byte)decodeWithState(0, 0xFF, getLookupA());
            strLen++;
        }

        return AsciiEncoding2.getInstance().getString(bytes, 0, bytes.length);
    }

    @Override
    protected void startFrame(ShapeGroup frame)
    {
        // Both decoded values must be 0, otherwise the frame header is rejected.
        int end = decodeWithState(0, getMaxCode(), getFirstState());
        int begin = decodeWithState(0, getMaxCode(), getFirstState());
        if ((end != 0) || (begin != 0))
        {
            throw new SystemException("Image bad dict 2");
        }

        super.startFrame(frame);
    }

    @Override
    protected void startImage(TileMap tileMap)
    {
        // Width is decoded before height from the same state; either being 0 throws.
        this.setWidth(decodeWithState(0, getMaxCode(), getFirstState()));
        this.setHeight(decodeWithState(0, getMaxCode(), getFirstState()));
        if ((getWidth() == 0) || (getHeight() == 0))
        {
            throw new SystemException("Image zero size");
        }

        tileMap.setWidth(getWidth());
        tileMap.setHeight(getHeight());
        super.startImage(tileMap);
    }

    @Override
    protected void validateDictionary(ShapeGroup group)
    {
        // A group without a parent and with a decoded end above 0 gets the supplied dictionary
        // attached. Validation then passes only when there is no parent or the parent's end equals
        // the decoded value; e.g. a dictionary end of 12 passes with 12 and throws with 10.
        int end = decodeWithState(0, getMaxCode(), getSecondState());
        ShapeGroup shape = group.getParent();
        if ((shape == null) && (end > 0))
        {
            if (this.dictionary == null)
            {
                throw new SystemException("Image dictionary not provided");
            }

            shape = this.dictionary;
            group.setParent(shape);
        }

        if (!((shape != null) && (end != shape.getEnd())))
        {
            return;
        }
        throw new SystemException("Image dictionary is invalid");
    }

    @Override
    protected int decodeIndex(int bounds, ShapeGroup even)
    {
        // Result lies in 0..count-1 of contextTable.
        return decodeWithState(0, getContextTable().getCount() - 1, getLookupC());
    }

    @Override
    protected int decodeCount(int total)
    {
        // Result lies in 0..11.
        return decodeWithState(getZeroCode(), getElevenCode(), getLookupD());
    }

    @Override
    protected void decodeSpan(ImageBuffer buffer, int dx, int dy, int y)
    {
        // Signed deltas in -262143..262142 are added to the incoming coordinates, and the sums
        // must land in 0..65535.
        dx = dx + decodeWithState(getMinCode(), getMaxCode(), getHorizontalState());
        dy = dy + decodeWithState(getMinCode(), getMaxCode(), getVerticalState());
        if ((dx != (0xFFFF & dx)) || (dy != (0xFFFF & dy)))
        {
            throw new SystemException("Image image decoder value");
        }

        buffer.addEntry(dy, dx, y);
    }

    @Override
    protected int decodeValue(int offset, ContextState state)
    {
        // Decodes a signed value over the full MinCode..MaxCode range with the supplied state.
        int small = getMinCode();
        int big = getMaxCode();
        return decodeWithState(small, big, state);
    }
}
