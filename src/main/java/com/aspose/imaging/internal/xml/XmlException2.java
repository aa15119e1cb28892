/*
 * An exception that carries an integer error code alongside an optional message, with two
 * predefined codes for unsupported operations and invalid state.
 */
package com.aspose.imaging.internal.xml;

import com.aspose.imaging.internal.Exceptions.Exception;

public class XmlException2 extends Exception
{
    private final int errorCode;

    public static final int ERROR_NOT_SUPPORTED = 81;
    public static final int ERROR_INVALID_STATE = 82;
	
    /**
     * The code is fixed at construction and read back through getErrorCode.
     */
    public XmlException2(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public XmlException2(int errorCode, String message)
    {
    	super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
