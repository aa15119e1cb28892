package com.aspose.slides;

import com.aspose.slides.internal.zip.EntryStream;

import java.io.ByteArrayOutputStream;
import com.aspose.slides.internal.zip.ZipArchive;
import com.aspose.slides.internal.zip.ZipEntry;

/// <summary>
/// Base implementation for part of OPC-content package
/// </summary>
class OpcPart {
    /**
     * Long.MIN_VALUE means no modification time; only the zip entry constructor sets a real one.
     */
    private long modifiedTime = Long.MIN_VALUE;
    // Absolute path of the part inside the package
    String partPath = null;

    // Content type of the part
    String contentType = null;

    // Part data kept in memory
    byte[] contentBytes = null;

    // Source zip entry of the part
    ZipEntry sourceStream = null;

    // Loaded relationships document
    McXmlDocument relationships = null;

    // Map of relationships
    RelationshipCollection partReference = null;

    Object cachedValue = null;

    public OpcPart(String partPath) {
        this.partPath = partPath;
    }

    public OpcPart(ZipEntry entry) {
        // Zip entry names have no leading slash, so one is added to form the absolute part path.
        this.partPath = StringUtil.concat("/", entry.getFileName());
        this.sourceStream = entry;
        this.modifiedTime = entry.getModifiedTime();
    }

    static byte[] readAllBytes(ZipArchive arc, ZipEntry entry) {
        final long declaredLength = entry.getLength();
        // Lengths that are negative or do not fit in an int are rejected before any allocation.
        if (declaredLength < 0 || declaredLength > Integer.MAX_VALUE) {
            throw new IllegalStateException("Invalid zip entry length: " + declaredLength);
        }
        final int expected = (int) declaredLength;
        // Initial capacity is capped at 8192 so a large declared length does not reserve memory up
        // front.
        final ByteArrayOutputStream res = new ByteArrayOutputStream(Math.min(expected, 8192));
        final byte[] buffer = new byte[8192];
        final EntryStream stream = entry.getStream();
        try {
            for (int ri = 0; ri < expected; ) {
                final int rdcount = stream.read(buffer, 0, Math.min(buffer.length, expected - ri));
                // A stream that ends early leaves the loop, so the result can be shorter than the
                // declared length.
                if (rdcount <= 0)
                    break;
                res.write(buffer, 0, rdcount);
                ri += rdcount;
            }
        } finally {
            if (stream != null)
                stream.dispose();
        }
        return res.toByteArray();
    }
}
