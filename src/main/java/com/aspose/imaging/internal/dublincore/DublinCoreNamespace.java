/*
 * Supplies the constant prefix that the Dublin Core property keys read.
 */
package com.aspose.imaging.internal.dublincore;

public final class DublinCoreNamespace
{
    private DublinCoreNamespace()
    {
    }

    public static final String prefix = "dc";
}
