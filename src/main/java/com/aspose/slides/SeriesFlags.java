/*
 * Holds a boolean flag together with a band-formats element and an extension list, exposed through
 * plain getters and setters. It adds no logic beyond what it inherits, and the fields start as
 * false and null.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.BandFmtsElementData;
import com.aspose.slides.internal.odf.ExtensionListBase;

class SeriesFlags extends AnimationBase
{
    private boolean flag;
    private BandFmtsElementData first;
    private ExtensionListBase second;

    public final boolean isFlag()
    {
        return flag;
    }
    public final void setFlag(boolean value)
    {
        flag = value;
    }
    public final BandFmtsElementData getFirst()
    {
        return first;
    }
    public final void setFirst(BandFmtsElementData value)
    {
        first = value;
    }
    public final ExtensionListBase getSecond()
    {
        return second;
    }
    public final void setSecond(ExtensionListBase value)
    {
        second = value;
    }
}
