/*
 * Lays out a call node as a single case box chosen by the node's kind, then describes it to the
 * line breaker as a native call, a penalty, a glue and a second native call. prepare must run
 * before emitItems, because kind 35 measures its dot with the font built there. Kind 123 yields a
 * symbol or space box, 134 a space box, 35 a dot text box padded to the node's width, and 158 a
 * container filled by a nested child layout whose items are emitted at once and written out later
 * by emitBlock. The vertical range comes from operand positions relative to the owner, and the
 * mode decides whether the glue carries the whole extent or only its natural size.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.boxes.Box;
import com.aspose.slides.internal.boxes.ContainerBox;
import com.aspose.slides.internal.boxes.SpaceBox;
import com.aspose.slides.internal.boxes.SymbolBox;
import com.aspose.slides.internal.boxes.TextBox;
import com.aspose.slides.internal.fonts.FontFace;
import com.aspose.slides.internal.fonts.FontFactory;
import com.aspose.slides.internal.fonts.TextFont;
import com.aspose.slides.internal.format.EmptyPart;
import com.aspose.slides.internal.items.ItemCursor;
import com.aspose.slides.internal.items.LayoutItem;
import com.aspose.slides.internal.linebreak.DefaultEffectEntry;
import com.aspose.slides.internal.linebreak.EffectEntry;
import com.aspose.slides.internal.linebreak.ElementBase;
import com.aspose.slides.internal.linebreak.Glue;
import com.aspose.slides.internal.linebreak.ItemRef;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.linebreak.LayoutUtils;
import com.aspose.slides.internal.linebreak.ListCursor;
import com.aspose.slides.internal.linebreak.Penalty;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.metrics.Dimension;
import com.aspose.slides.internal.model.Node;
import com.aspose.slides.internal.nodes.BlockNode;
import com.aspose.slides.internal.nodes.CallNode;
import com.aspose.slides.internal.render.BoxProperty;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class CallEmitter extends LayoutBase {
    private CallNode source;
    private TextFont font = null;
    /**
     * Items of the nested layout; set only for kind 158 in createCase and replayed by emitBlock.
     */
    private List<LayoutItem> childItems = null;
    /**
     * Nested layout built for kind 158 around the container; it becomes this emitter's parent and
     * holds the ByteBuffer2 child.
     */
    private LayoutNode childLayout = null;
    /**
     * The offset passed to computeRange minus the owner's offset, stored on each range
     * computation.
     */
    private int cachedOffset = 0;

    public CallEmitter(CallNode source) {
        super(source);
        this.source = source;
    }

    @Override
    public void prepare() {
        FontFactory encoder = this.source.getFontContext().getFactory();
        FontFace[] faces = this.source.getFontSpec().getFaces(encoder);
        // The font takes the first face, that face's style, and the spec size resolved against
        // this layout.
        this.font = encoder.createFont(faces[0], this.source.getFontSpec().size.resolve(this), faces[0].getStyle());
        this.setContext(this.source.getScope());
    }

    @Override
    public Box createSwitchCase(LayoutContext context)
    {
        return this.createCase(context);
    }

    @Override
    protected Dimension computeRange(int offset) {
        return computeRangeFor(offset);
    }

    /**
     * Returns a range whose minimum, natural and maximum are the above, body and below operand
     * positions, each shifted by the owner's offset (0 without an owner). With owner offset 10 and
     * positions 30, 50 and 80, the range is 20, 40, 70.
     */
    private Dimension computeRangeFor(int offset) {
        int ownerOffset = 0;
        if (this.owner != null) {
            ownerOffset = this.owner.getOffsetOf(false, this);
        }

        this.setCachedOffset(offset - ownerOffset);
        int bodyPosition = this.source.getOperands().getBody().getPosition().resolve(this) - ownerOffset;
        return Dimension.of(this.source.getOperands().getAbove().getPosition().resolve(this) - ownerOffset, bodyPosition, this.source.getOperands().getBelow().getPosition().resolve(this) - ownerOffset);
    }

    /**
     * Builds the case box for the node kind; a kind other than 123, 134, 35 or 158 leaves the box
     * null before source binding. The style index is copied onto new boxes only when it is
     * non-negative.
     */
    private Box createCase(LayoutContext context)
    {
        int width = 0;
        Box superCase = null;
        int styleIndex = this.source.getStyleIndex();
        if (this.source.getKind() == 123) {
            // Symbol 95 becomes a blank space box instead of a symbol box.
            if (this.source.getSymbol() != 95) {
                SymbolBox symbolBox = new SymbolBox();
                symbolBox.setSymbol(this.source.getSymbol());
                symbolBox.setSymbolSize(this.source.getSize().resolve(this));
                superCase = symbolBox;
            } else {
                superCase = new SpaceBox();
                if (styleIndex >= 0) {
                    superCase.setStyleIndex(styleIndex);
                }
            }

            superCase.setHeight(this.source.getSize().resolve(this));
            superCase.setProperty(BoxProperty.COLOR, this.source.getForeground().toArgb());
            if (styleIndex >= 0) {
                superCase.setStyleIndex(styleIndex);
            }
        } else if (this.source.getKind() == 134) {
            SpaceBox space = new SpaceBox();
            space.setHeight(this.source.getSize().resolve(this));
            if (styleIndex >= 0) {
                space.setStyleIndex(styleIndex);
            }

            superCase = space;
        } else if (this.source.getKind() == 35) {
            TextBox textBox = new TextBox();
            char dot = '.';
            // The dot's width also serves as its height and advance.
            width = this.font.getCharWidth(dot);
            int[] styles = styleIndex < 0 ? null : new int[]{styleIndex};
            textBox.setText(StringUtil.concat(StringUtil.EMPTY, dot), width, null, styles, (int[][]) null, 0);
            textBox.setWidth(width);
            textBox.setHeight(width);
            textBox.setAdvance(width);
            LayoutUtils.applyFont(textBox, this.font);
            textBox.setProperty(BoxProperty.COLOR, this.source.getForeground().toArgb());
            SpaceBox padding = null;
            int minWidth = this.source.getWidth().resolve(this);
            // A minimum width above the dot's adds padding for the difference: dot width 30 and
            // minimum 100 give padding 70 and a container width of 100.
            if (minWidth > width) {
                padding = new SpaceBox();
                padding.setWidth(minWidth - width);
                if (styleIndex >= 0) {
                    padding.setStyleIndex(styleIndex);
                }

                width = minWidth;
            }

            ContainerBox container = new ContainerBox();
            container.setContentWidth(width);
            container.addChild(textBox);
            if (padding != null) {
                container.addChild(padding);
            }

            container.setHeight(textBox.getHeight());
            superCase = container;
        } else if (this.source.getKind() == 158) {
            // A missing target is reported as a warning at the owner's position and yields no box,
            // so emitItems produces no items.
            if (this.source.getTarget() == null) {
                ErrorReporter.forCallback(this.getOwner().getDocument().getWarningCallback()).report(this, this.getOwner().getPosition());
                return null;
            }

            this.content = null;
            ContainerBox container = new ContainerBox();
            this.childLayout = new LayoutNode(container, this);
            this.setParent(this.childLayout);
            ByteBuffer2 child = new ByteBuffer2(this.source);
            this.childLayout.addChild(child);
            child.prepare();
            // The child gets a fresh context that shares only the caller's scale, and its items
            // are kept for emitBlock.
            LayoutContext childContext = new LayoutContext(0);
            childContext.setScale(context.getScale());
            this.childItems = this.childLayout.emitItems(childContext, 0);
            width = this.childLayout.getTotalWidth();
            if (width != 0) {
                SpaceBox padding = null;
                // The same padding rule as for kind 35 widens the container to the node's width.
                if (this.source.getWidth().resolve(this) > width) {
                    padding = new SpaceBox();
                    padding.setWidth(this.source.getWidth().resolve(this) - width);
                    if (styleIndex >= 0) {
                        padding.setStyleIndex(styleIndex);
                    }

                    width = this.source.getWidth().resolve(this);
                }

                container.setContentWidth(width);
                if (padding != null) {
                    container.addChild(padding);
                }

                superCase = container;
            } else {
                // A zero-width child is replaced by an empty space box with the node's height and
                // default style index.
                SpaceBox empty = new SpaceBox();
                empty.setHeight(this.source.getSize().resolve(this));
                empty.setStyleIndex(this.source.getDefaultStyleIndex());
                superCase = empty;
            }
        }

        LayoutUtils.bindSource(superCase, this.source.getSource());
        return superCase;
    }

    @Override
    public void emitBlock(ItemCursor<Token> builder, LayoutContext context)
    {
        // Only kind 158 has its own block output; other kinds use the base emission.
        if (this.source.getKind() != 158) {
            super.emitBlock(builder, context);
        } else {
            this.throwError();
            this.emitCaseBlock(this.caseNode, context);
            if (this.owner != null) {
                LayoutUtils.attachOwner(this.caseNode, this.owner, false, false, this);
                LayoutUtils.linkOwner(this.caseNode, this.owner, this);
            }

            // Replays the child items stored by createCase, so emitItems must have run first; the
            // case box is added after the child's output.
            ListCursor cursor = new ListCursor<>(this.childItems, 0, this.childItems.size());
            this.childLayout.emitBlock(cursor, context);
            this.output.add(this.caseNode);

            // The remaining tokens are drained so the builder is left at its end.
            while(builder.hasNext()) {
                builder.next();
            }

        }
    }

    @Override
    public List<LayoutItem> emitItems(LayoutContext context, int mode)
    {
        this.caseNode = createSwitchCase(context);
        EffectEntry entry = new DefaultEffectEntry();
        // A null case, such as a kind-158 node without a target, gives no items.
        if (this.caseNode == null) {
            this.setDirty(true);
            return null;
        } else {
            this.sizePolicy = new SizePolicy(this.caseNode.getHeight(), this.source.getAlignment(), this.source.getIndent(), this.source.getSpacing(), this.source.getFont(), context.getScale());
            Dimension range = this.computeRange(context.getOffset());
            if (this.source.getKind() == 158 && TypeChecks.isInstance(this.caseNode, ContainerBox.class)) {
                int baseline = ((ContainerBox) this.caseNode).getBaseline();
                // The natural position moves to the container baseline only when the baseline lies
                // above it and within the maximum: range 20, 40, 70 with baseline 55 becomes 20,
                // 55, 70, while baseline 80 leaves it unchanged.
                if (range.getNatural() < baseline && baseline <= range.getMax()) {
                    range = Dimension.of(range.getMin(), baseline, range.getMax());
                }
            }

            this.result = new LayoutBase.Result((short) 0, range, false, context.getScale());
            this.caseNode.setStretch(range.getStretch(), range.getShrink(), 0);
            this.addInitialEntries(entry);
            Dimension glueDimension = Dimension.ZERO;
            // By default the first call carries the natural extent and the glue is zero.
            int start = this.result.extent.getNatural();
            Node parentNode = this.getOwner2().getNode();
            // Modes 0 and 70 use the whole extent as glue
            if (mode != 70 && mode != 0) {
                // In other modes, the extent moves into a fixed glue of 116250 only when the
                // parent block's width unit is 207, the body is an EmptyPart and the offset is 0.
                if (TypeChecks.isInstance(parentNode, BlockNode.class) && TypeChecks.cast(parentNode, BlockNode.class).getWidth().getUnit() == 207 && TypeChecks.isInstance(this.source.getOperands().getBody(), EmptyPart.class) && context.getOffset() == 0) {
                    start = 0;
                    glueDimension = Dimension.fixed(116250);
                }
            } else {
                start = 0;
                glueDimension = this.result.extent;
            }

            entry.addItem(new NativeCall(start, this.sizePolicy, new ItemRef(this, -1), true));
            entry.addItem(new Penalty(0, ElementBase.DEFAULT_TYPE, false, new ItemRef(this, -1), true));
            // Outside modes 0 and 70, the glue keeps only the natural size, with zero stretch and
            // shrink.
            if (mode != 70 && mode != 0) {
                entry.addItem(new Glue(glueDimension.getNatural(), 0, 0, new ItemRef(this, 0), false));
            } else {
                entry.addItem(new Glue(glueDimension, new ItemRef(this, 0), false));
            }

            entry.addItem(new NativeCall(0, this.sizePolicy, new ItemRef(this, -1), true));
            this.applyEntries(entry);
            this.setDirty(true);
            List entries = new List<>();
            entries.addItem(entry);
            return entries;
        }
    }

    @Override
    public void visit(Token token, Marker marker) {
        super.visit(token, marker);
    }

    @Override
    public boolean isDone(List<LayoutItem> items)
    {
        // Always reports not done, after clearing the dirty flag.
        this.setDirty(false);
        return false;
    }

    @Override
    public List<LayoutItem> resolveItems(List<LayoutItem> items, int mode)
    {
        if (this.isBreak()) {
            return null;
        } else {
            List entries = new List<>();
            this.addInitialEntries(entries);
            // Unlike emitItems, the first call here is always zero and the whole stored extent
            // goes into the glue, under the same mode rule.
            entries.addItem(new NativeCall(0, this.result.policy, new ItemRef(this, -1), true));
            entries.addItem(new Penalty(0, ElementBase.DEFAULT_TYPE, false, new ItemRef(this, -1), true));
            if (mode != 70 && mode != 0) {
                entries.addItem(new Glue(this.result.extent.getNatural(), 0, 0, new ItemRef(this, 0), false));
            } else {
                entries.addItem(new Glue(this.result.extent, new ItemRef(this, 0), false));
            }

            entries.addItem(new NativeCall(0, this.result.policy, new ItemRef(this, -1), true));
            this.applyEntries(entries);
            this.setDirty(true);
            return entries;
        }
    }

    @Override
    public int computeOffset(int offset, Node parentNode) {
        // Delegates to the second owner with that owner's own node, so the parentNode argument is
        // not used.
        return this.getOwner2().computeOffset(offset, this.getOwner2().getNode());
    }

    @Override
    public int getCachedOffset() {
        return this.cachedOffset;
    }

    private void setCachedOffset(int cachedOffset) {
        this.cachedOffset = cachedOffset;
    }

    @Override
    public void reset()
    {
        // This layout's own items are cleared before the base state is reset.
        this.items.clear();
        super.reset();
    }
}
