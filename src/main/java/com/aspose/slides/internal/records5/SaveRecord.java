/*
 * Record of type 4012 whose body is a sequence of TextBlock items with no count. readFrom parses
 * blocks until the header length is used up, writeTo emits every block in order, and getSize sums
 * the block sizes. addOrFindItem reuses the last block when it matches.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class SaveRecord extends BaseRecord2 {
	/**
	 * Package-visible and also returned directly by getItems, so changes made through either one
	 * change what writeTo emits.
	 */
	List<TextBlock> items = new List();

	public SaveRecord() {
		getRecordHeader().setRecordType(4012);
	}

	public final List<TextBlock> getItems() {
		return items;
	}

	// Reads blocks until the record's declared length is used up.
	@Override
	protected void readFrom(StreamReader2 reader) {
		int remaining = getRecordHeader().getLength();
		items.clear();

		TextBlock item;
		// Each block's size is subtracted after it is read; for example, length 30 with blocks of
		// 12 and 18 reads two blocks. If the sizes overshoot, remaining drops below zero and the
		// loop ends.
		for (; remaining > 0; remaining -= item.getSize()) {
			item = new TextBlock();
			item.readFrom(reader);
			items.addItem(item);
		}

	}

	@Override
	public void writeTo(EscherOutputStream writer) {
		for (int i = 0; i < items.size(); ++i) {
			items.get_Item(i).writeTo(writer);
		}

	}

	@Override
	public int getSize() {
		int size = 0;

		for (int i = 0; i < items.size(); ++i) {
			size += items.get_Item(i).getSize();
		}

		return size;
	}

	// Returns the index of the matching last block, or appends the block and returns its index.
	public final int addOrFindItem(TextBlock item) {
		if (item == null) {
			return -1;
		} else {
			// An empty list first gets a default TextBlock. A new item that differs from it
			// therefore lands at index 1, and one equal to it returns 0.
			if (items.size() == 0) {
				items.addItem(new TextBlock());
			}

			int index = items.size();
			// Only the last block is compared, so an equal block earlier in the list is not found
			// and the item is appended again.
			if (items.get_Item(index - 1).sameAs(item)) {
				return index - 1;
			} else {
				items.addItem(item);
				return index;
			}
		}
	}
}
