/*
 * Creates a fresh empty object for a named resource category. Only the name held in
 * CategoryNames.categoryName is recognized, yielding a new PsDictionary on each call; a null or
 * empty name throws ArgumentException and any other name throws NotSupportedException.
 */
package com.aspose.imaging.internal.resources2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.postscript2.PsDictionary;

public final class CategoryFactory
{
    public static final StringIndexMap categoryNames = new StringIndexMap(new String[] {CategoryNames.categoryName});

    public static Object create(String category)
    {
        if (StringUtils2.isNullOrEmpty(category))
        {
            throw new ArgumentException("category");
        }

        // Case 0 is the position of that single name in categoryNames.
        switch (categoryNames.indexOf(category))
        {
            case 0: 
                return new PsDictionary();
        }

        throw new NotSupportedException(StringUtils2.format("Category '{0}' is not supported", category));
    }

    private CategoryFactory()
    {
    }
}
