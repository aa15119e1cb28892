/*
 * Concatenates the text of consecutive portions, starting at a layout's first portion and stopping
 * at its last portion or at the first portion in a different run. The last portion's own text is
 * not included.
 */
package com.aspose.slides;

class TextCollector {
    public final ConnectorLayout source;

    TextCollector(ConnectorLayout source, PointF2 initialOffset) {
        this.source = source;
        initialOffset.copyTo(offset);
    }

    final PointF2 offset = new PointF2();

    public final String collectText() {
        com.aspose.slides.internal.text.StringAccumulator sb = new com.aspose.slides.internal.text.StringAccumulator();
        TextCursor enumerator = source.firstPortion;

        // Collect text until the last portion is reached or the run changes
        PortionRun root = enumerator.getRun();
        for (;;) {
            // When firstPortion is already lastPortion, the result is an empty string.
            if (enumerator.isSameAs(source.lastPortion) || root != enumerator
                    .getRun())
                break;
            sb.append(enumerator.getText());
            enumerator = enumerator.next();
        }

        return sb.toString();
    }
}
