/*
 * Holds the shared state and helpers for an arithmetic-coded image decoder whose subclasses supply
 * the actual decode steps. Integer fields are decoded against a dedicated ContextState slot each,
 * while pixel bits are decoded through adaptive byte contexts held in scratchBuffer and
 * outputBuffer. Those byte contexts are indexed by the static build methods, which pack
 * neighbouring pixels from ImageBuffer rows. contextList, zeroStates and oneStates are parallel
 * lists: index i pairs a BitContext with the state to follow after decoding a 0 or a 1 there.
 * level tracks the next free index; it starts at 1 for the entry the constructor seeds, and
 * DecoderHelpers raises it each time it appends to all three lists.
 */
package com.aspose.imaging.internal.codec2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.arithmetic.BitContext;
import com.aspose.imaging.internal.arithmetic.ContextState;
import com.aspose.imaging.internal.geometry.ImageBuffer;
import com.aspose.imaging.internal.geometry.IntRect;
import com.aspose.imaging.internal.tables.BitPlaneTable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;

public abstract class ArithmeticDecoderBase
{
    /**
     * Upper bound for unbounded integer decodes: 0x3FFFE is 262142.
     */
    public static final int MaxCode = 0x3FFFE;
    /**
     * Lower bound for signed decodes: -262142 - 1 = -262143, so the signed range is
     * -262143..262142.
     */
    public static final int MinCode = -MaxCode - 1;
    /**
     * RegionDecoder starts its processing loops with this code and uses it as the lower bound of
     * decodeCount.
     */
    public static final byte ZeroCode = 0;
    /**
     * Code that ends the RegionDecoder processing loops, and the upper bound of decodeCount (range
     * 0..11).
     */
    public static final byte ElevenCode = 11;

    /**
     * DecoderHelpers uses TwoCode and ThreeCode as the two states of its range-stepping state
     * machine.
     */
    public static final byte OneCode = 1;
    public static final byte TwoCode = 2;
    public static final byte ThreeCode = 3;
    public static final byte FourCode = 4;
    public static final byte FiveCode = 5;
    public static final byte SixCode = 6;
    public static final byte SevenCode = 7;
    public static final byte EightCode = 8;
    public static final byte NineCode = 9;
    public static final byte TenCode = 10;

