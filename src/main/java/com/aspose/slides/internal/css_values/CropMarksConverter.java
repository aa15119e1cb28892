/*
 * Maps the crop-marks keywords "crop", "cross" and "none" to codes 0, 1 and 2 and back, with each
 * position in the static NameIndex equal to its code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class CropMarksConverter extends KeywordConverterBase
{
    private final static NameIndex cropMarkTypes = new NameIndex("crop", "cross", "none");

    public CropMarksConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "crop";
            case 1:
                return "cross";
            case 2:
                return "none";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * Writes only result[0], so the caller must pass an array with at least one element; for an
     * unknown token the array is left unchanged and ArgumentException is thrown.
     */
    @Override
    public boolean tryParse(String token, int[] result)
    {

        switch (cropMarkTypes.indexOf(StringUtil.toLookupKey(token)))
        {
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            case 2:
                result[0] = 2;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
