package com.aspose.imaging.internal.socket;

/**
 * Exception thrown if an error occurs while receiving operation.
 */
public class ReceiveException extends IllegalStateException {
}
