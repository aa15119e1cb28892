package com.aspose.imaging.internal.errors3;

public class FormatException2 extends com.aspose.imaging.internal.Exceptions.Exception {

	/**
	 * Initializes a new instance carrying the given message.
	 *
	 * @param message The message.
	 */
	public FormatException2(String message) {
		// The message is passed on to the base Exception type.
		super(message);
	}
}
