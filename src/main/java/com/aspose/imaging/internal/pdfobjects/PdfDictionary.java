/*
 * Holds a string-keyed entry map that subclasses read and write by key. setEntry raises the change
 * event, and serialize hands the whole map to PdfSerializer at the given depth.
 */
package com.aspose.imaging.internal.pdfobjects;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public abstract class PdfDictionary extends PdfObject {
	private Dictionary<String, Object> entries;

	protected PdfDictionary(Dictionary<String, Object> entries) {
		this.entries = entries;
	}

	protected PdfDictionary() {
		this.entries = new Dictionary<String, Object>();
	}

	public byte[] serialize(int depth) {
		return PdfSerializer.serializeDictionary(this.entries, depth);
	}

	@SuppressWarnings("unchecked")
	protected final <T> T getEntry(Class<T> t, String entryPath) {
		// A missing key is inserted with the default value for t, so a read can add an entry, and
		// it does so without raising a change.
		if (!this.entries.containsKey(entryPath)) {
			this.entries.addItem(entryPath,
					(T) ValueConverter.getDefaultValue(t));
		}
		return (T) this.entries.get_Item(entryPath);
	}

	protected final void setEntry(String entryName, Object entry) {
		if (this.entries.containsKey(entryName)) {
			this.entries.set_Item(entryName, entry);
		} else {
			this.entries.addItem(entryName, entry);
		}
		this.notifyChanged();
	}

	/**
	 * Returns the held map itself, so edits made through it do not call notifyChanged.
	 */
	public final Dictionary<String, Object> getEntries() {
		return this.entries;
	}

}
