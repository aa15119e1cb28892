/*
 * Collects named resources as bytes, objects or strings, then generate writes them out and close
 * releases the writer.
 */
package com.aspose.imaging.internal.resources3;

import com.aspose.imaging.system.IDisposable;

public interface ResourceWriter extends IDisposable {
    void addResource(String name, byte[] value);

    void addResource(String name, Object value);

    void addResource(String name, String value);

    void generate();

    void close();
}
