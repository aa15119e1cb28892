package com.aspose.imaging.internal.socket;

/**
 * Exception thrown if an error occurs while connection operation.
 */
public class ConnectException extends IllegalStateException {
}
