/*
 * Unchecked exception, thrown with or without a message, carrying no extra state.
 */
package im.garrira.poi.xssf.exception;

public class NonsupportException extends RuntimeException {
	public NonsupportException() {
		super();
	}

	public NonsupportException(String msg) {
		super(msg);
	}
}
