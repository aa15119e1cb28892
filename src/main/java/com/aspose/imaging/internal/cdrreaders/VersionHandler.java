/*
 * Reads the file version from a version chunk and passes it to the reader, the version object, the
 * document and the object factory. It also sets the coordinate width that the other readers use
 * for every coordinate and sized integer.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrVersion;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.cdrreader.IconReader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class VersionHandler extends CdrObjectReader {
    @Override
    public void read(IconReader input, CdrReader sender, CdrObject input2, int chunkSize) {
        CdrVersion value = ValueConverter.tryCast(input2, CdrVersion.class);

        if (value == null) {
            return;
        }

        sender.setVersion(input.readInt16());
        // Versions below 600 use 16-bit coordinates and later ones 32-bit. Example: version 550
        // gives 16 and version 1300 gives 32. This must follow setVersion, because it reads the
        // version just stored.
        sender.setCoordSize(sender.getVersion() < 600 ? 16 : 32);
        value.setVersion(sender.getVersion());
        sender.releaseResources().setVersion(sender.getVersion());
        // The factory receives the same version as the reader and the document.
        sender.getObjectFactory().setVersion(sender.getVersion());
    }
}
