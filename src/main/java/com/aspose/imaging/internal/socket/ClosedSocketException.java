/*
 * Unchecked marker exception: an IllegalStateException subtype with no members.
 */
package com.aspose.imaging.internal.socket;

public class ClosedSocketException extends IllegalStateException {
}
