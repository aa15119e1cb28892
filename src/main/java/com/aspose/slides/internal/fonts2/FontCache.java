/*
 * Keeps one shared set of font sources, starting empty, to which callers add font folders or raw
 * font bytes, or which they clear. Every change runs under a private lock and ends with
 * invalidate(), so derived state is rebuilt.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.conversion.FontConverter;
import com.aspose.slides.internal.text.Encoding;

public class FontCache extends FontSourceSet
{
	public final void addFontsFolder(String fontsFolder)
	{
		if (fontsFolder == null)
		{
			throw new ArgumentNullException("fontsFolder");
		}

		synchronized (this.lock)
		{
			this.getFolders().addItem(fontsFolder);

			this.invalidate();
		}
	}

	public final void addFontData(byte[] fontData)
	{
		if (fontData == null)
		{
			throw new ArgumentNullException("fontData");
		}

		synchronized (this.lock)
		{
			// Bytes whose first four ASCII characters are "OTTO" are stored only after
			// FontConverter.convertCff has converted them.
			if (!"OTTO".equals(Encoding.getAscii().getString(fontData, 0, 4)))
			{
				this.getFontData().addItem(fontData);
			}
			else
			{
				byte[] converted = FontConverter.convertCff(fontData);
				this.getFontData().addItem(converted);
			}

			this.invalidate();
		}
	}

	public final void clear()
	{
		synchronized (this.lock)
		{
			// Fresh lists replace the old ones instead of being emptied in place.
			this.setFolders(new List<String>());
			this.setFontData(new List<byte[]>());

			this.invalidate();
		}
	}

	private final Object lock = new Object();

	public static FontCache getInstance()
	{
		return Singleton;
	}

	private static final FontCache Singleton = new FontCache();

	private FontCache()
	{
		super(null, (byte[][]) null);
	}
}