    public static final int NoneCode = -1;
    /**
     * Entry i is the state chosen after decoding a 0 from contextList entry i; it grows in step
     * with contextList and oneStates.
     */
    protected final List<ContextState> zeroStates = new List<ContextState>(2);
    protected final List<IntRect> pendingSegments = new List<IntRect>(2);
    protected final BitContext initialContext = new BitContext((byte)0x0);
    protected final ContextState rangeState = new ContextState(0);
    protected final ContextState lowState = new ContextState(0);
    protected final ContextState highState = new ContextState(0);
    /**
     * Entry i is the state chosen after decoding a 1 from contextList entry i.
     */
    protected final List<ContextState> oneStates = new List<ContextState>(2);
    protected final BitPlaneTable bitTable = new BitPlaneTable(2);
    protected final int[] tempValues = new int[3];
    /**
     * Fixed at construction; DecoderHelpers decides whether a bit is decoded or derived from
     * comparisons depending on this flag, and RegionDecoder passes false.
     */
    protected final boolean twoPass;
    /**
     * Adaptive bit contexts indexed like zeroStates and oneStates; DecoderHelpers either reads
     * entry scanOffset or appends a new one.
     */
    protected final List<BitContext> contextList = new List<BitContext>(2);
    protected final BitContext tempContext = new BitContext((byte)0x0);
    protected final ContextState tempOneState = new ContextState(0);
    /**
     * RegionDecoder decodes bounds with currentZero and currentOne, and entries with nextZero and
     * nextOne.
     */
    protected ContextState ContextState_currentZero = new ContextState(0x0);
    protected ContextState ContextState_currentOne = new ContextState(0x0);
    protected ContextState ContextState_nextZero = new ContextState(0x0);
    protected ContextState ContextState_nextOne = new ContextState(0x0);
    /**
     * 1024 adaptive byte contexts for decodeBlock; buildWideContext yields at most 10 bits
     * (0..1023), so every index fits.
     */
    protected byte[] scratchBuffer = new byte[0x400];
    /**
     * 2048 adaptive byte contexts for decodeRegion, matching the 11-bit indices from
     * buildPointContext and buildRectContext (0..2047).
     */
    protected byte[] outputBuffer = new byte[0x800];
    /**
     * In RegionDecoder, lookupA decodes text bytes, lookupB the text length, lookupC table indices
     * and lookupD counts.
     */
    protected ContextState ContextState_lookupA = new ContextState(0x0);
    protected ContextState ContextState_lookupB = new ContextState(0x0);
    protected ContextState ContextState_lookupC = new ContextState(0x0);
    protected ContextState ContextState_lookupD = new ContextState(0x0);
    /**
     * RegionDecoder throws if this is still false when a frame ends or when bounds are decoded.
     */
    protected boolean started;
    /**
     * width and height are decoded by RegionDecoder.startImage and then serve as the upper bounds
     * in decodeBounds.
     */
    protected int width;
    protected int height;
    /**
     * firstState decodes the image width and height and the two values startFrame checks;
     * secondState decodes the dictionary end.
     */
    protected ContextState ContextState_firstState = new ContextState(0x0);
    protected ContextState ContextState_secondState = new ContextState(0x0);
    /**
     * Its count minus one is the upper bound for decodeIndex.
     */
    protected BitPlaneTable contextTable = new BitPlaneTable(2);
    /**
     * Used for the signed horizontal and vertical deltas in decodeSpan.
     */
    protected ContextState ContextState_horizontalState = new ContextState(0x0);
    protected ContextState ContextState_verticalState = new ContextState(0x0);
    protected int counterA;
    protected int counterB;
    protected int counterC;
    protected int counterD;
    protected int counterE;
    protected boolean finished;
    protected int counterF;
    private int level;

    /**
     * Both buffers start with every adaptive byte at 0. Index 0 is seeded in each parallel list
     * and level is set to 1, so the first appended entry gets index 1.
     */
    protected ArithmeticDecoderBase(boolean twoPass)
    {
        this.twoPass = twoPass;
        Arrays.fill(this.scratchBuffer, (byte)0);
        Arrays.fill(this.outputBuffer, (byte)0);
        this.contextList.addItem(new BitContext((byte)0x0));
        this.zeroStates.addItem(new ContextState(0));
        this.oneStates.addItem(new ContextState(0));
        this.level = 1;
    }

    protected static int getMaxCode() {
        return MaxCode;
    }

    protected static int getMinCode() {
        return MinCode;
    }

    protected static byte getZeroCode() {
        return ZeroCode;
    }

    protected static byte getElevenCode() {
        return ElevenCode;
    }

    protected ContextState getCurrentZero() {
        return this.ContextState_currentZero;
    }

    protected void setCurrentZero(ContextState value) {
        this.ContextState_currentZero = value;
    }

    protected ContextState getCurrentOne() {
        return this.ContextState_currentOne;
    }

    protected void setCurrentOne(ContextState value) {
        this.ContextState_currentOne = value;
    }

    protected ContextState getNextZero() {
        return this.ContextState_nextZero;
    }

    protected void setNextZero(ContextState value) {
        this.ContextState_nextZero = value;
    }

    protected ContextState getNextOne() {
        return this.ContextState_nextOne;
    }

    protected void setNextOne(ContextState value) {
        this.ContextState_nextOne = value;
    }

    protected byte[] getScratchBuffer() {
        return this.scratchBuffer;
    }

    protected void setScratchBuffer(byte[] value) {
        this.scratchBuffer = value;
    }

    protected byte[] getOutputBuffer() {
        return this.outputBuffer;
    }

