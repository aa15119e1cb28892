/*
 * Groups a header, a content part and a trailer that are always read, written and sized in that
 * order and compared part by part in sameAs. The parts are created with the block, so a new
 * TextBlock already has three default parts.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class TextBlock {
	private ParagraphFormatExtension header = new ParagraphFormatExtension();
	private ContentBlock content = new ContentBlock();
	private TextSIFormat trailer = new TextSIFormat();

	public ParagraphFormatExtension getHeader() {
		return header;
	}

	public ContentBlock getContent() {
		return content;
	}

	public TextSIFormat getTrailer() {
		return trailer;
	}

	/**
	 * This order must match writeTo, or a saved block reads back misaligned.
	 */
	void readFrom(StreamReader2 reader) {
		header.readFrom(reader);
		content.readFrom(reader);
		trailer.readFrom(reader);
	}

	void writeTo(EscherOutputStream writer) {
		header.writeTo(writer);
		content.writeTo(writer);
		trailer.writeTo(writer);
	}

	/**
	 * SaveRecord subtracts this sum from its remaining length while reading, so it must equal the
	 * number of bytes readFrom consumed.
	 */
	int getSize() {
		return header.calculateSize() + content.calculateSize() + trailer.calculateSize();
	}

	/**
	 * item must not be null; returns false at the first part that differs.
	 */
	public boolean sameAs(TextBlock item) {
		if (!header.sameAs(item.getHeader())) {
			return false;
		} else if (!content.sameAs(item.getContent())) {
			return false;
		} else {
			return trailer.sameAs(item.getTrailer());
		}
	}
}
