/*
 * Unchecked IllegalStateException subtype that adds no fields, constructors or methods.
 */
package com.aspose.imaging.internal.socket;

public class InvalidStateException extends IllegalStateException {
}
