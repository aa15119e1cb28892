/*
 * Lays out a composite node by walking its children, laying each out in a copied context, widening
 * itself for auto-width content, and joining the children's entry lists into one list with
 * markers, break opportunities and edge spacing. layoutChildren drives this work: tryBegin and
 * initLayout emit the opening entries, the loop merges each child's list through EdgeMerger and
 * addBreakOpportunity, and finishLayout closes the list with either a catch break or a held child
 * break. The visited and flagged fields make the opening steps run once until reset clears them.
 * In a later pass, getWidth adds side space into leadingSpace and trailingSpace, resetExtent
 * clears it, and mergeRuns hands runs to their parents and emits that space as SideSpace entries.
 */
package com.aspose.slides.internal.layout3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.cell.TableCell;
import com.aspose.slides.internal.cell.TableSpan;
import com.aspose.slides.internal.entry.Cursor;
import com.aspose.slides.internal.entry.LayoutEntry;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.format.BreakSetting;
import com.aspose.slides.internal.format.LayoutCharInfo;
import com.aspose.slides.internal.format.LayoutFlag;
import com.aspose.slides.internal.format.LayoutSlot;
import com.aspose.slides.internal.format.LayoutSwitch;
import com.aspose.slides.internal.items.BoxItem;
import com.aspose.slides.internal.items.FlowItem;
import com.aspose.slides.internal.items.SpacerGroup;
import com.aspose.slides.internal.items.SpacerItem;
import com.aspose.slides.internal.measure.Measure;
import com.aspose.slides.internal.ops.Operators;
import com.aspose.slides.internal.settings.LayoutSettings;
import com.aspose.slides.internal.layout6.BaseLayoutState;
import com.aspose.slides.internal.layout6.LayoutState;
import com.aspose.slides.internal.state.LayoutTarget;
import com.aspose.slides.internal.style.StyleDefaults;
import com.aspose.slides.internal.layout5.LineLayout;
import com.aspose.slides.internal.layout5.TableRowLayout;
import com.aspose.slides.internal.layout4.Selector2;
import com.aspose.slides.internal.layout4.TextLineLayout;
import com.aspose.slides.internal.util.ListUtil;
import com.aspose.slides.internal.util.MathUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

/**
 * Subclasses must override getBooleanMode, getDefaultMode and getExtendsMode, because the base
 * versions throw and the mode queries below depend on them.
 */
public abstract class LayoutBase2 extends LayoutElement implements Layoutable
{
	protected BaseLayoutState owner;

	/**
	 * Divisor in toScaled and multiplier in getWidth, so that range widths come out as whole
	 * multiples of this step.
	 */
	protected int scale;

    /**
     * Holds the widths that getWidth gives to leading SideSpace items without a helper vector;
     * resetExtent zeroes it and mergeRuns emits it.
     */
    protected int leadingSpace;

    protected int trailingSpace;

	protected List<ElementBase> children;

	/**
	 * Set by the first tryBegin and cleared by reset, so the catch-break check runs only once per
	 * reset.
	 */
	protected boolean visited;

	/**
	 * Set by initLayout, so the start marker and transient mode are added only on the first call
	 * after a reset.
	 */
	protected boolean flagged;

	/**
	 * Width granted by the context; auto-width children can raise it, and clampAvailable derives
	 * the position from it.
	 */
	protected int available;

	/**
	 * fixedWidth plus extraWidth is the part of available that is not left for content, as
	 * clampAvailable and getFixedTotal show.
	 */
	protected int fixedWidth;

	protected int extraWidth;

	protected int spacing;

	/**
	 * Created on first use by getHelper and reused afterwards.
	 */
	private Vector2 helper;

    /**
     * Backing value of getPosition, written only through setPosition by clampAvailable and
     * reserveWidth.
     */
    private int index;

    private int getIndex() {
        return index;
    }

    private void setIndex(int value) {
        index = value;
    }

    public LayoutBase2(LayoutSettings settings)
	{
		super(settings);

		setEnabled(true);
	}

	protected final BaseLayoutState getOwner()
	{
		return owner;
	}
	protected final void setOwner(BaseLayoutState value)
	{
		owner = value;
	}

	/**
	 * Converts the space to an integer extent and appends a LayoutState carrying it to the
	 * container; a zero extent appends nothing.
	 */
	public final void appendSpacing(double space, Measure measure)
	{
		int size = LayoutNodeUtil.computeExtent(space, measure);

		if (size != 0)
		{
			LayoutState layoutState = new LayoutState();
			layoutState.setType(size);

			container.appendItem(layoutState);
		}
	}

	/**
	 * Applies the target, cast to LayoutState, to the given owner, then re-appends the owner to
	 * the container through notifyOwner.
	 */
	protected final void appendCharTo(LayoutTarget target, BaseLayoutState owner)
	{
		owner.applyState((LayoutState)target);

		notifyOwner();
	}

	@Override
	public void appendItem(LayoutTarget target)
	{
		appendCharTo(target, getOwner());
	}

	/**
	 * Appends nothing when no owner is set, so a call without an owner leaves the container
	 * unchanged.
	 */
	protected void notifyOwner()
	{
		if (getOwner() != null)
		{
			container.appendItem(getOwner());
		}
	}

	/**
	 * Caches one HelperRef per node, so the markers and edges from getHelper share a single
	 * instance.
	 */
	protected Vector2 getHelper()
	{
		return helper != null ? helper : (helper = new HelperRef(this, null));
	}

