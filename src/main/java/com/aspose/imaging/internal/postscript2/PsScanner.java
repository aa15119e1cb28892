/*
 * Pairs a character reader with a PostScriptLexer as one PostScript value. Both must be non-null,
 * and neither can be replaced after construction, so the getters return the objects that were
 * passed in.
 */
package com.aspose.imaging.internal.postscript2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.charreader.CharReader;
import com.aspose.imaging.internal.postscript5.PostScriptLexer;

public class PsScanner extends PsObject
{
	private final CharReader charReader;
	private final PostScriptLexer tokenReader;

	public PsScanner(CharReader charReader, PostScriptLexer tokenReader)
	{
		if (charReader == null)
		{
			throw new ArgumentNullException("charReader");
		}

		if (tokenReader == null)
		{
			throw new ArgumentNullException("tokenReader");
		}

		this.charReader = charReader;
		this.tokenReader = tokenReader;
	}

	public final CharReader getCharReader()
	{
		return charReader;
	}

	public final PostScriptLexer getTokenReader()
	{
		return tokenReader;
	}
}
