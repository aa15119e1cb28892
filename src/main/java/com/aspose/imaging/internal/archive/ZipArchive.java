/*
 * Wraps a stream as an archive when ImageItem.canOpen accepts it, and answers queries about its
 * entries: whether a name exists, which names lie under a folder, and the bytes of one entry. The
 * constructor decides validity once, the three query methods all read the archive it opened, and
 * disposal releases it. Each entry scan disposes its iterator when that iterator is disposable.
 */
package com.aspose.imaging.internal.archive;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.compression.ArchiveEntry;
import com.aspose.imaging.internal.compression.ImageItem;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.types.TypeUtils;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

public class ZipArchive extends DisposableObject
{
    /**
     * Stays null when the stream is not recognized, in which case valid stays false.
     */
    private final ImageItem archive;
    private boolean valid;

    public ZipArchive(Stream stream)
    {
        ImageItem arch = null;
        if (ImageItem.canOpen(stream, false))
        {
            // The stream is rewound to 0 before opening, so opening starts from the beginning
            // wherever the probe left it.
            stream.setPosition(0);
            arch = ImageItem.open(stream);
            this.valid = true;
        }
        archive = arch;
    }

    public final boolean isValid()
    {
        return this.valid;
    }

    public final boolean containsEntry(String entryName)
    {
        // The query ignores case and surrounding spaces and treats backslashes as slashes. Stored
        // names are only lowercased and trimmed, so a stored name that contains a backslash cannot
        // match.
        entryName = StringUtils.replace(StringUtils.trim(StringUtils.toLowerInvariant(entryName)), "\\", "/");
        Iterator iterator = archive.getEntries().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ArchiveEntry centralRecord = (ArchiveEntry) iterator.next();
                if (StringUtils.areEqual(entryName, StringUtils.trim(StringUtils.toLowerInvariant(centralRecord.getName()))))
                {
                    return true;
                }
            }
        }
        finally
        {
            // Runs whether the loop returned early or ran to the end, and disposes the iterator
            // only when it implements IDisposable.
            if (TypeUtils.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        return false;
    }

    public final List<String> listEntries(String folder, boolean onlyTopLevel)
    {
        final List<String> entries = new List<String>();
        int folderLength = folder.length();
        Iterator iterator = archive.getEntries().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ArchiveEntry centralRecord = (ArchiveEntry) iterator.next();
                // Entries, or entries with a null name, are skipped.
                if (centralRecord != null && centralRecord.getName() != null)
                {
                    String entryName = centralRecord.getName();
                    // (short) 4 is the ordinal string comparison
                    if (StringUtils.indexOf(entryName, folder, (short) 4) == 0)
                    {
                        // The search starts right after the folder prefix, so only the rest of the
                        // name is checked for a slash.
                        int slashPos = StringUtils.indexOf(entryName, "/", folderLength, (short) 4);
                        // With onlyTopLevel true, only names that have a further slash are kept,
                        // which gives subfolder names. With false, only names without one are
                        // kept, which gives file names. For folder "a/", "a/b/c.xml" gives "b" in
                        // the first case and "a/d.xml" gives "d.xml" in the second.
                        if ((slashPos > 0 && !onlyTopLevel) || (slashPos < 0 && onlyTopLevel))
                        {
                            continue;
                        }

                        if (slashPos < 0)
                            slashPos = entryName.length();

                        // The third argument is a length, slashPos minus the prefix length: 3 - 2
                        // = 1 for "b" above.
                        String sub = StringUtils.substring(entryName, folderLength, slashPos - folderLength);
                        // Several entries in one subfolder give the same name, which is added
                        // once.
                        if (entries.indexOf(sub) < 0)
                        {
                            entries.addItem(sub);
                        }
                    }
                }
            }
        }
        finally
        {
            if (TypeUtils.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        return entries;
    }

    public final MemoryStream readEntry(String entryName)
    {
        ArchiveEntry centralRecord = this.archive.getEntry(entryName);
        // The buffer is sized from the entry's recorded size and rewound after extraction, so the
        // caller reads from the start.
        MemoryStream stream = new MemoryStream((int) centralRecord.getSize());
        centralRecord.extract(stream);
        stream.setPosition(0);
        return stream;
    }

    /**
     * Releases managed resources.
     */
    @Override
    protected void releaseManagedResources()
    {
        if (this.archive != null)
            this.archive.dispose();
    }
}
