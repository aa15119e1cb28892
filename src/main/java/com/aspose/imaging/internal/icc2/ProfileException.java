/*
 * Exception type for ICC profile errors; it adds no members to ApplicationException.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.Exceptions.ApplicationException;

public class ProfileException extends ApplicationException {
}