    protected void setOutputBuffer(byte[] value) {
        this.outputBuffer = value;
    }

    protected ContextState getLookupA() {
        return this.ContextState_lookupA;
    }

    protected void setLookupA(ContextState value) {
        this.ContextState_lookupA = value;
    }

    protected ContextState getLookupB() {
        return this.ContextState_lookupB;
    }

    protected void setLookupB(ContextState value) {
        this.ContextState_lookupB = value;
    }

    protected ContextState getLookupC() {
        return this.ContextState_lookupC;
    }

    protected void setLookupC(ContextState value) {
        this.ContextState_lookupC = value;
    }

    protected ContextState getLookupD() {
        return this.ContextState_lookupD;
    }

    protected void setLookupD(ContextState value) {
        this.ContextState_lookupD = value;
    }

    protected boolean isStarted() {
        return this.started;
    }

    protected void setStarted(boolean value) {
        this.started = value;
    }

    protected int getWidth() {
        return this.width;
    }

    protected void setWidth(int value) {
        this.width = value;
    }

    protected int getHeight() {
        return this.height;
    }

    protected void setHeight(int value) {
        this.height = value;
    }

    protected ContextState getFirstState() {
        return this.ContextState_firstState;
    }

    protected void setFirstState(ContextState value) {
        this.ContextState_firstState = value;
    }

    protected ContextState getSecondState() {
        return this.ContextState_secondState;
    }

    protected void setSecondState(ContextState value) {
        this.ContextState_secondState = value;
    }

    protected BitPlaneTable getContextTable() {
        return this.contextTable;
    }

    protected void setContextTable(BitPlaneTable value) {
        this.contextTable = value;
    }

    protected ContextState getHorizontalState() {
        return this.ContextState_horizontalState;
    }

    protected void setHorizontalState(ContextState value) {
        this.ContextState_horizontalState = value;
    }

    protected ContextState getVerticalState() {
        return this.ContextState_verticalState;
    }

    protected void setVerticalState(ContextState value) {
        this.ContextState_verticalState = value;
    }

    public boolean isTwoPass() {
        return twoPass;
    }

    public List<BitContext> getContextList() {
        return contextList;
    }

    /**
     * Gets the level.
     * @return The level.
     */
    public final int getLevel()
    {
        return this.level;
    }

    /**
     * Sets the level.
     * @param value The level.
     */
    public final void setLevel(int value)
    {
        this.level = value;
    }

    public List<ContextState> getOneStates() {
        return oneStates;
    }

    public List<ContextState> getZeroStates() {
        return zeroStates;
    }

    /**
     * Returns one decoded bit; DecoderHelpers passes either false or a threshold comparison as the
     * first argument.
     */
    public abstract boolean decodeBit(boolean includeByte, BitContext context);

    /**
     * Subclass hooks called by the base decoding loops; RegionDecoder implements them on top of a
     * ContextModel.
     */
    protected abstract void decodeBounds(PixelOffset state, int y, int x);
    protected abstract void decodeRegion(ImageBuffer dictionary, ImageBuffer region, Rectangle bounds, Rectangle row, int reuse);
    protected abstract void decodeBlock(ImageBuffer buffer, int buffered, int bytes, int previous, int currOffset, int pixels);
    protected abstract void validateDictionary(ShapeGroup shape);
    protected abstract void decodeEntry(ImageBuffer imageBuffer, int y);
    protected abstract void decodeSpan(ImageBuffer buffer, int dx, int dy, int y);
    protected abstract int decodeValue(int offset, ContextState state);
    protected abstract int decodeByte(boolean dx, byte[] table, int y);
    protected abstract String decodeText(String bytes);
    protected abstract int decodeIndex(int bounds, ShapeGroup even);
    protected abstract int decodeCount(int total);

