/*
 * Presents a wrapped TrueTypeFont2 under that font's face record while tracking which glyphs are
 * used. It listens to its own charset's add, remove and clear events, and its callbacks keep
 * glyphCache in step by adding resolved glyph names or clearing it. findGlyph answers only for
 * charset members, and font data comes from the wrapped font.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.util.TypeChecks;

public class Type1Font extends TrueTypeFont2 implements CharsetListener, CharsetItemListener, CharsetClearListener, CharsetChangeListener
{

	private TrueTypeFont2 wrapped;

	private FontCharset charset;
	private GlyphCache glyphCache;

	private Object lock = new Object ();
	private boolean initialized;

	public Type1Font (TrueTypeFont2 openTypeFont)
	{
		super (openTypeFont.getFaceRecord ());
		// setWrapped also sets initialized, so checkInitialized does not throw for an instance
		// built by this constructor.
		this.setWrapped (openTypeFont);
		this.charset = new FontCharset ();
		this.charset.itemAdded.addListener (this);
		this.charset.itemRemoved.addListener (this);
		this.charset.cleared.addListener (this);
		this.glyphCache = new GlyphCache ();
		this.glyphCache.endUpdate ();
	}

	@Override
	public String getName ()
	{
		return wrapped.getName ();
	}

	@Override
	public FontEncoding getEncoding ()
	{
		return wrapped.getEncoding ();
	}

	@Override
	public final FontCharset getCharset ()
	{
		return charset;
	}
	public final GlyphCache getGlyphCache ()
	{
		return glyphCache;
	}
	@Override
	public GraphicsContext getFontData ()
	{
		return checkInitialized ();
	}

	@Override
	public LayoutCache findGlyph (ClassDefinition id)
	{
		if (getCharset ().contains (id))
			return super.findGlyph (id);
		return null;
	}

	/**
	 * Double-checked under lock: returns the wrapped font once setWrapped has run, and throws
	 * NotImplementedException otherwise.
	 */
	private GraphicsContext checkInitialized ()
	{
		if (!initialized)
		{
			synchronized (lock)
			{
				if (!initialized)
				{
					throw new NotImplementedException ();
				}
			}
		}
		return wrapped;
	}

	public final void setWrapped (TrueTypeFont2 wrapped)
	{
		this.wrapped = wrapped;
		initialized = true;
	}

	@Override
	public final void flushCache (Object arg)
	{
		// The finally block keeps every beginUpdate matched by an endUpdate, even when clear or
		// add throws.
		try
		{
			glyphCache.beginUpdate ();
			glyphCache.clear ();
		}
		finally
		{
			glyphCache.endUpdate ();
		}
	}

	@Override
	public final void writeGlyph (Object arg, CharsetEventArgs glyph)
	{
		try
		{
			glyphCache.beginUpdate ();
			glyphCache.add (resolveName (glyph.item));
		}
		finally
		{
			glyphCache.endUpdate ();
		}
	}

	/**
	 * A CharCode is looked up in the encoding as a char and gives null when the encoding holds no
	 * GlyphName there. A GlyphName gives its own name, and any other id falls back to the .notdef
	 * name.
	 */
	public final String resolveName (ClassDefinition id)
	{
		CharCode code = TypeChecks.as (id, CharCode.class);
		if (code != null)
		{
			GlyphName glyphName;
			if ((glyphName =
				TypeChecks.as (getEncoding ().getGlyph (( char)code.getCode ()), GlyphName.class)) != null)
			{
				return glyphName.getName ();
			}
			return null;
		}
		GlyphName name;
		if ((name = TypeChecks.as (id, GlyphName.class)) != null)
		{
			return name.getName ();
		}
		return GlyphName.getNotdef ().getName ();
	}
}
