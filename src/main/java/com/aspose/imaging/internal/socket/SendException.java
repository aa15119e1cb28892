package com.aspose.imaging.internal.socket;

/**
 * Exception thrown if an error occurs while sending operation.
 */
public class SendException extends IllegalStateException {
}
