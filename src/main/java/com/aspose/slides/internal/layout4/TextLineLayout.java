/*
 * Lays out one inline text element as line boxes, places the resulting fragments on lines, and
 * paints their decorations. invalidate reads the element's font, style, bounds, spacing and
 * character format into fields. createLineBoxes lays out the children into a buffer framed by
 * leading and trailing spacing entries. applyLines then builds the line info, places each child
 * and passes decoration state back to the caller's context. runFormat is only assigned in
 * createLineBoxes and layoutMetrics only in invalidate, so invalidate, createLineBoxes and
 * applyLines must run in that order or applyLines and createLineBoxes dereference null.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.embedded.EmbeddedObject;
import com.aspose.slides.internal.formatting.FormatFactory;
import com.aspose.slides.internal.formatting.LineFormat;
import com.aspose.slides.internal.interop.TypeChecks;
import com.aspose.slides.internal.items.Cursor;
import com.aspose.slides.internal.items.Enumerator;
import com.aspose.slides.internal.items.LineItem;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.layoutmodel.BlockNode;
import com.aspose.slides.internal.layoutmodel.DecorationState;
import com.aspose.slides.internal.layoutmodel.EffectEntry;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.layoutmodel.LayoutList;
import com.aspose.slides.internal.layout3.LayoutNode;
import com.aspose.slides.internal.layoutmodel.LayoutUtils;
import com.aspose.slides.internal.layoutmodel.NodeAdapter;
import com.aspose.slides.internal.layoutmodel.NodeCursor;
import com.aspose.slides.internal.layoutmodel.SpacingList;
import com.aspose.slides.internal.layoutmodel.SplitCallback;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.lines.FullLineInfo;
import com.aspose.slides.internal.lines.LineInfo;
import com.aspose.slides.internal.lines.SimpleLineInfo;
import com.aspose.slides.internal.listutil.Lists;
import com.aspose.slides.internal.style.Measure;
import com.aspose.slides.internal.metrics.BoxExtent;
import com.aspose.slides.internal.metrics.PendingDecoration;
import com.aspose.slides.internal.pending.BoundsInfo;
import com.aspose.slides.internal.pending.FontReference;
import com.aspose.slides.internal.pending.Spacing;
import com.aspose.slides.internal.pending.StyleBlock;
import com.aspose.slides.internal.pending.Triangle;
import com.aspose.slides.internal.rendering.PaintTarget;
import com.aspose.slides.internal.textformat.CharacterFormatElement;
import com.aspose.slides.internal.textformat.InlineElement;
import com.aspose.slides.internal.textformat.RunElement;
import com.aspose.slides.internal.textformat.TextElement;

/**
 * Text layout node whose borders, padding and spacing are turned into zero-content spacing entries
 * and indent or width deductions around its children's line boxes.
 */
public class TextLineLayout extends CompositeNode
{
	private Spacing spacingInfo;
	private BoundsInfo boundsInfo;
	/**
	 * Set to true at the end of each applyLines pass and back to false when a token is a first
	 * fragment; the value feeds canMerge and onLayoutChanged.
	 */
	private boolean isFirstPass;
	/**
	 * Last child in createLineBoxes that produced line boxes; while null, the first child's left
	 * border and padding are requested with false.
	 */
	private LayoutNode lastItem;

	private LineFormat lineFormat;
	protected Measure fontData;
	protected int fontSize;
	protected Measure fontDecor;
	protected int textOffset;
	protected StyleBlock layoutMetrics;
	private int charCode;
	/**
	 * Null until createLineBoxes builds it; applyLines and the spacing helpers read it.
	 */
	private RunFormat runFormat;

	public TextLineLayout(TextElement tokenRef)
	{
		super(tokenRef);
		spacingInfo = null;
		boundsInfo = null;
		isFirstPass = false;
		lastItem = null;
		// Defaults stay in place when invalidate finds none of the three format types; an
		// InlineElement never overwrites charCode.
		fontSize = 12;
		charCode = 161;
		runFormat = null;
	}

