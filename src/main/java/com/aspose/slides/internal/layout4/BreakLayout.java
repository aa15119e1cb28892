/*
 * Lays out a single break node as one text box and gives the line breaker the items for it.
 * prepare must run first: it resolves the font, the line dimension, the penalty and the format
 * scope, and builds the content box from the node's character. emitItems then builds the case box,
 * sizes it from the font and emits one entry of items. visit and isDone track whether a second
 * visit forced the break. resolveItems rebuilds the items from the stored result, moving repeated
 * line dimensions into glue and adding a forced penalty when needed.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.boxes.TextBox;
import com.aspose.slides.internal.chars.CharClass;
import com.aspose.slides.internal.fonts.TextFont;
import com.aspose.slides.internal.fonts.TextFonts;
import com.aspose.slides.internal.format.FormatScope;
import com.aspose.slides.internal.items.LayoutItem;
import com.aspose.slides.internal.linebreak.DefaultEffectEntry;
import com.aspose.slides.internal.linebreak.EffectEntry;
import com.aspose.slides.internal.linebreak.ElementBase;
import com.aspose.slides.internal.linebreak.Glue;
import com.aspose.slides.internal.linebreak.ItemRef;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.linebreak.LayoutUtils;
import com.aspose.slides.internal.linebreak.Penalty;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.metrics.Dimension;
import com.aspose.slides.internal.metrics.DimensionProvider;
import com.aspose.slides.internal.nodes.BreakNode;
import com.aspose.slides.internal.render.BoxProperty;
import com.aspose.slides.ms.System.CharUtil;

public class BreakLayout extends LayoutBase {
    /**
     * Line dimension taken from the node's font; whether it is fixed decides between a single
     * native call and the call, penalty, glue and call sequence.
     */
    private Dimension dimension;
    /**
     * Resolved in prepare from the node size against the font; used only as the cost of the forced
     * penalty in resolveItems.
     */
    private int penalty;
    private TextFont font;
    private FormatScope formatScope = null;

    public BreakLayout(BreakNode node) {
        super(node);
    }

    @Override
    public void prepare() {
        BreakNode breakNode = (BreakNode) node;
        font = TextFonts.resolve(breakNode, this);
        dimension = DimensionProvider.of(breakNode.getFont()).getDimension();
        penalty = breakNode.getSize().resolveFor(font);
        formatScope = breakNode.getFormatScope();
        setContext(formatScope);
        TextBox textBox = createTextBox(breakNode);
        // The advance is the font ascent, not the character width measured in createTextBox.
        textBox.setAdvance(font.getAscent());
        setContentBox(textBox);
    }

    /**
     * Builds the box for the break's character at offset 0. Special characters become a glyph
     * unless they are ignorable, in which case the box gets neither glyph nor text. All other
     * characters become a one-character text span, with a style array only for a non-negative
     * style index. Source, decorations and attributes are applied in every case.
     */
    private TextBox createTextBox(BreakNode breakNode) {
        TextBox textBox = new TextBox();
        char ch = breakNode.getChar();
        int width = font.getCharWidth(ch);
        int offset = 0;
        int styleIndex = breakNode.getStyleIndex();
        if (CharClass.isSpecial(ch)) {
            if (!CharClass.isIgnorable(ch)) {
                textBox.setGlyph(ch, width, CharClass.getGlyphIndex(ch), offset, styleIndex);
            }
        } else {
            textBox.setText(CharUtil.toString(ch), width, null, styleIndex >= 0 ? new int[]{styleIndex} : null, (int[][]) null, offset);
        }

        LayoutUtils.bindSource(textBox, breakNode.getSource());
        LayoutUtils.applyDecorations(textBox, breakNode.getDecorations());
        LayoutUtils.applyAttributes(textBox, breakNode.getAttributes());
        return textBox;
    }

    @Override
    public List<LayoutItem> emitItems(LayoutContext context, int mode) {
        caseNode = createSwitchCase(context);
        EffectEntry entry = new DefaultEffectEntry();
        // Without a case box the layout is marked dirty and no items are produced.
        if (caseNode == null) {
            setDirty(true);
            return null;
        } else {
            BreakNode breakNode = (BreakNode) node;
            Dimension depth = Dimension.fixed(caseNode.getDepth());
            // Height is ascent minus descent, so ascent 800 and descent -200 give 1000.
            caseNode.setHeight(font.getAscent() - font.getDescent());
            LayoutUtils.applyFont(caseNode, font);
            caseNode.setProperty(BoxProperty.COLOR, breakNode.getColor().toArgb());
            sizePolicy = new SizePolicy(font, font.getSize(), breakNode.getWidth(), breakNode.getAlignment(), breakNode.getIndent(), breakNode.getSpacing(), context.getScale());
            this.addInitialEntries(entry);
            // The result keeps the case depth as its extent; resolveItems later reads its extent,
            // policy, repeatCount and forced flag.
            result = new LayoutBase.Result((short) 0, depth, false, sizePolicy);
            // A fixed dimension needs only the native call; otherwise a zero penalty, a zero glue
            // and a zero-width call are appended after it.
            if (dimension.isFixed()) {
                entry.addItem(new NativeCall(result.extent.getNatural(), result.policy, resolveItem(new ItemRef(this, 0)), false));
            } else {
                entry.addItem(new NativeCall(result.extent.getNatural(), result.policy, resolveItem(new ItemRef(this, 0)), false));
                entry.addItem(new Penalty(0, ElementBase.DEFAULT_TYPE, false, new ItemRef(this, -1), true));
                entry.addItem(new Glue(0, 0, 0, new ItemRef(this, -1), true));
                entry.addItem(new NativeCall(0, null, resolveItem(new ItemRef(this, -1)), true));
            }

            this.applyEntries(entry);
            List entries = new List<>();
            entries.addItem(entry);
            setDirty(true);
            return entries;
        }
    }

    @Override
    public String getText(Token token) {
        return ((TextBox) caseNode).getSpan();
    }

    @Override
    public void visit(Token token, Marker marker) {
        // State 1 means the marker was already visited, so only a second visit forces the break
        // and marks the layout done; the first visit just sets the state.
        if (marker.getState() == 1) {
            result.forced = true;
            done = true;
        }

        marker.setState(1);
    }

    @Override
    public boolean isDone(List<LayoutItem> items) {
        // Clears the dirty flag and reports the done flag that a repeated visit sets.
        setDirty(false);
        return done;
    }

    @Override
    public List<LayoutItem> resolveItems(List<LayoutItem> items, int mode) {
        // Nothing is emitted when isBreak is true.
        if (isBreak()) {
            return null;
        } else {
            List entries = new List<>();
            addInitialEntries(entries);
            // A repeated break gives back the repeated line dimensions as glue
            if (!dimension.isFixed() && result.repeatCount != 0) {
                // The call keeps the extent minus the repeated dimensions: natural 100,
                // repeatCount 2 and dimension natural 20 give 60, and the glue after the penalty
                // carries the dimension times 2.
                entries.addItem(new NativeCall(result.extent.getNatural() - result.repeatCount * dimension.getNatural(), result.policy, resolveItem(new ItemRef(this, 0)), false));
                entries.addItem(new Penalty(0, ElementBase.DEFAULT_TYPE, false, new ItemRef(this, -1), true));
                entries.addItem(new Glue(dimension.times(result.repeatCount), new ItemRef(this, -1), true));
                entries.addItem(new NativeCall(0, null, resolveItem(new ItemRef(this, -1)), true));
                // The forced penalty uses the cost resolved in prepare.
                if (result.forced) {
                    entries.addItem(new Penalty(penalty, Penalty.FORCED_TYPE, true, new ItemRef(this, -1), false));
                }
            } else {
                // With a fixed dimension or no repeats, the whole natural extent goes into one
                // call.
                entries.addItem(new NativeCall(result.extent.getNatural(), result.policy, resolveItem(new ItemRef(this, 0)), false));
                if (result.forced) {
                    entries.addItem(new Penalty(penalty, Penalty.FORCED_TYPE, true, new ItemRef(this, -1), false));
                }
            }

            applyEntries(entries);
            setDirty(true);
            return entries;
        }
    }
}
