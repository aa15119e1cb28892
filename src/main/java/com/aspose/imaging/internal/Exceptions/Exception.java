/*
 * Base unchecked exception that stores an integer HRESULT code and builds its own text form. The
 * code is stored through setErrorCode or setHResult and read back by getHResult. toString joins
 * the class, the message, any cause and every stack frame into one string.
 */
package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Base runtime exception carrying an HRESULT error code.
 */
public class Exception extends RuntimeException {

    /**
     * Package-visible, so classes in this package can read or write the code directly; it stays
     * zero until a setter runs.
     */
    int _HResult;

    private static final String DEFAULT_MESSAGE = "Exception of type System.Exception was thrown.";

    public Exception() {
        super(DEFAULT_MESSAGE);
    }

    public Exception(String message) {
        super(message);
    }

    public Exception(String message, Throwable cause) {
        super(message, cause);
    }

    public Exception(Throwable cause) {
        super(cause);
    }

    public Throwable getInnerException() {
        return getCause();
    }

    public ExceptionType getType() {
        return ValueConverter.getTypeInfo(getClass());
    }

    protected void setErrorCode(int value) {
        setHResult(value);
    }


    /**
     * Returns this exception's HRESULT.
     * @return this exception's HRESULT
     */
    protected int getHResult() {
        return _HResult;
    }

    /**
     * Sets integer error code
     *
     * @param _HResult integer error code
     */
    protected void setHResult(int _HResult) {
        this._HResult = _HResult;
    }

    /**
     * Output starts with Class.toString, so the name is preceded by "class ". It adds ": message"
     * only when the message is non-null and non-empty, then " ---> cause" with an
     * end-of-inner-trace marker, then one line per stack frame.
     */
    @Override
    public String toString() {
        // create format message
        String result = getMessage();
        if (null != result && result.length() > 0)
            result = getClass().toString() + ": " + result;
        else
            result = getClass().toString();

        // append inner exception
        if (null != getCause())
            result += " ---> " + getCause().toString() + SystemEnvironment.NEW_LINE + "   --- End of inner exception stack trace ---";

        // append stack trace
        if (null != getStackTrace() && getStackTrace().length > 0) {
            for (StackTraceElement el : getStackTrace())
                result += SystemEnvironment.NEW_LINE + el.toString();
        }

        return result;
    }
}
