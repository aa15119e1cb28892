/*
 * Decodes a stream of typed records with the arithmetic decoder it extends, turning each record
 * into a tile bitmap, an offset or a reset and collecting the results in a ShapeGroup or TileMap.
 * processBlock and processSegment read the record type with decodeCount, prepare a tile and a
 * working context for the types that need them, run the type-specific decode, and then, only when
 * isTwoPass() is false, store the new shape and its offset. Shapes are placed through
 * advanceCursor, whose counters and three-slot median history hold earlier positions from one
 * shape to the next. bitTable, the context table and pendingSegments map decoded reference indices
 * to shape ids and their bounds for refinement against earlier shapes. A start record must come
 * before any placement, since advanceCursor throws until startFrame or startImage has called
 * setStarted(true).
 */
package com.aspose.imaging.internal.codec2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.geometry.ImageBuffer;
import com.aspose.imaging.internal.geometry.IntRect;
import com.aspose.imaging.internal.state.BitContext;
import com.aspose.imaging.internal.state.ContextState;
import com.aspose.imaging.internal.collections.BitPlaneTable;

public abstract class ImageDecoder extends ArithmeticDecoderBase
{
    protected ImageDecoder(boolean validateArithmeticBits)
    {
        super(validateArithmeticBits);
    }

    /**
     * Decodes one signed integer bit by bit under the given state. Each pass decodes a bit with
     * decodeBitWithPath from the current level and magnitude; on passes where x is 1, handleSign
     * consumes the bit, updates the three context flags, the sign and the magnitude and returns
     * the next x, and on other passes decodeSymbol consumes it; the loop ends when decodeSymbol
     * sets y to 1.
     */
    protected int decodeRun(int contextFlag1 , int contextFlag2, ContextState state, int contextFlag3)
    {
        boolean sign = false;
        int magnitude = 0;

        int level = state.getValue();

        // The starting level must be below getLevel(); otherwise IndexOutOfRangeException is
        // thrown before any bit is read.
        if (level >= this.getLevel())
        {
            throw new com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException("Image bad MutableValue<int>");
        }

        // x picks the helper for the next bit; y starts at -1 and only decodeSymbol changes it.
        int x = 1;
        int y = -1;

        do
        {
            // Single-element arrays carry values in and out of the helpers; the locals are
            // reassigned from them after each call because a helper may replace any of them, state
            // included.
            ContextState[] oRef = new ContextState[]{state};
            boolean bit = DecoderHelpers.decodeBitWithPath(contextFlag1, contextFlag2, oRef, contextFlag3, level, magnitude, this);
            state = oRef[0];

            if (x == 1)
            {
                int[] iRefx = new int[]{contextFlag1};
                int[] iRefy = new int[]{contextFlag2};
                int[] iRefz = new int[]{contextFlag3};
                boolean[] bRef = new boolean[]{sign};
                int[] iRefw = new int[]{magnitude};
                x = DecoderHelpers.handleSign(iRefx, iRefy, iRefz, bit, bRef, iRefw, this);
                contextFlag1 = iRefx[0];
                contextFlag2 = iRefy[0];
                contextFlag3 = iRefz[0];
                sign = bRef[0];
                magnitude = iRefw[0];
                // state may have changed during the call above, so the level is read from it
                // again.
                level = state.getValue();
            }
            else
            {
                boolean[] bRef = new boolean[]{sign};
                int[] iRefw = new int[]{magnitude};
                int[] iRefy = new int[]{y};
                int[] iRefz = new int[]{level};
                x = DecoderHelpers.decodeSymbol(state, x, bit, bRef, iRefw, iRefy, iRefz);
                sign = bRef[0];
                magnitude = iRefw[0];
                y = iRefy[0];
                level = iRefz[0];
            }
        }
        while (y != 1);

        // A set sign maps magnitude m to -m - 1, so a negative result never equals zero: sign with
        // magnitude 0 returns -1, and with magnitude 3 returns -4.
        return sign ? (-magnitude - 1) : magnitude;
    }

    protected void updateState()
    {
        // Passes the current finished value and tempContext to decodeValue and keeps the result;
        // dispatchType and processImage call this right after startFrame or startImage.
        this.finished= this.decodeValue(this.finished, this.tempContext);
    }

