/*
 * Finds records kept in blocks identified by a name string. Each getter looks up its block and
 * casts the block's first child to the expected type, or returns null when no such block exists.
 * getOrCreateTransformRecord adds the block when it is missing.
 */
package com.aspose.slides.internal.records5;

public class CachedGroup extends RecordContainer2 {
	public TransformRecord getTransformRecord() {
		RecordBlock block = findBlock("___PPT9");
		// If the block's first child is of another type, this cast throws ClassCastException.
		return block == null ? null : (TransformRecord)block.getFirstChild();
	}

	public SlideAtom2 getSlideAtom() {
		RecordBlock block = findBlock("___PPT10");
		return block == null ? null : (SlideAtom2)block.getFirstChild();
	}

	public NotesAtom2 getNotesAtom() {
		RecordBlock block = findBlock("___PPT11");
		return block == null ? null : (NotesAtom2)block.getFirstChild();
	}

	// Builds the named block with its record when it does not exist yet.
	public TransformRecord getOrCreateTransformRecord() {
		RecordBlock block = findBlock("___PPT9");
		if (block == null) {
			block = new CachedBlock();
			// The name record goes in first and the TransformRecord second, and each one gets its
			// parent set before it is added.
			StringRecord nameRecord = new StringRecord("___PPT9", (short)0);
			nameRecord.setParent(block);
			block.getChildren().addItem(nameRecord);
			TransformRecord record = new TransformRecord();
			record.setParent(block);
			block.getChildren().addItem(record);
			// Attaching the new block here lets a later call find it through findBlock, so it
			// returns the existing record instead of adding a second block.
			block.setParent(this);
			getChildren().addItem(block);
			return record;
		} else {
			return (TransformRecord)block.getFirstChild();
		}
	}
}