	@Override
	public void invalidate()
	{
		TextElement token = (TextElement)element;
		// Sum of border and padding at indices 0 and 1; stays 0 without bounds, so boxExtent is
		// still created with zero margins.
		int margins = 0;
		FormatFactory layout = token.getDocument().getFormatFactory();
		FontReference reference = token.getFontReference();
		// Only the first resolved font is used for the line format.
		lineFormat = layout.createLineFormat(reference.resolveFonts(layout)[0], reference.size.resolve(this), reference.getVariant());
		layoutMetrics = token.getStyle();
		boundsInfo = token.getBounds();
		spacingInfo = token.getSpacing();
		// The checks run in order and only the first matching type supplies font, size, decoration
		// and offset.
		if (TypeChecks.is(token, CharacterFormatElement.class))
		{
			fontData = ((CharacterFormatElement)token).getFont();
			fontSize = ((CharacterFormatElement)token).getFontSize();
			fontDecor = ((CharacterFormatElement)token).getDecoration();
			textOffset = ((CharacterFormatElement)token).getOffset();
			charCode = ((CharacterFormatElement)token).getCharCode();
		}
		else if (TypeChecks.is(token, InlineElement.class))
		{
			fontData = ((InlineElement)token).getFont();
			fontSize = ((InlineElement)token).getFontSize();
			fontDecor = ((InlineElement)token).getDecoration();
			textOffset = ((InlineElement)token).getOffset();
		}
		else if (TypeChecks.is(token, RunElement.class))
		{
			fontData = ((RunElement)token).getFont();
			fontSize = ((RunElement)token).getFontSize();
			fontDecor = ((RunElement)token).getDecoration();
			textOffset = ((RunElement)token).getOffset();
			charCode = ((RunElement)token).getCharCode();
		}
		if (boundsInfo != null)
		{
			margins = boundsInfo.getBorder(0, false, this) +
					boundsInfo.getPadding(0, false) +
					boundsInfo.getBorder(1, false, this) +
					boundsInfo.getPadding(1, false);
		}
		boxExtent = BoxExtent.create(margins);
	}

	final public int getCharCode()
	{
		return charCode;
	}

	@Override
	protected boolean canMerge(boolean isFirst)
	{
		// True when border or padding at index 2 is positive for this pass, or spacing before
		// resolves above zero; with no bounds and before resolving to 0 it is false. applyLines
		// uses it to pick a fresh start state.
		return (boundsInfo != null && (boundsInfo.getBorder(2, isFirst, this) > 0 || boundsInfo.getPadding(2, isFirst) > 0)) ||
				(spacingInfo != null && spacingInfo.before.resolve(this) > 0);
	}

	@Override
	protected boolean canSplit(boolean isLast)
	{
		// Mirror of canMerge using index 3 and spacing after; applyLines uses it to decide whether
		// the end decoration is drawn here.
		return (boundsInfo != null && (boundsInfo.getBorder(3, isLast, this) > 0 || boundsInfo.getPadding(3, isLast) > 0)) ||
				(spacingInfo != null && spacingInfo.after.resolve(this) > 0);
	}

	@Override
	protected StyleBlock getSyncRoot()
	{
		return spacingInfo != null ? spacingInfo.startStyle : null;
	}

	@Override
	protected StyleBlock getMonitor()
	{
		return spacingInfo != null ? spacingInfo.endStyle : null;
	}

	protected LineInfo createLine(boolean isFirst)
	{
        LineInfo info;
        // First lines get a FullLineInfo from the overridable newLineInfo with offset 0 and the
        // full character formatting; other lines get a SimpleLineInfo.
        if (isFirst)
        {
            info = newLineInfo();
            info.setOffset(0);
            CharacterFormatElement charFmt = TypeChecks.as(element, CharacterFormatElement.class);
            if (charFmt != null)
            {
                Triangle font = charFmt.getMarker();
                LayoutUtils.applyMarker(info, font);
                // The line format is applied only when a marker exists and its kind is not '_'.
                if (font != null && font.getKind() != '_')
                    LayoutUtils.applyLineFormat(info, lineFormat);
                LayoutUtils.applyVerticalShift(info, charFmt.getVerticalShift(this));
                LayoutUtils.applyHorizontalScale(info, charFmt.getHorizontalScale(this));
                LayoutUtils.applyKerning(info, charFmt.getKerning());
                LayoutUtils.applyLetterSpacing(info, charFmt.getLetterSpacing());
            }
        }
        else
            info = new SimpleLineInfo();
        // Direction and highlight apply to first and continuation lines alike.
        if (TypeChecks.is(element, CharacterFormatElement.class) || TypeChecks.is(element, RunElement.class))
        {
            LayoutUtils.applyDirection(info, element.getDirection());
            CharacterFormatElement charFmt = TypeChecks.as(element, CharacterFormatElement.class);
            if (charFmt != null)
            {
                LayoutUtils.applyHighlight(info, charFmt.getHighlight());
                Measure spacing = charFmt.getRunProperties();
                // Runs after applyLetterSpacing, so a set run-property value replaces the letter
                // spacing from the first-line block.
                if (spacing.isSet())
                    info.setLetterSpacing(TypeChecks.toUnits(spacing.getValue(), 14));
            }
        }
        return info;
	}

