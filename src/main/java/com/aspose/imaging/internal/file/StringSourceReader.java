/*
 * Reads characters and lines from an in-memory string through a cursor, position, which every read
 * moves forward and never past length. length is fixed at construction, while dispose sets text to
 * null; each read method checks text first and throws through throwDisposed once it is null. read
 * and peek return single chars as ints, with -1 at the end, while readLine and readToEnd return
 * slices of the text.
 */
package com.aspose.imaging.internal.file;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.annotations.OutParam;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class StringSourceReader extends StreamState {
	private String text;
	private int position;
	private final int length;
	/**
	 * Shared by all instances and created on the first call to readLine.
	 */
	static char[] newLineChars;

	public StringSourceReader(String text) {
		if (text == null)
			throw new ArgumentNullException("s");
		this.text = text;
		position = 0;
		length = text.length();
	}

	@Override
	public void close() {
		dispose(true);
	}

	/**
	 * Setting text to null is what marks the reader as closed, and close calls this with true.
	 */
	@Override
	protected void dispose(boolean disposing) {
		text = null;
		super.dispose(disposing);
	}

	@Override
	public int peek() {
		if (text == null)
			throwDisposed();
		if (position >= length)
			return -1;
		return text.charAt(position);
	}

	@Override
	public int read() {
		if (text == null)
			throwDisposed();
		if (position >= length)
			return -1;
		return text.charAt(position++);
	}

	@Override
	public int read(@com.aspose.imaging.internal.interop.ParamFlag @OutParam char buffer[], int index, int count) {
		if (text == null)
			throwDisposed();
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		// For a 10-char buffer, index 8 with count 5 fails here because only 2 slots remain;
		// negative values are caught by the next check.
		if (buffer.length - index < count)
			throw new ArgumentException();
		if (index < 0 || count < 0)
			throw new ArgumentOutOfRangeException();
		int toRead;
		// Reads at most what remains: with length 10, position 7 and count 5, 7 > 5 so toRead is 3
		// and position ends at 10. At the end, toRead is 0 and 0 is returned, not -1.
		if (position > length - count)
			toRead = length - position;
		else
			toRead = count;
		StringUtils2.copyTo(text, position, buffer, index, toRead);
		position += toRead;
		return toRead;
	}

	@Override
	public String readLine() {
		if (text == null)
			throwDisposed();
		// Returns null once everything has been consumed, which is how callers detect that no
		// lines are left.
		if (position >= text.length())
			return null;
		if (newLineChars == null)
			newLineChars = new char[] { '\n', '\r' };
		int num = StringUtils2.indexOfAny(text, newLineChars, position);
		// With no line break left, the rest of the text is the last line.
		if (num == -1)
			return readToEnd();
		// a "\r\n" pair counts as one line break
		boolean foundCrLf = text.charAt(num) == '\r' && num + 1 < text.length() && text.charAt(num + 1) == '\n';
		String res = StringUtils2.substring(text, position, num - position);
		// Skips both chars of a CRLF and one char otherwise: for "ab\r\ncd", the first call
		// returns "ab" and moves position from 0 to 4, and the next returns "cd". A lone "\r" or
		// "\n" also ends a line.
		position = num + (foundCrLf ? 2 : 1);
		return res;
	}

	@Override
	public String readToEnd() {
		if (text == null)
			throwDisposed();
		// Returns the unread remainder, which is empty when already at the end, and moves position
		// to length.
		String res = StringUtils2.substring(text, position, length - position);
		position = length;
		return res;
	}

	static void throwDisposed() {
		throw new ObjectDisposedException("StringReader", "Cannot read from a closed StringReader");
	}

}