	/**
	 * Rounds up to whole scale steps, for example value 25 with scale 10 gives ceiling(2.5) = 3.
	 */
	protected final int toScaled(int value)
	{
		return Operators.toInt32(MathHelper.ceiling((value / (float)scale)),14);
	}

	/**
	 * Content width is available minus fixedWidth and extraWidth; a negative value is reported as
	 * overflow and then clamped, for example 50 - (30 + 30) = -10 gives a report and a position of
	 * 0.
	 */
	protected final int clampAvailable()
	{
		int result = available - (fixedWidth + extraWidth);

        if (result < 0) {
        	OverflowReporter.forFont(getNodeBase().getStyle().getFont()).report(this, getNodeBase().getBreak(), result, getNodeBase().getPriority());
            result = 0;
        }

       setPosition(result);

        return result;
	}

	/**
	 * Unlike clampAvailable, the position becomes the requested space and an overflow lowers
	 * extraWidth: available 100, space 80, fixed 20, extra 10 gives -10, so extraWidth goes from
	 * 10 to 0 and 80 is returned.
	 */
	protected final int reserveWidth(int space)
	{
		int result = available - (space + (fixedWidth + extraWidth));

        if (result < 0) {
        	OverflowReporter.forFont(getNodeBase().getStyle().getFont()).report(this, getNodeBase().getBreak(), result, getNodeBase().getPriority());
            extraWidth += result;
        }

        setPosition(space);

        return space;
	}

	/**
	 * A fresh layout with no resume stack, helper or last node, so every child is laid out from
	 * the start.
	 */
	@Override
	public List<LayoutEntry> layout(LayoutContext context, int scale)
	{
		return layoutChildren(context, scale, null, null, null);
	}

