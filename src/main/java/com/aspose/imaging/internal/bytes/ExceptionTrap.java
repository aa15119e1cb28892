/*
 * Runs the action a subclass supplies in execute() and reports whether it threw. The expected
 * library exception type is fixed at construction and may be replaced later, but never with null.
 * doesThrow compares any library exception it catches against that type.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ExceptionType;

public abstract class ExceptionTrap
{
	private ExceptionType exceptionType;
	
	protected ExceptionTrap(ExceptionType exceptionType)
	{
		if (exceptionType == null)
			throw new ArgumentNullException("exceptionType");
		this.exceptionType = exceptionType;
	}

	public ExceptionType getExceptionType()
	{
		return exceptionType;
	}

	public void setExceptionType(ExceptionType value)
	{
		if (value == null)
            throw new ArgumentNullException("ExceptionType");
        if(value != exceptionType) {
        	exceptionType = value;
        }
	}

	/**
	 * Returns true if execute() fails; library exceptions of another type are rethrown.
	 */
	public boolean doesThrow()
	{
		boolean result = false;
		try
		{
			this.execute();
		}
		catch (com.aspose.imaging.internal.Exceptions.Exception ex)
		{
			// Types are compared by reference identity. A library exception of any other type
			// leaves doesThrow without a result.
			if (ex.getType() == (this.getExceptionType())) { result = true; }
			else { throw ex; }
		}
		catch (Exception e) {
			// Any other Exception, and OutOfMemoryError, also counts as a throw. Other Errors are
			// not caught and propagate.
			result = true;
		}
		catch(OutOfMemoryError err) {
			result = true;
		}
		
		
		return result;
	}

	protected abstract void execute();
}
