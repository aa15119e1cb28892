/*
 * Pairs a BitmapInfoHeader2 with an array of IntRectangle entries and can gather the code of each
 * entry into a CodeSet; equality and hashing cover both fields.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.internal.fontdata.CodeSet;

public class FontFamilyEntries extends EmfObject
{
	private BitmapInfoHeader2 face;
	private com.aspose.slides.internal.drawing4.IntRectangle[] entries;

	public final BitmapInfoHeader2 getFace()
	{
		return face;
	}
	public final void setFace(BitmapInfoHeader2 value)
	{
		face = value;
	}

	public final com.aspose.slides.internal.drawing4.IntRectangle[] getEntries()
	{
		return entries;
	}
	public final void setEntries(com.aspose.slides.internal.drawing4.IntRectangle[] value)
	{
		entries = value;
	}

	/**
	 * Builds a new CodeSet on every call, resets it, then adds the code value of each entry in
	 * array order. A null array yields the set as left by reset, and each array element must be
	 * non-null because its code is read directly.
	 */
	public final CodeSet collectCodes()
	{
		CodeSet codes = new CodeSet();
		codes.reset();

		if (getEntries() != null)
		{
			for (com.aspose.slides.internal.drawing4.IntRectangle rect : getEntries())
			{
				codes.add(rect.getCode().getValue());
			}
		}
		return codes;
	}

	protected final boolean equalsFields(FontFamilyEntries other)
	{
		return com.aspose.slides.ms.System.ObjectHelper.areEqual(face, other.face) && com.aspose.slides.internal.thumbnails.DrawingHelper.equalsObjects(entries, other.entries);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))
		{
			return false;
		}

		return equalsFields((FontFamilyEntries)obj);
	}

	@Override
	public int hashCode()
	{
		// A null face or a null entries array contributes 0, and the face hash is multiplied by
		// 397 before the XOR.
		return ((face != null ? face.hashCode() : 0) * 397) ^ (entries != null ? com.aspose.slides.ms.System.ArrayHolder.wrap(entries).hashCode() : 0);
	}
}
