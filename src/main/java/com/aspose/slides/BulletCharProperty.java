/*
 * Keeps a bullet character both as a numeric code and as text, and bumps the owning bullet
 * format's change counter on each real change when that owner is a PVIObject. Setting the code
 * rebuilds the text from it, but setting the text leaves the code as it was, so the two can
 * disagree.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.StringHelper;

class BulletCharProperty extends AnimationBase
{
    /**
     * Starts at -1 while the text starts empty.
     */
    private short charCode = -1;

    private String text = StringHelper.EMPTY;

    private IBulletFormat bulletFormat;
    
    public BulletCharProperty(IBulletFormat bulletFormat)
    {
        this.bulletFormat = bulletFormat;
    }

    public final short getCharCode()
    {
        return charCode;
    }

    public final void setCharCode(short value)
    {
        if (!CommonUtils.floatsEqual(charCode, value))
        {
            charCode = value;
            // The short is cast to char, so -1 becomes the single character U+FFFF and other
            // negative codes wrap the same way.
            text = StringHelper.fromChars(new char[]{(char) charCode});

            notifyChanged();
        }
    }

    public final String getText()
    {
        return text;
    }

    public final void setText(String value)
    {
        if (!CommonUtils.objectsEqual(text, value))
        {
            text = value;
            notifyChanged();
        }
    }

    private void notifyChanged()
    {
        if (TypeChecks.isInstance(bulletFormat, PVIObject.class))
            ((PVIObject)bulletFormat).getChangeCounter().increment();
    }
}
