/*
 * Holds a non-null name with a literal flag that defaults to false.
 */
package com.aspose.imaging.internal.postscript2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

public class PsName extends PsObject
{
	private final String name;
	private final boolean literal;

	public PsName(String name)
	{
		this(name, false);
	}

	public PsName(String name, boolean literal)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}

		this.name = name;
		this.literal = literal;
	}

	public final String getName()
	{
		return name;
	}

	public final boolean isLiteral()
	{
		return literal;
	}

	public final PsName copy()
	{
		// The copy is a distinct object with PsObject's default valid and mode values. Since
		// equals is not overridden, it does not match the original as a map key.
		return new PsName(this.name, this.literal);
	}
}
