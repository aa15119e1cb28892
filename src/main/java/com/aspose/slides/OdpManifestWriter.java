/*
 * Writes and reads the OpenDocument manifest through a shared list of file entries. readManifest
 * scans the reader for file-entry elements and appends each one to that list. writeManifest builds
 * a manifest whose root entry "/" carries the presentation or template media type, appends every
 * listed entry and writes it as "manifest". Each method runs between its own begin and end call.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.internal.odf.FileEntry;
import com.aspose.slides.internal.odf.ManifestDocument;
import com.aspose.slides.internal.opc.FileStorage;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class OdpManifestWriter extends OdfElementBase
{
    private IGenericList<FileEntry> entries;

    public final void writeManifest(Presentation presentation, boolean template)
    {
        beginWrite();

        ManifestDocument manifest = new ManifestDocument();
        // The root is created before the listed entries, so it comes first in the output.
        FileEntry root = manifest.getEntryGetter().create();
        root.setMediaType(template
                ? "application/vnd.oasis.opendocument.presentation-template"
                : "application/vnd.oasis.opendocument.presentation");
        root.setFullPath("/");

        // A null list writes a manifest with only the root entry; readManifest, by contrast, needs
        // a non-null list.
        if (entries != null)
        {
            Iterator iterator = entries.iterator();
            try {
                while (iterator.hasNext()) {
                    FileEntry e = (FileEntry) iterator.next();
                    manifest.getEntries().add(e);
                }
            } finally {
                if (TypeChecks.canCast(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }
        }

        manifest.write("manifest", getWriter(), "manifest");

        endWrite();
    }

    public final void readManifest(Presentation presentation)
    {
        beginRead();

        while (getReader().read())
        {
            // 1 is an element node
            if (getReader().getNodeType() == 1
                    && "file-entry".equals(getReader().getLocalName()))
            {
                FileEntry e = new FileEntry(getReader());
                entries.addItem(e);
            }

        }

        endRead();
    }
    public OdpManifestWriter(FileStorage fs, ContentReader reader, IGenericList<FileEntry> entries)
    {
        super(fs, reader);
        this.entries = entries;
    }


    public OdpManifestWriter(FileStorage fs, OdpSerializationContext context, IGenericList<FileEntry> entries)
    {
        super(fs, context);
        this.entries = entries;
    }
}
