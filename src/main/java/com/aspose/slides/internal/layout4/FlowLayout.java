/*
 * Turns the break nodes chosen by the base line breaker into Selector2.Selection records that it
 * stores in owner.lineResults. For each line it works out the indents, the fill ratio and the
 * lead/trail extent from the segments of the line's elements. checkRestart can abort a pass by
 * throwing RestartException and remembers the constraint in breakPosition. finishLines later
 * passes that position to every enabled branch child. segmentIndex and segmentCount group
 * successive selections, so resetSegmentIndex must be called before grouping starts over.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.breaking.EffectEntry;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.breaking.RestartException;
import com.aspose.slides.internal.elements.ElementIterator;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class FlowLayout extends com.aspose.slides.internal.breaking.LineBreaker
{
	/**
	 * Shared with the owning selector, which receives line results and carries the restart flag,
	 * the settings and lineExtent.
	 */
	private Selector2 owner;
	private int mode;
	/**
	 * segmentIndex is the result group now being filled, and -1 means no group has started yet.
	 * segmentCount is how many selections went into that group.
	 */
	private int segmentIndex;
	private int segmentCount;
	private int spacing;
	private int available;
	private int leading;
	private int trailing;
	/**
	 * Demerit threshold that filterNodes uses in mode 70 to drop nodes that lie on lines other
	 * than the best one.
	 */
	private static double largeLimit = 10000000;
	private com.aspose.slides.internal.breaking.LineContainer lines;
	private com.aspose.slides.internal.breaking.Measurer measurer;
	public LayoutContext options;
	/**
	 * Constraint at which the last restart was thrown, or -1 if no restart has happened yet.
	 */
	private int breakPosition = -1;

	public final int getAvailable()
	{
		return available;
	}

	public final int getTrailing()
	{
		return trailing;
	}

	public final com.aspose.slides.internal.breaking.LineContainer getLines()
	{
		return lines;
	}

	public FlowLayout(int mode, int minSize, int maxSize, int spacing, int extraSpacing, int availableSpace,
					  int leadingMargin, int trailingMargin, boolean halignRaw, int layoutGenerationIn,
					  Selector2 leLayoutIn, com.aspose.slides.internal.breaking.LineContainer LineLayout)
	{
		super(minSize, maxSize, halignRaw, false, layoutGenerationIn);
		this.mode = mode;
		this.spacing = spacing;
		available = availableSpace;
		leading = leadingMargin;
		trailing = trailingMargin;
		owner = leLayoutIn;
		segmentIndex = -1;
		lines = LineLayout;
		measurer = new com.aspose.slides.internal.breaking.Measurer(this);
	}

	@Override
	public void updateRatio(int layoutIndex, double distributionFactor)
	{
		owner.lineResults.setRatio(layoutIndex, distributionFactor);
	}

	@Override
	protected void checkRestart(int currCount, boolean isEmpty, int forcedCount, int constraint)
	{
		// A restart is considered only when the owner's char code is not 93, the line is empty,
		// forcedCount is negative and the constraint differs from the stored breakPosition.
		// Because of that last check, the same constraint can never abort two passes in a row.
		if (owner.charCode != 93 && isEmpty && forcedCount < 0 && constraint != breakPosition)
		{
			// The backward scan runs only before any restart and only for constraint 0. It flags a
			// restart at the first TriangleMesh whose node is neither a ByteBuffer2 nor a
			// FillerNode, or is a ByteBuffer2 with char code 93.
			if (breakPosition == -1 && constraint == 0)
			{
				for (int index = currCount; index >= 0; --index)
				{
					TriangleMesh node = TypeChecks.tryCast(elements.get_Item(index), TriangleMesh.class);
					if (node != null)
					{
						com.aspose.slides.internal.breaking.LayoutNode bo = node.getLayoutNode();
						ByteBuffer2 t = TypeChecks.tryCast(bo, ByteBuffer2.class);
						if ((t == null && !TypeChecks.isInstance(bo, FillerNode.class))
							|| (t != null && t.getCharCode() == 93))
						{
							owner.restartRequired = true;
							break;
						}
					}
				}
			}

			// Once a restart is requested, remember where it happened and abort this pass
			if (owner.restartRequired)
			{
				breakPosition = constraint;
				throw new RestartException();
			}
		}
	}

	@Override
	protected int computeDifference(int segmentLength, int startWidth, boolean[] outWidth)
	{
		// If the measured total equals lineWidth with zero offset, lineWidth is returned and
		// outWidth is left untouched. Otherwise the flag is set and the result is total minus
		// offset; for example, total 500 and offset 20 give 480.
		com.aspose.slides.internal.breaking.Measurement ct = measurer.measure(segmentLength, startWidth, lineWidth);
		if (ct.getTotal() == lineWidth && ct.getOffset() == 0)
			return lineWidth;
		outWidth[0] = true;
		return ct.getTotal() - ct.getOffset();
	}

	@Override
	protected void finishLines(int charHeight)
	{
		// With no branch list nothing is laid out. Disabled children are skipped, and the iterator
		// is disposed in finally even if applyLayout throws.
		List<Branch> brList = lines.getBranches();
		if (brList == null)
			return;

		Iterator<Branch> it = brList.iterator();
		try
		{
			while (it.hasNext())
			{
				Branch br = it.next();
				if (br.getChild().isEnabled())
				{
					br.getChild().applyLayout(charHeight, available, breakPosition, lines);
				}
			}
		}
		finally
		{
			if (TypeChecks.isAssignable(it, IDisposable.class))
			{
				((IDisposable) it).dispose();
			}
		}
	}

	@Override
	public void handleBreak(com.aspose.slides.internal.breaking.LineBreaker.BreakNode best, EffectEntry entry, int maxSize)
	{
		int preIndent = 0;
		int postIndent = 0;
		int totalSpace = best.difference;
		// Lines before maxSize use alignment and the rest use alignmentLast. Code 135 puts the
		// leftover space after the line and 39 puts it before, each clamped at zero. Code 23
		// splits it with integer division, so a difference of 7 gives 3 and 3, and a negative
		// difference gives negative halves.
		switch ((best.line < maxSize ? alignment : alignmentLast))
		{
		case 135:
			{
				postIndent = totalSpace > 0 ? totalSpace : 0;
				break;
			}
		case 39:
			{
				preIndent = totalSpace > 0 ? totalSpace : 0;
				break;
			}
		case 23:
			{
				preIndent = totalSpace / 2;
				postIndent = preIndent;
				break;
			}
		}
		preIndent += best.line == 1 && hasIndent && owner.indentFirstLine ? spacing : 0;
		// The break ratio is kept when the alignment code is 70, or when the line overflows by no
		// more than its shrink. Otherwise the fill is 0.
		double fill = (best.line < maxSize ? alignment : alignmentLast) == 70 ||
			(totalSpace < 0 && -totalSpace <= best.shrink) ? best.ratio : 0;

		if (segmentIndex == -1)
			segmentIndex = segmentCount = 0;
		// Once the current group holds as many selections as owner.lineResults reports for it,
		// filling moves to the next group.
		if (segmentCount == owner.lineResults.getCount(segmentIndex))
		{
			segmentIndex++;
			segmentCount = 0;
		}
		owner.lineResults.add(buildSegment(
			entry,
			best.line > 1 ? best.previous.position + 1 : 0,
			best.position,
			best.shrink - (segmentCount > 0 ? 0 : ((Selector2.Context)entry).indent.getValue()),
			best.stretch,
			totalSpace,
			fill,
			preIndent,
			postIndent
		), segmentIndex);
		segmentCount++;
	}

	public final void resetSegmentIndex()
	{
		segmentIndex = -1;
	}

	private Selector2.Selection buildSegment(EffectEntry entry, int frontIndex, int backIndex,
										   int frontOffset, int backOffset, int evenMode, double oddMode, int evenIndent, int oddIndent)
	{
		// The remaining height is split with the odd half rounded down. For example, available
		// 101, leading 10 and trailing 20 leave 71, giving odd 35 and even 36.
		int oddHeight = (available - leading - trailing) / 2;
		int evenHeight = (available - leading - trailing) - oddHeight;
		int localLead = leading;
		int localTrail = trailing;

		// The line can only yield an empty selection when its difference equals
		// owner.lineDifference. Any element that is not flexible, or that has a segment with
		// positive height, clears this.
		boolean newSegment = evenMode == owner.lineDifference;
		// The first measured segment replaces the default margins before they are widened
		boolean dynLayout = available >= localLead && owner.settings.getAlignCode() != 76;

		// With align code 52 no element is scanned and the margins stay at leading and trailing.
		if (owner.settings.getAlignCode() != 52)
		{
			ElementIterator it = new ListCursor<>(entry, frontIndex);
			Segment del = null;
			int maxSize = 0;
			for (int index = frontIndex; index <= backIndex; index++)
			{
				com.aspose.slides.internal.breaking.LayoutElement e = (com.aspose.slides.internal.breaking.LayoutElement) it.next();
				if (!TypeChecks.isInstance(e, TriangleMesh.class))
					continue;

				Segment del2 = ((TriangleMesh) e).getSegment();
				// Consecutive elements sharing a segment are counted once. Fixed segments of kind
				// 14 or 4 only raise maxSize, while the others, when the stacking code is 30 or
				// the segment mode is 0, widen lead to baseline plus ascent and trail to descent
				// minus baseline.
				if (del2 != null && del != del2)
				{
					if (del2.isFixed() && (del2.getKind() == 14 || del2.getKind() == 4))
					{
						if (del2.getHeight() > maxSize)
							maxSize = del2.getHeight();
					}
					else if ((owner.settings.getStackingCode() == 30
						|| del2.getMode() == 0))
					{
						int innerSpace = del2.getBaseline();
						if (dynLayout)
						{
							dynLayout = false;
							if (innerSpace + del2.getAscent() > 0)
								localLead = innerSpace + del2.getAscent();
							if (del2.getDescent() - innerSpace > 0)
								localTrail = del2.getDescent() - innerSpace;
						}

						if (innerSpace + del2.getAscent() > localLead)
							localLead = innerSpace + del2.getAscent();
						if (del2.getDescent() - innerSpace > localTrail)
							localTrail = del2.getDescent() - innerSpace;
					}
					del = del2;
				}

				if (newSegment && (!e.isFlexible() || del2 != null && del2.getHeight() > 0))
					newSegment = false;
			}

			// This keeps lead plus trail at least as tall as the tallest fixed segment. For
			// example, lead 30, trail 5 and maxSize 50 raise trail to 20.
			if (localTrail < maxSize - localLead)
				localTrail = maxSize - localLead;
		}

		// lineExtent is updated on both return paths, even for an empty selection whose own extent
		// and heights are zero.
		owner.lineExtent = localLead + localTrail;
		if (newSegment)
		{
			return new Selector2.Selection(
				owner,
				owner.sequences.indexOf(entry),
				frontIndex, backIndex,
				frontOffset, backOffset,
				evenMode, oddMode, 0,
				evenIndent, oddIndent,
				0,
				owner.lineDifference,
				0,
				0,
				0
			);
		}
		return new Selector2.Selection(
			owner,
			owner.sequences.indexOf(entry),
			frontIndex, backIndex,
			frontOffset, backOffset,
			evenMode, oddMode, 0,
			evenIndent, oddIndent,
			localLead + localTrail,
			owner.lineDifference,
			oddHeight,
			evenHeight,
			localLead
		);
	}

	@Override
	protected int filterNodes()
	{
		com.aspose.slides.internal.breaking.LineBreaker.BreakNode best = null;
		// Mode 70 first finds the best node over all positions, then removes only nodes on other
		// lines whose demerits exceed largeLimit.
		if (mode == 70)
		{
			for (int index = getStartIndex(); index < endIndex; index++)
			{
				com.aspose.slides.internal.breaking.LineBreaker.BreakNode result = getNode(index);
				for (; result != null; result = result.next)
				{
					best = pickBest(best, result);
				}
			}

			// Drop nodes on other lines whose demerits exceed the limit
			for (int index = getStartIndex(); index < endIndex; index++)
			{
				com.aspose.slides.internal.breaking.LineBreaker.BreakNode result = getNode(index);
				for (; result != null; result = result.next)
				{
					if (((result.line != best.line) && (result.demerits > largeLimit)))
					{
						removeNode(index, result);
					}

				}
			}
		}
		else
		{
			// In the other modes each node that is not the running best when it is visited is
			// removed. A node that was best and is overtaken later stays.
			for (int index = getStartIndex(); index < endIndex; index++)
			{
				com.aspose.slides.internal.breaking.LineBreaker.BreakNode result = getNode(index);
				for (; result != null; result = result.next)
				{
					best = pickBest(best, result);
					if (result != best)
					{
						removeNode(index, result);
					}
				}
			}
		}
		return best.line;
	}
}
