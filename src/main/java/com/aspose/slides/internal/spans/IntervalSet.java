/*
 * Accumulates the characters of several text runs into one buffer and records, for each appended
 * piece, a Span that ties a run to its character range. Once the buffer is filled, applyFirstStyle
 * asks Matcher about the run of the first span. On a match, SpanCounter yields one value per
 * buffered character and spans are split wherever that value changes. The first breakable line
 * break reached from each span's run then gets a direction index, and each span applies its value.
 * The buffer grows only through addRun and addChar, and each of these records a span, so a
 * non-empty buffer always has at least one span.
 */
package com.aspose.slides.internal.spans;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.gh.StringAccumulator;
import com.aspose.slides.internal.imports.CharArrayView;
import com.aspose.slides.internal.k.Matcher;
import com.aspose.slides.internal.k.Match;
import com.aspose.slides.internal.k.Polarity;
import com.aspose.slides.internal.k.Side;
import com.aspose.slides.internal.l.Escaper;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.package_.CharSource;
import com.aspose.slides.internal.package_.LineBreak;
import com.aspose.slides.internal.package_.TextRun;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Represents a block of characters.
 */
public class IntervalSet {
	private TextRun text;
	private StringAccumulator buffer;
	private List<Span> intervals;

	public IntervalSet(TextRun container) {
		text = container;
		buffer = new StringAccumulator();
		intervals = new List<Span>();
	}

	public final TextRun getText() {
		return text;
	}

	/**
	 * Copies every remaining character of the source onto the buffer and records one span over the
	 * appended range; a source that is already exhausted still adds a zero-length span, for
	 * example first = last = 4.
	 */
	public final void addRun(CharSource iterator, TextRun run) {
		if (iterator == null) {
			return;
		}

		int first = buffer.length();
		int last = first;
		while (iterator.hasNext()) {
			char item = iterator.nextChar();
			buffer.append(item);
			last += 1;
		}

		intervals.addItem(new Span(run, first, last));
	}

	public final void addChar(char ch, TextRun run) {
		// A NUL character is dropped without recording a span.
		if (ch == 0) {
			return;
		}

		int first = buffer.length();
		int last = first + 1;
		buffer.append(ch);
		intervals.addItem(new Span(run, first, last));
	}

	public final boolean isEmpty() {
		return buffer.length() == 0;
	}

	/**
	 * Reads the first span, so the set must hold at least one; only that span's run decides
	 * whether any styling happens, and with no match the set is left unchanged.
	 */
	public final void applyFirstStyle() {
		Match m;
		if ((m = Matcher.find(intervals.get_Item(0).getTarget())) != null) {
			applyStyle(m.getSide(), m.getPolarity());
		}

	}

	@Override
	public String toString() {
		StringAccumulator result = new StringAccumulator(StringUtil.concat("DR: ", text.getName(), " { <",
				Escaper.escape(buffer.toString()), ">"));
		result.append(", intervals <");
		boolean first = true;
		Iterator iterator = intervals.iterator();
		try {
			while (iterator.hasNext()) {
				Span block = (Span) iterator.next();
				if (first) {
					first = false;
				} else {
					result.append(',');
				}

				result.append(block.toString());
			}
		} finally {
			// The iterator is released in finally, so disposal happens even if the loop throws.
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		result.append("> }");
		return result.toString();
	}

	private void applyStyle(Side side, Polarity polarity) {
		// SpanCounter works on a char copy of the whole buffer, so its mapping is indexed by
		// buffer position, the same positions the spans use; a null mapping leaves everything
		// untouched.
		CharArrayView array = new CharArrayView(StringUtil.toCharArray(buffer.toString()));
		int[] mapping;
		if ((mapping = SpanCounter.count(array, side, intervals)) == null) {
			return;
		}

		// Negative polarity shifts every per-character value up by one, so 0,0,1 becomes 1,1,2.
		if (polarity == Polarity.NEGATIVE) {
			for (int i = 0; i < mapping.length; i++) {
				mapping[i] += 1;
			}

		}

		// Spans are split before directions and values are applied, so both later steps see the
		// split list.
		updateIntervals(mapping);
		applyDirection(side);
		clearMarks();
	}

	private void updateIntervals(int[] mapping) {
		List<Span> result = new List<Span>(intervals.size());
		Iterator iterator = intervals.iterator();
		try {
			while (iterator.hasNext()) {
				result.addRange(splitInterval((Span) iterator.next(), mapping));
			}
		} finally {
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		// The rebuilt list replaces the old one only when the two differ.
		if (!result.equals(intervals)) {
			intervals = result;
		}

	}

	/**
	 * Cuts the span's range into maximal pieces of equal mapping value; values 0,0,1,1 over
	 * positions 3 to 7 give pieces [3,5) with value 0 and [5,7) with value 1. A piece covering the
	 * whole range reuses the span and only sets its value, and a zero-length span yields no
	 * pieces, so it drops out of the list.
	 */
	private static List<Span> splitInterval(Span i, int[] m) {
		List<Span> list = new List<Span>();
		TextRun run = i.getTarget();
		int start = i.getEnd();
		int limit = i.getLimit();
		int cur = start;
		int next0;
		while (cur < limit) {
			int tip = cur;
			next0 = tip;
			int val = m[tip];
			while (next0 < limit && m[next0] == val) {
				next0 += 1;
			}

			if (i.getEnd() == cur && i.getLimit() == next0) {
				i.setValue(val);
			} else {
				i = new Span(run, start, cur, next0, val);
			}

			list.addItem(i);
			cur = next0;
		}

		return list;
	}

	private void applyDirection(Side side) {
		// RIGHT gives index 1; any other side gives 0.
		int direction = side == Side.RIGHT ? 1 : 0;
		Iterator iterator = intervals.iterator();
		try {
			while (iterator.hasNext()) {
				markBreak(((Span) iterator.next()).getTarget(), direction);
			}
		} finally {
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

	}

	/**
	 * Follows the run chain to the first breakable line break and stops there; an index is written
	 * only if it is still negative, and non-breakable breaks are passed over.
	 */
	private static void markBreak(TextRun start, int value) {
		TextRun cur = start;
		while (cur != null) {
			if (TypeChecks.isOfType(cur, LineBreak.class)) {
				LineBreak tip = (LineBreak) cur;
				if (tip.isBreakable()) {
					if (tip.getBreakIndex() < 0) {
						tip.setBreakIndex(value);
					}

					break;
				}
			}

			cur = cur.getNext();
		}

	}

	private void clearMarks() {
		Iterator iterator = intervals.iterator();
		try {
			while (iterator.hasNext()) {
				((Span) iterator.next()).applyValue();
			}
		} finally {
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

	}
}