	/**
	 * Resumes from the stack or from last when a stack is given; otherwise it starts at the first
	 * child. It can return early when a catch break is raised or a child ends the run, and those
	 * early returns skip finishLayout and setCompleted.
	 */
	@Override
	public List<LayoutEntry> layoutChildren(LayoutContext context, int scale, Stack<LayoutNode> stack, Vector2 helper, LayoutNode last)
	{
		this.available = context.getAvailableWidth();

        // Sets the position from the new available width before any child is measured.
        clampAvailable();

        boolean hasStack = stack != null;

        // flag is false only when a non-empty resume stack was given, and it marks that the first
        // child must still resume with that stack.
        boolean flag = !hasStack || stack.size() == 0;

		List result = new List<>();

		List entries = new List<>();

		// When tryBegin adds a catch break, that break is the whole result.
		if (!tryBegin(context, entries))
		{
			return entries;
		}

		initLayout(entries, context, scale);

		LayoutBreak br = null;

		LayoutNode node;

		// An empty stack resumes at last; otherwise the popped node is the one to continue, and
		// resumeAt moves the child walk to it.
		if (hasStack)
		{
			if (flag)
			{
				node = last;
			}
			else
			{
				node = stack.pop();
			}

			resumeAt(node);
		}
		else
		{
			node = nextChild();
		}

		while (node != null)
		{
            List child;

			// Each child works on its own copy, which carries this node's current available width.
			LayoutContext context2 = copyContext(context);

			// Only the first resumed child receives the stack, helper and last node; setting flag
			// makes the children after it start fresh.
			if (hasStack && !flag)
			{
				child = layoutChild(node, context, context2, scale, stack, helper, last);
				flag = true;
			}
			else
			{
				if (hasStack)
				{
					// On a resumed pass each later child is reset before a fresh layout, so state
					// left from the earlier pass is dropped.
					node.reset();
				}

				child = layoutChild(node, context, context2, scale, null, null, null);
			}

			int childWidth = context2.getAvailableWidth();

            // The parent's measure loses the child's minimum and takes the child's preferred
            // value; if the child's max is -1 and the result's max is 0, the child's measure is
            // used whole.
            Measure measure = context.getMeasure().subtract(context2.getMeasure().getMin()).withPreferred(context2.getMeasure().getPreferred());

            if (context2.getMeasure().getMax() == -1 && measure.getMax() == 0)
            {
            	measure = context2.getMeasure();
            }

            context.setMeasure(measure);

            // The width this child needs depends on its kind: a line layout computes it from its
            // states, a Selector2 uses the child width plus this node's fixed parts, and any other
            // node uses the child width alone.
            LineLayout line = Operators.as(node, LineLayout.class);

            if (line != null)
            {
            	int width;

            	if (line.isFlagged())
            	{
            		boolean merged = line.getOwner().isMerged();

            		Measure measure2 = Measure.ZERO;

            		// The state holder is walked from 1 to its count inclusive, so its indices
            		// start at 1.
            		for (int i = 1, n = line.getStateHolder().getCount(); i <= n; ++i)
            		{
                        TableSpan state = line.getStateHolder().getItem(i);
                        Measure measure3 = state.getExtent();

                        if (measure3 != null)
                        {
                            measure2 = measure2.add(measure3);
                        }

                        // A merged owner adds each span's padding, border, margin and spacing;
                        // otherwise half of each state's startOffset is added, for example a
                        // startOffset of 10 adds 5.
                        if (merged)
                        {
                            measure2 = measure2.addWidth(0 + state.getSpan().getPadding(false) + state.getSpan().getBorder(false, StyleDefaults.getDefault()) + state.getSpan().getMargin(false) + state.getSpan().getSpacing(false, StyleDefaults.getDefault()));
                        }
                        else
                        {
                            measure2 = measure2.addWidth(state.startOffset / 2);
                        }
            		}

                    width = measure2.getPreferred();

                    // The row narrowing below applies only when the owner's sync root yields a
                    // LayoutFlag for this node.
                    LayoutFlag flag3 = Operators.as(line.getOwner().getSyncRoot().ensureFor(this), LayoutFlag.class);

                    if (flag3 != null)
                    {
                        // A TableRowLayout parent at position 0 passes the check on to its own
                        // parent.
                        LayoutNode parent = Operators.as(getParent(), TableRowLayout.class);

                        if (parent != null && parent.getPosition() == 0)
                        {
                        	parent = parent.getParent();
                        }

                        // A row width strictly between the minimum and maximum extent narrows the line to its minimum
                        if (parent != null && parent.getPosition() != 0 && parent.getPosition() < measure2.getMax()
                                && parent.getPosition() > measure2.getMin())
                        {
                            width = measure2.getMin() + line.getFixedTotal();
                        }
                    }

                    // A merged owner's span padding and margin are added after any narrowing.
                    if (line.getOwner().isMerged())
                    {
                        width = width + line.getOwner().getSpan().getPadding(false) + line.getOwner().getSpan().getMargin(false);
                    }
            	}
            	else
            	{
            		// An unflagged line takes its width from its position minus the last state's
            		// startOffset.
            		TableSpan span = line.getStateHolder().getItem(line.getStateHolder().getCount());

                    width = line.getPosition() - span.startOffset;
            	}

                // Widens this node only when it is auto width and the line needs more than the
                // current position; available is set to the width itself, so the position becomes
                // that width minus the fixed parts.
                if (isAutoWidth() && getPosition() < width)
                {
                    this.available = width;

                    clampAvailable();

                    context.setAvailable(this.available);
                }
            }
            else if (Operators.is(node, Selector2.class))
            {
            	if (getPosition() < childWidth && isAutoWidth())
            	{
            		// Adding the fixed parts makes the position equal childWidth after clamping,
            		// for example fixed 10, extra 5 and child 40 give available 55 and position
            		// 40.
            		available = fixedWidth + childWidth + extraWidth;

                    clampAvailable();
                    context.setAvailable(this.available);
            	}
            }
            else if (this.available < childWidth && isAutoWidth())
            {
            	// Other children compare against available itself rather than the position, and
            	// set available to the child width.
            	available = childWidth;

                clampAvailable();
                context.setAvailable(this.available);
            }

            // Only the first child's mode is added to the parent context.
            if (result.size() == 0)
            {
            	context.addMode(context2.getMode());
            }

            if (child != null && child.size() != 0)
            {
            	// A break opportunity goes between lists only when entries are already collected
            	// and the child list is not a single entry.
            	if (result.size() != 0 && !EntryLists.isSingle(child))
            	{
            		boolean flag2 = true;

                    // A lone zero-weight box whose parent is a concrete InlineNode joins the
                    // previous entries with no break between them.
                    if (child.size() == 1)
	                {
	                	BoxEntry box = Operators.as(child.get_Item(0), BoxEntry.class);
	                    if (box != null && box.getWeight() == 0)
	                    {
	                    	InlineNode inline = Operators.as(box.getParent(), InlineNode.class);
	                        if (inline != null && inline.isConcrete())
	                        {
	                            flag2 = false;
	                        }
	                    }
	                }

                    if (flag2)
                    {
                    	addBreakOpportunity(result, context, context2);
                    }
            	}

                // A single-entry child list ends the run: on a break node that is not closed, the
                // entry is held as the pending break and the loop stops; otherwise the entries are
                // flattened and returned.
                if (child.size() == 1 && EntryLists.isSingle(child))
                {
                	if (node.isBreak() && !isClosed())
                    {
                        br = (LayoutBreak)child.get_Item(0);
                        context.flush();

                        break;
                    }

                    // The end box comes before the child only when nothing was collected before
                    // it.
                    if (result.size() == 0)
                    {
                    	entries.addItem(createEnd());
                    }

                    EdgeMerger.merge(result, child);
                    flattenInto(result, entries);

                    return entries;
                }

                EdgeMerger.merge(result, child);

                // A child list containing a break also ends the run; on a break node that is not
                // closed, its last entry is taken back out as the pending break.
                if (EntryLists.hasBreak(child))
                {
                	if (node.isBreak() && !isClosed())
                    {
                        br = (LayoutBreak)ListUtil.removeLast(result);
                        context.flush();

                        break;
                    }

                    flattenInto(result, entries);

                    return entries;
                }
                else
                {
                	// Without a break, the child's current mode carries on to the next sibling.
                	context.setMode(context2.getCurrentMode());
                }
            }

			node = nextChild();
		}

		// An empty result still gets an end box, unless a break is pending.
		if (result.size() == 0)
		{
			if (br == null)
			{
				entries.addItem(createEnd());
			}
		}
		else
		{
			flattenInto(result, entries);
		}

		finishLayout(entries, context, scale);

        // A held child break replaces the after-catch break, and it is prepared and appended last.
        if (br == null)
        {
        	addCatchForClass(entries, context);
        }
        else
        {
            br.prepare();

            entries.addItem(br);
        }

		// Leaves the extends mode on the context for whatever follows this node.
		context.setMode(getImplementsMode());

		setCompleted(true);

		return entries;
	}

