/*
 * Writes a CID-keyed font dictionary for a font program, followed by its font descriptor as a
 * separate object. The subtype follows the program's font type, the widths come from the program,
 * and the character collection is fixed to Adobe-Identity-0 with an identity CID-to-glyph map.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.StringUtils2;

class CidFont extends PdfObject
{
	private final FontProgram fontSource;
	private final FontDescriptorWriter descriptor;

	CidFont(PdfContext context, FontProgram fontSource)
	{
		super(context);
		this.fontSource = fontSource;
		this.descriptor = new FontDescriptorWriter(context, fontSource);
	}

	@Override
	public void write(PdfDictionary dict)
	{
		dict.registerObject(getObjectNumber());
		dict.beginObject(this);
		dict.beginDictionary();
		dict.writeEntry("/Type", "/Font");
		dict.writeEntry("/Subtype", getSubtypeName());
		dict.writeEntry("/BaseFont", StringUtils2.format("/{0}", new Object[] { fontSource.getFontName() }));
		dict.writeEntry("/CIDToGIDMap", "/Identity");
		dict.writeEntry("/FontDescriptor", descriptor.getReference());
		// /DW gives width 1000 to glyphs not listed in /W; getWidths is passed the same 1000.
		dict.writeIntEntry("/DW", 1000);
		dict.writeEntry("/W", fontSource.getWidths(1000));
		dict.writeRaw("/CIDSystemInfo ");
		{
			dict.beginDictionary();
			dict.writeTextEntry("/Ordering", "Identity", true);
			dict.writeTextEntry("/Registry", "Adobe", true);
			dict.writeIntEntry("/Supplement", 0);
			dict.endDictionary();
		}
		dict.endDictionary();
		dict.endObject();

		// The descriptor is written after endObject so its object is not nested inside this one.
		descriptor.write(dict);
	}

	private String getSubtypeName()
	{
		// Types 0 and 1 both give CIDFontType0 and type 2 gives CIDFontType2; any other value
		// throws from inside write, after the object has been opened.
		switch (fontSource.getFontType())
		{
			case 0:
			case 1:
				return "/CIDFontType0";
			case 2:
				return "/CIDFontType2";
			default:
				throw new InvalidOperationException("Unexpected font type.");
		}
	}
}
