/*
 * Holds a nullable byte for a bullet format. When a new value differs from the stored one, it is
 * copied into the held instance and the owner's change counter is bumped, but only if the owner is
 * a PVIObject.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.NullableValue;

class BulletByteProperty extends PropertiesBase
{
    private NullableValue<Byte> values = new NullableValue<Byte>();
    private IBulletFormat bulletFormat;

    public BulletByteProperty(IBulletFormat bulletFormat)
    {
        this.bulletFormat = bulletFormat;
    }

    public final NullableValue<Byte> getValues()
    {
        return values;
    }

    public final void setValues(NullableValue<Byte> value)
    {
        if (!CommonUtils.objectsEqual(values.getValue(), value.getValue()))
        {
            // The value is copied into the existing holder rather than replacing it, so a holder
            // returned earlier by getValues sees the new value.
            value.copyTo(values);
            notifyChanged();
        }
    }

    private void notifyChanged()
    {
        if (TypeChecks.isInstance(bulletFormat, PVIObject.class))
            ((PVIObject)bulletFormat).getChangeCounter().increment();
    }
}
