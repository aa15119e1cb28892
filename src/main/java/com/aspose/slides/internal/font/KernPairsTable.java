/*
 * Section marked by StartKernData and EndKernData plus a line ending, holding a KernPairsSection
 * and a KernDataSection. Visiting either child takes that child's current set by reference,
 * replacing the previous set rather than merging into it.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.util.TypeChecks;

public class KernPairsTable extends MetricsWriterBase {
    public KernPairsTable(FontDocument data, MetricsWriterBase parent) {
        super(data, parent);
        startMarkers = new byte[][] {Encoding.getDefault().getBytes("StartKernData")};
        endMarkers = new byte[][] {Encoding.getDefault().getBytes("EndKernData\r\n"), Encoding.getDefault().getBytes("EndKernData\r"), Encoding.getDefault().getBytes("EndKernData\n")};
        super.setChildren(new ByteScanner[] {new KernPairsSection(data, this), new KernDataSection(data, this)});
    }

    public final MetricsTableSet getKernPairs() {
        return kernPairs;
    }

    public final MetricsTableSet getKernData() {
        return kernData;
    }

    @Override
    public void reset() {
        // Fresh empty sets make the getters return empty results, not null, when a child is never
        // visited.
        kernPairs = new MetricsTableSet();
        kernData = new MetricsTableSet();
        super.reset();
    }

    @Override
    protected void consume(int value) {
        super.consume(value);
    }

    @Override
    public void visit(Object item) {
        KernPairsSection kernPairsSection;
        KernDataSection kernDataSection;
        if ((kernPairsSection = TypeChecks.as(item, KernPairsSection.class)) != null) {
            // The child's reset builds a new set, so this table keeps the set it took even after
            // the child is reset.
            kernPairs = kernPairsSection.getPairs();
        } else if ((kernDataSection = TypeChecks.as(item, KernDataSection.class)) != null) {
            kernData = kernDataSection.getTable();
        }

        super.visit(item);
    }

    private MetricsTableSet kernPairs;

    private MetricsTableSet kernData;
}
