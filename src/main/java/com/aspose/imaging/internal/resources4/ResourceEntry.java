/*
 * Pairs an entry name with the stream holding its content, as PakWriter.write and ResourceEntries'
 * readers use it.
 */
package com.aspose.imaging.internal.resources4;

import com.aspose.imaging.system.io.Stream;

public final class ResourceEntry {
	private String name;
	private Stream stream;

	public ResourceEntry(String name, Stream stream) {
		this.name = name;
		this.stream = stream;
	}

	public String getName() {
		return name;
	}

	public Stream getStream() {
		return stream;
	}
}
