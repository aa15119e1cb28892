/*
 * Wraps text fragments into lines that fit a width and gives each fragment a pixel offset for
 * left, center or right alignment. split cuts the fragments into LineGroup units at breakable
 * whitespace and at run boundaries taken from the RunItemMap, then packs the groups greedily into
 * lines. arrange and measure both start from split: arrange sets offsets line by line, while
 * measure only sums line sizes into a rectangle.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

public class LineLayout
{
	private final List<TextFragment> items;
	/**
	 * Per fragment position, it tells whether a break is allowed and which run the fragment
	 * belongs to; a null item means a break is allowed.
	 */
	private final RunItemMap breakPolicy;
	/**
	 * Added to each list index before breakPolicy is queried, so the list can be a slice of a
	 * longer sequence.
	 */
	private final int startIndex;

	public LineLayout(java.util.List<TextFragment> itemList, RunItemMap breakPolicy)
	{
		this(List.fromJava(itemList), breakPolicy, 0);
	}

	public LineLayout(List<TextFragment> items, RunItemMap breakPolicy, int startIndex)
	{
		this.items = items;
		this.breakPolicy = breakPolicy;
		this.startIndex = startIndex;
	}

	/**
	 * Does nothing for a non-positive width, which leaves all offsets untouched. The running y
	 * offset is kept as a double and converted only when passed on, so fractional line heights do
	 * not pile up rounding. Example: line ascents 10 and 12 with lineHeight 1.5 put the lines at y
	 * 0 and 15, and a third line at 33.
	 */
	public final void arrange(Size size, int alignment, double lineHeight)
	{
		if (size.getWidth() <= 0)
		{
			return;
		}

		double yOffset = 0.0;
		int xOffset = 0;
		int baseYOffset = 0;
		List<List<TextFragment>> lines = split(size.Clone());
		for (List<TextFragment> line : lines)
		{
			int groupHeight = maxHeight(line);
			// 0 = left, 1 = center, 2 = right
			switch (alignment)
			{
				case 0:
					alignLeft(size.Clone(), line, xOffset, baseYOffset);
					break;
				case 1:
					alignCenter(size.Clone(), line, xOffset, baseYOffset);
					break;
				case 2:
					alignRight(size.Clone(), line, xOffset, baseYOffset);
					break;
				default:
					throw new ArgumentOutOfRangeException("alignment", alignment, "Incorrect alignment value.");
			}

			yOffset += groupHeight * lineHeight;
			baseYOffset = Base64Encoder.toInt32(yOffset);
		}
	}

	public final List<List<TextFragment>> split(Size size)
	{
		return splitFromIndex(size, 0);
	}

	/**
	 * With a non-positive width, every fragment comes back on one line. xOffset is width already
	 * used on the first line, so the first groups must fit in what remains.
	 */
	public final List<List<TextFragment>> splitFromIndex(Size size, int xOffset)
	{
		if (size.getWidth() <= 0)
		{
			List<List<TextFragment>> noWidthResult = new List<List<TextFragment>>();
			List<TextFragment> noWidthValue = new List<TextFragment>();
			noWidthValue.addAll(items);
			noWidthResult.addItem(noWidthValue);
			return noWidthResult;
		}

		List<LineGroup> groups = buildGroups(items);
		return wrapGroups(groups, size.Clone(), xOffset);
	}

	/**
	 * Sums bounds widths only; the spacing between fragments is counted separately by
	 * totalSpacing.
	 */
	public static int totalWidth(List<TextFragment> items)
	{
		int total = 0;
		for (TextFragment item : items)
		{
			total += item.getBounds().getWidth();
		}

		return total;
	}

	/**
	 * Takes the lowest bottom edge: bounds top plus height plus baselineOffset, which adds the top
	 * again and the gap up to the list's largest line height. Returns 0 for an empty list.
	 */
	public static int totalHeight(List<TextFragment> items)
	{
		double totalHeight = 0.0;
		double lineHeight = maxAscent(items);
		for (TextFragment item : items)
		{
			totalHeight = MathUtils.max(
					totalHeight,
					(double) item.getBounds().getTop() + item.getBounds().getHeight() + baselineOffset(item, lineHeight));
		}

		return Base64Encoder.toInt32(totalHeight);
	}

	/**
	 * This value is each line's height when arrange and measure stack lines; it is 0 for an empty
	 * list.
	 */
	public static int maxHeight(List<TextFragment> items)
	{
		double maxHeight = 0.0;
		for (TextFragment item : items)
		{
			maxHeight = MathUtils.max(maxHeight, item.getAscent());
		}

		return Base64Encoder.toInt32(maxHeight);
	}

	public static double totalSpacing(List<TextFragment> items)
	{
		double total = 0.0;
		for (TextFragment item : items)
		{
			total += item.getExtraWidth() + item.getBaseline();
		}

		return total;
	}

	/**
	 * Width is the widest line, with positive spacing included. Height stacks each line's
	 * maxHeight, multiplied by lineSpacing for every line but the last. Example: heights 10 and 12
	 * with lineSpacing 1.5 give 15 + 12 = 27. No fragment is moved.
	 */
	public final Rectangle measure(Size size, double lineSpacing)
	{
		int totalWidth = 0;
		int totalHeight = 0;
		List<List<TextFragment>> lines = split(size.Clone());

		double yOffset = 0.0;
		for (int i = 0; i < lines.size(); i++)
		{
			List<TextFragment> line = lines.get_Item(i);
			double lineWidth = totalWidth(line);
			int lineHeight = maxHeight(line);
			double spacing = totalSpacing(line);
			if (spacing > 0.0)
			{
				lineWidth += spacing;
			}

			double spacingMultiple = 1.0;
			if (i < lines.size() - 1)
			{
				spacingMultiple = lineSpacing;
			}

			yOffset += lineHeight * spacingMultiple;
			totalHeight = Base64Encoder.toInt32(yOffset);
			totalWidth = ValueConverter.toInt(MathUtils.max(totalWidth, lineWidth));
		}

		return new Rectangle(0, 0, totalWidth, totalHeight);
	}

	/**
	 * Shifts every fragment by the width left over after totalExtent, clamped at 0, so an overfull
	 * line starts at the left edge. Extent, ascent and top come from the line without trailing
	 * whitespace, so trailing spaces do not pull the text left. Example: width 100 and extent 60
	 * give an offset of 40.
	 */
	private static void alignRight(Size size, List<TextFragment> items, double xBase, int yOffset)
	{
		List<TextFragment> alignedItems = WhitespaceUtils.trimTrailingWhitespace(items);
		double lineAscent = maxAscent(alignedItems);
		double totalExtent = totalExtent(alignedItems);
		int baselineY = minTop(alignedItems);
		double offset = MathUtils.max(0.0, size.getWidth() - totalExtent);
		double currentX = 0.0;
		for (TextFragment item : alignedItems)
		{
			double adjustment = 0.0;
			// Spacing is added only once currentX has moved past 0, so the first fragment starts
			// exactly at the offset.
			if (currentX > 0.0)
			{
				adjustment = item.getExtraWidth() + item.getBaseline();
				currentX += adjustment;
			}

			// baselineOffset lowers fragments whose line height is below the line's largest, and
			// minTop of the trimmed line is subtracted from the result.
			item.setOffset(new Point(
					ValueConverter.toInt(currentX + offset),
					yOffset + baselineOffset(item, lineAscent) - baselineY));
			currentX += item.getBounds().getWidth();
		}
	}

	private static void alignLeft(Size size, List<TextFragment> items, double xBase, int yOffset)
	{
		List<TextFragment> alignedItems = WhitespaceUtils.trimTrailingWhitespace(items);
		double lineAscent = maxAscent(alignedItems);
		int baselineY = minTop(alignedItems);
		double currentX = 0.0;
		// This loops over the full line, unlike the right and center variants, so trailing
		// whitespace fragments also get an offset.
		for (TextFragment item : items)
		{
			double adjustment = 0.0;
			if (currentX > 0.0)
			{
				adjustment = item.getExtraWidth() + item.getBaseline();
				currentX += adjustment;
			}

			item.setOffset(new Point(
					ValueConverter.toInt(currentX),
					yOffset + baselineOffset(item, lineAscent) - baselineY));
			currentX += item.getBounds().getWidth();
		}
	}

	private static void alignCenter(Size size, List<TextFragment> items, double xBase, int yOffset)
	{
		List<TextFragment> alignedItems = WhitespaceUtils.trimTrailingWhitespace(items);
		double lineAscent = maxAscent(alignedItems);
		double totalExtent = totalExtent(alignedItems);
		int baselineY = minTop(alignedItems);
		// Half the free width, clamped at 0; width 100 and extent 60 give an offset of 20.
		double offset = MathUtils.max(0.0, (size.getWidth() - totalExtent) / 2.0);
		double currentX = 0.0;
		for (TextFragment item : alignedItems)
		{
			double adjustment = 0.0;
			if (currentX > 0.0)
			{
				adjustment = item.getExtraWidth() + item.getBaseline();
				currentX += adjustment;
			}

			item.setOffset(new Point(
					ValueConverter.toInt(currentX + offset),
					yOffset + baselineOffset(item, lineAscent) - baselineY));
			currentX += item.getBounds().getWidth();
		}
	}

	/**
	 * Returns 0 for an empty list; otherwise starts from the first fragment's bounds height and
	 * lowers it to the smallest bounds top.
	 */
	private static int minTop(List<TextFragment> items)
	{
		if (items.size() <= 0)
		{
			return 0;
		}

		int height = items.get_Item(0).getBounds().getHeight();
		for (TextFragment item : items)
		{
			height = MathUtils.min(height, item.getBounds().getTop());
		}

		return height;
	}

	/**
	 * The spacing of every fragment, the first included, is counted along with its bounds width.
	 */
	private static double totalExtent(List<TextFragment> items)
	{
		double totalExtent = 0.0;
		for (TextFragment item : items)
		{
			double spacing = item.getExtraWidth() + item.getBaseline();
			totalExtent += spacing + item.getBounds().getWidth();
		}

		return totalExtent;
	}

	private static double maxAscent(List<TextFragment> items)
	{
		double maxAscent = 0.0;
		for (TextFragment item : items)
		{
			maxAscent = MathUtils.max(maxAscent, item.getLineHeight());
		}

		return maxAscent;
	}

	/**
	 * Returns the fragment's bounds top plus the converted gap between the line's largest line
	 * height and its own, so shorter fragments move down by that difference.
	 */
	private static int baselineOffset(TextFragment item, double lineAscent)
	{
		return item.getBounds().getTop() + Base64Encoder.toInt32(lineAscent - item.getLineHeight());
	}

	/**
	 * A group closes at each breakable whitespace fragment and takes any whitespace right after
	 * it, so the next group starts at a non-whitespace fragment; these groups allow a break after
	 * them. At a run boundary where this position and the next are not both breakable, the group
	 * closes with no break allowed after it. Leftover fragments form a last group whose breakAfter
	 * follows the last position. Group start indices are offsets within items.
	 */
	private List<LineGroup> buildGroups(List<TextFragment> items)
	{
		List<TextFragment> alignedItems = new List<TextFragment>();
		alignedItems.addAll(items);
		int groupStart = 0;
		boolean breakAfter;

		List<LineGroup> result = new List<LineGroup>();
		for (int i = 0; i < alignedItems.size(); i++)
		{
			// Skips fragments already taken into the previous whitespace group.
			if (i < groupStart)
			{
				continue;
			}

			int itemPosition = startIndex + i;
			boolean whitespaceBreak = WhitespaceUtils.isWhitespace(alignedItems.get_Item(i)) && canBreakAt(itemPosition);
			boolean forcedBreak = canBreakAt(itemPosition) && canBreakAt(itemPosition + 1);
			if (whitespaceBreak)
			{
				int nextInGrup = countWordItems(alignedItems, i + 1);
				// Example: with groupStart 0, a space at i=3 and two more spaces after it, the
				// group holds 6 fragments and the next group starts at 6.
				List<TextFragment> groupNewItems = alignedItems.getRange(groupStart, i - groupStart + nextInGrup + 1);
				result.addItem(new LineGroup(groupNewItems, groupStart, true));
				groupStart = i + 1 + nextInGrup;
				continue;
			}

			if ((!forcedBreak) && isBoundary(itemPosition))
			{
				breakAfter = false;
				List<TextFragment> groupNewItems = alignedItems.getRange(groupStart, i - groupStart + 1);
				result.addItem(new LineGroup(groupNewItems, groupStart, breakAfter));
				groupStart = i + 1;
			}
		}

		int lastCount = alignedItems.size() - groupStart;
		if (lastCount > 0)
		{
			List<TextFragment> groupNewItems = alignedItems.getRange(groupStart, lastCount);
			breakAfter = canBreakAt(startIndex + alignedItems.size() - 1);
			result.addItem(new LineGroup(groupNewItems, groupStart, breakAfter));
		}

		return result;
	}

	protected final List<List<TextFragment>> splitGroups(java.util.List<LineGroup> groups, Size size)
	{
		return wrapGroups(List.fromJava(groups), size, 0);
	}

	/**
	 * A group fits when the current width plus its trimmed length fits, but its full length is
	 * what gets added, so trailing whitespace may hang past the edge without forcing a wrap.
	 * Example: width 10 and groups of trimmed/full width 4/5, 4/5, 3/3: the first two fit (0+4,
	 * then 5+4), the third gives 13, so the first two form a line and the third starts the next.
	 */
	private List<List<TextFragment>> wrapGroups(List<LineGroup> groups, Size size, int initialWidth)
	{
		List<List<TextFragment>> result = new List<List<TextFragment>>();
		int currentWidth = initialWidth;
		List<LineGroup> localGroup = new List<LineGroup>();
		for (LineGroup item : groups)
		{
			int nextWidth = currentWidth + item.getTrimmedLength();
			if (nextWidth <= size.getWidth())
			{
				currentWidth += item.getLength();
				localGroup.addItem(item);
				continue;
			}

			// A group that does not fit closes the pending line and starts a new one. If it is
			// still too wide alone, it falls through to splitToFit.
			if (localGroup.size() > 0)
			{
				List<TextFragment> groupFragments = LineGroup.flatten(localGroup);
				result.addItem(groupFragments);
				localGroup.clear();
				currentWidth = item.getLength();
				localGroup.addItem(item);
				if (currentWidth <= size.getWidth())
				{
					continue;
				}
			}

			// Each part becomes its own line. The pending list still holds the group just split,
			// so it is cleared afterwards to keep that group from being emitted twice.
			List<LineGroup> groupParts = LineGroup.splitToFit(item, size);
			for (LineGroup part : groupParts)
			{
				// With a starting x offset and nothing pending or emitted yet, an empty line is
				// emitted first, so the part begins on a fresh line.
				if (initialWidth > 0 && localGroup.size() == 0 && result.size() == 0)
				{
					result.addItem(new List<TextFragment>());
				}

				List<LineGroup> innerGroup = new List<LineGroup>();
				innerGroup.addItem(part);
				List<TextFragment> groupFragments = LineGroup.flatten(innerGroup);
				result.addItem(groupFragments);
			}

			localGroup.clear();
			currentWidth = 0;
		}

		if (localGroup.size() > 0)
		{
			List<TextFragment> groupFragments = LineGroup.flatten(localGroup);
			result.addItem(groupFragments);
			localGroup.clear();
		}

		return result;
	}

	/**
	 * Counts consecutive whitespace fragments from startIndex and stops at the first
	 * non-whitespace one. The count is 0 if that fragment is at startIndex or startIndex is past
	 * the end.
	 */
	private static int countWordItems(List<TextFragment> items, int startIndex)
	{
		int count = 0;
		for (int i = startIndex; i < items.size(); i++)
		{
			TextFragment textFragment = items.get_Item(i);
			if (!WhitespaceUtils.isWhitespace(textFragment))
			{
				break;
			}

			count++;
		}

		return count;
	}

	private boolean canBreakAt(int index)
	{
		if (breakPolicy.itemAt(index) == null)
		{
			return true;
		}

		return !breakPolicy.itemAt(index).isUnbreakable();
	}

	/**
	 * True where the run index changes between this position and the next.
	 */
	private boolean isBoundary(int index)
	{
		return breakPolicy.runIndexAt(index) != breakPolicy.runIndexAt(index + 1);
	}

	/**
	 * Width is summed over the line without trailing whitespace. At an overflow, a position with
	 * no policy item is passed over, a breakable position cuts just before its fragment, and an
	 * unbreakable one cuts after the last recorded run boundary if there is one; each cut recurses
	 * on the rest. Lines of at most one fragment, and lines that are never cut, come back whole
	 * and untrimmed.
	 */
	private List<List<TextFragment>> splitAtBoundaries(List<TextFragment> items, int startIndex, Size size)
	{
		List<TextFragment> withoutWhitespace = WhitespaceUtils.trimTrailingWhitespace(items);
		List<List<TextFragment>> result = new List<List<TextFragment>>();
		if (items.size() <= 1)
		{
			result.addItem(items);
			return result;
		}

		int currentWidth = 0;
		int lastBoundary = startIndex;
		int currentIndex = startIndex;
		for (int index = 0; index < withoutWhitespace.size(); index++)
		{
			int itemPosition = startIndex + index;
			TextFragment item = withoutWhitespace.get_Item(index);
			int itemWidth = item.getAdvanceWidth();
			currentWidth += itemWidth;
			if (currentWidth > size.getWidth())
			{
				if (breakPolicy.itemAt(itemPosition) == null)
				{
					continue;
				}

				if (!breakPolicy.itemAt(itemPosition).isUnbreakable())
				{
					List<TextFragment> groupItems = withoutWhitespace.getRange(0, index);
					withoutWhitespace.removeRange(0, index);
					List<List<TextFragment>> itemGroups = splitAtBoundaries(withoutWhitespace, itemPosition, size.Clone());
					result.addItem(groupItems);
					result.addRange(itemGroups);
					return result;
				}

				if (lastBoundary != startIndex)
				{
					// The cut keeps fragments up to and including the boundary position, counted
					// from startIndex.
					int count = lastBoundary - currentIndex + 1;
					List<TextFragment> groupItems = withoutWhitespace.getRange(0, count);
					withoutWhitespace.removeRange(0, count);
					if (withoutWhitespace.size() == 0)
					{
						continue;
					}

					List<List<TextFragment>> itemGroups = splitAtBoundaries(
							withoutWhitespace,
							startIndex + count,
							size.Clone());
					result.addItem(groupItems);
					result.addRange(itemGroups);
					return result;
				}
			}

			if (!isBoundary(itemPosition))
			{
				continue;
			}

			// A boundary is recorded while the line still fits, or as the first boundary even when
			// the line is already overfull.
			if (currentWidth <= size.getWidth() || (currentWidth > size.getWidth() && lastBoundary == startIndex))
			{
				lastBoundary = itemPosition;
				continue;
			}
		}

		result.addItem(items);
		return result;
	}
}
