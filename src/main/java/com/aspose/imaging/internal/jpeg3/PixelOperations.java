/*
 * For each component of the scan at index state.restartCounter, selects a PixelTransform that
 * merges a 2x2 neighbourhood of samples. The choice depends on how the component's sampling
 * factors compare with the frame's height value and restart-interval value. Transforms are stored
 * by the component's id byte and fetched with getOperation. Every transform treats the
 * ShortSequence as a grid of getMcuCount() entries per line. It reads the entry at (locx, locy),
 * its right neighbour and the two entries below them.
 */
package com.aspose.imaging.internal.jpeg3;

import com.aspose.imaging.coreexceptions.imageformats.JpegException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.internal.jpeg.ScanState;

public class PixelOperations {

    private final com.aspose.imaging.internal.dictionary.IntKeyedMap<PixelTransform> operations;

    public PixelOperations(ScanState state) {
        this.operations = new com.aspose.imaging.internal.dictionary.IntKeyedMap<PixelTransform>();

        // The scan list is indexed by the restart counter.
        ScanHeader currentScan = (ScanHeader) state.getScans().get_Item(state.restartCounter);

        for (int i = 0; i < currentScan.componentIds.length; i++) {
            int componentIndex = currentScan.componentIds[i];
            FrameComponent component = state.getFrame().getComponents()[componentIndex];
            int componentHSampling = (int)component.getHorizontalSampling() & 0xFF;
            int componentVSampling = (int)component.getVerticalSampling() & 0xFF;

            // Equal factors need no change, and a half factor in one or both directions selects a
            // pairwise or four-way average. Any other ratio, such as a quarter, throws
            // JpegException.
            if (componentHSampling == state.getFrame().getHeight() && componentVSampling == state.getFrame().getRestartInterval()) {
                // Keys read the id as an unsigned byte, so ids above 127 stay positive.
                this.operations.add((int)component.getComponentId() & 0xFF, new NoOp());
            } else if (componentHSampling * 2 == state.getFrame().getHeight() && componentVSampling == state.getFrame().getRestartInterval()) {
                this.operations.add((int)component.getComponentId() & 0xFF, new HorizontalOp(state));
            } else if (componentHSampling == state.getFrame().getHeight() && componentVSampling * 2 == state.getFrame().getRestartInterval()) {
                this.operations.add((int)component.getComponentId() & 0xFF, new VerticalOp(state));
            } else if (componentHSampling * 2 == state.getFrame().getHeight() && componentVSampling * 2 == state.getFrame().getRestartInterval()) {
                this.operations.add((int)component.getComponentId() & 0xFF, new AverageOp(state));
            } else {
                throw new JpegException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    public PixelTransform getOperation(int componentId) {
        return this.operations.get(componentId);
    }

    /**
     * Replaces the top-left entry of a 2x2 group with the truncated mean of all four entries.
     */
    static class AverageOp implements PixelTransform {

        /**
         * The state is kept only to read the entries-per-line count when apply runs.
         */
        private ScanState frame;

        AverageOp(ScanState scanState) {
            this.frame = scanState;
        }

        @Override
        public void apply(com.aspose.imaging.internal.binaryio.ShortSequence block, int locx, int locy) {
            int blocksPerLine = this.frame.getMcuCount();
            // With 10 entries per line, (locx 2, locy 3) gives indexes 32, 33, 42 and 43.
            int next = locy * blocksPerLine + locx;
            int nextRow = next + 1;
            int nextColumn = next + blocksPerLine;
            int nextRowColumn = nextColumn + 1;
            int result = block.readShort(next) + block.readShort(nextRow) + block.readShort(nextColumn) + block.readShort(nextRowColumn);
            // Only the top-left entry is written, and the other three keep their values;
            // 10+11+12+13 = 46 gives 11.
            block.writeShort(next, (short) (result >> 2));
        }
    }

    /**
     * Averages each column of the 2x2 group vertically and stores the result in the top row.
     */
    static class VerticalOp implements PixelTransform {

        private ScanState frame;

        VerticalOp(ScanState scanState) {
            this.frame = scanState;
        }

        @Override
        public void apply(com.aspose.imaging.internal.binaryio.ShortSequence block, int locx, int locy) {
            int blocksPerLine = this.frame.getMcuCount();

            int next = locy * blocksPerLine + locx;
            int nextRow = next + 1;
            int nextColumn = next + blocksPerLine;
            int nextRowColumn = nextColumn + 1;

            // The pair 10 and 13 gives 11. A negative sum rounds toward negative infinity because
            // of the arithmetic shift, so -3 gives -2.
            block.writeShort(next, (short) ((block.readShort(next) + block.readShort(nextColumn)) >> 1));
            block.writeShort(nextRow, (short) ((block.readShort(nextRow) + block.readShort(nextRowColumn)) >> 1));
        }
    }

    /**
     * Averages each row of the 2x2 group horizontally and stores the result in the left column.
     */
    static class HorizontalOp implements PixelTransform {

        private ScanState frame;

        HorizontalOp(ScanState scanState) {
            this.frame = scanState;
        }

        @Override
        public void apply(com.aspose.imaging.internal.binaryio.ShortSequence block, int locx, int locy) {
            int blocksPerLine = this.frame.getMcuCount();

            int next = locy * blocksPerLine + locx;
            int nextRow = next + 1;
            int nextColumn = next + blocksPerLine;
            int nextRowColumn = nextColumn + 1;

            block.writeShort(next, (short) ((block.readShort(next) + block.readShort(nextRow)) >> 1));
            block.writeShort(nextColumn, (short) ((block.readShort(nextColumn) + block.readShort(nextRowColumn)) >> 1));
        }
    }

    /**
     * Used for components whose sampling already matches the frame.
     */
    static class NoOp implements PixelTransform {

        @Override
        public void apply(com.aspose.imaging.internal.binaryio.ShortSequence location, int locx, int locy) {
        }
    }
}
