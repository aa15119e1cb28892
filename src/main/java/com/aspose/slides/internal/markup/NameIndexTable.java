/*
 * Builds a two-way map between a fixed list of names and consecutive integers that start at a
 * chosen offset, optionally matching names without regard to case.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.StringUtil;

public class NameIndexTable {
	private int offset = 0;
	/**
	 * The array passed in is stored as is, and nameAt indexes straight into it.
	 */
	String[] names;

	private Dictionary<String, Integer> indexByName;
	private boolean ignoreCase = false;

	public NameIndexTable(String... names) {
		initialize(0, false, names);
	}

	public NameIndexTable(int offset, String... names) {
		initialize(offset, false, names);
	}

	public NameIndexTable(int offset, boolean ignoreCase, String... names) {
		initialize(offset, ignoreCase, names);
	}

	private void initialize(int offset, boolean ignoreCase, String[] names) {
		this.offset = offset;
		this.names = names;
		this.ignoreCase = ignoreCase;

		indexByName = new Dictionary<String, Integer>();
		if (this.ignoreCase) {
			for (int i = 0; i < names.length; ++i)
				indexByName.addItem(StringUtil.toLowerWith(names[i], DefaultFormat.getInstance()), Integer.valueOf(i + offset));
		} else {
			for (int i = 0; i < names.length; ++i)
				indexByName.addItem(names[i], Integer.valueOf(i + offset));
		}
	}

	public int indexOf(String name) {
		return ignoreCase
				? indexByName.get_Item(StringUtil.toLowerWith(name, DefaultFormat.getInstance()))
				: indexByName.get_Item(name);
	}

	public String nameAt(int index) {
		// Gives back the spelling as first supplied, even in case-insensitive mode. With offset 10
		// and names "a", "b", nameAt(11) returns "b". An index below the offset throws an array
		// index exception.
		return names[index - offset];
	}

	public boolean containsName(String name) {
		return ignoreCase
				? indexByName.containsKey(StringUtil.toLowerWith(name, DefaultFormat.getInstance()))
				: indexByName.containsKey(name);
	}
}
