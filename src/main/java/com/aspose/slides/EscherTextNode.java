/*
 * Reads the text of one shape node from a shared slide record stream and lays it out as plain
 * text. The constructor seeks the stream to the node's stored position and reads its client
 * record. release then walks nested container records to collect text runs with their bounds and a
 * common character width, maxIndex, and shares that width with a parent node and the next node.
 * buildText places the runs into bands and slots and renders them as padded lines, using the width
 * that release collected. buildOutline instead emits one line per run. Parent and next nodes are
 * found lazily through the owner's tables and cached.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.records5.BaseRecord2;
import com.aspose.slides.internal.records5.ClientDataRecord;
import com.aspose.slides.internal.escher.ClientRecordBase;
import com.aspose.slides.internal.records5.ClientTextBoxRecord;
import com.aspose.slides.internal.records5.RecordHeader;
import com.aspose.slides.internal.escher.RecordReference;
import com.aspose.slides.internal.records5.ShapeAtom2;
import com.aspose.slides.internal.escher.TextBytesRecord;
import com.aspose.slides.internal.records5.TextStringRecord;
import com.aspose.slides.internal.markup.NativeTextContext;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class EscherTextNode {
	private ShapeAtom2 parentNode;
	private SlideRecordList context;
	private StreamReader2 stream;

	/**
	 * This header is read first at construction, and release and buildOutline start their record
	 * scans from it.
	 */
	private RecordHeader firstRecord;
	/**
	 * It holds either a ClientDataRecord or a ClientTextBoxRecord, chosen by the type of the
	 * second header; isTextBox decides the layout size and whether a parent can exist.
	 */
	private ClientRecordBase rootRecord;

	/**
	 * Records that type-3998 references resolve into by index; the list is filled by addRecord and
	 * handed to each run's readText.
	 */
	private List<BaseRecord2> records = new List<BaseRecord2>();
	/**
	 * Runs with non-empty text, in reading order; entryIndex maps shape ids to the same run
	 * objects.
	 */
	private List<ShapeTextReader> entries = new List<ShapeTextReader>();
	private Dictionary<Integer, ShapeTextReader> entryIndex = new Dictionary<Integer, ShapeTextReader>();

	/**
	 * A lookup that finds nothing leaves the field null, so the lookup is retried on the next
	 * call.
	 */
	private EscherTextNode parentCache;
	private EscherTextNode nextCache;

	/**
	 * An empty string counts as not cached and is rebuilt on each request.
	 */
	private String plainTextCache = null;
	private String textCache = null;

	/**
	 * -1 marks a value as unset. maxIndex only ever moves to a smaller positive value, while the
	 * three layout values are computed by buildText.
	 */
	private int maxIndex = -1;
	private int rowHeight = -1;
	private int lineHeight = -1;
	private int columnCount = -1;

	private boolean released = false;

	EscherTextNode(ShapeAtom2 node, SlideRecordList context) {
		this.context = context;
		this.parentNode = node;
		stream = this.context.getStream();

		// The offset comes from the owner's map keyed by this node's reference id, and the mask
		// reads it as an unsigned 32-bit value.
		stream.getBaseStream().setPosition((Long) this.context.getOwner().getImagesByPart().get_Item(this.parentNode.getReferenceId())
				& 0xffffffffL);

		// The root client record follows directly after this header.
		firstRecord = new RecordHeader(stream);

		RecordHeader header = new RecordHeader(stream);
		// Record type 1007 selects the data form, and every other type is read as a text box.
		if ((header.getRecordType() & 0xffff) == 1007) {
			rootRecord = new ClientDataRecord();
			((ClientDataRecord) rootRecord).read(stream, header);
		} else {
			rootRecord = new ClientTextBoxRecord();
			((ClientTextBoxRecord) rootRecord).read(stream, header);
		}
	}

	/**
	 * Distributes node's runs into bands indexed by vertical position. For non-text-box nodes, the
	 * parent's runs come first, up to depth levels, and the text-box check reads this node's root
	 * record even while recursing. The band index is top divided by rowHeight, clamped to
	 * 0..columnCount. The slot is left divided by maxIndex, moved up past slots that are taken.
	 * For example, with rowHeight 270 and maxIndex 100, a run at top 600 and left 350 lands in
	 * band 2, slot 3, or slot 4 if slot 3 is taken.
	 */
	private void fillColumns(EscherTextNode node, TextColumn[] columns, int depth) {
		// Place the parent's entries first
		if (!rootRecord.isTextBox()) {
			EscherTextNode parentNode = node.getParent();
			if (depth > 0 && parentNode != null) {
				fillColumns(parentNode, columns, depth - 1);
			}
		}

		// Put all the node's entries into the columns
		Iterator<ShapeTextReader> iterator = node.getEntries().iterator();
		try {
			while (iterator.hasNext()) {
				ShapeTextReader entry = iterator.next();
				// A run is placed when it has no shape record or when the node's flag bit is
				// clear.
				if (!entry.hasRecord() || !node.hasFlag()) {
					int x = entry.getBounds().getTop() / rowHeight;
					if (x < 0) {
						x = 0;
					}
					if (x > columnCount) {
						x = columnCount;
					}
					int y = entry.getBounds().getLeft() / maxIndex;
					TextColumn column = columns[x];
					if (column == null) {
						column = new TextColumn(x);
						columns[x] = column;
					}
					while (column.getItems().containsKey(y)) {
						y++;
					}
					column.getItems().addItem(y, entry);
				}
			}
		} finally {
			if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * Renders the runs as lines padded with spaces to their slot positions, preceded by a
	 * separator. The result is an empty accumulator when no run line has content.
	 */
	final StringAccumulator buildText() {
		StringAccumulator text = new StringAccumulator();

		// Determine the line width in characters and the number of columns
		Size2 size = rootRecord.isTextBox()
				? context.getOwner().getIndexes().getTextBoxLayout().getSize()
				: context.getOwner().getIndexes().getDefaultLayout().getSize();

		// This is the width per character rounded up to a multiple of 10: a 7200-wide layout with
		// maxIndex 100 gives 72, then 70, then 80.
		int heightWidthRatio = size.getWidth() / maxIndex;
		lineHeight = heightWidthRatio / 10 * 10;
		if (lineHeight < heightWidthRatio) {
			lineHeight += 10;
		}
		// Continuing the example with height 5400, this gives 80*5400/7200 = 60, divided by 3 is
		// columnCount 20, and rowHeight is 5400/20 = 270.
		columnCount = lineHeight * size.getHeight() / size.getWidth();
		columnCount /= 3;
		rowHeight = size.getHeight() / columnCount;

		// Setup columns
		TextColumn[] columns = new TextColumn[columnCount + 1];
		// Depth 1 lets fillColumns include the parent's runs, one level up.
		fillColumns(this, columns, 1);

		// Compose the lines
		boolean hadContent = false;
		List<String> lines = new List<String>();

		// emptyLines is the line where the current band starts, and maxLines is one past the
		// deepest line written so far.
		int emptyLines = 0;
		int maxLines = 0;
		for (int count = 0; count <= columnCount; count++) {
			TextColumn column = columns[count];
			// An empty band still moves the start down one line and adds a blank line when the
			// list is too short.
			if (column == null) {
				emptyLines++;
				if (lines.size() < emptyLines) {
					lines.addItem("");
				}
			} else {
				// A filled band starts below every line written by earlier bands.
				if (emptyLines < maxLines) {
					emptyLines = maxLines;
				}

				// Put each entry of the column into the lines
				Iterator<KeyValuePair<Integer, ShapeTextReader>> iterator = column.getItems().iterator();
				try {
					while (iterator.hasNext()) {
						KeyValuePair<Integer, ShapeTextReader> entry = iterator.next();
						// Split the entry text into lines
						String[] textLines = StringUtil.split(entry.getValue().getText(), '\r', '\013');

						// Skip lines that already reach the entry's position
						int currentLineIndex = emptyLines;
						int lineIndex = 0;
						// Looks for textLines.length consecutive lines, starting at the band
						// start, that all leave the run's slot free. A line whose length plus one
						// reaches the slot pushes the start past it, and lines beyond the end of
						// the list count as free.
						while (lineIndex < textLines.length && currentLineIndex + lineIndex < lines.size()) {
							if (lines.get_Item(currentLineIndex + lineIndex).length() + 1 >= entry.getKey()) {
								currentLineIndex += lineIndex + 1;
								lineIndex = 0;
								continue;
							}
							lineIndex++;
						}

						// Pad each line to the entry's position and append the text
						for (String line : textLines) {
							if (line.length() > 0) {
								hadContent = true;
							}

							String target;
							// A new line is pre-filled with key spaces, and an existing one is
							// padded up to key characters; for example, "ab" with key 5 becomes
							// "ab" followed by three spaces before the text is appended.
							if (currentLineIndex >= lines.size()) {
								target = entry.getKey() > 0 ? StringUtil.repeat(' ', entry.getKey()) : "";
								lines.addItem(target);
							} else {
								target = lines.get_Item(currentLineIndex);
								int maskLen = entry.getKey() - target.length();
								if (maskLen > 0) {
									target = StringUtil.concat(target, StringUtil.repeat(' ', maskLen));
								}
							}
							lines.set_Item(currentLineIndex, StringUtil.append(target, line));
							currentLineIndex++;
						}

						// The next band starts below the furthest line this run reached.
						if (maxLines < currentLineIndex) {
							maxLines = currentLineIndex;
						}
					}
				} finally {
					if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
						((IDisposable) iterator).dispose();
					}
				}
			}
		}

		if (hadContent) {
			// Separator line as wide as the text
			String placeholderLine = StringUtil.repeat('_', lineHeight);
			text.appendLine(placeholderLine);

			Iterator<String> iterator = lines.iterator();
			try {
				while (iterator.hasNext()) {
					text.appendLine(iterator.next());
				}
			} finally {
				if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}

		return text;
	}

	/**
	 * Reads this node's text runs once, after releasing the parent. It then reconciles maxIndex
	 * with the parent and, when updateNext is set, pushes the width to the next node and releases
	 * that node with updateNext false, so the walk stops one step along the chain.
	 */
	final void release(boolean updateNext) {
		if (released) {
			return;
		}
		EscherTextNode parent = getParent();
		if (parent != null) {
			parent.release(true);
		}

		RecordReader recordReader = new RecordReader(firstRecord, stream);
		try {
			RecordHeader recordHeader = recordReader.readNext();
			if (recordHeader != null) {
				// Locate the container record
				recordHeader = recordReader.findRecord(1036);

				// If either container is missing, entries stays empty and maxIndex is unchanged.
				if (recordHeader != null) {
					// Locate the nested container with the text records
					RecordReader textHeaderReader = new RecordReader(recordHeader, stream);
					try {
						recordHeader = textHeaderReader.findRecord(61442);
						if (recordHeader != null) {
							readTextRecords(recordHeader);
						}
					} finally {
						textHeaderReader.dispose();
					}
				}
			}
		} finally {
			recordReader.dispose();
		}

		// Both directions go through updateMaxIndex, so parent and child both end with the smaller
		// positive width of the two.
		if (parent != null) {
			parent.updateMaxIndex(maxIndex);
			updateMaxIndex(parent.getMaxIndex());
		}

		if (updateNext) {
			EscherTextNode next = getNext();
			if (next != null) {
				next.updateMaxIndex(maxIndex);
				next.release(false);
			}
		}

		released = true;
	}

	/**
	 * Walks one container: type 61443 is a nested container read recursively with its own tracker,
	 * 61444 is a text run, and every other type is skipped.
	 */
	private void readTextRecords(RecordHeader rootHeader) {
		if (rootHeader == null) {
			return;
		}

		// The same tracker is handed to each run at this level, and a type-61449 record in any of
		// those runs initializes it.
		OffsetTracker offsetTracker = new OffsetTracker(stream);

		RecordReader recordReader = new RecordReader(rootHeader, stream);
		try {
			RecordHeader header = recordReader.readNext();
			while (header != null) {
				switch (header.getRecordType()) {
					case 61443: {
						readTextRecords(header);
						break;
					}
					case 61444: {
						readTextRun(header, offsetTracker);
						break;
					}
				}

				header = recordReader.readNext();
			}
		} finally {
			recordReader.dispose();
		}
	}

	/**
	 * Builds one run from its child records. The entry is added to entries as soon as its text is
	 * non-empty, so bounds and shape records that follow still update the same object.
	 */
	private void readTextRun(RecordHeader rootHeader, OffsetTracker offsetTracker) {
		if (rootHeader == null) {
			return;
		}

		ShapeTextReader entry = new ShapeTextReader(offsetTracker, stream);
		RecordReader recordReader = new RecordReader(rootHeader, stream);
		try {
			RecordHeader header = recordReader.readNext();
			while (header != null) {
				switch (header.getRecordType()) {
					case 61453: {
						entry.readText(header, records);
						if (!StringUtil.isNullOrEmpty(entry.getText())) {
							entries.addItem(entry);

							// Update the maximum character position
							updateMaxIndex(entry.computeColumnWidth(context.isFlagSet()));
						}
						break;
					}
					case 61455:
					case 61456: {
						// Update the range
						entry.readBounds(header);
						break;
					}
					case 61457: {
						entry.readShapeRecord(header);

						if (entry.hasRecord()) {
							entryIndex.addItem(entry.getRecord().getShapeId(), entry);
						}
						break;
					}
					case 61449: {
						// This ends the run at once: later child records are not read, and the
						// entry is kept only if its text came before this record.
						offsetTracker.initialize(header);
						return;
					}
				}

				header = recordReader.readNext();
			}
		} finally {
			recordReader.dispose();
		}
	}

	/**
	 * Produces one line per text run, found under the same containers release uses, without the
	 * band layout; references resolve against records, which readText and addRecord fill.
	 */
	final StringAccumulator buildOutline() {
		StringAccumulator outlineText = new StringAccumulator();

		RecordReader recordReader = new RecordReader(firstRecord, stream);
		try {
			RecordHeader recordHeader = recordReader.readNext();
			if (recordHeader != null) {
				// Locate the container record
				recordHeader = recordReader.findRecord(1036);

				if (recordHeader != null) {
					// Locate the nested container with the text records
					RecordReader textHeaderReader = new RecordReader(recordHeader, stream);
					try {
						recordHeader = textHeaderReader.findRecord(61442);
						if (recordHeader != null) {
							readOutlineRecords(recordHeader, outlineText);
						}
					} finally {
						textHeaderReader.dispose();
					}
				}
			}
		} finally {
			recordReader.dispose();
		}
		return outlineText;
	}

	private void readOutlineRecords(RecordHeader rootHeader, StringAccumulator outlineText) {
		if (rootHeader == null) {
			return;
		}

		RecordReader recordReader = new RecordReader(rootHeader, stream);
		try {
			RecordHeader header = recordReader.readNext();
			while (header != null) {
				switch (header.getRecordType()) {
					case 61443: {
						readOutlineRecords(header, outlineText);
						break;
					}
					case 61444: {
						readOutlinedText(header, outlineText);
						break;
					}
				}

				header = recordReader.readNext();
			}
		} finally {
			recordReader.dispose();
		}
	}

	/**
	 * Takes the first text found in the run's first type-61453 record and returns. Types 4008 and
	 * 4000 hold the text directly, and 3998 points into records by index. The text is converted
	 * when the context flag is set.
	 */
	private void readOutlinedText(RecordHeader rootHeader, StringAccumulator outlineText) {
		if (rootHeader == null) {
			return;
		}

		RecordReader recordReader = new RecordReader(rootHeader, stream);
		try {
			RecordHeader header = recordReader.findRecord(61453);
			if (header != null) {
				RecordReader recordReader2 = new RecordReader(header, stream);
				try {
					header = recordReader2.readNext();
					while (header != null) {
						boolean flagSet = context.isFlagSet();
						switch (header.getRecordType()) {
							case 4008: {
								TextBytesRecord textBytes = new TextBytesRecord(null);
								textBytes.read(stream, header);

								outlineText
										.appendLine(flagSet ? NativeTextContext.convertText(textBytes.getText()) : textBytes.getText());
								return;
							}
							case 4000: {
								TextStringRecord textString = new TextStringRecord(null);
								textString.read(stream, header);

								outlineText.appendLine(
										flagSet ? NativeTextContext.convertText(textString.getText()) : textString.getText());
								return;
							}
							case 3998: {
								// Read reference record index
								RecordReference reference = new RecordReference(null);
								reference.read(stream, header);

								// An index past the end of records throws
								// IndexOutOfRangeException. A referenced record of type 4000 is
								// cast to a string record, and any other type is cast to a bytes
								// record.
								if (reference.getIndex() < records.size()) {
									BaseRecord2 baseRecord = records.get_Item(reference.getIndex());
									if ((baseRecord.getTypeCode() & 0xffff) == 4000) {
										outlineText.appendLine(flagSet
												? NativeTextContext
												.convertText(((TextStringRecord) baseRecord).getText())
												: ((TextStringRecord) baseRecord).getText());
									} else {
										outlineText.appendLine(flagSet
												? NativeTextContext
												.convertText(((TextBytesRecord) baseRecord).getText())
												: ((TextBytesRecord) baseRecord).getText());
									}
									return;
								} else {
									throw new IndexOutOfRangeException("No outlined text!");
								}
							}
						}

						header = recordReader2.readNext();
					}
				} finally {
					recordReader2.dispose();
				}
			}
		} finally {
			recordReader.dispose();
		}
	}

	final void addRecord(BaseRecord2 record) {
		records.addItem(record);
	}

	final List<ShapeTextReader> getEntries() {
		return entries;
	}

	/**
	 * Only non-text-box nodes have a nonzero parent id, which is looked up in the hyperlinksByKey
	 * table first and then in the mode table.
	 */
	final EscherTextNode getParent() {
		if (parentCache == null) {
			if ((getLength() & 0xffffffffL) != 0) {
				parentCache = context.getOwner().getHyperlinksByKey().findNode(
						getLength());
				if (parentCache == null) {
					parentCache = context.getOwner().getMode().findNode(
							getLength());
				}
			}
		}
		return parentCache;
	}

	/**
	 * Looks up by the root record id: text-box nodes use the mode table, others use
	 * hyperlinksBySlide, and a missing table leaves the result null.
	 */
	final EscherTextNode getNext() {
		if (nextCache == null) {
			if (TypeChecks.isInstanceOf(rootRecord, ClientTextBoxRecord.class)) {
				if (context.getOwner().getMode() != null) {
					nextCache = context.getOwner().getMode().findNode(getStartOffset());
				}
			} else {
				if (context.getOwner().getHyperlinksBySlide() != null) {
					nextCache = context.getOwner().getHyperlinksBySlide().findNode(
							getStartOffset());
				}
			}
		}
		return nextCache;
	}

	/**
	 * An empty outline is not cached, so it is rebuilt on each call.
	 */
	final String getPlainText() {
		if (StringUtil.isNullOrEmpty(plainTextCache)) {
			plainTextCache = buildOutline().toString();
		}
		return plainTextCache;
	}

	final String getText() {
		if (StringUtil.isNullOrEmpty(textCache)) {
			textCache = buildText().toString();
		}
		return textCache;
	}

	final int getMaxIndex() {
		return maxIndex;
	}

	/**
	 * Keeps the smallest positive value and ignores 0 or less; for example, from -1, 40 sets 40,
	 * then 25 sets 25, then 60 leaves 25.
	 */
	final void updateMaxIndex(int index) {
		if (index > 0) {
			if (maxIndex > index || maxIndex < 0) {
				maxIndex = index;
			}
		}
	}

	/**
	 * getNext uses this id as its lookup key.
	 */
	public final long getStartOffset() {
		return rootRecord.getId();
	}

	/**
	 * Text boxes return 0, which getParent treats as having no parent.
	 */
	public final long getLength() {
		if (!rootRecord.isTextBox()) {
			return ((ClientDataRecord) rootRecord).getParentId();
		}
		return 0;
	}

	/**
	 * Tests bit 31 of the shape node's flags.
	 */
	public final boolean hasFlag() {
		return (parentNode.getFlags() & 0x80000000L & 0xffffffffL) != 0L;
	}
}
