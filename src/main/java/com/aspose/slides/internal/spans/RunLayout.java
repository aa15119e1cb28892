/*
 * Runs two layout passes. layoutText gathers a paragraph's interval sets and applies the first-run
 * styling to each non-empty one. layoutLine takes the leaf runs under a byte buffer's roots and
 * reverses stretches of them level by level, from the highest level down to the lowest odd one. It
 * then hands that order to RunGrouper, whose tree becomes the buffer's result.
 */
package com.aspose.slides.internal.spans;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.imports.Cursor;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.interface_.Paragraph;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.static_.ByteBuffer2;
import com.aspose.slides.internal.switch_.Element;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.TypedConverter;

import java.util.Iterator;

/**
 * Performs bidi layouting.
 */
public class RunLayout {
	/**
	 * Lays out paragraph text by collecting character intervals.
	 *
	 * @param paragraph
	 *            Paragraph to layout.
	 */
	public static void layoutText(Paragraph paragraph) {
		Stack<IntervalSet> intervals = paragraph.collectIntervals(new Stack<IntervalSet>());
		// Empty sets are dropped first, which also means each remaining set has a first span for
		// applyFirstStyle to read.
		List<IntervalSet> nonEmpty = nonEmpty(intervals);
		finishIntervals(nonEmpty);
	}

	/**
	 * Lays out byte buffer by ordering its leaf runs.
	 *
	 * @param b
	 *            Byte buffer to layout.
	 */
	public static void layoutLine(ByteBuffer2 b) {
		List<RunNode> all = collectLeaves(b.getRoots(), new List<RunNode>());
		for (int i = 0; i < all.size(); i++) {
			RunNode node = all.get_Item(i);
			// Leaves at level -1 have their bounds array zeroed in place and stored back before
			// the level range is measured.
			if (node.isLeaf() && node.getLevel() == -1) {
				int[] bounds = node.getBounds();
				if (bounds != null) {
					for (int j = 0; j < bounds.length; j++) {
						bounds[j] = 0;
					}
					node.setBounds(bounds);
				}

			}
		}

		// Non-leaf nodes are replaced by their direct children, one level deep.
		List<RunNode> leaves = removeEmpty(all);
		int[] bounds = computeBounds(leaves, null);
		// computeBounds starts from MAX_VALUE and MIN_VALUE, so an empty list gives an upper bound
		// of MIN_VALUE and no reordering.
		int lower = bounds[0];
		int upper = bounds[1];
		if (upper > 0) {
			// Reversal stops at the lowest odd level not below the minimum: a minimum of 2 gives
			// 3, and a minimum of 1 gives 1.
			int start = (lower & 1) == 0 ? (lower + 1) : lower;
			// For leaves a0 b1 c1 d2, level 2 reverses the single-leaf stretch d, and level 1
			// reverses b c d, giving a d c b.
			for (int level = upper; level >= start; level--) {
				leaves = filterLevel(leaves, level);
			}

		}

		applyFlag(leaves, true);
		List<RunNode> ordered = identity(leaves);
		emit(b, ordered);
	}

	private static void finishIntervals(List<IntervalSet> intervals) {
		Cursor cursor = new ListCursor<IntervalSet>(intervals);
		while (cursor.hasNext()) {
			((IntervalSet) cursor.next()).applyFirstStyle();
		}

	}

	private static List<RunNode> collectLeaves(List<Element> items, List<RunNode> r) {
		Cursor cursor = new ListCursor<Element>(items);
		while (cursor.hasNext()) {
			r = ((Element) cursor.next()).appendLeaves(r);
		}

		return r;
	}

	private static List<RunNode> removeEmpty(List<RunNode> leaves) {
		List<RunNode> r = new List<RunNode>();
		Cursor cursor = new ListCursor<RunNode>(leaves);
		while (cursor.hasNext()) {
			RunNode item = (RunNode) cursor.next();
			if (item.isLeaf()) {
				r.addItem(item);
				continue;
			}

			r.addRange(item.getChildren());
		}

		return r.equals(leaves) ? leaves : r;
	}

	private static int[] computeBounds(List<RunNode> leaves, int[] bounds) {
		if (bounds == null) {
			bounds = new int[] {Integer.MAX_VALUE,Integer.MIN_VALUE};
		}

		Cursor cursor = new ListCursor<RunNode>(leaves);
		while (cursor.hasNext()) {
			((RunNode) cursor.next()).updateBounds(bounds);
		}

		return bounds;
	}

	private static List<RunNode> filterLevel(List<RunNode> leaves, int level) {
		List<RunNode> r = new List<RunNode>();
		int len = leaves.size();
		for (int i = 0; i < len; i++) {
			RunNode item = leaves.get_Item(i);
			// Leaves below the level stay in place; each maximal stretch at or above it is
			// replaced by its reverse.
			if (item.getLevel() < level) {
				r.addItem(item);
			} else {
				int cur = i;
				int k = cur;
				for (; k < len && leaves.get_Item(k).getLevel() >= level; k++) {
				}

				if (cur < k) {
					r.addRange(reverseRange(leaves, cur, k));
				}

				// i jumps to the end of the stretch so its leaves are not visited again.
				i = k - 1;
			}
		}

		// The original list object is returned when nothing moved.
		return r.equals(leaves) ? leaves : r;
	}

	private static List<RunNode> reverseRange(List<RunNode> leaves, int from, int to) {
		int count = to - from;
		List<RunNode> result = new List<RunNode>(count);
		if (count > 0) {
			for (int module = 0; module < count; module++) {
				RunNode node = leaves.get_Item(from + (count - module - 1));
				// Each moved node is told it was reversed, so a node inside nested stretches is
				// reversed once per level.
				node.reverse();
				result.addItem(node);
			}
		}

		return result;
	}

	private static void applyFlag(List<RunNode> items, boolean value) {
		Cursor cursor = new ListCursor<RunNode>(items);
		while (cursor.hasNext()) {
			((RunNode) cursor.next()).setFlag(value);
		}

	}

	private static List<RunNode> identity(List<RunNode> list) {
		return list;
	}

	private static void emit(ByteBuffer2 b, List<RunNode> items) {
		// Each ordered run is mapped to its element, and the elements are grouped into a tree in
		// this order.
		List<Element> els = items.convertAll(new TypedConverter<RunNode, Element>() {
			@Override
			public Element convert(RunNode i) {

				return i.getElement();
			}
		});
		b.setResult(groupSequence(els));
	}

	private static List<Element> groupSequence(List<Element> items) {
		return new RunGrouper(items).buildGroups();
	}

	private static List<IntervalSet> nonEmpty(Stack<IntervalSet> intervals) {
		List<IntervalSet> result = new List<IntervalSet>();
		Iterator iterator = intervals.iterator();
		try {
			while (iterator.hasNext()) {
				IntervalSet block = (IntervalSet) iterator.next();
				if (!block.isEmpty()) {
					result.addItem(block);
				}
			}
		} finally {
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return result;
	}
}
