/*
 * Collects the bytes of one brace-delimited block as text and keeps nested blocks intact. The base
 * scanner drives the work: consume appends each byte and tracks nesting, scanUntil reports an end
 * only at a closing brace seen at depth zero, and finish stores the collected text as the content.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;

public class BlockScanner extends ByteScanner {
	private String content;
	private StringAccumulator buffer;
	/**
	 * Count of '{' bytes consumed minus '}' bytes consumed. For inner text a{b}c, the inner brace
	 * lifts it to 1, so the matching '}' is consumed instead of ending the block.
	 */
	private int depth;

	/**
	 * Marks the scanner as nested and uses one-byte brace markers in the default encoding.
	 */
	public BlockScanner(ByteScanner parent, byte[] data) {
		super(parent, data);
		setNested(true);
		startMarkers = new byte[1][];
		startMarkers[0] = Encoding.getDefault().getBytes("{");
		endMarkers = new byte[1][];
		endMarkers[0] = Encoding.getDefault().getBytes("}");
		buffer = new StringAccumulator();
	}

	public final String getContent() {
		return content;
	}

	/**
	 * Clears the text, buffer and depth so the scanner can read another block.
	 */
	@Override
	public void reset() {
		content = null;
		buffer = new StringAccumulator();
		depth = 0;
		super.reset();
	}

	@Override
	protected byte[] scanUntil(int index, int[] pos) {
		pos[0] = -1;
		byte[] result = Encoding.getDefault().getBytes("}");
		// Only the closing brace at nesting depth zero ends the block.
		if (ByteMatcher.matchesAt(source, index, result) && depth == 0) {
			pos[0] = index;
			return result;
		} else {
			return null;
		}
	}

	@Override
	protected void consume(int index) {
		if ((source[index] & 0xff) == 123) {
			depth++;
		} else if ((source[index] & 0xff) == 125) {
			depth--;
		}
		buffer.append(Encoding.getDefault().getString(new byte[]{source[index]}));
		super.consume(index);
	}

	@Override
	protected void finish() {
		content = buffer.toString();
		super.finish();
	}
}
