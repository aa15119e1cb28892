/*
 * Section scanner whose tryMatch reports a match at any position and whose end markers are line
 * breaks, with a WordScanner and two TextScanners as children. As the children are visited, their
 * content or buffer is recorded in a shared OperatorContext. reset replaces that context and the
 * Double stack and re-enables the WordScanner. reset must run before visit, since the context is
 * created only there.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.util.TypeChecks;

public class FontMetricsHeader extends MetricsWriterBase implements StackSource {
    public FontMetricsHeader(FontDocument data, MetricsWriterBase parent) {
        super(data, parent);
        // The start-marker list is empty; tryMatch below supplies the opening match instead.
        startMarkers = new byte[0][];
        endMarkers = new byte[][] {Encoding.getDefault().getBytes("\r\n"), Encoding.getDefault().getBytes("\r"), Encoding.getDefault().getBytes("\n")};
        List<ByteScanner> children = new List<ByteScanner>();
        // Child order matters: reset casts index 0 to WordScanner.
        children.addItem(new WordScanner(this, data.getContent()));
        children.addItem(new TextScanner(data, this));
        children.addItem(new TextScanner(data, this));
        super.setChildren((ByteScanner[]) children.toArray(new ByteScanner[0]));
    }

    public final OperatorContext getContext() {
        return operatorContext;
    }

    @Override
    public final Stack<Double> getStack() {
        return stack;
    }

    @Override
    public void reset() {
        operatorContext = new OperatorContext();
        stack = new Stack<Double>();
        ((WordScanner) super.getChildren()[0]).setEnabled(true);
        super.reset();
    }

    @Override
    protected boolean tryMatch(int startIndex, byte[][] matchedItem, int[] endIndex) {
        endIndex[0] = startIndex;
        matchedItem[0] = new byte[0];
        return true;
    }

    @Override
    protected void consume(int value) {
        super.consume(value);
    }

    @Override
    public void visit(Object item) {
        WordScanner wordScanner;
        TextScanner textScanner;
        if ((wordScanner = TypeChecks.as(item, WordScanner.class)) != null) {
            operatorContext.setContent(wordScanner.getContent());
        } else if ((textScanner = TypeChecks.as(item, TextScanner.class)) != null) {
            operatorContext.setBuffer(textScanner.getBuffer());
            operatorContext.setOffset(0);
        }

        super.visit(item);
    }

    private OperatorContext operatorContext;

    private Stack<Double> stack;
}
