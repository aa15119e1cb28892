/*
 * Section marked by StartKernPairs and by EndKernPairs followed by CRLF, CR or LF, parsed by a
 * single AfmParser child. Each visited AfmParser's text becomes a new OperatorContext at offset 0
 * in pairs. Entries accumulate in visit order until reset starts an empty set.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.util.TypeChecks;

public class KernPairsSection extends MetricsWriterBase {
    public KernPairsSection(FontDocument data, MetricsWriterBase parent) {
        super(data, parent);
        startMarkers = new byte[][] {Encoding.getDefault().getBytes("StartKernPairs")};
        endMarkers = new byte[][] {Encoding.getDefault().getBytes("EndKernPairs\r\n"), Encoding.getDefault().getBytes("EndKernPairs\r"), Encoding.getDefault().getBytes("EndKernPairs\n")};
        super.setChildren(new ByteScanner[] {new AfmParser(data, this)});
    }

    public final MetricsTableSet getPairs() {
        return pairs;
    }

    @Override
    public void reset() {
        // Must run before the first visit, since getPairs returns null until then.
        pairs = new MetricsTableSet();
        super.reset();
    }

    @Override
    protected void consume(int value) {
        super.consume(value);
    }

    @Override
    public void visit(Object item) {
        AfmParser record;
        if ((record = TypeChecks.as(item, AfmParser.class)) != null) {
            OperatorContext pair = new OperatorContext();
            pair.setBuffer(record.getText());
            pair.setOffset(0);
            getPairs().getItems().add(pair);
        }

        super.visit(item);
    }

    private MetricsTableSet pairs;
}