	/**
	 * The copy takes the parent's state and this node's available width, not the clamped position.
	 */
	protected LayoutContext copyContext(LayoutContext context)
	{
		LayoutContext result = new LayoutContext(0);

		result.copyFrom(context);
		result.setLayoutState(context.getState());
		result.setAvailable(available);

		return result;
	}

	/**
	 * Start marker and transient mode are added only before flagged is set; start spacing is added
	 * on every call, with hasInfo true only the first time.
	 */
	protected void initLayout(List<LayoutEntry> entries, LayoutContext context, int scale)
	{
		if (!flagged)
		{
			addStartMarker(entries, scale);
			context.addMode(getTransientMode());
		}

		addStartSpacing(entries, !flagged);
		flagged = true;
		// Leading and trailing edges go onto the context itself rather than into the entries.
		addLeadingBreaks(context);
	}

	protected final void finishLayout(List<LayoutEntry> entries, LayoutContext context, int scale)
	{
		addEndSpacing(entries, true);
		addEndMarker(entries, scale);
		context.flush();
	}

	/**
	 * Returns false only on the first call after a reset, when the context is not at its start and
	 * a catch break was added; every other call returns true.
	 */
	protected final boolean tryBegin(LayoutContext context, List<LayoutEntry> entries)
	{
		if (!visited)
		{
			visited = true;

			if (!context.isAtStart() && addCatchBreak(entries, context))
			{
				return false;
			}
		}

		return visited;
	}

	/**
	 * Start and end boxes have zero weight; the start refers to the node through a HelperRef and
	 * the end through a resolved Vector2.
	 */
	private BoxEntry createStart()
	{
		return new BoxEntry(0, new HelperRef(this, null), false);
	}

	private BoxEntry createEnd()
	{
		return new BoxEntry(0, resolveItem(new Vector2(this)), true);
	}

	private SpacerEntry createSpacer(int width)
	{
		return new SpacerEntry(0, width, false, new HelperRef(this, null), false);
	}

	private SideSpace createSideSpace(int width, Side side, boolean last)
	{
		return new SideSpace(width, 0, 0, side, new HelperRef(this, null), last);
	}

	protected List<LayoutEntry> layoutChild(LayoutNode node, LayoutContext context, LayoutContext contextCopy, int scale, Stack<LayoutNode> stack, Vector2 helper, LayoutNode last)
	{
		// Only the copy for the first child gets flag 16.
		if (node == childNodes.get_Item(0))
		{
			contextCopy.setFlag(16);
		}

        if (stack == null)
        {
        	return node.layout(contextCopy, scale);
        }
        else
        {
        	return node.layoutChildren(contextCopy, scale, stack, helper, last);
        }
	}

	/**
	 * Needs a non-empty entries list when the else branch runs, because it casts the last entry to
	 * LayoutSegment.
	 */
	protected final void addBreakOpportunity(List<LayoutEntry> entries, LayoutContext context, LayoutContext contextCopy)
	{
		if (isNonBreaking() || context.isFirstLine() || contextCopy.isBreakable())
		{
            // Combines protected, current and child modes into a single break, and clears the two
            // context modes so they are not applied twice.
            LayoutMode mode = getProtectedMode().combine(context.getCurrentMode());
            context.clearCurrentMode();
            mode = mode.combine(contextCopy.getMode());
            contextCopy.clearMode();

            entries.addItem(new LayoutBreak(new Vector2(this), mode.getValue(), mode.getMax(), context));
		}
		else
		{
			// Otherwise a break with 0 and 9 is added, unless the last segment is first or the
			// list already ends with a break.
			if (!((LayoutSegment)ListUtil.last(entries)).isFirst() && !EntryLists.endsWithBreak(entries))
			{
				entries.addItem(new LayoutBreak(new Vector2(this), 0, 9, context));
			}
		}
	}

	/**
	 * Returns the width given to an item and adds side space to this node as it goes; the helper
	 * vector decides whether the item is side space, a range or something to pass to another node.
	 */
	@Override
	public int getWidth(int available, ElementBase item)
	{
		Vector2 helper = item.getHelper().getFirstVector();

        // With no helper vector a first item is taken to be a SideSpace, and its whole budget is
        // added to the matching side and returned.
        if (helper == null && item.isFirst())
        {
        	if (((SideSpace)item).getSide() == Side.Leading)
        	{
        		leadingSpace += available;
        	}
        	else
        	{
        		trailingSpace += available;
        	}

            return available;
        }

		if (Operators.is(helper, LayoutRange.class))
		{
			LayoutRange range = (LayoutRange)helper;

            if (item.isFirst())
            {
            	// Walks children from the range's width value as the start index through its end
            	// index inclusive; each first child is sized by its parent with the budget that
            	// remains.
            	Cursor cursor = new ListCursor<>(this.children, range.getWidth());

            	int remaining = 0;

            	while (cursor.nextIndex() <= range.getEnd())
                {
	            	ElementBase child = (ElementBase)cursor.next();

                    if (child.isFirst())
                    {
                        remaining += ((Layoutable)child.getParent()).getWidth(available - remaining, child);
                    }
	            }

                // The sum is rounded away from zero to whole scale steps, for example 25 with
                // scale 10 gives 30 and -25 gives -30.
                return remaining > 0 ? scale * toScaled(remaining) : -scale * toScaled(-remaining);
            }
            else
            {
                // Otherwise the spacer at the range end gives the width when its weight is
                // positive, and the given budget is returned unchanged when it is not.
                SpacerEntry end = (SpacerEntry)children.get_Item(range.getEnd());

                if (end.getWeight() > 0)
                {
                    return ((Layoutable)end.getParent()).getWidth(end.getWeight(), end);
                }

                return available;
            }
		}
		else if (helper != null && helper.getOwner() != this)
		{
			// A helper owned by another node is swapped in for the parent's call and swapped back
			// after it, so the item's helper is left as it was.
			HelperRef restore = (HelperRef)item.getHelper();

            item.setHelper(helper);
            int result = ((Layoutable)item.getParent()).getWidth(available, item);
            item.setHelper(restore);

            return result;
		}
		else
		{
			// Items that fit no case get zero width.
			return 0;
		}
	}