    protected void decodeDefaultEntry(ImageBuffer bitmap)
    {
        this.decodeEntry(bitmap, 0);
    }

    /**
     * Resets the placement counters for a frame: counterB to 1, counterD, counterE and counterC to
     * 0, and the median history to 0. setStarted(true) then lets advanceCursor run, which throws
     * while isStarted() is false.
     */
    protected void startFrame(ShapeGroup segments)
    {
        this.counterB = 1;
        this.counterD = 0;
        this.counterE = 0;
        this.counterC = 0;
        this.resetHistory(this.counterD);
        this.setStarted(true);
    }

    /**
     * Same reset as startFrame but seeded from the image size: with width 100 and height 50,
     * counterB becomes 101, counterD 50 and all three history slots 50.
     */
    protected void startImage(TileMap regionMap)
    {
        this.counterB = 1 + this.getImageWidth();
        this.counterD = this.getImageHeight();
        this.counterE = 0;
        this.counterC = 0;
        this.resetHistory(this.counterD);
        this.setStarted(true);
    }

    /**
     * Reads one record for a ShapeGroup and returns its type. Types 2 and 5 get a tile and bitmap
     * from prepareSegment, dispatchType does the decoding, and then, when isTwoPass() is false,
     * tiles from types 2 and 5 are added to segments and entered in the reference tables.
     */
    protected int processBlock(int ctxFlag, ShapeGroup segments, Tile segment)
    {
        ImageBuffer bmp=null;
        int type=this.decodeCount(ctxFlag);
        Tile currentSegment=segment;

        switch (type)
        {
            case 2:
            case 5:
            {
                // Only types 2 and 5 carry a bitmap; for every other type bmp stays null, and
                // dispatchType does not read it for those types.
                Tile[] segmentRef=new Tile[]{currentSegment};
                ImageBuffer[] bmpRef=new ImageBuffer[]{bmp};
                prepareSegment(segmentRef, bmpRef, -1);
                currentSegment = segmentRef[0];
                bmp = bmpRef[0];
                break;
            }
        }
        this.dispatchType(segments, type, bmp, currentSegment);
        if (!this.isTwoPass())
        {
            switch (type)
            {
                case 2:
                case 5:
                {
                    // When the caller passed a tile, a copy of the current tile is stored rather
                    // than the tile object itself.
                    if (segment != null)
                    {
                        currentSegment = currentSegment.copy();
                    }
                    int blockId = segments.addShape(currentSegment);
                    this.appendEntry((int)blockId, currentSegment);
                    break;
                }
            }
        }
        // Types outside 0, 2, 5, 9, 10 and 11 have already thrown ArgumentException in
        // dispatchType.
        return type;
    }

