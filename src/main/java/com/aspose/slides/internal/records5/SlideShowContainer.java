/*
 * Gives typed access to the children of a container with record type 0x03F2, looking each child up
 * by record type and casting it to the getter's return type. All seven child types are listed in
 * childTypes, each paired with Integer.MAX_VALUE. getEmbeddedObjects gathers every child of type
 * 0xFA3, while getEmbeddedObject returns only the one findChild picks.
 */
package com.aspose.slides.internal.records5;

import java.util.Iterator;

public class SlideShowContainer extends EscherContainer
{
	/**
	 * Record type/number pairs returned by getChildTypes to the base container.
	 */
	private static final int[] childTypes = new int[] {
			0xFC8, Integer.MAX_VALUE,
			0x7D5, Integer.MAX_VALUE,
			0xFA4, Integer.MAX_VALUE,
			0xFA5, Integer.MAX_VALUE,
			0xFAB, Integer.MAX_VALUE,
			0xFA9, Integer.MAX_VALUE,
			0xFA3, Integer.MAX_VALUE };

	public SlideShowContainer()
	{
		getHeader().setRecordType(0x03F2);
	}

	public final ColorSchemeContainer getSlideInfo()
	{
		// The cast follows the record type, so a child of type 0xFC8 whose class is not
		// ColorSchemeContainer throws ClassCastException.
		return (ColorSchemeContainer)findChild(0xFC8);
	}

	public final MaxChildIdContainer getSlideAtom()
	{
		return (MaxChildIdContainer)findChild(0x07D5);
	}

	public final TextRunStyle getHeadersFootersAtom()
	{
		return (TextRunStyle)findChild(0xFA4);
	}

	public final ParagraphRecord getSlideProgTags()
	{
		return (ParagraphRecord)findChild(0xFA5);
	}

	public final ProgTagEntry getDocumentProgTags()
	{
		return (ProgTagEntry)findChild(0xFAB);
	}

	public final DocumentProgTagsAtom getSlideShowProgTags()
	{
		return (DocumentProgTagsAtom)findChild(0xFA9);
	}

	public final TextMasterStyle getEmbeddedObject()
	{
		return (TextMasterStyle)findChild(0xFA3);
	}

	public final com.aspose.slides.Collections.Generic.List<TextMasterStyle> getEmbeddedObjects()
	{
		com.aspose.slides.Collections.Generic.List<TextMasterStyle> embeddedObjects = new com.aspose.slides.Collections.Generic.List<TextMasterStyle>();
		// findChildren is given this container explicitly and searched for type 0xFA3; each match
		// is cast to TextMasterStyle.
		Iterator iterator = findChildren(this, 0xFA3).iterator();
		try
		{
			while (iterator.hasNext())
			{
				TextMasterStyle rec = (TextMasterStyle)iterator.next();
				embeddedObjects.addItem(rec);
			}
		}
		finally
		{
			// Runs even when a cast in the loop throws, disposing the iterator if it implements
			// IDisposable.
			if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, com.aspose.slides.ms.System.IDisposable.class))
			{
				((com.aspose.slides.ms.System.IDisposable)iterator).dispose();
			}
		}

		// Always returns a list, which is empty when there are no matches, unlike TimingRecord's
		// array getters, which return null.
		return embeddedObjects;
	}

	@Override
	protected int[] getChildTypes()
	{
		return childTypes;
	}
}
