/*
 * Holds a font's name, a main stream, an embedded stream, a path, an embedded flag and an integer
 * of flags as plain settable properties, with no checks and no link between them, so setting the
 * embedded flag neither fills nor clears the embedded stream.
 */
package com.aspose.imaging.internal.fontsource;

import com.aspose.imaging.system.io.Stream;

public class SvgNode {
    private String name;
    private Stream stream;
    private Stream embeddedStream;
    private String path;
    /**
     * Until set, the references are null, embedded is false and flags is 0.
     */
    private boolean embedded;
    private int flags;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public Stream getStream() {
        return stream;
    }

    public void setStream(Stream value) {
        stream = value;
    }

    public Stream getEmbeddedStream() {
        return embeddedStream;
    }

    public void setEmbeddedStream(Stream value) {
        embeddedStream = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        path = value;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean value) {
        embedded = value;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }
}