    /**
     * Reads one record for a TileMap and returns its operation code. The switch prepares what the
     * operation needs, the if chain decodes it, and flushSegment stores the result when
     * isTwoPass() is false.
     */
    protected int processSegment(int contextFlags, TileMap regionMap, Tile regionSegment, PixelOffset context)
    {
        ImageBuffer bitmap=null;
        Tile segment=regionSegment;
        PixelOffset currentContext=context;
        int operation=this.decodeCount(contextFlags);

        // Operations 1, 3, 4, 6 and 8 need a working context and a tile, 2 and 5 only a tile, and
        // 7 only a context; 0 and 9 to 11 need neither, so bitmap stays null for them.
        switch (operation)
        {
            case 1:
            case 3:
            case 4:
            case 6:
            case 8:
            {
                // context itself keeps the caller's value, so flushSegment can later tell a
                // caller-supplied context, which it duplicates, from one created here.
                PixelOffset[] contextRef = new PixelOffset[]{context};
                ensureSegment(contextRef);
                currentContext = contextRef[0];
                Tile[] segmentRef = new Tile[]{regionSegment};
                ImageBuffer[] bmpRef = new ImageBuffer[]{bitmap};
                // Operation 8 allocates its tile with target -2; the others in this group use -1.
                prepareSegment(segmentRef, bmpRef, operation == 8 ? -2 : -1);
                segment = segmentRef[0];
                bitmap = bmpRef[0];
                break;
            }
            case 2:
            case 5:
            {
                Tile[] segmentRef = new Tile[]{regionSegment};
                ImageBuffer[] bmpRef = new ImageBuffer[]{bitmap};
                prepareSegment(segmentRef, bmpRef, -1);
                segment = segmentRef[0];
                bitmap = bmpRef[0];
                break;
            }
            case 7:
            {
                PixelOffset[] contextRef = new PixelOffset[]{context};
                ensureSegment(contextRef);
                currentContext = contextRef[0];
                break;
            }
        }

        // operationResult becomes true when the shape was placed and its offset must be recorded;
        // flag becomes true when the shape must also join the reference tables. Both start false,
        // so an operation that leaves them alone stores neither.
        boolean operationResult=false;
        boolean flag=false;
        // 0 starts an image, 1 to 3 are decoded here, and the rest go to runOperation, which
        // throws ArgumentException for values outside 4 to 11.
        if (operation == 0)
        {
            processImage(regionMap);
        }
        else
        {
            if (operation == 1)
            {
                boolean[] flagRef = new boolean[]{flag};
                operationResult = decodeCopyFlagged(bitmap, currentContext, flagRef);
                flag = flagRef[0];
            }
            else
            {
                if (operation == 2)
                {
                    boolean[] flagRef = new boolean[]{flag};
                    decodeCopy(bitmap, flagRef);
                    flag = flagRef[0];
                }
                else
                {
                    if (operation == 3)
                    {
                        operationResult = decodeLiteral(bitmap, currentContext);
                    }
                    else
                    {
                        boolean[] flagRef = new boolean[]{flag};
                        operationResult = runOperation(operation, regionMap, false, bitmap, currentContext, segment, flagRef);
                        flag = flagRef[0];
                    }
                }
            }
        }
        // flushSegment gets both the caller's tile and context and the working ones, and copies
        // the tile or duplicates the context only when the caller supplied its own.
        flushSegment(operation, regionMap, regionSegment, context, segment, flag, operationResult, currentContext);
        return operation;
    }

    protected void decodeSpanAt(ImageBuffer bitmap, int contextFlag1, int contextFlag2)
    {
        decodeSpan(bitmap, contextFlag1, contextFlag2, 0);
    }

    /**
     * Fills all three median-history slots with value and resets the slot index, so the next
     * predict writes slot 1: after resetHistory(10), predict(20) sees 10, 20 and 10 and returns
     * 10.
     */
    protected void resetHistory(int value)
    {
        this.tempValues[2] = value;
        this.tempValues[1] = value;
        this.tempValues[0] = value;
        this.counterF = 0;
    }

    /**
     * Adds index as the next entry of the context table and returns that entry's position;
     * fillRange records the reverse mapping from index to position in bitTable, and the tile's
     * bounds are appended to pendingSegments.
     */
    protected int appendEntry(int index, Tile segment)
    {
        BitPlaneTable table = this.getContextTable();
        int position = table.size();
        table.add(index);
        this.fillRange(index, position);
        // initFrame and this method grow the context table and pendingSegments together, so one
        // position selects both a shape id and its bounds.
        this.pendingSegments.addItem(segment.getBitmap().getBounds());
        return position;
    }

    /**
     * Zeroes the comment, record, match, absolute, relative, size and count contexts and the four
     * cursor states, and rebuilds the bit, left and right cell lists with one zero entry each,
     * leaving a cell count of 1.
     */
    protected void resetAll()
    {
        this.getCommentByteContext().setValue(0);
        this.getCommentLengthContext().setValue(0);
        this.getRecordTypeContext().setValue(0);
        this.getMatchIndexContext().setValue(0);
        this.getAbsoluteLeftContext().setValue(0);
        this.getAbsoluteBottomContext().setValue(0);
        this.getAbsoluteWidthContext().setValue(0);
        this.getAbsoluteHeightContext().setValue(0);
        this.getImageSizeContext().setValue(0);
        this.getShapeCountContext().setValue(0);
        this.tempOneState.setValue(0);
        this.rangeState.setValue(0);
        this.lowState.setValue(0);
        this.highState.setValue(0);
        this.getRelativeWidthContext().setValue(0);
        this.getRelativeHeightContext().setValue(0);
        this.getBitCells().clear();
        this.getLeftCells().clear();
        this.getRightCells().clear();
        this.getBitCells().addItem(new BitContext((byte) 0));
        this.getLeftCells().addItem(new ContextState(0));
        this.getRightCells().addItem(new ContextState(0));
        this.setCellCount(1);
    }

