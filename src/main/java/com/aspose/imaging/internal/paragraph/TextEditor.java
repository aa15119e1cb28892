/*
 * Stores the text under Text as bytes. setText encodes through EntryConverter.fromText, and
 * getText checks that the stored object is a byte[] before decoding it. A new editor starts with
 * the text "Text\r".
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.pdfobjects.EntryConverter;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public final class TextEditor extends PdfDictionary
{
	public final String getText()
	{
		return EntryConverter.toText(ValueConverter.checkedCast(getEntry(Object.class, "Text"), byte[].class));
	}
	public final void setText(String value)
	{
		setEntry("Text", EntryConverter.fromText(value));
	}

	public TextEditor()
	{
		// The trailing carriage return makes five characters, matching the default run length of 5
		// in ParagraphRun and StyleRun.
		setText("Text\r");
	}

	public TextEditor(Dictionary<String, Object> coreDict)
	{
		super(coreDict);
	}

}
