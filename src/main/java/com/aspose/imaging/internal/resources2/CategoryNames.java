/*
 * Holds the one category name that CategoryFactory recognizes.
 */
package com.aspose.imaging.internal.resources2;

public final class CategoryNames
{
    public static final String categoryName = "Category";

    private CategoryNames()
    {
    }
}
