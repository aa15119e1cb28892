/*
 * Times named sections one after another with a single stopwatch and reports each section's share
 * of the total. startSection closes any running section before starting the next one. endSection
 * records the elapsed time under the current name and resets the stopwatch. toString sums all
 * entries and prints one line per entry, followed by the total.
 */
package com.aspose.imaging.internal.geometry5;

import com.aspose.imaging.internal.conversion.DateTimeParser;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.support.Stopwatch;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class Profiler {
	private static class Entry {
		private String name;

		private DateTimeParser elapsed = new DateTimeParser();

		public final String getName() {
			return name;
		}

		public final void setName(String value) {
			name = value;
		}

		public final DateTimeParser getElapsed() {
			return elapsed;
		}

		public final void setElapsed(DateTimeParser value) {
			elapsed = value.copy();
		}
	}

	private final Stopwatch stopwatch = new Stopwatch();
	private final List<Entry> entries = new List<Entry>();
	private String name;

	public final void startSection(String name) {
		// Ending first makes sections consecutive and records the previous section's time before
		// the name changes.
		this.endSection();
		this.name = name;
		this.stopwatch.start();
	}

	public final void endSection() {
		// With no name set, nothing is recorded. The name is not cleared afterwards, so a later
		// endSection call adds another entry under the same name.
		if (!StringUtils2.isNullOrEmpty(this.name)) {
			Entry entry = new Entry();
			entry.setName(this.name);
			entry.setElapsed(this.stopwatch.getElapsed());

			this.entries.addItem(entry);
		}

		this.stopwatch.reset();
	}

	@Override
	public String toString() {
		// The first pass totals all entries so that the second pass can compute percentages.
		DateTimeParser total = DateTimeParser.ZERO.copy();
		Iterator iterator = this.entries.iterator();
		try {
			while (iterator.hasNext()) {
				total = DateTimeParser.add(total, ((Entry) iterator.next()).getElapsed());
			}
		} finally {
			// The iterator is disposed only when it implements IDisposable, and the finally block
			// does this even if summing throws.
			if (ValueConverter.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		final TextBuilder text = new TextBuilder();
		Iterator entryIterator = this.entries.iterator();
		try {
			while (entryIterator.hasNext()) {
				Entry entry = (Entry) entryIterator.next();
				// Entries of 30 ms and 90 ms give 25.0% and 75.0%. A zero total makes the double
				// division non-finite instead of throwing.
				double percent = entry.getElapsed().getTotalMilliseconds() / total.getTotalMilliseconds() * 100d;

				text.appendLine(StringUtils2.format("{0}: {1:N1}% ({2})", new Object[] { entry.getName(), Double.valueOf(percent), entry.getElapsed() }));
			}
		} finally {
			if (ValueConverter.isInstance(entryIterator, IDisposable.class)) {
				((IDisposable) entryIterator).dispose();
			}
		}

		text.appendLine(StringUtils2.format("Total: {0}", new Object[] { total }));

		return text.toString();
	}
}