    // Packs the previous context bits and neighbouring pixels into a new context index.
    protected static int buildRectContext(ImageBuffer dict, ImageBuffer old, Rectangle region, int width, int height, int oldOffset)
    {
        // region carries values rather than a rectangle: x is the previous context, y the bit just
        // decoded, and width and height are row offsets. The previous context is shifted left by
        // one and masked with 0x636, keeping bits 1,2,4,5,9,10. Fresh pixels fill bits 8, 6, 3 and
        // 0, and the decoded bit fills bit 7. Example: previous context 0x3FF gives 0x7FE & 0x636
        // = 0x636.
        return (region.getX() << 1) & 0x636 | (dict.getPixel(region.getWidth() + oldOffset + 1) << 8)
            | (old.getPixel(region.getHeight() + oldOffset) << 6) | (old.getPixel(width + oldOffset + 1) << 3)
            | (old.getPixel(height + oldOffset + 1)) | (region.getY() << 7);
    }

    /**
     * Rolls the 10-bit decodeBlock context one pixel right, reusing bits from the previous context
     * dx and adding the decoded bit dy.
     */
    protected static int buildSimpleContext(ImageBuffer table, int dx, int dy, int y, int offY, int offsX, int x)
    {
        // (dx << 1) & 0x37A keeps the shifted bits 1,3,4,5,6,8,9; the pixel at x+2 of row offY
        // fills bit 2, the pixel at x+1 of row y fills bit 7, and dy fills bit 0. The result stays
        // within 10 bits when pixels and dy are 0 or 1.
        return ((dx << 1) & 0x37A) | (table.getPixel(offY + x + 2) << 2)
            | (table.getPixel(y + x + 1) << 7)
            | (dy);
    }

    // Builds an 11-bit context from pixels of the current and the reference buffers.
    protected static int buildPointContext(ImageBuffer dict, ImageBuffer rowBuffer, Point offset, int bounds, int offY, int offsetX, int x)
    {
        // Bits 10 to 8 come from dict row offset.x at x-1, x and x+1, and bit 7 from dict row
        // offset.y at x-1. Bit 6 is rowBuffer at bounds+x, bits 5 to 3 come from row offY and bits
        // 2 to 0 from row offsetX. Called with x = 0, the x-1 reads fall one pixel before each row
        // offset.
        return (dict.getPixel(offset.getX() + x - 1) << 10)
            | (dict.getPixel(offset.getX() + x) << 9)
            | (dict.getPixel(offset.getX() + x + 1) << 8)
            | (dict.getPixel(offset.getY() + x - 1) << 7)
            | (rowBuffer.getPixel(bounds + x) << 6)
            | (rowBuffer.getPixel(offY + x - 1) << 5)
            | (rowBuffer.getPixel(offY + x) << 4)
            | (rowBuffer.getPixel(offY + x + 1) << 3)
            | (rowBuffer.getPixel(offsetX + x - 1) << 2)
            | (rowBuffer.getPixel(offsetX + x) << 1)
            | (rowBuffer.getPixel(offsetX + x + 1));
    }

    // Builds a 10-bit context from three consecutive rows of the buffer.
    protected static int buildWideContext(ImageBuffer table, int offY, int offsetY, int offsetX, int x)
    {
        // Bits 9 to 7 come from three pixels of row offY, bits 6 to 2 from five pixels of row
        // offsetY, and bits 1 to 0 from the two pixels left of x in row offsetX. The maximum is
        // 1023, within scratchBuffer.
        return (table.getPixel(offY + x - 1) << 9)
            | (table.getPixel(offY + x) << 8)
            | (table.getPixel(offY + x + 1) << 7)
            | (table.getPixel(offsetY + x - 2) << 6)
            | (table.getPixel(offsetY + x - 1) << 5)
            | (table.getPixel(offsetY + x) << 4)
            | (table.getPixel(offsetY + x + 1) << 3)
            | (table.getPixel(offsetY + x + 2) << 2)
            | (table.getPixel(offsetX + x - 2) << 1)
            | (table.getPixel(offsetX + x - 1));
    }
}
