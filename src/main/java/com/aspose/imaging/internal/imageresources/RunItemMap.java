/*
 * Maps each character position to the drawing attributes of the run that covers it. The main
 * constructor expands run lengths into runCounts, with one entry per position holding its run
 * index. items holds one DrawingAttributes per run.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.internal.pdfsyntax.DrawingAttributeRuns;
import com.aspose.imaging.internal.pdfsyntax.DrawingAttributes;
import com.aspose.imaging.internal.primitives.BitPlaneTable;
import com.aspose.imaging.system.collections.Generic.List;

public class RunItemMap {
    private BitPlaneTable runCounts;
    private List<DrawingAttributes> items;

    public RunItemMap(DrawingAttributeRuns range) {
        runCounts = new BitPlaneTable();
        items = new List<DrawingAttributes>();
        populate(range);
    }

    public RunItemMap(){
    }

    public DrawingAttributes itemAt(int runIndex) {
        final int runId = runIndexAt(runIndex);

        // A -1 run index, returned for a position past the table, falls back to the first run's
        // attributes.
        return runId < 0 ? items.get_Item(0) : items.get_Item(runId);
    }

    public int runIndexAt(int runIndex) {
        // Example: run lengths 2 and 3 give runCounts 0,0,1,1,1, so position 4 returns 1 and
        // position 5 returns -1. With items null, as after the no-argument constructor, every
        // position returns -1.
        return this.items == null || runIndex >= this.runCounts.size() ? -1 : this.runCounts.get(runIndex);
    }

    private void populate(DrawingAttributeRuns range) {
        List<Integer> boxedLengthRuns = range.getRunLengths();
        int runs = boxedLengthRuns.size();
        for (int r = 0; r < runs; r++) {
            int runLength = (int) boxedLengthRuns.get_Item(r);
            DrawingAttributes drawingAttributes = range.getAttributes(r);
            this.items.addItem(drawingAttributes);
            for (int i = 0; i < runLength; i++) {
                this.runCounts.add(r);
            }
        }
    }
}
