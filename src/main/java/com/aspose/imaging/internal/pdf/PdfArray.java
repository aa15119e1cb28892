/*
 * A list of raw strings written as a bracketed array, each item followed by a space; an empty list
 * writes [].
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.collections.Generic.List;

class PdfArray extends List<String>
{
	void writeTo(PdfWriter writer)
	{
		writer.writeRaw("[");
		for (int i = 0; i < this.size(); i++)
		{
			writer.writeRaw(this.get_Item(i));
			writer.writeRaw(" ");
		}

		writer.writeRaw("]");
	}
}
