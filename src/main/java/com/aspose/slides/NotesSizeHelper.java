/*
 * Copies the notes page size between the model's NotesSize and a ShapeExtent in either direction,
 * casting the interface to NotesSize and doing nothing when the source is null.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.odf.ShapeExtent;

class NotesSizeHelper
{
	public static void applyNotesSize(INotesSize targetNotesSize, ShapeExtent notesSldSz)
	{
		// A null extent leaves the stored notes size unchanged.
		if (notesSldSz == null)
		{
			return;
		}
		((NotesSize)targetNotesSize).storeSize(new SizeF2((float)notesSldSz.getWidth(), (float)notesSldSz.getHeight()));
	}

	public static void extractNotesSize(INotesSize sourceNotesSize, ShapeExtent notesSldSz)
	{
		if (sourceNotesSize == null)
		{
			return;
		}
		// The given extent is updated in place with the size in points, so it must be non-null
		// whenever sourceNotesSize is.
		ShapeExtent notesSize = notesSldSz;
		notesSize.setWidth(((NotesSize)sourceNotesSize).getSizeInPoints().getWidth());
		notesSize.setHeight(((NotesSize)sourceNotesSize).getSizeInPoints().getHeight());
	}
}
