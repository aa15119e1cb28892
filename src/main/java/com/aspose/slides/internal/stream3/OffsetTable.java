package com.aspose.slides.internal.stream3;

public class OffsetTable {
  
	private final int[] offsets;

    // Builds segmentCount evenly spaced offsets starting at zero, followed by lastOffset as the final entry.
    public OffsetTable(int lastOffset, int segmentCount, int segmentLength) {
        // The table holds segmentCount + 1 entries; with lastOffset 250, 3 segments of 100 it is
        // 0, 100, 200, 250, so the last entry overrides the computed 300.
        int[] result = new int[segmentCount + 1];

        for (int i = 0; i < result.length - 1; i++)
            result[i + 1] = result[i] + segmentLength;

        result[result.length - 1] = lastOffset;
        
        this.offsets = result;
    }

    public final int getCount() {
    	return offsets.length;
    }
    
    public final int getOffset(int index) {
        return offsets[index];
    }

    // Binary search for the index of the last offset that is not greater than the given one.
    public final int findIndex(int offset) {
        int j = offsets.length;
        int i = 0;

        // Assumes ascending offsets; returns 0 for offsets below the first entry and the last
        // index for those past the end.
        while (j - i > 1) {
            int m = i + j >> 1;
            if (offset == offsets[m]) {
                i = m;
                break;
            } else if (offset < offsets[m]) {
                j = m;
            } else {
                i = m;
            }
        }
        return i;
    }
}