	final public Measure getRunProperties()
	{
		// Returns null unless the element is a CharacterFormatElement.
		if (TypeChecks.is(element, CharacterFormatElement.class) || TypeChecks.is(element, RunElement.class))
		{
			CharacterFormatElement charFmt = TypeChecks.as(element, CharacterFormatElement.class);
			if (charFmt != null)
			{
				return charFmt.getRunProperties();
			}
		}
		return null;
	}

	protected FullLineInfo newLineInfo()
	{
		return new FullLineInfo();
	}

	@Override
	protected void onLayoutChanged(boolean isFirst, boolean isLast)
	{
		// Borders and background are drawn only when bounds exist, but spacing is applied even
		// when boundsInfo is null.
		if (boundsInfo != null)
		{
			LayoutUtils.drawBorders(getParent2(), boundsInfo, isFirst, isLast, this);
			LayoutUtils.drawBackground(getParent2(), boundsInfo, this);
		}
		if (spacingInfo != null)
		{
			// Spacing before counts only on non-first fragments and spacing after only on non-last
			// ones; with isFirst true and isLast false, left is 0 and right is the resolved after
			// value.
			int left = 0;
			int right = 0;
			if (!isFirst)
			{
				left = spacingInfo.before.resolve(this);
			}
			if (!isLast)
			{
				right = spacingInfo.after.resolve(this);
			}
			LayoutUtils.applySpacing(getParent2(), boundsInfo, left, right, this);
		}
	}

	final public boolean isFirstRun()
	{
		return isFirstRunIn(getParent());
	}

	// Walks up the parents until a block or another text line decides.
	private boolean isFirstRunIn(LayoutNode node)
	{
		if (TypeChecks.is(node, BlockNode.class))
		{
			return ((BlockNode)node).isFirstRun();
		}
		else if (TypeChecks.is(node, TextLineLayout.class))
		{
			return ((TextLineLayout)node).isFirstRun();
		}
		return isFirstRunIn(node.getParent());
	}

	/**
	 * Returns the nearest selector2 among the node and its ancestors, or null when none is found.
	 */
	private selector2 findFirstSwitch(LayoutNode node)
	{
		if (node == null)
			return null;
		selector2 select = TypeChecks.as(node, selector2.class);
		if (select != null)
			return select;
		else
			return findFirstSwitch(node.getParent());
	}

