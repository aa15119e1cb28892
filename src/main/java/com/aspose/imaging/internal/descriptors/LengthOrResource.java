/*
 * Holds either a length or a LengthResourceKind taken from one CSS value. A function-name value is
 * parsed by the registered enum converter into the resource. Anything else is cast to NumericValue
 * and read by AutoLength.parseUnit. The private setters keep isLength in step with whichever field
 * was assigned, so isLengthSet tells callers which getter is meaningful.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.LengthResourceKind;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.numeric.NumericValue;

public class LengthOrResource extends SvgValue
{
    private boolean isLength;
    /**
     * Keeps this default instance when the value turns out to be a length.
     */
    private LengthResourceKind resource = new LengthResourceKind();
    private AutoLength length;

    private LengthOrResource(CssValue source)
    {
        super(source);
        if (isFunctionName())
        {
            setResource((LengthResourceKind) ConverterRegistry.getEnumConverter(LengthResourceKind.class).parse(getText()));
        }
        else
        {
            setLength(AutoLength.parseUnit((NumericValue) source));
        }
    }

    public static LengthOrResource create(CssValue source)
    {
        return new LengthOrResource(source);
    }

    public AutoLength getLength()
    {
        return length;
    }

    private void setLength(AutoLength value)
    {
        isLength = true;
        length = value;
    }

    public LengthResourceKind getResource()
    {
        return resource;
    }

    private void setResource(LengthResourceKind value)
    {
        isLength = false;
        resource = value;
    }

    public boolean isLengthSet()
    {
        return isLength;
    }
}