    // stores the value at the index, padding missing entries with -1
    protected void fillRange(int index, int value)
    {
        // With 2 entries, index 5 and value 7, the loop appends -1 at positions 2, 3 and 4 and
        // then 7 at 5; an index equal to the size appends the value directly, and a smaller index
        // overwrites in place.
        int count = this.bitTable.size();
        if (count <= index)
        {
            while (count++ < index)
            {
                this.bitTable.add(-1);
            }
            this.bitTable.add(value);
        }
        else
        {
            this.bitTable.set(index, value);
        }
    }

    /**
     * Refines bitmap against referenceBitmap. index selects the stored bounds in pendingSegments
     * that, with the two bitmap sizes, set the offsets between them; both bitmaps get borders
     * before their row offsets are taken for decodeWithReference.
     */
    protected void mixRows(ImageBuffer bitmap, ImageBuffer referenceBitmap, int index)
    {
        int referenceHeight = referenceBitmap.getHeight();
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        IntRect bounds = this.pendingSegments.get_Item(index);
        // shifts that line the bitmap up with the reference bounds
        int shiftX = 1 + (height >> 1) - height - ((1 + bounds.getRight() - bounds.getLeft() >> 1) - bounds.getRight());
        // shiftY follows the same formula with width and the vertical bounds; for example, height
        // 10 with bounds from 0 to 9 gives shiftX = 1 + 5 - 10 - (5 - 9) = 0, so matching sizes
        // need no shift.
        int shiftY = 1 + (width >> 1) - width - ((1 + bounds.getBottom() - bounds.getTop() >> 1) - bounds.getBottom());
        bitmap.ensureBorder(2);
        // The reference asks for more border when shiftX is negative or when the shifted rows run
        // past its height; with shiftX 0 and equal heights both calls ask for 2.
        referenceBitmap.ensureBorder(2 - shiftX);
        referenceBitmap.ensureBorder(2 + height + shiftX - referenceHeight);
        int last = width - 1;
        int referenceLast = last + shiftY;
        // Both Rectangle values only pack four integers: the first holds shiftX, height, the last
        // index and its shifted counterpart; the second holds the row offsets of last + 1 and last
        // in bitmap and of referenceLast + 1 and referenceLast in the reference, moved by shiftX.
        // The final argument is the shifted reference offset of referenceLast - 1.
        this.decodeWithReference(bitmap, referenceBitmap, new Rectangle(shiftX, height, last, referenceLast),
                new Rectangle(bitmap.getRowOffset(last + 1), bitmap.getRowOffset(last), referenceBitmap.getRowOffset(referenceLast + 1) + shiftX, referenceBitmap.getRowOffset(referenceLast) + shiftX), referenceBitmap.getRowOffset(referenceLast - 1) + shiftX);
    }

    /**
     * Gives bitmap a border of 3 and passes decodeDirect its height, its last index (width - 1)
     * and the row offsets of last + 2, last + 1 and last.
     */
    protected void finishRow(ImageBuffer bitmap)
    {
        bitmap.ensureBorder(3);
        int last = bitmap.getWidth() - 1;
        this.decodeDirect(bitmap, bitmap.getHeight(), last, bitmap.getRowOffset(last + 2), bitmap.getRowOffset(last + 1), bitmap.getRowOffset(last));
    }

