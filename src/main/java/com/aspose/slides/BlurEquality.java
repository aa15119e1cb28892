/*
 * Compares and hashes IBlur values by grow flag and radius through one shared instance.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.DoubleHelper;

class BlurEquality extends EqualityComparerBase<IBlur, BlurEquality>
{
    public static final BlurEquality Instance = new BlurEquality();

    @Override
    protected boolean isEqual(IBlur a, IBlur b)
    {
        // Radii are compared by CommonUtils.doublesEqual rather than by ==.
        return a.getGrow() == b.getGrow() &&
                CommonUtils.doublesEqual(a.getRadius(), b.getRadius());
    }

    @Override
    protected int getHash(IBlur o)
    {
        // Seeds with a constant, adds the grow hash, multiplies, then adds the radius hash.
        return ((((-324743029
                + Booleans.hashBoolean(o.getGrow())) * 486187739
                + DoubleHelper.hashDouble(o.getRadius()))));
    }
}
