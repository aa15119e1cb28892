/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package im.garrira.poi.xssf.exception;

public class CellTooManyException extends RuntimeException {
	public CellTooManyException(String msg) {
		super(msg);
	}

	public CellTooManyException() {
	}
}
