/*
 * Wraps a package stream as an archive and answers name lookups over its entries. The constructor
 * probes the stream; only when it is an archive is the stream rewound to position 0 and opened,
 * and isLoaded becomes true, otherwise the archive stays null. containsEntry matches names after
 * normalizing and lowercasing both sides, while readEntry fetches by the exact name and returns
 * the entry's bytes in a fresh stream. Disposing the package disposes the archive.
 */
package com.aspose.imaging.internal.opendocument.reader;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.zip.ArchiveEntry;
import com.aspose.imaging.internal.zip.ImageItem;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

public class OdPackage extends DisposableObject
{
	private final ImageItem archive;

	public final boolean isLoaded()
	{
		return loaded;
	}
	private boolean loaded;

	public final boolean containsEntry(String entryName)
	{
        // Both sides are normalized and lowercased, so Pictures/A.PNG and pictures/a.png count as
        // the same entry.
        final String ePath = StringUtils2.toLowerInvariant(StringUtils2.normalize(entryName));
        Iterator iterator = this.archive.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                ArchiveEntry next = (ArchiveEntry) iterator.next();
                String path = StringUtils2.toLowerInvariant(StringUtils2.normalize(next.getName()));
                if (StringUtils2.areEqual(ePath, path)) {
                    return true;
                }
            }
        } finally {
            // The finally block disposes the iterator on every exit, including the early true
            // return.
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return false;
	}

	// Copies the named entry into a new stream positioned at its start.
	public final MemoryStream readEntry(String name)
	{
        ArchiveEntry entry = this.archive.getEntry(name);
        MemoryStream result = new MemoryStream();
	    entry.extractTo(result);
	    result.setPosition(0);
	    return result;
	}

	public OdPackage(Stream inputStream)
	{
        if (ImageItem.isArchive(inputStream, false))
        {
            // The archive probe may have moved the stream, so it is rewound before the archive is
            // opened.
            inputStream.setPosition(0);
            this.archive = ImageItem.open(inputStream);
            this.loaded = true;
        }
        else
        {
            this.archive = null;
        }
	}
    @Override
	protected void releaseManagedResources()
	{
		if (this.archive != null) this.archive.dispose();
	}

}