    /**
     * Clears the side space held by this node, or passes the reset to the node that owns the
     * helper, restoring the item's helper afterwards.
     */
    @Override
    public void resetExtent(SideSpace extent)
	{
		Vector2 helper = extent.getHelper().getFirstVector();

        if (helper != null && helper.getOwner() != this)
        {
        	HelperRef restore = (HelperRef)extent.getHelper();

            extent.setHelper(helper);
            ((Layoutable)extent.getParent()).resetExtent(extent);
            extent.setHelper(restore);
        }
        else
        {
            if (extent.getSide() == Side.Leading)
            {
            	leadingSpace = 0;
            }
            else
            {
            	trailingSpace = 0;
            }
        }
	}

	/**
	 * Rebuilds a run list: each item's helper is first set to its first vector or a new Vector2
	 * for this node, and then runs with other parents are handed to those parents in order.
	 */
	@Override
	public List<LayoutEntry> mergeRuns(List<LayoutEntry> source, int flags)
	{
		Cursor entries = new ListCursor<>(source);
        ElementBase lastItem = null;
        ElementBase item = null;

        List tempList = new List<>();
        List result = new List<>();

        int startIndex = 0;

        while (entries.hasNext())
        {
            item = (ElementBase)entries.next();
            Vector2 helper = item.getHelper().getFirstVector();

            if (helper != null)
            {
                item.setHelper(helper);
            }
            else
            {
            	item.setHelper(new Vector2(this));
            }
        }

        Cursor tempEntries = new ListCursor<>(source);
        while (tempEntries.hasNext())
        {
        	item = (ElementBase)tempEntries.next();

            // A change of parent closes the run that ends just before the current item.
            if (lastItem != null && lastItem.getParent() != item.getParent())
            {
            	Layoutable ParentBefore = (Layoutable)lastItem.getParent();
            	Layoutable ParentAfter = (Layoutable)item.getParent();

            	boolean delegated = false;

                if (ParentBefore != this)
                {
                	// The range covers startIndex up to but not including the current item,
                	// because previousIndex after next is the index of the item just returned;
                	// runs whose parent is this node are not copied.
                	Iterator i = ParentBefore.mergeRuns(
                		source.getRange(startIndex, tempEntries.previousIndex() - startIndex),
                		flags).iterator();
                	try
                	{
	                    while(i.hasNext())
	                    {
	                        tempList.addItem((LayoutEntry)i.next());
	                    }
                	}
                	finally
                	{
                		if (Operators.isAssignable(i, IDisposable.class))
           				{
							((IDisposable)i).dispose();
						}
                	}
                	delegated = true;
                }

                startIndex = tempEntries.previousIndex();

                // A separating spacer follows a delegated run when this node or either
                // neighbouring parent has a non-empty mode, or when the copied run does not end
                // with a first item.
                if (delegated && (isNonBreaking() || ParentBefore.isNotAtStart() || ParentAfter
					.isNotAtEnd()))
                {
                	tempList.addItem(createSpacer(SpacerEntry.NORMAL));
                }
                else if (delegated && !((ElementBase)ListUtil.last(tempList)).isFirst())
                {
                	tempList.addItem(createSpacer(SpacerEntry.NORMAL));
                }
            }

            lastItem = item;
        }

        if (lastItem != null)
        {
        	LayoutNode ParentAfter = lastItem.getParent();
            // The last run is handed to its parent; if it belongs to this node, the last entry
            // collected in tempList is dropped.
            if (ParentAfter != this)
            {
                Iterator i = ParentAfter.mergeRuns(
            		source.getRange(startIndex, source.size() - startIndex),
            		flags).iterator();
                try
                {
	                while(i.hasNext())
	                {
	                    tempList.addItem((LayoutEntry)i.next());
	                }
                }
				finally
				{
					if (Operators.isAssignable(i, IDisposable.class))
					{
						((IDisposable)i).dispose();
					}
				}
            }
            else if (tempList.size() != 0)
            {
            	ListUtil.removeLast(tempList);
            }
        }

        // Start and end are treated as first unless the source is a SpacerItem, whose frame slots
        // then decide.
        boolean startFirst = true;

        if (Operators.is(this.source, SpacerItem.class))
        {
        	startFirst = getStartInfo().isFirst();
        }

        // Leading space becomes a SideSpace, preceded by a start box and a spacer when the start
        // slot is not first.
        if (leadingSpace != 0)
        {
            if (!startFirst)
            {
                result.addItem(createStart());
                result.addItem(createSpacer(SpacerEntry.NORMAL));
            }

            result.addItem(createSideSpace(leadingSpace, Side.Leading, false));
        }

        Iterator i = tempList.iterator();
        try
        {
	        while (i.hasNext())
	        {
	        	item = (ElementBase)i.next();
	        	// Each copied item is rewrapped so its helper chain passes through this node.
	        	item.setHelper(new HelperRef(this, item.getHelper()));
	            result.addItem(item);
	        }
        }
        finally
		{
			if (Operators.isAssignable(i, IDisposable.class))
           	{
				((IDisposable)i).dispose();
			}
		}

        boolean endFirst = true;

        if (Operators.is(this.source, SpacerItem.class))
        {
        	endFirst = getEndInfo().isFirst();
        }

        // Trailing space is placed symmetrically: spacer, SideSpace, then start box when the end
        // slot is not first; endFirst is also passed as the SideSpace's last flag.
        if (trailingSpace != 0)
        {
            if (!endFirst)
            {
            	result.addItem(createSpacer(SpacerEntry.NORMAL));
            }

            result.addItem(createSideSpace(trailingSpace, Side.Trailing, endFirst));

            if (!endFirst)
            {
            	result.addItem(createStart());
            }
        }

        return result;
	}