	@Override
	public List<LineItem> createLineBoxes(LayoutContext context, int lineWidth)
	{
		// Holds LineItem entries from layout steps plus LayoutList and SpacingList groups.
		List buffer = new List<>();
		// Last entry added to buffer; the next child's output is merged into it or it is closed.
		EffectEntry prevRun = null;
		// Ensures leading spacing is inserted only once, at the first group that is added.
		boolean localSpacingChange = false;
		// Embedded objects take the context's base format instead of this element's font fields.
		if (TypeChecks.is(element, EmbeddedObject.class))
		{
			runFormat = new RunFormat(lineFormat, layoutMetrics.forNode(this).getLineHeight().resolve(this), context.getBaseFormat());
		}
		else
		{
			runFormat = new RunFormat(lineFormat, layoutMetrics.forNode(this).getLineHeight().resolve(this),
					fontData, fontSize, fontDecor, textOffset,
					context.getTextScale());
		}
		// Children work on a copy, so indent and width changes stay local; extent and used width
		// are copied back explicitly below.
		this.context = new LayoutContext(context);
		this.context.setRunFormat(runFormat);
		// Registers the start decoration only while the caller is collecting.
		if (context.isCollecting() && getSyncRoot() != null)
		{
			context.getStartState().add(new PendingDecoration(getSyncRoot(), this));
		}
		if (boundsInfo != null)
		{
			// Indents grow by the left and right border plus padding on both sides.
			this.context.setLeftIndent(context.getLeftIndent() + boundsInfo.getLeftBorder(true, this) +
					boundsInfo.getLeftPadding(true));
			this.context.setRightIndent(context.getRightIndent() + boundsInfo.getRightBorder(true, this) +
					boundsInfo.getRightPadding(true));
		}
		LayoutNode item;
        while ((item = nextChild()) != null)
        {
            // Layout steps are exempt from the border and padding deduction. Spacing is deducted
            // too whenever boundsInfo is set and spacing is present.
            if (!TypeChecks.is(item, LayoutStep.class) && boundsInfo != null)
                this.context.setAvailableWidth(this.context.getAvailableWidth() - boundsInfo.getLeftBorder(lastItem != null, this) - boundsInfo.getLeftPadding(lastItem != null) -boundsInfo.getRightBorder(isContinuation(), this) - boundsInfo.getRightPadding(isContinuation()) -(spacingInfo != null ? spacingInfo.before.resolve(this) + spacingInfo.after.resolve(this) : 0));

            // For a continuation under a selector2 ancestor, the node refreshes; if its owner is
            // an OwnerText, the child takes the selector's max and min widths and auto-breaks.
            LineLayout2 rearrLine = TypeChecks.as(item, LineLayout2.class);
            if(rearrLine != null)
            {
                selector2 switches=findFirstSwitch(getParent());
                if(switches!=null&&isContinuation())
                {
                    OwnerText ownerText=TypeChecks.as(getOwner(), OwnerText.class);
                    refresh();
                    if(ownerText!=null)
                    {
                        rearrLine.setMaxWidth(switches.getMaxWidth());
                        rearrLine.setAutoBreak(true);
                        rearrLine.setMinWidth(switches.getMinWidth());
                    }
                }
            }
            List refs;
            // LineLayout2 children see the caller's available width rather than the reduced one,
            // and the reduced width is restored for later children.
            if (TypeChecks.is(item, LineLayout2.class))
            {
                int size = this.context.getAvailableWidth();
                this.context.setAvailableWidth(context.getAvailableWidth());
                refs = item.createLineBoxes(this.context, lineWidth);
                this.context.setAvailableWidth(size);
            }
            else
                refs = item.createLineBoxes(this.context, lineWidth);
            // Adds the child context's width and height onto the caller's extent, or takes the
            // child extent outright when the caller has none.
            BoxExtent layout = context.getExtent();
            if (layout != null)
                layout = layout.addWidth(this.context.getExtent().getWidth()).addHeight(this.context.getExtent().getHeight());
            else
                layout = this.context.getExtent();
            context.setExtent(layout);
            if (buffer.size() == 0 && this.context.isLineStart())
                this.context.resetLineStart();
            if (refs != null && refs.size() != 0)
            {
                // Layout-step output starts a new line in the caller's context and is re-owned by
                // this node.
                if (TypeChecks.is(item, LayoutStep.class))
                {
                    context.newLine();
                    Enumerator<LineItem> en =new ListCursor<LineItem>(refs);
                    while (en.hasNext())
                    {
                        ((LineItem)en.next()).getSource().setOwner(this);
                    }
                    int start =0;
                    // When the previous run continues into the first returned item, that item is
                    // skipped so it is not added twice.
                    if (prevRun != null && prevRun.isContinuedBy(((LineItem)refs.get_Item(0)).getSource()))
                        ++start;

                    LineItem cont;
                    if (!localSpacingChange && refs.size() != 0)
                    {
                        addLeadingSpacing((List)refs.get_Item(0));
                        localSpacingChange = true;
                    }
                    for (Cursor<LineItem> i =new ListCursor<LineItem>(refs, start); i.hasNext();)
                    {
                        cont = i.next();
                        buffer.addItem(cont);
                    }
                }
                else
                {
                    // Other children's output is grouped into one LayoutList owned by this node.
                    LayoutList list =new LayoutList(refs);
                    list.setOwner(this);
                    boolean handled = false;
                    if (prevRun != null)
                    {
                        if (prevRun.canMergeWith(list))
                        {
                            Token t =new Token(this);
                            SplitCallback callback =new SplitCallback(t, 0, context);
                            // When the merge succeeds, handled is true and the list is absorbed
                            // into prevRun instead of being appended.
                            handled = prevRun.mergeWith(list, isFirstRun() || context.isForcedBreak() ||
                                    this.context.isLineStart()
                                    , callback);
                        }
                        else
                            prevRun.close();
                    }
                    if (!handled)
                    {
                        if (!localSpacingChange)
                        {
                            addLeadingSpacing(list);
                            localSpacingChange = true;
                        }
                        buffer.addItem(list);
                    }
                    // Moves the used width to the caller, then resets it so the next child starts
                    // from zero.
                    context.addUsedWidth(this.context.getUsedWidth());
                    this.context.resetUsedWidth();
                }
                prevRun = (EffectEntry)Lists.last(buffer);
                lastItem = item;
            }
        }
        if (prevRun != null)
        {
            // Trailing spacing is appended only to the last entry.
            addTrailingSpacing(prevRun);
        }
        setLaidOut(true);

        // An element that keeps empty lines gets a single zero-width entry.
        if (buffer.size() == 0 && element.keepsEmptyLine())
        {
            SpacingList alt =new SpacingList();
            alt.addItem(new NativeCall(0, runFormat, resolveItem(createAdapter()), true));
            buffer.addItem(alt);
        }
        // With no content but bounds or spacing, a list holding only spacing entries is added if
        // any of them is positive; with left padding 2, border 1 and before 0 it holds one leading
        // entry of 3.
        if (buffer.size() == 0 && (boundsInfo != null || spacingInfo != null))
        {
            SpacingList spacingOnly =new SpacingList();
            addLeadingSpacing(spacingOnly);
            addTrailingSpacing(spacingOnly);
            if (spacingOnly.size() > 0)
                buffer.addItem(spacingOnly);
        }
        // Returns null instead of an empty list.
        return buffer.size() == 0 ? null : buffer;
	}

