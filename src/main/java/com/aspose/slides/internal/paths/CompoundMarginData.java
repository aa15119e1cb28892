/*
 * Builds margin data for a composite alignment. The superclass computes the combined margin from
 * the composite itself. Each component alignment then gets its own plain MarginData, and all of
 * them share the same start and direction point objects.
 */
package com.aspose.slides.internal.paths;

import com.aspose.slides.internal.alignment.Alignment;
import com.aspose.slides.internal.alignment.CompositeAlignment;
import com.aspose.slides.internal.fs.PointF2;

import java.util.ArrayList;
import java.util.List;

public class CompoundMarginData extends MarginData {
    public List<MarginData> children;

    public CompoundMarginData(CompositeAlignment ms, PointF2 start, PointF2 end) {
        super(ms, start, end);

        List<Alignment> sources = ms.getComponents();

        children = new ArrayList<MarginData>(sources.size());
        for (Alignment src : sources) {
            // Components are wrapped with the constructor rather than with create, so a component
            // that is itself composite becomes a plain MarginData and is not expanded further.
            children.add(new MarginData(src, start, end));
        }
    }

    @Override
    public boolean isCompound() {
        return true;
    }

    @Override
    public List<MarginData> getChildren() {
        return children;
    }
}
