/*
 * Reads three records kept in string-named blocks, returning each block's first child cast to its
 * expected type, or null when no block of that name is found. getOrCreateDocumentAtom builds the
 * "___PPT9" block on demand and returns the record inside it.
 */
package com.aspose.slides.internal.records5;

public class CachedGroup2 extends RecordContainer2 {
	public ShapeRecord getDocumentAtom() {
		RecordBlock block = findBlock("___PPT9");
		// A first child of another type makes this cast throw ClassCastException.
		return block == null ? null : (ShapeRecord)block.getFirstChild();
	}

	public GraphicsRecord getMasterAtom() {
		RecordBlock block = findBlock("___PPT10");
		return block == null ? null : (GraphicsRecord)block.getFirstChild();
	}

	public ExternalAtom getExternalAtom() {
		RecordBlock block = findBlock("___PPT12");
		return block == null ? null : (ExternalAtom)block.getFirstChild();
	}

	// Builds the named block with its record when it does not exist yet.
	public ShapeRecord getOrCreateDocumentAtom() {
		RecordBlock block = findBlock("___PPT9");
		if (block == null) {
			block = new CachedBlock2();
			// The block is filled in order, with the name record first and the ShapeRecord second,
			// and each is parented to the block before it is added.
			StringRecord nameRecord = new StringRecord("___PPT9", (short)0);
			nameRecord.setParent(block);
			block.getChildren().addItem(nameRecord);
			ShapeRecord record = new ShapeRecord();
			record.setParent(block);
			block.getChildren().addItem(record);
			// Once the block is attached to this group, a repeat call finds it by name and gets
			// the same record back.
			block.setParent(this);
			this.getChildren().addItem(block);
			return record;
		} else {
			return (ShapeRecord)block.getFirstChild();
		}
	}
}
