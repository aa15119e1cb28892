/*
 * Finds, for one line of a paragraph, the horizontal span left free between lines flagged as
 * quotes on the left and lines flagged as commas on the right. fitItems takes branches from the
 * ParagraphContext kept as state and gives each branch a child line when it lacks one. It lays out
 * each unplaced child in the width still free, and files placed lines into two lists that later
 * children and the final result measure against. Height, spacing, margin and options come from the
 * owning FlowLayout.
 */
package com.aspose.slides.internal.layout3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.layout4.Branch;
import com.aspose.slides.internal.layout4.FlowLayout;
import com.aspose.slides.internal.layout5.LineLayout;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class LineLayouter
{
	private ParagraphContext privateState;
	public final ParagraphContext getState()
	{
		return privateState;
	}
	public final void setState(ParagraphContext value)
	{
		privateState = value;
	}

	private FlowLayout owner = null;


	/**
	 * Vertical step per line: line n covers rows n*height up to (n+1)*height.
	 */
	public int getHeight()
	{
		return owner.getAvailable();
	}


	public int getSpacing()
	{
		return owner.getTrailing();
	}


	public LayoutContext getLayoutParams()
	{
		return owner.options;
	}

	public int getMargin()
	{
		return owner.getPadding();
	}

	public LineLayouter(FlowLayout owner)
	{
		this.owner = owner;
		this.privateState = owner.getLines();
	}

	protected LineLayouter()
	{
	}


	/**
	 * Returns the free x-range on the given line. It starts at (0, availWidth), raises the start
	 * to the rightmost right edge of overlapping quote lines and lowers the end to the leftmost
	 * left edge of overlapping comma lines. With availWidth 500, a quote line ending at 120 and a
	 * comma line starting at 400 give (120, 400). Children whose leading is not below limit, or
	 * whose cursor belongs to another span, are skipped.
	 */
	public final IntPoint fitItems(int lineNumber, int limit, int availWidth)
	{
		//init starting and ending sums
		int startSum = 0; int endSum = availWidth;

		List<Branch> items = getState().getLines();
		if (items == null)
		{
			return new IntPoint(startSum, endSum);
		}

		int top = lineNumber * getHeight();
		int width = getState().getIndent();
		// Band for this line, as wide as the paragraph indent and one line high, used only for
		// overlap tests.
		IntRectangle rect = new IntRectangle(0, lineNumber * getHeight(), width, getHeight());

		List<TextLine> quotes = new List<TextLine>();
		List<TextLine> commas = new List<TextLine>();

		int outerWidth = 0;

		for (int i = 0; i < items.size(); i++)
		{
			Branch item = items.get_Item(i);
			if (item.getChild() == null)
			{
				item.resolveSelector();
				item.getChild().setBranch(item);
				item.setNode(getState().getNode());
				// always wrap inside LineLayout nodes
				if (TypeChecks.isInstance(getState().getNode(), LineLayout.class))
				{
					item.getChild().setWrap(true);
				}
			}

			TextLine current = item.getChild();
			if (current.getLeading() < limit && (current.getCursor() == null || current.getCursor() == getState().getNode().getSpan()))
			{
				if (current.isQuote() && getState().getFormat() != null && getState().getFormat().isSingleLine())
				{
					// In single-line formats a quote child just takes the full width as spacing
					// and is not laid out here.
					current.setSpacing(availWidth);
				}
				else
				{
					int indent = 0;
					if (!current.isLaidOut())
					{
						indent = sumWidths(lineNumber, quotes, rect.copy(), new int[] { startSum }, true);
						startSum = indent;
						indent = sumWidths(lineNumber, commas, rect.copy(), new int[] { endSum }, false);
						endSum = indent;
						current.layoutInline(lineNumber, limit, endSum - startSum, this);
						current.setCursor(null);

						if (current.getSource() == null)
						{
							current.setSource(getState().getNode().getSpan());
						}

						if (current.getLeading() > 0)
						{
							current.setStartIndex(lineNumber);
						}

						indent = current.getLevel();
						current.setScale(getHeight());
						ReverseIterator<TextLine> it0 = new ReverseIterator<>(quotes);
						ReverseIterator<TextLine> it1 = new ReverseIterator<>(commas);
						TextLine dindex = it0.hasNext() ? it0.next() : null;
						TextLine gindex = it1.hasNext() ? it1.next() : null;
						int dUpper = 0;
						int gLower = 0;
						// Drops the most recent quote and comma lines while their combined extents
						// leave no room for this child's level. Linked paragraphs measure against
						// the indent width, others against availWidth. Each step drops the side
						// with the smaller bottom, and outerWidth ends as the bottom of the last
						// line dropped, which becomes the child's margin.
						while (true)
						{
							dUpper = (dindex != null) ? dindex.computeBounds().getRight() : 0;
							gLower = (gindex != null) ? gindex.getLeft() : 0;
							if (((dUpper + gLower) > 0) && ((dUpper + gLower) > ((getState().isLinked()) ? width : availWidth) - indent))
							{
								int dLower = (dindex != null) ? dindex.computeBounds().getBottom() : 0;
								int gUpper = (gindex != null) ? gindex.computeBounds().getBottom() : 0;
								if ((gindex == null || dLower < gUpper) && dindex != null)
								{
									int[] sum = { outerWidth };
									dindex = takeNext(it0, dindex, dLower, sum); outerWidth = sum[0];
								}
								else
								{
									int[] sum = { outerWidth };
									gindex = takeNext(it1, gindex, gUpper, sum); outerWidth = sum[0];
								}
								continue;
							}
							break;
						}

						if (current.isComma())
						{
							current.setLeft(dUpper);
						}
						else if (current.isQuote())
						{
							// A quote child sits just left of the nearest remaining comma line, or
							// at the far end when none remains.
							current.setLeft((gLower > 0) ? (gLower - indent) : (availWidth - indent));
						}

						current.setMargin(outerWidth);
						if (current.lineNumber == -1)
						{
							current.lineNumber = lineNumber;
						}

						sortItem(current, commas, quotes);

						// Half the spacing is taken off the margin for unjustified children when
						// the context has no explicit items, and added otherwise; a spacing of 10
						// shifts it by 5.
						if (getState().getItems() == null && !current.isJustified())
						{
							current.setMargin(current.getMargin() - getSpacing() / 2);
						}
						else
						{
							current.setMargin(current.getMargin() + getSpacing() / 2);
						}
					}
					else if (current.computeBounds().getBottom() > top)
					{
						sortItem(current, commas, quotes);
					}
				}
			}
		}

		int rightUpper = sumWidths(lineNumber, quotes, rect.copy(),
			new int[] { startSum }, true);
		int leftLower = sumWidths(lineNumber, commas, rect.copy(),
			new int[] { endSum }, false);

		return new IntPoint(rightUpper, leftLower);
	}

	/**
	 * Files a line with positive height into the second list if it is a quote, else into the third
	 * if it is a comma; lines with no height or neither flag are left out.
	 */
	private static void sortItem(TextLine item, List<TextLine> quotes, List<TextLine> commas)
	{
		if (item.getHeight() <= 0)
		{
			return;
		}

		if (item.isQuote())
		{
			quotes.addItem(item);
		}
		else if (item.isComma())
		{
			commas.addItem(item);
		}
	}


	/**
	 * Folds into sum[0] the right edges (max) or left edges (min) of lines intersecting the band;
	 * an empty list returns the seed unchanged. Lines still at lineNumber -1 are stamped with this
	 * line.
	 */
	private static int sumWidths(int lineNumber, List<TextLine> items, IntRectangle rectangle, int[] sum, boolean findingMax)
	{
		Iterator<TextLine> iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TextLine text = iterator.next();
				if (rectangle.intersects(text.computeBounds().copy()))
				{
					sum[0] = (findingMax) ? MathHelper.max(sum[0], text.computeBounds().getRight()) : MathHelper.min(sum[0], text.computeBounds().getLeft());
					if (text.lineNumber == -1)
					{
						text.lineNumber = lineNumber;
					}
				}
			}
		}
		finally
		{
			if (TypeChecks.isAssignableTo(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		return sum[0];
	}

	/**
	 * Stores the dropped line's bottom in sum[0], then skips older entries until one whose bottom
	 * lies below offset; returns null once the list is used up.
	 */
	private static TextLine takeNext(ReverseIterator<TextLine> iterator, TextLine text, int offset, int[] sum)
	{
		sum[0] = text.computeBounds().getBottom();
		while (iterator.hasNext())
		{
			TextLine next = iterator.next();
			if (next.computeBounds().getBottom() > offset)
			{
				return next;
			}
		}

		return null;
	}

	/**
	 * Walks a list from its last item to its first; the start index is fixed at construction, so
	 * items added later are not seen, and an empty list yields nothing.
	 */
	public static class ReverseIterator<T>
	{
		private List<T> items;
		private int index;
		public ReverseIterator(List<T> items)
		{
			this.items = items;
			this.index = (items.size() - 1);
		}
		public final boolean hasNext()
		{
			return (index != -1);
		}
		public final T next()
		{
			return items.get_Item(index--);
		}
	}
}
