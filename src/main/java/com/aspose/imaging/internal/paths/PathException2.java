/*
 * Base exception of the path package, built with or without message.
 */
package com.aspose.imaging.internal.paths;

public class PathException2 extends com.aspose.imaging.internal.Exceptions.Exception {
    public PathException2() {
    }
    
    	public PathException2(String message) {
		super(message);
	}
}