	/**
	 * Takes the parent's protected mode when the parent is Layoutable, which recurses up the
	 * parent chain; an inherited TextLineLayout parent gives INHERIT and anything else gives NONE.
	 */
	protected final LayoutMode getContinueMode()
	{
		LayoutMode result = LayoutMode.NONE;

        if (Operators.is(getParent(), Layoutable.class))
        {
            result = ((Layoutable)getParent()).getProtectedMode();
        }
        else if (Operators.is(getParent(), TextLineLayout.class))
        {
            if (((TextLineLayout)getParent()).isInherited())
            {
                result = LayoutMode.INHERIT;
            }
        }

        return result;
	}

	/**
	 * Each of these three checks is true when the matching mode is non-empty, so all of them fail
	 * unless the subclass overrides the mode getters.
	 */
	@Override
	public final boolean isNonBreaking()
	{
		return !getProtectedMode().isEmpty();
	}

	@Override
	public final boolean isNotAtEnd()
	{
		return !getTransientMode().isEmpty();
	}

	@Override
	public final boolean isNotAtStart()
	{
		return !getImplementsMode().isEmpty();
	}

	@Override
	public LayoutMode getProtectedMode()
	{
		return LayoutMode.of(getBooleanMode()).combine(getContinueMode());
	}

	public LayoutMode getTransientMode()
	{
		return LayoutMode.of(getDefaultMode());
	}

	public LayoutMode getImplementsMode()
	{
		return LayoutMode.of(getExtendsMode());
	}

	/**
	 * Not available on the base class; getProtectedMode and isNonBreaking reach this method.
	 */
	public BreakSetting getBooleanMode()
	{
		throw new InvalidOperationException();
	}

	public BreakSetting getDefaultMode()
	{
		throw new InvalidOperationException();
	}

	public BreakSetting getExtendsMode()
	{
		throw new InvalidOperationException();
	}

	/**
	 * Adds edges to the context for each side whose break or spacer count is positive; index 0
	 * goes with the left counts and 1 with the right.
	 */
	protected final void addLeadingBreaks(LayoutContext context)
	{
		LayoutCharInfo info = getCharInfo();

		if (info != null)
		{
			if (info.countLeftBreak(false) > 0)
			{
				context.addLeadingItem(new MarkerEdge(getHelper(), info.getSideOf(0)
						.getOffset(), EdgeKind.START, false, false, this));
			}

			if (info.countLeftSpacer(false, this) > 0)
			{
				context.addLeadingItem(new TrailingEdge(getHelper(), info.getSpacerOf(0), EdgeKind.START, false, false, this));
			}

			if (info.countRightBreak(false) > 0)
			{
				context.addTrailingItem(new MarkerEdge(getHelper(), info.getSideOf(1)
						.getOffset(), EdgeKind.END, false, false, this));
			}

			if (info.countRightSpacer(false, this) > 0)
			{
				context.addTrailingItem(new TrailingEdge(getHelper(), info.getSpacerOf(1), EdgeKind.END, false, false, this));
			}

		}
	}