	@Override
	public void applyLines(Cursor<Token> refs, LayoutContext context)
	{
		clearFragments();
		setContext(new LayoutContext(context));
		List<LayoutNode> content =new List<LayoutNode>();
		LayoutNode lastNode = null;
		Token firstRef = null;
		// Collects each token's node; lastNode ends as the last descendant of the last usable
		// token, and firstRef ends as that token.
		while (refs.hasNext())
		{
			Token ref = refs.next();
			if (ref != null && ref.getNode() != null)
			{
				if (isFirstFragment(ref))
				{
					isFirstPass=false;
				}
				content.addItem(ref.getNode());
				lastNode = ref.getNode().getLastDescendant();
				firstRef = ref;
			}
		}
		// When canMerge holds, children start from a fresh decoration state with flag 256 set;
		// otherwise the flag is cleared.
		if (canMerge(isFirstPass))
		{
			getContext().setStartState(new DecorationState(false));
			getContext().setFlag(256, true);
		}
		else
			getContext().setFlag(256, false);
		if (getSyncRoot() != null)
		{
			context.getStartState().add(new PendingDecoration(getSyncRoot(), this));
		}
		updateDecorations(true, !isFirstPass, firstRef == null || isLastToken(firstRef));

		// A full first line is used when no node was collected or the last node is a layout step.
		LineInfo info = createLine(lastNode==null||
				TypeChecks.is(lastNode, LayoutStep.class));
		// Needs runFormat from createLineBoxes; without it this throws.
		info.setHeight(runFormat.getHeight());

        if (TypeChecks.is(info, FullLineInfo.class))
        {
            info.setOffset(runFormat.getOffset());
        }
        else if(TypeChecks.is(info,SimpleLineInfo.class))
        {
            if (boundsInfo!=null)
            {
               // Continuation lines are offset by the top border, top padding and spacing before;
               // spacing before counts only when spacingInfo is present.
               info.setOffset(boundsInfo.getTopBorder(false, this)+
                       boundsInfo.getTopPadding(false)+
                       (spacingInfo != null ? spacingInfo.before.resolve(this) : 0));
            }
        }

		// The line info becomes the parent into which the children are placed.
		setParent(info);

		NodeCursor en =new NodeCursor(new ListCursor<LayoutNode>(content));
		LayoutNode ref=null;
		LayoutNode nodeType = null;
		// Only the last node gets flag 128, and only when the caller is at its end; each child
		// starts from the previous child's end state.
		while ((nodeType = en.nextNode()) != null)
		{
			getContext().setFlag(128, context.isAtEnd() && nodeType == lastNode);
			nodeType.applyLines(en, getContext());
			getContext().setStartState(getContext().getEndState());
			getContext().setFlag(256, true);
			ref = nodeType;
		}
		// Split decoration is considered only when at the end and the last placed node is the last
		// item from createLineBoxes.
		boolean canSplit = getContext().isAtEnd() && ref == lastItem;
		if (canSplit(canSplit))
		{
			// The end decoration is drawn here and the caller gets a fresh state; otherwise the
			// accumulated state is handed up.
			applyDecoration(getParent2(), getContext().getEndState().snapshot(false),
					getContext().getOrigin());
			context.setEndState(new DecorationState(false));
		}
		else
		{
			context.setEndState(getContext().getEndState());
		}
		if (context.getEndState() != null && getMonitor() != null)
		{
			context.getEndState().add(new PendingDecoration(getMonitor(), this));
		}

		// With no tokens the isLast argument is false; otherwise it is the negation of
		// isLastToken.
		if (firstRef == null)
		{
			onLayoutChanged(isFirstPass, false);
		}
		else
		{
			onLayoutChanged(isFirstPass, !isLastToken(firstRef));
		}
		listener.onLaidOut(getParent2());
		updateDecorations(false, !isFirstPass, firstRef == null || isLastToken(firstRef));
		context.setFlag(128, canSplit);
		isFirstPass = true;
		finishFragment(firstRef);
	}

