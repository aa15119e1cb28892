/*
 * Contract that turns any object into a byte Payload, with the target chosen by the TextKey passed
 * as mime.
 */
package com.aspose.imaging.internal.core;

public interface Converter {
    Payload convert(Object value, TextKey mime);
}
