/*
 * Integer status results: zero means success, minus one means not found.
 */
package com.aspose.imaging.internal.resources2;

public final class StatusCodes
{
    public static final int success = 0;
    public static final int notFound = -1;

    private StatusCodes()
    {
    }
}
