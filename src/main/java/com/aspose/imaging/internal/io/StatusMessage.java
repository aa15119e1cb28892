/*
 * Immutable pair of an integer status code and a message text, both fixed at construction.
 */
package com.aspose.imaging.internal.io;

public class StatusMessage {

	private final int code;
	private final String message;

	public StatusMessage(int Code, String message){
		this.code = Code;
		this.message = message;
	}

	public int getCode(){
		return code;
	}

	public String getMessage(){
		return message;
	}
}
