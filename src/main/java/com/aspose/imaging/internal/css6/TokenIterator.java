/*
 * Walks the children of one parse node in order, skipping those the filter matches. hasNext does
 * the advancing and stores the child it finds, while next and getCurrent only return that child.
 * hasNext must therefore be called before each read.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.parsetree.ParseNode;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

class TokenIterator implements IGenericEnumerator
{
    private ParseNode tokens;
    private int index;
    private final TokenFilter filter;
    private ParseNode current;

    public TokenIterator(ParseNode tokens)
	{
		this(tokens, null);
	}

    public TokenIterator(ParseNode tokens, TokenFilter filter)
	{
		this.tokens = tokens;
		this.filter = filter;
	}

	public void dispose()
	{
		tokens = null;
	}

	/**
	 * Each true result has already moved past the returned child, so calling hasNext twice in a
	 * row skips one.
	 */
	public boolean hasNext()
	{
		if (index >= tokens.getChildCount())
		{
			return false;
		}

		// Tokens matched by the filter are skipped
		while (index < tokens.getChildCount())
		{
			ParseNode token = tokens.getChild(index++);
			if (filter == null)
			{
				current = token;
				return true;
			}
			else if (!filter.accepts(token))
			{
				current = token;
				return true;
			}
		}

		return false;
	}

	/**
	 * Only the index is reset; current keeps the last child until hasNext runs again.
	 */
	public void reset()
	{
		index = 0;
	}

    public ParseNode getCurrent()
	{
		return current;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	public Object next()
	{
		return getCurrent();
	}
}
