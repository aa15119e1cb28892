/*
 * Thrown when a required tag is absent or is not of the expected tag class.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.Exceptions.ApplicationException;

public class MissingTagException extends ApplicationException
{
}