	/**
	 * Only these five source types give char info; any other source gives null, and then no edge
	 * spacing is added.
	 */
	private LayoutCharInfo getCharInfo()
	{
		if (Operators.is(source, SpacerItem.class))
		{
			return ((SpacerItem)source).getCharInfo();
		}
		else if (Operators.is(this.source, SpacerGroup.class))
		{
			return ((SpacerGroup)source).getCharInfo();
		}
		else if (Operators.is(this.source, BoxItem.class))
		{
			return ((BoxItem)source).getCharInfo();
		}
		else if (Operators.is(this.source, FlowItem.class))
		{
			return ((FlowItem)source).getCharInfo();
		}
		else if (Operators.is(this.source, TableCell.class))
		{
			return ((TableCell)source).getCellInfo();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Slots come from the start side of the source frame, or from the row frame for a TableCell;
	 * unknown sources give null.
	 */
	protected final LayoutSlot getStartInfo()
	{
	    if (Operators.is(source, SpacerItem.class))
	        return ((SpacerItem)source).getFrame().start;
	    if (Operators.is(source, SpacerGroup.class))
	        return ((SpacerGroup)source).getFrame().start;
	    if (Operators.is(source, BoxItem.class))
	        return ((BoxItem)source).getFrame().start;
	    if (Operators.is(source, FlowItem.class))
	        return ((FlowItem)source).getFrame().start;
	    if (Operators.is(source, TableCell.class))
	        return ((TableCell)source).getRowFrame().start;
	    return null;
	}

	protected final LayoutSlot getEndInfo()
	{
	    if (Operators.is(source, SpacerItem.class))
	        return ((SpacerItem)source).getFrame().end;
	    if (Operators.is(source, SpacerGroup.class))
	        return ((SpacerGroup)source).getFrame().end;
	    if (Operators.is(source, BoxItem.class))
	        return ((BoxItem)source).getFrame().end;
	    if (Operators.is(source, FlowItem.class))
	        return ((FlowItem)source).getFrame().end;
	    if (Operators.is(source, TableCell.class))
	        return ((TableCell)source).getRowFrame().end;
	    return null;
	}

	/**
	 * Break edge first and spacer edge second, so they nest inside the order that addEndSpacing
	 * reverses.
	 */
	protected final void addStartSpacing(List<LayoutEntry> entries, boolean hasInfo)
	{
		LayoutCharInfo info = getCharInfo();

		if (info != null)
		{
			if (info.countLeftBreak(false) > 0)
			{
				entries.addItem(new MarkerEdge(getHelper(), info.getSideOf(0)
						.getOffset(), EdgeKind.START, hasInfo, false, this));
			}

			if (info.countLeftSpacer(false, this) > 0)
			{
				entries.addItem(new TrailingEdge(getHelper(), info
						.getSpacerOf(0), EdgeKind.START, hasInfo, false, this));
			}
		}
	}

	protected final void addEndSpacing(List<LayoutEntry> entries, boolean hasInfo)
	{
		LayoutCharInfo info = getCharInfo();

        if (info != null)
		{
			// The spacer comes before the break, which is the mirror image of addStartSpacing.
			if (info.countRightSpacer(false, this) > 0)
			{
				entries.addItem(new TrailingEdge(getHelper(), info
						.getSpacerOf(1), EdgeKind.END, false, hasInfo, this));
			}

			if (info.countRightBreak(false) > 0)
			{
				entries.addItem(new MarkerEdge(getHelper(), info.getSideOf(1)
						.getOffset(), EdgeKind.END, false, hasInfo, this));
			}
		}
	}

	/**
	 * Adds a catch break with negative priority and returns true only when the break class is 100,
	 * 28, 44 or 104.
	 */
	protected final boolean addCatchBreak(List<LayoutEntry> entries, LayoutContext context)
	{
		int flag = computeBreakClass();

        if (flag == 100 || flag == 28 || flag == 44 || flag == 104)
        {
            entries.addItem(new LayoutBreak(getHelper(), 0, -ElementBase.PRIORITY, flag, context));

            return true;
        }
        else
        {
        	return false;
        }
	}

	/**
	 * Starts at 9, takes the source's break-before when it is a LayoutSwitch, and keeps the larger
	 * value against the next child's class, recursing through LayoutBase2 children.
	 */
	private int computeBreakClass()
	{
		int result = 9;

		if (Operators.is(source, LayoutSwitch.class))
		{
			result = ((LayoutSwitch)source).getBreakBefore();
		}

		LayoutBase2 child = Operators.as(nextChild(), LayoutBase2.class);
		if (child != null)
		{
			result = MathUtil.max(result, child.computeBreakClass());
		}

		return result;
	}

	protected final boolean addCatchForClass(List<LayoutEntry> entries, LayoutContext context)
	{
		// -1 matches none of the listed values, so a source that is not a LayoutSwitch never adds
		// a break here.
		int reason = -1;

		if (Operators.is(this.source, LayoutSwitch.class))
        {
            reason = ((LayoutSwitch)this.source).getBreakAfter();
        }

        if (reason == 100 || reason == 28 || reason == 44 || reason == 104) {
            entries.addItem(new LayoutBreak(getHelper(), 0, -ElementBase.PRIORITY, reason, context));

            return true;
        }
        else {
            return false;
        }
	}

	protected final void addStartMarker(List<LayoutEntry> entries, int scale)
	{
		LayoutSlot info = getStartInfo();

		if (info != null)
		{
			// The marker is added only when the slot has non-zero width at its start or its end.
			if (info.getStart(this).getWidth().getValue(this) != 0 || info.getEnd(this).getWidth().getValue(this) != 0)
            {
                entries.addItem(new LayoutMarker(getHelper(), info, EdgeKind.START, true, false, this));
            }
		}
	}

	protected final void addEndMarker(List<LayoutEntry> entries, int scale)
	{
		LayoutSlot info = getEndInfo();
		if (info != null)
		{
            if (info.getStart(this).getWidth().getValue(this) != 0 || info.getEnd(this).getWidth().getValue(this) != 0)
            {
                entries.addItem(new LayoutMarker(getHelper(), info, EdgeKind.END, false, true, this));
            }
		}
	}

	protected final void flattenInto(List<LayoutEntry> source, List<LayoutEntry> entries)
	{
		flattenRecursive(source, entries, false);
	}

	/**
	 * Keeps marker segments, recurses into groups, and drops every other kind of entry.
	 */
	protected final void flattenRecursive(List<LayoutEntry> source, List<LayoutEntry> entries, boolean compress)
	{
		Iterator it = source.iterator();
		try
		{
			while(it.hasNext())
			{
				LayoutEntry entry = (LayoutEntry)it.next();
				if (entry.isMarker())
				{
					addFlattenedItem(entry.getMarker(), entries, compress);
				}
				else if (entry.isGroup())
				{
					flattenRecursive(entry.getGroupItems(), entries, compress);
				}
			}
		}
		finally
		{
			if (Operators.isAssignable(it, IDisposable.class))
       		{
				((IDisposable)it).dispose();
			}
		}
	}

	protected final void addFlattenedItem(LayoutSegment segment, List<LayoutEntry> result, boolean compress)
	{
	    // Segments from other parents, or every segment when compress is set, get their helper
	    // wrapped so they resolve through this node.
	    if (compress || segment.getParent() != this)
            segment.setHelper(resolveItem(new HelperRef(this, segment.getHelper())));

	    result.addItem(segment);
	}

	/**
	 * The non-content part of available, which layoutChildren adds back when it narrows a flagged
	 * line.
	 */
	public int getFixedTotal()
	{
		return fixedWidth + extraWidth;
	}

    @Override
    public int getPosition() {
        return getIndex();
    }

    protected void setPosition(int value) {
        setIndex(value);
    }

	@Override
	public int getPriority()
	{
		return -1;
	}

	/**
	 * Clears both one-shot flags, so the next layout repeats the catch-break check and the start
	 * marker.
	 */
	@Override
	public void reset()
	{
		super.reset();

		visited = false;
		flagged = false;
	}

	/**
	 * getWidth uses the width value as the starting child index and end as the last index,
	 * inclusive.
	 */
	protected static class LayoutRange extends Vector2
	{
		private int width;

	    private int end;

	    public final int getWidth()
	    {
	        return width;
	    }

	    public final int getEnd()
	    {
	    	return end;
	    }
	}

	// Moves the larger extent of a run's start and end markers onto a single end marker
	private static class EdgeMerger
	{
		/**
		 * first is the earliest START marker; second is the latest END marker with no box after
		 * it.
		 */
		private LayoutMarker first;
		private LayoutMarker second;
        /**
         * Turns false once any box of non-zero weight is seen, which stops the merge.
         */
        private boolean valid = true;

        private EdgeMerger(List<LayoutEntry> entries)
		{
			ListCursor enumerator = new ListCursor<>(entries);
			while (enumerator.hasNext())
			{
				Object o = enumerator.next();

				LayoutMarker marker = Operators.as(o, LayoutMarker.class);
				if (marker != null)
				{
					if (marker.getKind().equals(EdgeKind.START))
					{
						if (first == null)
						{
							first = marker;
						}
					}
					else if (marker.getKind().equals(EdgeKind.END))
					{
						second = marker;
					}
				}
				else
				{
					// Any box clears second, so an END marker only counts when it follows the last
					// box.
					BoxEntry box = Operators.as(o, BoxEntry.class);
					if (box != null)
					{
						if (valid && box.getWeight() != 0)
						{
							valid = false;
						}

						second = null;
					}
				}
			}
		}

		/**
		 * Merging happens only when the region is complete; the region is then appended to the
		 * target whether or not a merge took place.
		 */
		public static void merge(List<LayoutEntry> target, List<LayoutEntry> region)
		{
			EdgeMerger region1 = new EdgeMerger(region);
			EdgeMerger target1 = new EdgeMerger(target);

			if (region1.isComplete())
			{
				// When both are complete, the region's end first takes the larger of its own pair
				// and then the larger of that and the target's end, for example maxima 5, 3 and 8
				// leave 8 on the region end and zero on the others.
				if (target1.isComplete())
				{
					Measure measure = region1.first.getMeasure();
                    Measure measure1 = region1.second.getMeasure();

                    if (measure.getMax() < measure1.getMax())
                    {
                        measure = measure1;
                    }

                    region1.first.setMeasure(Measure.ZERO);
                    region1.second.setMeasure(measure);

                    Measure measure2 = target1.second.getMeasure();
                    Measure measure3 = region1.second.getMeasure();

                    if (measure2.getMax() < measure3.getMax())
                    {
                        measure2 = measure3;
                    }

                    target1.second.setMeasure(Measure.ZERO);
                    region1.second.setMeasure(measure2);
				}
				else if (target1.second != null)
				{
					// When the target has only an end marker, the largest of the three maxima
					// moves onto the region's end marker.
					Measure measure = target1.second.getMeasure();
                    Measure measure1 = region1.first.getMeasure();

                    if (measure.getMax() < measure1.getMax())
                    {
                        measure = measure1;
                    }

                    measure1 = region1.second.getMeasure();

                    if (measure.getMax() < measure1.getMax())
                    {
                        measure = measure1;
                    }

                    target1.second.setMeasure(Measure.ZERO);
                    region1.first.setMeasure(Measure.ZERO);
                    region1.second.setMeasure(measure);
				}
				else
				{
					// Without a target end marker, only the region's own pair is merged.
					Measure measure = region1.first.getMeasure();
                    Measure measure1 = region1.second.getMeasure();

                    if (measure.getMax() < measure1.getMax())
                    {
                        measure = measure1;
                    }

                    region1.first.setMeasure(Measure.ZERO);
                    region1.second.setMeasure(measure);
				}
			}

			ListUtil.addAll(target, region);
		}

		/**
		 * Complete means no weighted box, a START marker, and an END marker after the last box.
		 */
		private boolean isComplete()
		{
			return valid && first != null && second != null;
		}
	}
}
