/*
 * Margin data for a compound alignment. Besides its own margins, it keeps one child per contained
 * alignment, each computed for the same start and end points.
 */
package com.aspose.imaging.internal.np;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.brushes2.CompoundAlignment;
import com.aspose.imaging.internal.brushes2.PathAlignment;

import java.util.ArrayList;
import java.util.List;

public class CompoundMarginData extends  MarginData {

    public List<MarginData> children;

    public CompoundMarginData(CompoundAlignment alignment, PathPoint start, PathPoint end) {
        super(alignment, start, end);
        final List<PathAlignment> alignments = alignment.getAlignments();
        this.children = new ArrayList<MarginData>(alignments.size());
        for (final PathAlignment value : alignments) {
            // Children are built with the plain constructor, so a nested compound alignment yields
            // a non-compound child. All children share the same start and end objects.
            this.children.add(new MarginData(value, start, end));
        }
    }

    @Override
    public boolean isCompound() {
        return true;
    }

    @Override
    public List<MarginData> getChildren() {
        return this.children;
    }
}