    /**
     * Handles the position of a contextFlag1 by contextFlag2 shape. When isTwoPass() is false the
     * position is built from decoded deltas and written back to context; when true it is read from
     * context and its differences from the counters are passed to decodeValue.
     */
    protected void advanceCursor(PixelOffset context, int contextFlag1, int contextFlag2)
    {
        if (!this.isStarted())
        {
            throw new com.aspose.imaging.internal.Exceptions.SystemException("Image no start");
        }

        int offsetX = 0;
        int offsetY = 0;
        int width = 0;
        int height = 0;

        // context stores 0-based offsets while the counters are 1-based, hence the +1 here and the
        // -1 when writing back; width and height here hold the right and bottom edges, not sizes.
        if (this.isTwoPass())
        {
            offsetY = context.getOffsetY() + 1;
            offsetX = context.getOffsetX() + 1;
            height = offsetY + contextFlag2 - 1;
            width = offsetX + contextFlag1 - 1;
        }

        // decodeBit receives offsetY < counterB, with offsetY still 0 when isTwoPass() is false,
        // and its result picks the branch: the first measures y from counterE and the right edge
        // from counterD, the second y from counterC and x from counterA.
        if (this.decodeBit(offsetY < this.counterB, this.initialContext))
        {
            int dy = this.decodeValue(offsetY - this.counterE, this.rangeState);
            int dx = this.decodeValue(width - this.counterD, this.highState);

            // Here the decoded x is the right edge: with counterE 0, dy 2, counterD 10, dx 5 and a
            // 4 by 3 shape, offsetY is 2, the bottom 4, the right edge 15 and offsetX 12.
            if (!this.isTwoPass())
            {
                offsetY = this.counterE + dy;
                int right = this.counterD + dx;
                height = offsetY + contextFlag2 - 1;
                offsetX = right - contextFlag1 + 1;
            }

            // All counters move to the new position, and the median history is reseeded with
            // offsetX so later predictions start from it.
            this.counterE = offsetY;
            this.counterB = offsetY;
            this.counterC = height;
            this.counterD = offsetX;
            this.counterA = offsetX;
            this.resetHistory(offsetX);
        }
        else
        {
            int dy = this.decodeValue(offsetY - this.counterC, this.tempOneState);
            int dx = this.decodeValue(offsetX - this.counterA, this.lowState);

            if (!this.isTwoPass())
            {
                offsetY = this.counterC + dy;
                offsetX = this.counterA + dx;
                height = offsetY + contextFlag2 - 1;
            }

            this.counterB = offsetY;
            this.counterC = height;
            // counterA keeps the median of the last three left offsets rather than offsetX itself,
            // so a single outlying offset does not become the next base.
            this.counterA = this.predict(offsetX);
        }

        // Only when isTwoPass() is false is the position written back, converted to 0-based
        // offsets.
        if (!this.isTwoPass())
        {
            context.setOffsetX(offsetX - 1);
            context.setOffsetY(offsetY - 1);
        }
    }

    /**
     * Rebuilds the reference tables from the shapes already in segments: entry i of bitTable and
     * of the context table becomes i, and pendingSegments receives shape i's bounds in the same
     * order. Clearing first drops entries left from an earlier frame.
     */
    protected void initFrame(ShapeGroup segments)
    {
        int count = segments.getCount();
        this.bitTable.clear();
        this.getContextTable().clear();
        this.pendingSegments.clear();

        for (int i = 0; i < count; i++)
        {
            this.bitTable.add(i);
            this.getContextTable().add(i);
            Tile seg = (segments.getShape(i));
            this.pendingSegments.addItem((seg).getBitmap().getBounds());
        }
    }

    // stores the value and returns the median of the last three values
    protected int predict(int op)
    {
        // The slot index cycles 1, 2, 0, 1 and so on, starting at 1 after resetHistory.
        this.counterF++;

        if (this.counterF == 3)
        {
            this.counterF = 0;
        }

        this.tempValues[this.counterF] = op;
        // Median of three: slots holding 5, 9 and 7 fail 5 >= 9, pass 5 < 7, and return min(9, 7)
        // = 7.
        return (this.tempValues[0] >= this.tempValues[1]) ? ((this.tempValues[0] > this.tempValues[2]) ? Math.max(this.tempValues[1], this.tempValues[2]) : this.tempValues[0]) : ((this.tempValues[0] < this.tempValues[2]) ? Math.min(this.tempValues[1], this.tempValues[2]) : this.tempValues[0]);
    }