	@Override
	public void paintTo(PaintTarget target)
	{
		PaintTarget tf = getParent2();
		// Any pending start decoration is applied before the parent target draws.
		if (getContext().hasStartState())
		{
			applyDecoration(tf, getContext().getStartState().snapshot(false),
					getContext().getOrigin());
		}
		tf.draw(target);
	}

	@Override
	public List<LineItem> splitList(List<LineItem> refs, int minLineWidth, int lineWidth)
	{
		List<LineItem> start =new List<LineItem>();
		addLeadingSpacing(start);
		// Wraps the superclass split between leading and trailing spacing; start is a plain List,
		// so the helpers do not skip it.
		start.addRange(super.splitList(refs, minLineWidth, lineWidth));
		addTrailingSpacing(start);
		return start;
	}

	final protected void addLeadingSpacing(List<LineItem> buffer)
	{
		// LayoutList groups are left unchanged and never receive spacing entries.
		if (TypeChecks.is(buffer, LayoutList.class))
			return;

		// Left padding plus left border plus spacing before; with 2, 1 and 4 it is 7, inserted at
		// index 0. Nothing is added when the sum is 0.
		int spc = 0;
		if (boundsInfo != null)
			spc += boundsInfo.getLeftPadding(false) + boundsInfo.getLeftBorder(false, this);
		if (spacingInfo != null)
			spc += spacingInfo.before.resolve(this);
		if (spc > 0)
		{
			buffer.insertItem(0, new NativeCall(spc, runFormat,
					createAdapter(), true));
		}
	}

	final protected void addTrailingSpacing(List<LineItem> buffer)
	{
		if (TypeChecks.is(buffer, LayoutList.class))
			return;

		// Right padding plus right border plus spacing after, appended at the end only when
		// positive.
		int spc = 0;
		if (boundsInfo != null)
			spc += boundsInfo.getRightPadding(false) + boundsInfo.getRightBorder(false, this);
		if (spacingInfo != null)
			spc += spacingInfo.after.resolve(this);
		if (spc > 0)
		{
			buffer.addItem(new NativeCall(spc, runFormat,
					createAdapter(), true));
		}
	}

	final protected Token createAdapter()
	{
		return new NodeAdapter(this, null);
	}
}
