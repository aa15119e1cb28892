/*
 * Reads one bare word: any run of bytes up to a space, '{', '[', CR or LF. tryMatch starts a match
 * at the current byte, consume buffers every non-space byte, and scanUntil uses the base marker
 * search. finish stores the text and calls setEnabled(false) before the base finish.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;

public class WordScanner extends ByteScanner {
	private String content;
	private StringAccumulator buffer;

	public WordScanner(ByteScanner parent, byte[] data) {
		super(parent, data);
		this.startMarkers = new byte[0][];
		this.endMarkers = new byte[5][];
		this.endMarkers[0] = Encoding.getDefault().getBytes(" ");
		this.endMarkers[1] = Encoding.getDefault().getBytes("{");
		this.endMarkers[2] = Encoding.getDefault().getBytes("[");
		this.endMarkers[3] = Encoding.getDefault().getBytes("\r");
		this.endMarkers[4] = Encoding.getDefault().getBytes("\n");
		this.buffer = new StringAccumulator();
	}

	public final String getContent() {
		return this.content;
	}

	@Override
	public void reset() {
		this.content = null;
		this.buffer = new StringAccumulator();
		super.reset();
	}

	/**
	 * Needs no start marker: a word begins wherever scanning stands, with an empty marker.
	 */
	@Override
	protected boolean tryMatch(int index, byte[][] result, int[] pos) {
		pos[0] = index;
		result[0] = new byte[0];
		return true;
	}

	@Override
	protected byte[] scanUntil(int index, int[] pos) {
		byte[] marker = super.scanUntil(index, pos);
		// A non-whitespace terminator belongs to the next token, so stop before it.
		if (marker == null
				|| (this.source[pos[0]] & 255) == (Encoding.getDefault().getBytes(" ")[0] & 255)
				|| (this.source[pos[0]] & 255) == (Encoding.getDefault().getBytes("\r")[0] & 255)
				|| (this.source[pos[0]] & 255) == (Encoding.getDefault().getBytes("\n")[0] & 255)) {
			return marker;
		}
		// For "name{", pos moves back to the 'e', so the '{' stays unread for the scanner that
		// handles the following block.
		pos[0] = index - 1;
		return marker;
	}

	/**
	 * Space bytes (32) are passed to the base but left out of the word text, so a consumed space
	 * never shows up in the content.
	 */
	@Override
	protected void consume(int index) {
		if ((this.source[index] & 255) != 32) {
			this.buffer.append(Encoding.getDefault().getString(new byte[]{this.source[index]}));
		}
		super.consume(index);
	}

	@Override
	protected void finish() {
		this.content = this.buffer.toString();
		setEnabled(false);
		super.finish();
	}
}
