package com.aspose.imaging.internal.errors3;

public class FormatException2 extends com.aspose.imaging.internal.Exceptions.Exception {

	/**
	 * Throws a base exception carrying the given message.
	 *
	 * @param message The message.
	 */
	public FormatException2(String message) {
		// Construction never completes, so callers receive the base Exception type, never this
		// one.
		throw new com.aspose.imaging.internal.Exceptions.Exception(message);
	}
}
