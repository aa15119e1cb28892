/*
 * Leaves the block untouched, for components that need no row filtering.
 */
package com.aspose.imaging.internal.jpeg3;

public class NoopFilter implements RowFilter2 {

    @Override public final void filter(short[] block, int block_start, int block_length, int dimension) {
        // do nothing
    }
}
