/*
 * Lays out one line form: initialize reads portions, spacing and two side sizes from the
 * LineFormData, and swaps width and height when the rotation is not a multiple of 180. layout
 * works out the leading length, fits the children inside a range with a nested LineWorker, and
 * wraps the result between leading and trailing NativeCall items in one item group. layoutTokens
 * later walks the token stream and either replays the child nodes or flushes the single
 * SubBreakerPosition. The fields computedWidth, lastSlot, isEmpty and isLastSegment are set in
 * layout and read by getLayoutWidth, getLayoutHeight and createSlot. createSlot assigns
 * currentSlot, which createVisual reads, and addChild writes into the lineCursor that only
 * createVisual creates.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.layout3.LayoutNode;
import com.aspose.slides.internal.flow.ItemGroup;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.flow.TokenWrapper;
import com.aspose.slides.internal.flow.NodeCursor;
import com.aspose.slides.internal.flow.ItemUtils;
import com.aspose.slides.internal.flow.SubBreaker;
import com.aspose.slides.internal.flow.SubBreakerPosition;
import com.aspose.slides.internal.flow.PlacedItem;
import com.aspose.slides.internal.flow.StyleApplier;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class LineLayout2 extends LayoutBase {
    //
    //     Fields
    //

    private static class LineWorker extends SubBreaker {
        /**
         * Line layout whose children are pulled one by one and whose source is read as
         * LineFormData.
         */
        private LineLayout2 owner;
        /**
         * Outer context handed to layout: its line state and line end are copied into each child's
         * context, and its extent is overwritten after each child.
         */
        private LayoutContext context;

        /**
         * The range is passed to SubBreaker as the extent the children are fitted into.
         */
        public LineWorker(LineLayout2 owner, com . aspose . slides . internal . geometry . Extent range, LayoutContext context) {
            super(owner, range);
            this . owner = owner;
            this . context = context;
        }

        @Override
        protected LayoutContext createContext() {
            LayoutContext ctx = super . createContext();
            // Contexts the breaker creates inherit the line form's math style, as child contexts
            // do in layoutChildren.
            ctx . setMathStyle(((com . aspose . slides . internal . formdata . LineFormData)(this . owner . source)) . getMathStyle());

            return ctx;
        }

        /**
         * Pulls children through owner.nextChild() until it returns null and lays out each one
         * that is not skipped in its own context. Placed items are flattened into result. After
         * each child, the outer context's extent takes that child's width and height. The result
         * is normalized once at the end and the owner is marked laid out.
         */
        @Override
        protected List<com . aspose . slides . internal . items . LayoutItem> layoutChildren(LayoutContext context, int constraintMode) {          
            List<com . aspose . slides . internal . items . LayoutItem> result = new List<com . aspose . slides . internal . items . LayoutItem>();
            LayoutNode node;

            while ((node = owner . nextChild()) != null) {

                // A fresh context per child means the extent read below reflects only this child.
                LayoutContext ctx = new LayoutContext(0);

                ctx . setLineState(context . getLineState());
                ctx . setLineEnd(context . getLineEnd());
                ctx . setMathStyle(((com . aspose . slides . internal . formdata . LineFormData)(this . owner . source)) . getMathStyle());             

                List<com . aspose . slides . internal . items . LayoutItem> items = null;

                // A skipped child adds no items, but its untouched context still updates the outer
                // extent below.
                if (!node . isSkipped()) {                 
                    items = node . layout(ctx, constraintMode);                  
                }

                if (items != null) {
                    // Flattens groups and rewraps tokens of items owned by other layouts, so
                    // layoutTokens can unwrap them later.
                    owner . addAllChildren(items, result);
                }

                com . aspose . slides . internal . geometry . Extent lastRange = this . context . getExtent();
                com . aspose . slides . internal . geometry . Extent range;

                if (lastRange != null) {
                    // An earlier extent keeps its other fields and takes only the new width and
                    // height; with none, the child's extent is used as is.
                    range = lastRange . withWidth(ctx . getExtent() . getWidth()) . withHeight(ctx . getExtent() . getHeight());
                } else {
                    range = ctx . getExtent();
                }

                this . context . setExtent(range);
            }

            ItemUtils . normalize(result);
            owner . setLaidOut(true);

            return result;
        }

        @Override
        protected void layoutTokens(com . aspose . slides . internal . items . Cursor<Token> tokens, LayoutContext context) {
            // Token layout is delegated to the breaker's layout and not done here.
            getLayout() . layoutTokens(tokens, context);              
        }

        @Override
        protected int getAlignment() {
            return ((com . aspose . slides . internal . formdata . LineFormData) owner . source) . getAlignment();
        }
    }

    /**
     * Frame built in createVisual; layoutTokens adds it to the render target only when it is not
     * null.
     */
    private com . aspose . slides . internal . graphics . FrameElement breakingState;                            
    /**
     * Line element; once set, createVisual reuses the existing visuals instead of building them
     * again.
     */
    private com . aspose . slides . internal . graphics . LineElement lineState;                               

    /**
     * Container that addChild appends to; only createVisual assigns it.
     */
    private com . aspose . slides . internal . rendering . Container lineCursor;                            
    /**
     * Its start and end sizes and offsets feed the leading and trailing items and the line's left
     * length; null adds nothing.
     */
    private com . aspose . slides . internal . pending . Portion headPortion = null;                       
    private com . aspose . slides . internal . sizing . SizeSpec startPortion;                            
    /**
     * Holds 12 only until initialize copies the form's spacing.
     */
    private int spacing = 12;                                 
    private com . aspose . slides . internal . sizing . SizeSpec endPortion;                              
    private int bodyMeasure;                                  
    /**
     * Its start and end sizes are added to the leading and trailing NativeCall lengths.
     */
    private com . aspose . slides . internal . pending . PortionPair trailingPart = null;                          
    /**
     * Supplies the layout height; kind 9 makes the measured computedWidth be used instead.
     */
    private com . aspose . slides . internal . sizing . SizeSpec leftSide;                                
    /**
     * Supplies the layout width; kind 9 makes lastSlot be used instead.
     */
    private com . aspose . slides . internal . sizing . SizeSpec rightSide;                               

    /**
     * Set by layout when leftSide can give no length; the worker's measured size then fills the
     * missing side.
     */
    private boolean isEmpty;                                  
    private boolean isLastSegment;                            
    /**
     * Width reported by getLayoutWidth when rightSide has kind 9.
     */
    private int lastSlot;                                     
    /**
     * Left length without the head portion; reported by getLayoutHeight when leftSide has kind 9,
     * and used as the base in createSlot.
     */
    private int computedWidth;                                
    private int lineEnd;                                      
    /**
     * When set, createSlot doubles the width limit for the slot it returns.
     */
    private boolean autoBreak = false;                                    
    private LayoutNode currentSegment = null;                     
    /**
     * maxWidth plus minWidth is the width limit in createSlot; both zero turns the limit off.
     */
    private int maxWidth;                                     
    private int minWidth;                                     

    public final boolean isAutoBreak() {
        return autoBreak;
    }

    public final void setAutoBreak(boolean value) {
        autoBreak = value;
    }

    public final void setMaxWidth(int value) {
        maxWidth = value;
    }

    public final void setMinWidth(int value) {
        minWidth = value;
    }

    //
    //     Methods
    //

    public LineLayout2(com . aspose . slides . internal . formdata . LineFormData forSource) {
        super(forSource);
    }

    @Override
    public void initialize() {
        com . aspose . slides . internal . formdata . LineFormData forSource = (com . aspose . slides . internal . formdata . LineFormData) this . source;
               
        headPortion = forSource . getHeadPortion();
        startPortion = forSource . getStartPortion();
        spacing = forSource . getSpacing();
        endPortion = forSource . getEndPortion();
        bodyMeasure = forSource . getBodyMeasure();
        trailingPart = forSource . getTrailingPart();
        // A rotation of 90 gives 90 % 180 = 90, so width feeds leftSide; 180 gives 0, so height
        // does.
        boolean upwards = (forSource . getRotation() % 180) != 0;

        if (upwards) {
            leftSide = forSource . getWidth() . resolve(this) . getSize();
            rightSide = forSource . getHeight() . resolve(this) . getSize();
        } else {
            leftSide = forSource . getHeight() . resolve(this) . getSize();
            rightSide = forSource . getWidth() . resolve(this) . getSize();
        }
    }

    protected final void setLastSlot(int value) {
        lastSlot = value;
    }

    /**
     * Sums the head portion's end size and end offset with the trailing part's end, then appends
     * one NativeCall of that length. A total of 2 + 3 + 4 = 9 appends length 9; zero or negative
     * totals append nothing.
     */
    @Override
    protected final void appendLeading(List<com . aspose . slides . internal . items . LayoutItem> result) {
        int left = 0;

        if (headPortion != null) {
            left += headPortion . getEndSize(false) + headPortion . getEndOffset(false, this);
        }

        if (trailingPart != null) {
            left += trailingPart . end . evaluate(this);
        }

        if (left > 0) {
            // The TokenWrapper has a null inner token, which layoutTokens skips.
            result . addItem(new NativeCall(left, currentSlot, new TokenWrapper(this, null), true));
        }
    }

    /**
     * Mirrors appendLeading with the start sizes, inserting at index 0 so the item comes before
     * all others.
     */
    @Override
    protected final void insertLeading(List<com . aspose . slides . internal . items . LayoutItem> result) {
        int left = 0;

        if (headPortion != null) {
            left += headPortion . getStartSize(false) + headPortion . getStartOffset(false, this);
        }

        if (trailingPart != null) {
            left += trailingPart . start . evaluate(this);
        }

        if (left > 0) {
            result . insertItem(0, new NativeCall(left, currentSlot, (new TokenWrapper(this, null)), true));
        }
    }

    @Override
    public List<com . aspose . slides . internal . items . LayoutItem> layout(LayoutContext context, int constraintMode) {
        boolean upwards = (((com . aspose . slides . internal . formdata . LineFormData) this . source) . getRotation() % 180) != 0;
                             
        isEmpty = false;

        // Line state is reset for each layout pass before the line end is read.
        context . getLineState() . reset();
        lineEnd = context . getLineEnd();

        int left;
        // Kind 9 on leftSide, or a side that is not fixed while the line has no children, marks
        // the line as empty and gives it a left of 0. Otherwise a missing headPortion adds
        // nothing.
        if (leftSide . getKind() != 9 && (leftSide . isFixed() || getChildCount() > 0)) {
            // With leftSide 100 and a head portion total of 10, left is 110.
            left = leftSide . evaluate(this) + (headPortion != null ? headPortion . getTotalSize(false, this) : 0);
        } else {
            left = 0;
            isEmpty = true;
        }

        // Kind 9 on rightSide takes the line end as the width and makes the range below use
        // lineEnd.
        if (rightSide . getKind() == 9) {
            setLastSlot(lineEnd);
            isLastSegment = true;
        }

        if (!isEmpty && headPortion != null) {
            // The head portion is taken off again, so left 110 with total 10 gives computedWidth
            // 100; an empty line gives 0.
            computedWidth = left - headPortion . getTotalSize(false, this);
        } else {
            computedWidth = left;
        }

        LineLength();
        List<com . aspose . slides . internal . items . LayoutItem> result = new List<com . aspose . slides . internal . items . LayoutItem>();
        // The group gets the leading item, the fitted content and the trailing item, in that
        // order.
        ItemGroup forms = new com . aspose . slides . internal . flow . BasicItemGroup();

        insertLeading(forms);

        com . aspose . slides . internal . geometry . Extent range = com . aspose . slides . internal . geometry . Extent . fromLength(isLastSegment ? lineEnd : rightSide . evaluate(this));
        LineWorker worker = new LineWorker(this, range, context);

        // The worker fits the children to leftSide's value; isEmpty tells it no side length was
        // given.
        worker . fit(leftSide . evaluate(this), isEmpty);

        if (!worker . isEmpty()) {
            // With no side length, the worker's measured size fills it: lastSlot when rotated,
            // otherwise computedWidth.
            if (isEmpty) {
                int right = worker . getMeasuredSize();

                if (upwards) {
                    setLastSlot(right);
                } else {
                    computedWidth = right;
                }

                LineLength();
            }

            SubBreakerPosition breaker = new SubBreakerPosition(this, worker);
            // createSlot reads computedWidth, so it must run after the update above; layoutTokens
            // recognizes the SubBreakerPosition and flushes its breaker.
            forms . addItem(new NativeCall(range . getLength(), createSlot(context), wrapSegment(breaker), false));
        }

        appendLeading(forms);
        result . addItem(forms);
        setLaidOut(true);

        return result;
    }

    @Override
    public void addChild(com . aspose . slides . internal . rendering . Element state) {
        // The state must be a Container, and createVisual must already have created lineCursor.
        lineCursor . addChild((com . aspose . slides . internal . rendering . Container) state);
    }

    @Override
    public void layoutTokens(com . aspose . slides . internal . items . Cursor<Token> tokens, LayoutContext context) {
        // Collects the unwrapped tokens and remembers the last real token and its node. Only one
        // SubBreakerPosition is allowed, and a second one throws.
        List<Token> list = new List<Token>();
        LayoutNode currentNode = null;
        Token token = null;
        SubBreakerPosition breaker = null;

        while (tokens . moveNext()) {
            Token t = tokens . getCurrent();
            Token wrapped = t;

            if (com . aspose . slides . internal . operators . TypeChecks . isInstance(t, TokenWrapper . class)) {
                wrapped = t . getInner();
            }

            // The check is on the raw token, so a SubBreakerPosition inside a TokenWrapper is not
            // caught here.
            if (com . aspose . slides . internal . operators . TypeChecks . isInstance(t, SubBreakerPosition . class)) {
                if (breaker != null) {
                    throw new com . aspose . slides . exceptions . Exception("Only one SubBreakerPosition allowed");
                }

                breaker = (SubBreakerPosition) t;
                continue;
            }

            // Null inner tokens, such as those from the leading NativeCall items, and placeholders
            // are dropped.
            if (wrapped == null || com . aspose . slides . internal . operators . TypeChecks . isInstance(wrapped, ItemUtils . Placeholder . class)) {
            } else {
                list . addItem (wrapped);
                currentNode = wrapped . getNode();
                token = wrapped;
            }
        }

        beginLayout();
                     
        // The third argument is true when there is no token or the last kept token ends the line.
        markBoundary(true, true, token == null || endsLine(token));

        LayoutNode lastNode = null;

        // Without a breaker, each node read from the shared cursor consumes its own tokens; flag
        // 128 is set only for the node that owned the last token, and only on the last line.
        if (breaker == null) {            
            NodeCursor formCursor = new NodeCursor(new ListCursor<Token>(list));
            LayoutNode formNode;

            while ((formNode = formCursor . next()) != null) {
                context . setFlag(128, context . isLastLine() && formNode == currentNode);
                formNode . layoutTokens(formCursor, context);
                context . setOffset(context . getOffset());
                context . setFlag(256, true);
                lastNode = formNode;
            }

            // The frame is added only after createVisual has built it.
            if (this . breakingState != null) {
                breakingState . setLine(lineState);
                getRenderTarget() . addFrame(breakingState);
            }
        } else {
            ((SubBreaker)breaker . getBreaker()). flush();
        }

        markBoundary(false, true, token == null || endsLine(token));
        context . setFlag(128, context . isLastLine() && lastNode == currentSegment);
    }

    @Override
    public int getLayoutWidth() {
        // Width is lastSlot when rightSide has kind 9, otherwise rightSide's evaluated length.
        return this . rightSide . getKind() == 9 ? lastSlot : rightSide . evaluate(this);
    }

    @Override
    public int getLayoutHeight() {
        // Height is computedWidth when leftSide has kind 9, otherwise leftSide's evaluated length.
        return this . leftSide . getKind() == 9 ? computedWidth : leftSide . evaluate(this);
    }

    @Override
    public com . aspose . slides . internal . rendering . Element createVisual(com . aspose . slides . internal . rendering . Element outTo) {

        // When common.getInstance() reports enabled, the visuals are rebuilt on every call.
        if (common . getInstance() . isEnabled()) {
            lineState = null;
        }

        if (lineState == null) {
            // The frame is sized to the layout width and height and takes the head portion's
            // borders and padding.
            breakingState = new com . aspose . slides . internal . graphics . FrameElement(outTo);
            breakingState . setFlag(com . aspose . slides . internal . rendering . VisualFlags . BOX, true);
            breakingState . setWidth(getLayoutWidth());
            breakingState . setHeight(getLayoutHeight());
                StyleApplier . applyProperties(breakingState, source . getProperties());
            StyleApplier . applyStartBorder(breakingState, headPortion,false,false,false,false, this);
            StyleApplier . applyEndBorder(breakingState, headPortion,false,false,false,false, this);
            StyleApplier . applyPadding(breakingState, headPortion, this);
            breakingState . setStretchy(isSpecialBreak());
            breakingState . setBounds(new com . aspose . slides . internal . drawing . FloatRectangle(0.0F, 0.0F, getLayoutWidth(), getLayoutHeight()));

            // The baseline comes from currentSlot, so createSlot must have run; a null
            // startPortion or one of kind 14 leaves it unset.
            if (this . startPortion != null && this . startPortion . getKind() != 14) {
                breakingState . setBaseline(this . currentSlot . getBaseline());
            }

            // The line element is registered with the render target and takes lineEnd as its width
            // and lineCursor as its content.
            lineState = new com . aspose . slides . internal . graphics . TextLineElement();
            lineState . setFlag(com . aspose . slides . internal . rendering . VisualFlags . LINE, true);
                StyleApplier . applyProperties(lineState, source . getProperties());
            getRenderTarget() . addLine(lineState);
                                         
            lineState . setWidth(lineEnd);
            lineCursor = new com . aspose . slides . internal . rendering . Container();
            lineState . setContent(lineCursor);
            addElement(breakingState);
        }

        return lineState;
    }

    private boolean isSpecialBreak() {
        com . aspose . slides . internal . formdata . LineFormData formBaseData = (com . aspose . slides . internal . formdata . LineFormData) this . source;
        int op = formBaseData . getKind();
        
        // Form kinds 57 and 42 make the frame stretchy.
        return op == 57 || op == 42;
    }

    /**
     * Builds the slot from the left length and the width limit. For example, computedWidth 80 and
     * head total 20 give left 100; maxWidth 60 and minWidth 20 give a limit of 80. Since 100 ≥ 80,
     * center is 90 and currentSlot gets 90. Without autoBreak the returned slot is 90 with offset
     * 10; with autoBreak the limit becomes 160, so it is (90 + 160) / 2 = 125 with offset -70.
     */
    @Override
    protected LineSlot createSlot(LayoutContext context) {
        int left = computedWidth;

        if (headPortion != null) {
            left += headPortion . getTotalSize(false, this);
        }

        int width = maxWidth + minWidth;

        // The test reads (maxWidth == 0 && minWidth == 0) || left < width, since && binds tighter.
        if (maxWidth == 0 && minWidth == 0 || left < width) {
            currentSlot = new LineSlot(left, startPortion, spacing, endPortion, bodyMeasure, context . getDirection());
            return currentSlot;
        }

        // Grow the line towards the average of the content width and the width limits
        int center = (left + width) / 2;
        currentSlot = new LineSlot(center, startPortion, spacing, endPortion, bodyMeasure, context . getDirection());

        if (isAutoBreak()) {
            width *= 2;
        }

        LineSlot after = new LineSlot(isAutoBreak() ? ((center + width) / 2) : center, startPortion, spacing,
                        endPortion, bodyMeasure, context . getDirection());
        after . setOffset(center - width);
        return after;
    }

    @Override
    protected com . aspose . slides . internal . geometry . Extent getExtent(int index) {
        // The index is ignored; every index gives the node's size as its length.
        return com . aspose . slides . internal . geometry . Extent . fromLength(this . node . getSize());
    }

    private void addAllChildren(List<com . aspose . slides . internal . items . LayoutItem> list, List<com . aspose . slides . internal . items . LayoutItem> result) {
        addRecursive(list, result, false);
    }

    /**
     * Placed items go to addCandidate and groups are walked recursively; other items are dropped.
     * The iterator is disposed in finally when it implements IDisposable.
     */
    private void addRecursive(List<com . aspose . slides . internal . items . LayoutItem> list, List<com . aspose . slides . internal . items . LayoutItem> result, boolean wrapped) {
        Iterator iterator = list . iterator();
        try {
            while (iterator . hasNext()) {
                com . aspose . slides . internal . items . LayoutItem item = (com . aspose . slides . internal . items . LayoutItem) iterator . next();

                if (item . isPlaced()) {
                    addCandidate(item . getPlacedItem(), result, wrapped);
                } else if (item . isGroup()) {
                    addRecursive(item . getChildren(), result, wrapped);
                }
            }
        } finally {
            if (com . aspose . slides . internal . operators . TypeChecks . implementsType(iterator, IDisposable . class)) {
                ((IDisposable) iterator) . dispose();
            }
        }
    }

    private void addCandidate(PlacedItem candidate, List<com . aspose . slides . internal . items . LayoutItem> result, boolean wrapped) {
        // Items owned by other layouts get a TokenWrapper naming this line, which layoutTokens
        // later unwraps.
        if (wrapped || candidate . getOwner() != this) {
            candidate . setToken(wrapSegment(new TokenWrapper(this, (candidate . getToken()))));
        }

        result . addItem(candidate);
    }

    private void LineLength() {
    }
}
