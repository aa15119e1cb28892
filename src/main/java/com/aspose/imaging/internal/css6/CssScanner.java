/*
 * Abstract character scanner over a string. Subclasses implement scanToken and pull characters
 * with readChar, and nextToken records where each token starts and ends in a growing buffer that
 * holds every character read. position holds the last character read, which is already in the
 * buffer unless it is END_OF_INPUT, so token bounds are computed from the buffer length. getToken
 * copies the last token's characters out of that buffer.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.tokenizer.DimensionTokenizer;
import com.aspose.imaging.internal.file.StringSourceReader;
import com.aspose.imaging.internal.parsetree.ParseNode;
import com.aspose.imaging.system.IDisposable;

import java.util.Arrays;

public abstract class CssScanner implements IDisposable
{
	private StringSourceReader reader;
	private final String source;
	private char[] buffer = new char[128];
	private int bufferLength;
	private int tokenStart;
	private int tokenEnd;
	private final boolean skipSpaces;
    protected int position;
    protected int tokenType;

    protected static final int END_OF_INPUT = -1;

    protected CssScanner(String source, boolean skipSpaces)
	{
		this.source = source;
		this.skipSpaces = skipSpaces;
		reader = new StringSourceReader(this.source);
		// Primes the lookahead so the first scanToken call starts with a character in position and
		// in the buffer.
		position = readChar();
	}

	protected CssScanner(ParseNode token)
	{
		this(token.getText(), false);
	}

	public String getSource()
	{
		return source;
	}

	public static CssScanner create(ParseNode token)
	{
		return new DimensionTokenizer(token);
	}

	public char[] getBuffer()
	{
		return buffer;
	}

	public String getToken()
	{
		return StringUtils.fromChars(buffer, tokenStart, tokenEnd - tokenStart);
	}

	public int nextToken()
	{
		// The lookahead read at the end of the previous token is the first character of this one,
		// so the token starts one slot before the buffer end. Example: after "ab" has been read,
		// bufferLength is 2 and the token starts at 1.
		tokenStart = bufferLength - 1;
		scanToken();
		// getTrailingLength lets a subclass exclude characters at the buffer end, such as an extra
		// lookahead, from the token.
		tokenEnd = bufferLength - getTrailingLength();
		return tokenType;
	}

	@Override
	public void dispose()
	{
		if (reader != null)
		{
			reader.dispose();
			reader = null;
		}
	}

	protected int readChar()
	{
		position = reader.read();
		// Only the space character is dropped; runs of spaces never reach the buffer, while tabs
		// and newlines are kept.
		if (skipSpaces && position == ' ')
		{
			do
			{
				position = reader.read();
			} while (position == ' ');
		}

		// End of input is returned but never stored in the buffer.
		if (position == END_OF_INPUT)
		{
			return position;
		}

		if (bufferLength == buffer.length)
		{
			// Capacity doubles, 128 to 256 to 512, so appends stay amortised constant time.
			buffer = Arrays.copyOf(buffer, buffer.length + buffer.length);
		}

		buffer[bufferLength++] = (char)position;
		return position;
	}

	protected abstract void scanToken();

	protected int getTrailingLength()
	{
		return 0;
	}

	protected void skipToEnd()
	{
		do
		{
			readChar();
		} while (position != END_OF_INPUT);
	}
}
