/*
 * Holds a list of RunEntry items behind a 16-bit count. readBody replaces the list with the
 * counted entries, read in order, and writeBody writes the list size followed by each entry.
 * getBodySize adds 2 bytes for the count to each entry's size.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class RunListRecord extends SaveRecord {
	public final List<RunEntry> getRuns() {
		return runs;
	}

	private int count = 65535;
	private final List<RunEntry> runs = new List<RunEntry>();

	public RunListRecord() {
		getHeader().setRecordType(4013);
	}

	@Override
	protected void readBody(StreamReader2 stream) {
		count = stream.readUInt16();
		getRuns().clear();
		for (int i = 0; i < (count & 65535); i++) {
			RunEntry re = new RunEntry();
			re.read(stream);
			runs.addItem(re);
		}
	}

	@Override
	public void writeBody(EscherOutputStream stream) {
		int size = runs.size();
		// Only the low 16 bits of the size are written, matching the 16-bit count that is read
		// back.
		stream.writeShort((short)size);
		for (int i = 0; i < size; i++) {
			runs.get_Item(i).write(stream);
		}
	}

	@Override
	public int getBodySize() {
		int size = 2;
		for (int i = 0; i < runs.size(); i++) {
			size += runs.get_Item(i).getSize();
		}

		return size;
	}
}