    /**
     * Runs the decode for a processBlock type: 0 starts a frame, refreshes state and, when
     * isTwoPass() is false, rebuilds the reference tables; 9 calls validateDictionary before a
     * start and resetAll after one; 2 decodes a bitmap with mode 4 and finishes it; 5 refines
     * against a reference; 10 replaces the group name; 11 does nothing; any other type throws
     * ArgumentException.
     */
    private void dispatchType(ShapeGroup regionMap, int type, ImageBuffer bitmap, Tile regionSegment)
    {
        switch (type)
        {
            case 0:
                startFrame(regionMap);
                updateState();
                if (!isTwoPass())
                    initFrame(regionMap);
                break;
            case 9:
                decodeFrame(regionMap);
                break;
            case 2:
                decodeEntry(bitmap, 4);
                finishRow(bitmap);
                break;
            case 5:
                decodeBlock(regionMap, bitmap, regionSegment);
                break;
            case 10:
                regionMap.setName(this.decodeName(regionMap.getName()));
                break;
            case 11:
                break;
            default:
                throw new ArgumentException("Image bad type");
        }
    }


    private void decodeFrame(ShapeGroup regionMap)
    {
        if (!this.isStarted())
        {
            this.validateDictionary(regionMap);
            return;
        }

        this.resetAll();
    }

    /**
     * Decodes which stored shape to refine against; when isTwoPass() is false the decoded index is
     * mapped through the context table to a shape id and saved on the tile, and the reference
     * bitmap is that shape's. The size comes from the bounds at the decoded position, counted
     * inclusively: left 2 and right 9 give a width of 8.
     */
    private void decodeBlock(ShapeGroup regionMap, ImageBuffer bitmap, Tile regionSegment)
    {

        int regionIndex=this.decodeIndex(regionSegment.getIndex(),(ShapeGroup) regionMap);
        if (!this.isTwoPass())
        {
            regionSegment.setIndex(this.getContextTable().get_Item(regionIndex));
        }

        ImageBuffer referenceBitmap=regionMap.getShape(regionSegment.getIndex()).getBitmap();
        IntRect layout=this.pendingSegments.get_Item(regionIndex);
        int width = layout.getRight()-layout.getLeft()+1;
        int height = layout.getBottom()-layout.getTop()+1;
        this.decodeSpan(bitmap, width, height, 4);

        mixRows(bitmap, referenceBitmap, regionSegment.getIndex());
    }

    /**
     * When isTwoPass() is false a fresh tile allocated with target replaces whatever was given;
     * otherwise the caller's tile is kept and an empty Tile is made only if none was given. The
     * bitmap slot then receives the chosen tile's bitmap.
     */
    private void prepareSegment(Tile[] regionSegment, ImageBuffer[] bitmap,  int target)
    {
        if (!this.isTwoPass())
        {
            regionSegment[0] = new  Tile().allocate(target);
        }
        else
        {
            if (regionSegment[0] == null)
            {
                regionSegment[0] = new  Tile();
            }
        }

        bitmap[0] = (regionSegment[0]).getBitmap();
    }

    private static void ensureSegment(PixelOffset[] context)
    {
        if (context[0] == null)
        {
            context[0] = new PixelOffset();
        }
    }

