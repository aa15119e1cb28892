/*
 * Lays out the elements of a math block as one horizontal row. The constructor creates a child box
 * for each element. measureContent places the children left to right through layoutBlocks.
 * layoutBlocks also adds gaps around text children that start or end with East Asian characters or
 * a comma.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.text.CharClassifier;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

final class LayoutEngine extends MathElementBox {

    public final LayoutContext2 state = new LayoutContext2();

    LayoutEngine(MathBlock block, MathContext ctx, LayoutContext2 state2) {
        super(block, ctx);

        state2.copyTo(this.state);

        int i = 0;
        Iterator iterator = block.iterator();
        try {
            while (iterator.hasNext()) {
                IMathElement item = (IMathElement) iterator.next();
                LayoutContext2 s = state2.copy();
                // Every element after the first gets flags 1 when the inherited value is 0. Other
                // values are passed on unchanged.
                if (i > 0 && s.flags == 0) {
                    s.flags = 1;
                }
                createChild(item, s.copy());

                i++;
            }
        } finally {
            if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    protected LineStyleState measureContent(PointF2 availableSize) {
        return layoutBlocks(childrenView, this.state.copy());
    }

    /**
     * An empty list gives a fresh state, and a single block returns its own state without being
     * positioned. Otherwise the border is the union of all children's borders and x advances by
     * each child's width. The returned width is x after the last child, before any trailing gap.
     */
    public static LineStyleState layoutBlocks(IGenericList<MathElementBox> blocks, LayoutContext2 context) {
        if (blocks.size() == 0) {
            return new LineStyleState();
        }
        if (blocks.size() == 1) {
            return blocks.get_Item(0).getFormatState();
        }

        Bounds runningBounds = new Bounds();
        for (int count = 0; count < blocks.size(); count++) {
            MathElementBox item = blocks.get_Item(count);
            Bounds.union(runningBounds.getExtent(), item.getFormatState().border.getExtent()).copyTo(runningBounds);
        }

        LineStyleState finalState = new LineStyleState();
        runningBounds.copyTo(finalState.border);

        float x = 0;
        for (int count = 0; count < blocks.size(); count++) {
            MathElementBox l = blocks.get_Item(count);
            LineStyleState s = l.getFormatState().copy();

            // flags value 2 suppresses the extra spacing around text
            if (context.flags != 2
                    && TypeChecks.isInstance(l, TextLayout.class)) {
                if (count > 0) {

                    float[] xHolder = new float[]{x};
                    boolean before = addSpaceBefore((TextLayout) l, xHolder);
                    x = xHolder[0];

                    if (before && TypeChecks.isInstance(blocks.get_Item(count - 1), ScriptLayout.class)) {
                        // Extra gap when East Asian text follows a script. For example, weight 18
                        // adds 7 * 18 / 96 = 1.3125.
                        x += (7 * context.weight / 96.0f);
                    }
                }
            }
            l.layoutAt(x, runningBounds.width - s.border.width);
            x += s.width;
            finalState.width = x;

            if (context.flags != 2
                    && TypeChecks.isInstance(l, TextLayout.class)
                    && count + 1 < blocks.size()) {

                float[] xHolder = new float[]{x};
                addSpaceAfter((TextLayout) l, blocks.get_Item(count + 1), xHolder);
                x = xHolder[0];
            }
        }
        return finalState;
    }

    /**
     * Adds one scaled gap when the text starts with an East Asian character and reports whether it
     * did. Empty text adds nothing.
     */
    private static boolean addSpaceBefore(TextLayout layout, float[] x) {
        String s = layout.text;
        if (s.length() < 1) {
            return false;
        }
        char c0 = s.charAt(0);
        if (CharClassifier.isEastAsian(c0)) {
            x[0] += GlyphMetrics.scaleByFactor(layout.fontSize);
            return true;
        }
        return false;
    }

    /**
     * Adds one gap after text ending in an East Asian character or a comma, unless the next block
     * is text that starts with whitespace.
     */
    private static void addSpaceAfter(TextLayout layout, MathElementBox sibling, float[] x) {
        String s = layout.text;
        if (s.length() < 1) {
            return;
        }
        char c = s.charAt(s.length() - 1);
        if (CharClassifier.isEastAsian(c) || c == ',') {
            if (TypeChecks.isInstance(sibling, TextLayout.class)) {
                TextLayout next = (TextLayout) sibling;
                if (!StringUtil.isNullOrEmpty(next.text) && CharUtil.isWhiteSpace(next.text.charAt(0))) {
                    return;
                }
            }
            x[0] += GlyphMetrics.scaleByFactor(layout.fontSize);
        }
    }
}
