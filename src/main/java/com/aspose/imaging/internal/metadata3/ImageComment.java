/*
 * Stores comment text and the padding character used to fill a fixed 324-byte ASCII block of four
 * 81-byte lines, each holding 80 text characters and a trailing null. The byte constructor reads
 * the four 80-character chunks, skipping each terminator, and recovers the padding from the last
 * character. toBytes lays the text back into the same layout. getFormattedText and toString decode
 * that block again to produce readable text.
 */
package com.aspose.imaging.internal.metadata3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

public class ImageComment implements DeepCloneable {
	/**
	 * Four lines of LINE_WIDTH (81) bytes: 4 * 81 = 324.
	 */
	public static final int LENGTH = 324;

	private static final int CHUNK_OFFSET_0 = 0;
	/**
	 * Each chunk starts one LINE_WIDTH after the previous one, so bytes 80, 161, 242 and 323 are
	 * the terminators skipped when reading.
	 */
	private static final int CHUNK_OFFSET_1 = 81;
	private static final int CHUNK_OFFSET_2 = 162;
	private static final int CHUNK_OFFSET_3 = 243;

	private static final int CHUNK_LENGTH = 80;
	private static final int LINE_WIDTH = 81;

	private char padding = '\0';
	private String text = StringUtils2.EMPTY;

	public ImageComment() {
	}

	public ImageComment(String text) {
		this(text, '\0');
	}

	public ImageComment(String text, char padding) {
		if (text == null)
			this.text = StringUtils2.EMPTY;
		else
			this.text = text;

		this.padding = padding;
	}

	public ImageComment(byte[] commentBytes) {
		if (commentBytes == null)
			throw new ArgumentNullException("commentBytes");
		if (commentBytes.length != LENGTH)
			throw new ArgumentOutOfRangeException("commentBytes Length must be equal " + IntFormatter.format(LENGTH) + '.');

		String text = AsciiEncoding2.getInstance().getString(commentBytes, CHUNK_OFFSET_0, CHUNK_LENGTH)
				+ AsciiEncoding2.getInstance().getString(commentBytes, CHUNK_OFFSET_1, CHUNK_LENGTH)
				+ AsciiEncoding2.getInstance().getString(commentBytes, CHUNK_OFFSET_2, CHUNK_LENGTH)
				+ AsciiEncoding2.getInstance().getString(commentBytes, CHUNK_OFFSET_3, CHUNK_LENGTH);

		// If the last of the 320 text characters is a space or null, it becomes the padding and
		// all trailing copies of it are trimmed; any other last character means text filled every
		// slot, and padding stays '\0'.
		switch (text.charAt(text.length() - 1)) {
		case ' ':
		case '\0':
			this.padding = text.charAt(text.length() - 1);
			this.text = StringUtils2.trimEnd(text, new char[] { text.charAt(text.length() - 1) });
			break;
		default:
			this.text = text;
		}
	}

	public final char getPadding() {
		return this.padding;
	}

	public final String getText() {
		return this.text;
	}

	public static boolean areEqual(ImageComment left, ImageComment right) {
		if (ObjectUtils.referenceEquals(left, null)) {
			return ObjectUtils.referenceEquals(right, null);
		} else if (ObjectUtils.referenceEquals(right, null)) {
			return ObjectUtils.referenceEquals(left, null);
		}

		return left.isEqualTo(right);
	}

	public static boolean areNotEqual(ImageComment left, ImageComment right) {
		return !areEqual(left, right);
	}

	/**
	 * This overload pads with '\0', not with this comment's own padding.
	 */
	public final byte[] toBytes(String text) {
		return toBytes(text, '\0');
	}

	public final byte[] toBytes(String text, char padding) {
		// With offset 82, (i + 82) % 81 is 0 exactly when i % 81 is 80, that is at indices 80,
		// 161, 242 and 323.
		int offset = LINE_WIDTH + 1;
		char[] charArray = new char[LENGTH];

		// the last character of each 81-character line is a null terminator
		for (int i = 0; i < charArray.length; i++) {
			if ((i + offset) % LINE_WIDTH == 0) {
				charArray[i] = '\0';
			} else {
				// Subtracting the number of terminators already passed maps a block index to a
				// text index, so i = 82 gives 82 - 1 = 81; text past 320 characters is dropped and
				// shorter text is filled with padding.
				int charIndex = i - (i / LINE_WIDTH);
				charArray[i] = (charIndex < text.length()) ? text.charAt(charIndex) : padding;
			}
		}

		return AsciiEncoding2.getInstance().getBytes(charArray);
	}

	@Override
	public boolean equals(Object value) {
		return (this == value
				|| value instanceof ImageComment && isEqualTo((ImageComment) value));
	}

	public final boolean isEqualTo(ImageComment other) {
		return (StringUtils2.areEqual(this.text, other.text) && this.padding == other.padding);
	}

	@Override
	public int hashCode() {
		int hash = 17;
		if (this.text != null)
			hash = 23 * hash + this.text.hashCode();
		hash = 23 * hash + CharUtils.getHashCode(this.padding);
		return hash;
	}

	public final ImageComment copy() {
		return new ImageComment(this.text, this.padding);
	}

	public final String getFormattedText() {
		String formated = AsciiEncoding2.getInstance().getString(toBytes());
		// Each insert position i * 81 + i - 1 (80, 162, 244) allows for the newlines already
		// inserted, placing a newline just before each of the first three terminators.
		for (int i = 1; i < 4; i++) {
			formated = StringUtils2.insert(formated, i * LINE_WIDTH + i - 1, "\n");
		}
		// Every null is then removed, including null padding, and trailing newlines are trimmed;
		// text "abc" with null padding comes out as "abc".
		return StringUtils2.trimEnd(StringUtils2.replace(formated, "\0", StringUtils2.EMPTY), new char[] { '\n' });
	}

	public final byte[] toBytes() {
		return toBytes(this.text, this.padding);
	}

	@Override
	public String toString() {
		// Drops trailing nulls first, then trailing padding characters.
		return StringUtils2.trimEnd(StringUtils2.trimEnd(AsciiEncoding2.getInstance().getString(toBytes()), new char[] { '\0' }),
				new char[] { this.padding });
	}

	@Override
	public Object deepClone() {
		return copy();
	}
}