    /**
     * Stores the outcome of a processSegment record, and only when isTwoPass() is false.
     * Shape-producing operations add the tile to regionMap and mark its id as -1 in bitTable; flag
     * then adds it to the reference tables, and advanceContext records its offset. Operation 7
     * records only an offset; 0 and 9 to 11 store nothing.
     */
    private void flushSegment(int operation,TileMap regionMap, Tile regionSegment, PixelOffset context, Tile segment, boolean flag, boolean advanceContext, PixelOffset refContext)
    {
        if (!this.isTwoPass())
        {
            switch (operation)
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 8:
                {
                    if (regionSegment != null)
                    {
                        segment = segment.copy();
                    }
                    int segmentId = regionMap.addShape(segment);
                    this.fillRange(segmentId, -1);

                    // appendEntry overwrites the -1 just written with the shape's position in the
                    // context table.
                    if (flag)
                    {
                        this.appendEntry(segmentId, segment);
                    }

                    if (advanceContext)
                    {
                        // When the caller passed a context, refContext is that same object, so the
                        // mode set here is carried into the duplicate and the caller's object is
                        // not stored itself; a context made by ensureSegment is stored directly.
                        refContext.setMode(segmentId);

                        if (context != null)
                        {
                            refContext = context.duplicate();
                        }
                        regionMap.addOffset(refContext);
                    }
                    break;
                }
                case 7:
                    if (context != null)
                    {
                        refContext = context.duplicate();
                    }
                    regionMap.addOffset(refContext);
                    break;
            }
        }
    }

    /**
     * Handles operations 4 to 11 for processSegment. Only 4, 6 and 8 place their shape and return
     * true; 5 only sets pixelRef, and 7, 9, 10 and 11 produce no shape.
     */
    private boolean runOperation(int operation, TileMap regionMap, boolean offsetFlag,ImageBuffer bitmap, PixelOffset context,
                                     Tile regionSegment, boolean[] pixelRef)
    {
        boolean operationFlag = false;

        switch (operation)
        {
            case 4:
                operationFlag = decodeSegmentRun(regionMap, bitmap, context, regionSegment, pixelRef);
                break;
            case 5:
                decodeFill(regionMap, bitmap, regionSegment, pixelRef);
                break;
            case 6:
                operationFlag = decodePattern(regionMap, bitmap, context, regionSegment);
                break;
            case 7:
                applyOffset(regionMap, context);
                break;
            case 8:
                operationFlag = decodeRaw(bitmap, context);
                break;
            case 9:
                startOrReset(regionMap);
                break;
            case 10:
                regionMap.setName(this.decodeName(regionMap.getName()));
                break;
            case 11:
                break;
            default:
                throw new ArgumentException("Image unknown type");
        }
        return operationFlag;
    }

    /**
     * Decodes a bitmap with mode 3, finishes it and places it with advanceCursor; the result is
     * always true, so the offset is recorded, while the reference flag stays false. A null bitmap
     * throws before decoding.
     */
    private boolean decodeLiteral(ImageBuffer bitmap,PixelOffset context)
    {
        boolean flag = true;
        if (bitmap == null)
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("bmp");
        this.decodeEntry(bitmap, (int)3);
        this.finishRow(bitmap);
        this.advanceCursor(context, bitmap.getWidth(), bitmap.getHeight());
        return flag;
    }

    /**
     * Decodes with mode 4 and marks the shape for the reference tables, but does not place it.
     */
    private void decodeCopy(ImageBuffer bitmap, boolean[] pixelRef)
    {
        pixelRef[0] = true;
        this.decodeEntry(bitmap, 4);
        this.finishRow(bitmap);
    }

    /**
     * Decodes with mode 4, marks the shape for the reference tables and places it with
     * advanceCursor; a null bitmap throws first.
     */
    private boolean decodeCopyFlagged(ImageBuffer bitmap, PixelOffset context, boolean[] pixelRef)
    {
        boolean flag = true;
        if (bitmap == null)
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("bmp");
        pixelRef[0] = true;
        this.decodeEntry(bitmap, 4);
        this.finishRow(bitmap);
        this.advanceCursor(context, bitmap.getWidth(), bitmap.getHeight());
        return flag;
    }

    /**
     * Decodes with mode 3 but takes the position from decodeSpanRaw instead of advanceCursor; the
     * result is always true.
     */
    private boolean decodeRaw(ImageBuffer bitmap, PixelOffset context)
    {
        boolean flag = true;

        this.decodeEntry(bitmap, 3);
        this.finishRow(bitmap);
        this.decodeSpanRaw(context, bitmap.getWidth(), bitmap.getHeight());
        return flag;
    }

    /**
     * Refines bmp against the stored shape chosen by the decoded index, marks it for the reference
     * tables and places it; mixRows receives the decoded position, which also indexes
     * pendingSegments.
     */
    private boolean decodeSegmentRun(TileMap regionMap, ImageBuffer bmp, PixelOffset context, Tile seg, boolean[] pixelRef) {
        boolean result = true;
        pixelRef[0] = true;
        int groupId = this.decodeIndex(seg.getIndex(), regionMap);

        if (!this.isTwoPass()) {
            seg.setIndex(this.getContextTable().get_Item(groupId));
        }

        ImageBuffer refBmp = ((ShapeGroup)regionMap).getShape(seg.getIndex()).getBitmap();
        IntRect bounds = this.pendingSegments.get_Item(groupId);
        int spanWidth = bounds.getRight() - bounds.getLeft() + 1;
        int spanHeight = bounds.getBottom() - bounds.getTop() + 1;
        this.decodeSpan(bmp, spanWidth, spanHeight, 4);

        mixRows(bmp, refBmp, groupId);
        this.advanceCursor(context, bmp.getWidth(), bmp.getHeight());

        return result;
    }

    /**
     * Handles an image start: seeds the counters from the image size, refreshes state and, when
     * isTwoPass() is false, rebuilds the reference tables from the shapes already in regionMap.
     */
    private void processImage(TileMap regionMap)
    {
        this.startImage(regionMap);
        this.updateState();

        if (!this.isTwoPass())
        {
            this.initFrame((ShapeGroup)regionMap);
        }
    }

    /**
     * Before a start record the map goes to validateDictionary; after one, resetAll runs instead.
     */
    private void startOrReset(TileMap regionMap)
    {
        if (!this.isStarted())
        {
            this.validateDictionary(((ShapeGroup)regionMap));
            return;
        }

        this.resetAll();
    }

    /**
     * Same steps as decodeSegmentRun, except the shape is not marked for the reference tables.
     */
    private boolean decodePattern(TileMap regionMap, ImageBuffer bmp,  PixelOffset context, Tile seg)
    {
        boolean result = true;
        int groupId = this.decodeIndex(seg.getIndex(),regionMap);
        if (this.isTwoPass() == false)
        {
            seg.setIndex(this.getContextTable().get_Item(groupId));
        }

        ImageBuffer refBmp = regionMap.getShape(seg.getIndex()).getBitmap();
        IntRect bounds = this.pendingSegments.get_Item(groupId);
        int spanWidth = bounds.getRight() - bounds.getLeft() + 1;
        int spanHeight = bounds.getBottom() - bounds.getTop() + 1;
        this.decodeSpan(bmp, spanWidth, spanHeight, 4);

        mixRows(bmp, refBmp, groupId);
        this.advanceCursor(context, bmp.getWidth(), bmp.getHeight());

        return result;
    }

    /**
     * Applies operation 7: the context's mode holds a decoded reference index, mapped to a shape
     * id when isTwoPass() is false, and the reference bounds give the sizes passed to
     * advanceCursor.
     */
    private void applyOffset(TileMap regionMap, PixelOffset context)
    {
        int refIndex = this.decodeIndex(context.getMode(),(ShapeGroup)regionMap);

        if (this.isTwoPass() == false)
        {
            context.setMode(this.getContextTable().get_Item(refIndex));
        }

        IntRect refLayout = this.pendingSegments.get_Item(refIndex);

        // The reference's left is added to offsetY and its top to offsetX only for the
        // advanceCursor call and subtracted after it, so context ends with the placed position
        // less those amounts, masked to 16 bits by PixelOffset.
        context.setOffsetY(context.getOffsetY() + refLayout.getLeft());
        context.setOffsetX(context.getOffsetX() + refLayout.getTop());
        this.advanceCursor(context, refLayout.getBottom() - refLayout.getTop() + 1, refLayout.getRight() - refLayout.getLeft() + 1);
        context.setOffsetY(context.getOffsetY() - refLayout.getLeft());
        context.setOffsetX(context.getOffsetX() - refLayout.getTop());
    }

    /**
     * Refines bmp like decodeSegmentRun and marks it for the reference tables, but does not place
     * it.
     */
    private void decodeFill(TileMap regionMap, ImageBuffer bmp,  Tile seg, boolean[] pixelRef)
    {
        pixelRef[0] = true;
        int refIndex = this.decodeIndex(seg.getIndex(),(ShapeGroup)regionMap);

        if (this.isTwoPass() == false)
        {
            seg.setIndex(this.getContextTable().get_Item(refIndex));
        }

        IntRect refLayout = this.pendingSegments.get_Item(refIndex);
        int spanWidth = refLayout.getRight() - refLayout.getLeft() + 1;
        int spanHeight = refLayout.getBottom() - refLayout.getTop() + 1;
        this.decodeSpan(bmp, spanWidth, spanHeight, 4);

        ImageBuffer refBmp = regionMap.getShape(seg.getIndex()).getBitmap();
        mixRows(bmp, refBmp, refIndex);
    }
}
