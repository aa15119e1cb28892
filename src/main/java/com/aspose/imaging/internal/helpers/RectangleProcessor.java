/*
 * Splits a rectangular area into tiles and hands each tile to a RegionSaver, shrinking the tiles
 * when memory runs short. It first builds a plan of rectangles: either the area itself or, in
 * interlaced mode, full-width single rows in interlaced pass order. A RectangleTiler then walks
 * the plan. RegionByteCounter savers ask the shared allocator whether each tile fits before saving
 * it. Other savers are simply tried and shrunk on LimitMemoryException or OutOfMemoryError.
 * Shrinking moves from fewer rows per tile, to single rows, to narrower pieces of a row, and
 * finally ends in OutOfMemoryException.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.LimitMemoryException;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.dng.DngPixelLoader;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.memory.MemoryCleaner;
import com.aspose.imaging.internal.progress.ProgressEventHandlerHolder;
import com.aspose.imaging.internal.progress.ProgressEventHandlerProvider;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

public final class RectangleProcessor
{
    /**
     * Both the height threshold and the new tile height for DngPixelLoader.RegionLoader savers
     * after an OutOfMemoryError.
     */
    private static final int MEMORY_REDUCE_STEP = 200;
    /**
     * Process-wide budget passed to AllocatorFactory.getSharedAllocator on every allocation check;
     * zero until setMemoryBudget is called.
     */
    private static int memoryBudget = 0;

    private RectangleProcessor()
    {
    }

    public static int getMemoryBudget()
    {
        return memoryBudget;
    }

    public static void setMemoryBudget(int budget)
    {
        memoryBudget = budget;
    }

    /**
     * The region must fit inside the image. imageWidth becomes the width of every planned row, and
     * imageHeight limits every pass except the starting one.
     */
    public static void processInterlaced(Rectangle region, int imageWidth, int imageHeight, RegionSaver saver, ProgressEventHandlerProvider progressProvider)
    {
        if (region.getBottom() > imageHeight)
            throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");

        if (region.getRight() > imageWidth)
            throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");

        processWithMode(region, saver, ProcessingMode.Interlaced8, imageWidth, imageHeight, progressProvider);
    }

    public static void process(Rectangle region, RegionSaver saver)
    {
        processWithListener(region, saver, null);
    }

    public static void processWithListener(Rectangle region, RegionSaver saver, ProgressEventHandlerProvider progressProvider)
    {
        processWithMode(region, saver, ProcessingMode.Default, 0, 0, progressProvider);
    }

    private static void processWithMode(Rectangle region, RegionSaver saver, ProcessingMode mode, int imageWidth, int imageHeight, ProgressEventHandlerProvider progressProvider)
    {
        if (saver == null)
            throw new ArgumentNullException("partialProcessor");

        if (region.getWidth() <= 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area width must be positive and more than 0.");

        if (region.getHeight() <= 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");

        if (region.getLeft() < 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");

        if (region.getTop() < 0)
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");

        List plan = new List();

        if (mode == ProcessingMode.Interlaced8)
        {
            // Interlaced row order: every 8th row, then rows 4 mod 8, rows 2 mod 4 and finally odd rows
            int startPass = 0;
            int limit = region.getBottom();

            // For short regions, the starting pass is the highest pass that any region row belongs
            // to: an odd row means pass 4, rows 2 mod 4 mean pass 3, rows 4 mod 8 pass 2, and rows
            // 0 mod 8 pass 1. A region of eight or more rows always contains an odd row, so it
            // starts at pass 4 directly.
            if (region.getHeight() < 8)
            {
                for (int scan = region.getTop(); scan < limit; scan++)
                {
                    if (scan % 2 == 1)
                    {
                        startPass = 4;
                        break;
                    }

                    if (scan % 4 == 2)
                        startPass = 3;
                    else
                    {
                        int mod8 = scan % 8;

                        if (mod8 == 4)
                            startPass = MathUtils.max(startPass, 2);
                        else if (mod8 == 0)
                            startPass = MathUtils.max(startPass, 1);
                    }
                }
            }
            else
                startPass = 4;

            // Passes are built from the last one backwards, and each earlier pass is inserted at
            // the front, so the plan ends up in pass order. Only the starting pass stops at the
            // region's bottom; every earlier pass covers the full image height. Example: a one-row
            // region at row 4 gives pass 2 up to row 4 and pass 1 over rows 0, 8, 16 and so on.
            // The plan is then rows 0, 8, 16, and so on, followed by row 4.
            if (startPass == 4)
            {
                for (int row = 1; row < limit; row += 2)
                    plan.addItem(new Rectangle(0, row, imageWidth, 1));

                limit = imageHeight;
            }

            if (startPass >= 3)
            {
                int insertIndex = 0;

                for (int row = 2; row < limit; row += 4)
                    plan.insertItem(insertIndex++, new Rectangle(0, row, imageWidth, 1));

                limit = imageHeight;
            }

            if (startPass >= 2)
            {
                int insertIndex = 0;

                for (int row = 4; row < limit; row += 8)
                    plan.insertItem(insertIndex++, new Rectangle(0, row, imageWidth, 1));

                limit = imageHeight;
            }

            if (startPass >= 1)
            {
                int insertIndex = 0;

                for (int row = 0; row < limit; row += 8)
                    plan.insertItem(insertIndex++, new Rectangle(0, row, imageWidth, 1));
            }
        }
        else
        {
            // Default mode plans one tile, a copy of the region, which the tiler cuts smaller only
            // when memory runs short.
            plan.addItem(region.Clone());
        }

        // RegionByteCounter savers get the allocation-checked path; every other saver is simply
        // tried and shrunk when it fails.
        if (saver instanceof RegionByteCounter)
            processTilesSaving((RegionByteCounter)saver, plan, progressProvider);
        else
            processTiles(saver, plan, progressProvider);
    }

    private static void processTilesSaving(RegionByteCounter counter, IGenericList<Rectangle> tiles, ProgressEventHandlerProvider progressProvider)
    {
        RectangleTiler tiler = new RectangleTiler(tiles);
        ProgressEventHandlerHolder progressHolder = ProgressEventHandlerHolder.create(tiles.size(), progressProvider);

        while (!tiler.isDone())
        {
            if (InterruptMonitor.isThreadInterrupted())
                throw new OperationInterruptedException("The operation has been interrupted");

            // Raised once per loop pass, including passes that end in a shrink instead of a save.
            ProgressEventHelper.raiseEvent(progressHolder, EventType.RelativeProgress);

            Rectangle current = tiler.currentTile();

            try
            {
                long byteCount = counter.getRegionByteCount(current);
                long packed = counter.getContext().pack(counter);
                boolean canAllocate;

                // A positive packed size replaces the tile's byte count in the allocation check. A
                // packed size below the byte count marks the tile as not fitting and clears the
                // tiler's finished flag, so saveAndCheck searches again instead of only shrinking
                // once.
                if (packed > 0)
                {
                    if (packed < byteCount)
                    {
                        canAllocate = false;
                        tiler.rejectCurrent();
                    }
                    else
                    {
                        canAllocate = AllocatorFactory.getSharedAllocator(memoryBudget).canAllocate(packed);
                    }
                }
                else
                {
                    canAllocate = AllocatorFactory.getSharedAllocator(memoryBudget).canAllocate(byteCount);
                }

                // Only a tile that fits is saved and the tiler advanced. Otherwise the same
                // position is retried with the smaller tile that saveAndCheck chose.
                if (canAllocate)
                {
                    counter.saveRegion(current);
                    tiler.advance();
                }
                else
                {
                    tiler.saveAndCheck(counter);
                }

                counter.getContext().flush();
            }
            catch (LimitMemoryException limitEx)
            {
                // The exception's reduce factor divides the current tile height; for example,
                // height 120 with factor 4 gives 30-row tiles.
                tiler.shrinkByFactor((int)limitEx.getReduceMemoryFactor());
            }
            catch (OutOfMemoryError oom)
            {
                // A DNG region loader taller than 200 rows shrinks to a fixed height of 200 rows
                // and skips the garbage collection step.
                if (ValueConverter.isInstance(counter, DngPixelLoader.RegionLoader.class)
                        && current.getHeight() > MEMORY_REDUCE_STEP)
                {
                    tiler.shrink(MEMORY_REDUCE_STEP);
                    continue;
                }

                // Other savers, and DNG tiles of 200 rows or fewer, first trigger a collection and
                // then get a quarter-height tile. For example, 100 rows become 25, and 1 to 3 rows
                // become 1, which switches a non-interlaced tiler to pieces of a row.
                MemoryCleaner.collect();
                tiler.shrink(MathUtils.max(current.getHeight() / 4, 1));
            }
        }

        counter.getContext().unpack(counter);
    }

    /**
     * Plain path with no allocation pre-checks: each tile is attempted, and a failed attempt keeps
     * the tiler at the same position with a smaller tile.
     */
    private static void processTiles(RegionSaver saver, IGenericList<Rectangle> tiles, ProgressEventHandlerProvider progressProvider)
    {
        RectangleTiler tiler = new RectangleTiler(tiles);
        ProgressEventHandlerHolder progressHolder = ProgressEventHandlerHolder.create(tiles.size(), progressProvider);

        while (!tiler.isDone())
        {
            if (InterruptMonitor.isThreadInterrupted())
                throw new OperationInterruptedException("The operation has been interrupted.");

            ProgressEventHelper.raiseEvent(progressHolder, EventType.RelativeProgress);

            Rectangle current = tiler.currentTile();
            boolean processed = true;

            try
            {
                saver.saveRegion(current);
            }
            catch (LimitMemoryException limitEx)
            {
                tiler.shrinkByFactor((int)limitEx.getReduceMemoryFactor());
                processed = false;
            }
            catch (OutOfMemoryError oom)
            {
                MemoryCleaner.collect();
                tiler.shrink(MathUtils.max(current.getHeight() / 4, 1));
                processed = false;
            }

            if (processed)
                tiler.advance();
        }
    }

    private enum ProcessingMode
    {
        Default,
        Interlaced8
    }

    /**
     * Walks the planned rectangles one tile at a time. tileHeight and tileWidth hold the current
     * maximum tile size. offsetY and offsetX hold the position inside the rectangle at tileIndex.
     * Before shrinking reaches single rows, the tiler moves down in tileHeight steps at full
     * width. After that it is interlaced and moves across each row in tileWidth steps.
     */
    private static class RectangleTiler
    {
        private final Rectangle[] tiles;
        /**
         * Set by saveAndCheck and cleared by rejectCurrent; while it is set, the next saveAndCheck
         * only shrinks once instead of searching.
         */
        private boolean finished;
        private boolean interlaced;
        /**
         * Once true, the next shrink throws OutOfMemoryException.
         */
        private boolean singlePixel;
        private int tileHeight;
        private int tileWidth;
        private int tileIndex;
        private int offsetY;
        private int offsetX;

        public RectangleTiler(IGenericList<Rectangle> list)
        {
            this.tiles = new Rectangle[list.size()];
            list.copyToTArray(this.tiles, 0);
            this.reset();
        }

        public final int getTileCount()
        {
            return tiles.length;
        }

        public final boolean isDone()
        {
            return tileIndex >= getTileCount();
        }

        /**
         * Clipped to what remains of the source rectangle: a 10-row source with tileHeight 4
         * yields tiles of height 4, 4 and 2.
         */
        public final Rectangle currentTile()
        {
            Rectangle source = tiles[tileIndex];
            return new Rectangle(source.getLeft() + offsetX, source.getTop() + offsetY,
                    MathUtils.min(source.getWidth() - offsetX, tileWidth),
                    MathUtils.min(source.getHeight() - offsetY, tileHeight));
        }

        public final void advance()
        {
            if (isDone())
                return;

            Rectangle source = tiles[tileIndex];

            // Steps by tileWidth along the row and moves down one row at a time. This relies on
            // tileHeight being 1, which holds whenever interlaced is set.
            if (this.interlaced)
            {
                offsetX += tileWidth;

                if (offsetX >= source.getWidth())
                {
                    offsetY++;
                    offsetX = 0;

                    if (offsetY >= source.getHeight())
                    {
                        tileIndex++;
                        offsetY = 0;
                    }
                }
            }
            else
            {
                // Non-interlaced tiles always start at column 0 and cover the full width, because
                // tileWidth only narrows after interlaced is set.
                offsetY += tileHeight;
                offsetX = 0;

                if (offsetY >= source.getHeight())
                {
                    tileIndex++;
                    offsetY = 0;
                }
            }
        }

        public final void shrinkOnce()
        {
            shrink(1);
        }

        /**
         * Before single rows, targetHeight becomes the tile height, and only a target of 1
         * switches to pieces of a row. After that, each call halves the width, for example 5 to 2
         * to 1, and the call after width 1 throws.
         */
        public final void shrink(int targetHeight)
        {
            if (singlePixel)
                throw new OutOfMemoryException();

            if (!interlaced)
            {
                interlaced = (targetHeight == 1);
                tileHeight = targetHeight;
            }
            else
            {
                tileWidth /= 2;

                if (tileWidth == 0)
                    throw new OutOfMemoryException();

                if (tileWidth == 1)
                    singlePixel = true;
            }
        }

        public final void shrinkByFactor(int divisor)
        {
            shrink(MathUtils.max(1, currentTile().getHeight() / divisor));
        }

        /**
         * Searches for a tile that fits. It halves the height until the getRegionOffset figure
         * times the height passes the same packed-or-raw allocation test that processTilesSaving
         * uses; a 64-row tile tries 32, 16, 8 and so on. At 1 row it switches to pieces of a row
         * and halves the width, testing the width times getByteCount against the allocator and the
         * packed size. If nothing fits, it sets singlePixel, so the next shrink throws.
         */
        public final void saveAndCheck(RegionByteCounter counter)
        {
            if (finished)
            {
                shrinkOnce();
                return;
            }

            Rectangle source = currentTile().Clone();
            long lineSize = counter.getRegionOffset(source);
            long fullSize = counter.getByteCount();

            int candidateHeight = source.getHeight();
            int candidateWidth = source.getWidth();

            while (true)
            {
                if (candidateHeight > 1)
                {
                    candidateHeight /= 2;
                    long requiredBytes = lineSize * candidateHeight;
                    long packedSize = counter.getContext().pack(counter);
                    boolean fits = true;

                    if (packedSize > 0)
                    {
                        if (packedSize < requiredBytes)
                            fits = false;
                        else
                            fits = AllocatorFactory.getSharedAllocator(memoryBudget).canAllocate(packedSize);
                    }
                    else
                    {
                        fits = AllocatorFactory.getSharedAllocator(memoryBudget).canAllocate(requiredBytes);
                    }

                    if (fits)
                    {
                        this.tileHeight = candidateHeight;
                        break;
                    }
                }
                else
                {
                    if (!this.interlaced)
                    {
                        tileHeight = 1;
                        this.interlaced = true;
                    }

                    if (candidateWidth <= 1)
                    {
                        singlePixel = true;
                        break;
                    }

                    candidateWidth /= 2;
                    long requiredBytes = candidateWidth * fullSize;
                    boolean fits = AllocatorFactory.getSharedAllocator(memoryBudget).canAllocate(requiredBytes);

                    if (fits)
                    {
                        long packedSize = counter.getContext().pack(counter);

                        if (packedSize > 0 && packedSize < requiredBytes)
                            fits = false;
                    }

                    if (fits)
                    {
                        tileWidth = candidateWidth;
                        break;
                    }
                }

                if (candidateHeight <= 1 && candidateWidth <= 1)
                    break;
            }

            // Set even when the search ended at singlePixel, so a repeated failure goes straight
            // to shrinkOnce.
            finished = true;
        }

        public final void rejectCurrent()
        {
            finished = false;
        }

        /**
         * Starts with the largest height and width among all planned rectangles, so the first tile
         * of each rectangle is the whole rectangle. The product is computed in long to avoid int
         * overflow. A plan of only 1x1 rectangles starts as singlePixel, so its first shrink
         * throws.
         */
        private void reset()
        {
            finished = false;
            interlaced = false;
            singlePixel = false;
            tileHeight = 0;
            tileWidth = 0;

            for (Rectangle tile : tiles)
            {
                if (tile.getHeight() > tileHeight)
                    tileHeight = tile.getHeight();

                if (tile.getWidth() > tileWidth)
                    tileWidth = tile.getWidth();
            }

            singlePixel = ((long)tileWidth * tileHeight) <= 1;
            tileIndex = 0;
            offsetY = 0;
            offsetX = 0;
        }
    }
}
