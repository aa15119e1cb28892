/*
 * Reads characters from a CharReader into a growing buffer and cuts tokens out of it. Subclasses
 * implement scanToken, which advances with readChar and sets tokenType, while nextToken records
 * where each token starts and ends so getText can return its text. currentChar holds one character
 * of lookahead, read in the constructor, so each token begins at the last buffered character.
 */
package com.aspose.slides.internal.css.parser;

import com.aspose.slides.internal.lexer.TokenReader;
import com.aspose.slides.internal.readers.CharReader;
import com.aspose.slides.internal.tokens.TokenNode;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

public abstract class TextScanner implements IDisposable {
	private CharReader reader;
	private String name;

	public final String getName() {
		return name;
	}

	protected int currentChar;

	/**
	 * Keeps every character read so far and is never reset, so positions of earlier tokens stay
	 * valid.
	 */
	private char[] buffer = new char[128];
	private int bufferLength = 0;

	protected int tokenType;
	private int tokenStart;
	private int tokenEnd;
	private boolean skipWhitespace;

	protected TextScanner(String name, boolean skipWhitespace) {
		this.name = name;
		this.skipWhitespace = skipWhitespace;
		// The name string is also the text that is scanned; the token constructor passes the token
		// text here.
		reader = new CharReader(getName());
		currentChar = readChar();
	}

	protected TextScanner(TokenNode token) {
		this(token.getText(), false);
	}

	public static TextScanner fromToken(TokenNode token) {
		return new TokenReader(token);
	}

	protected final int readChar() {
		currentChar = reader.read();
		// Only 0x20 spaces are skipped, not tabs or newlines, and skipped spaces never reach the
		// buffer.
		if (skipWhitespace && currentChar == 0x20) {
			do {
				currentChar = reader.read();
			} while (currentChar == 0x20);
		}

		// End of input (-1) is returned but not buffered.
		if (currentChar == -1) {
			return currentChar;
		}

		// grow the buffer by doubling when full
		if (bufferLength == buffer.length) {
			// Doubles the capacity, e.g. from 128 to 256, and copies the old contents.
			char[] tmp = new char[buffer.length + buffer.length];
			System.arraycopy(buffer, 0, tmp, 0, buffer.length);
			buffer = tmp;
		}
		buffer[bufferLength++] = (char) currentChar;
		return currentChar;
	}

	public final String getText() {
		return StringExtensions.fromChars(buffer, tokenStart, tokenEnd - tokenStart);
	}

	public final int nextToken() {
		// Minus one because the lookahead character is already buffered and is the token's first
		// character.
		tokenStart = bufferLength - 1;
		scanToken();
		// For example, with input "ab c", scanning "ab" buffers "ab " and a trailing length of 1
		// gives tokenEnd 2, so getText returns "ab".
		tokenEnd = bufferLength - getTrailingLength();
		return tokenType;
	}

	protected abstract void scanToken();

	/**
	 * Subclasses override this to drop lookahead characters read past the token end.
	 */
	protected int getTrailingLength() {
		return 0;
	}

	protected final void skipToEnd() {
		do {
			readChar();
		} while (currentChar != -1);
	}

	@Override
	public final void dispose() {
		if (reader != null) {
			reader.dispose();
			// Nulling the reader makes a second dispose do nothing.
			reader = null;
		}
	}
}
