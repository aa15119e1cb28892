/*
 * Carries a numeric socket error code alongside a message that embeds it, so code 10061 gives the
 * message "SocketException ErrorCode: 10061".
 */
package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.Exceptions.SystemException;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * A socket error exception carrying an error code.
 */
@SerializableAttribute
public class SocketErrorException extends SystemException {
	private int errorCode;

	/**
	 * Leaves errorCode at 0.
	 */
	public SocketErrorException() {
		super("SocketException");
	}

	public SocketErrorException(int code) {
		super("SocketException ErrorCode: " + code);
		this.errorCode = code;
	}

	public int getErrorCode() {
		return this.errorCode;
	}
}
