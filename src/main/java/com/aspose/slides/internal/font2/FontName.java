package com.aspose.slides.internal.font2;

import com.aspose.slides.internal.fontfiles.FileStreamFactory;
import com.aspose.slides.internal.fontfiles.Stream2;

/**
 * Font source backed by a file path, opened and checked for existence through FileStreamFactory.
 */
public class FontName extends ByteBuffer2
{
	private final String name;

	public final String getName()
	{
		return name;
	}

	public FontName(String name)
	{
		this.name = name;
	}

	@Override
	public Stream2 getFontInfo()
	{
		return FileStreamFactory.openStream(getName());
	}

	@Override
	public boolean isFontInstalled()
	{
		// A null name counts as not installed instead of being passed to FileStreamFactory.
		if (getName() == null)
		{
			return false;
		}

		return FileStreamFactory.exists(getName());
	}

	@Override
	public boolean equals(Object o)
	{
		// Equality and hashCode depend only on name, so two instances with the same path match as
		// dictionary or set keys.
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		FontName fontName = (FontName) o;

		if (name != null ? !name.equals(fontName.name) : fontName.name != null)
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		return name != null ? name.hashCode() : 0;
	}
}
