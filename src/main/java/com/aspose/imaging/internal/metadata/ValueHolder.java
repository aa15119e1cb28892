/*
 * Contract for an object exposing one untyped value for reading and replacing.
 */
package com.aspose.imaging.internal.metadata;

public interface ValueHolder {
    Object getValue();

    void setValue(Object val);
}
