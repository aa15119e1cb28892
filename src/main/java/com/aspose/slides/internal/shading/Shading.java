/*
 * Wraps a PDF shading dictionary and builds the matching subclass for it. create reads the
 * ShadingType entry and picks one of seven subclasses; each subclass reports its type, and all of
 * them share the dictionary and a color space resolved from it on first use. The dictionary is
 * also what the object exposes as its referenced object.
 */
package com.aspose.slides.internal.shading;

import com.aspose.slides.exceptions.IOException;
import com.aspose.slides.internal.objects.BaseDictionary;
import com.aspose.slides.internal.objects.BaseObject;
import com.aspose.slides.internal.objects.NullObject;
import com.aspose.slides.internal.objects.ReferenceObject;
import com.aspose.slides.internal.colors.ColorSpace;
import com.aspose.slides.ms.System.StringUtil;

public abstract class Shading implements ReferenceObject {
    public final BaseDictionary getDictionary() {
        return dictionary;
    }

    private void setDictionary(BaseDictionary value) {
        dictionary = value;
    }

    public abstract int getShadingType();

    public Shading(BaseDictionary dictionary) {
        setDictionary(dictionary);
    }

    @Override
    public final NullObject getReferencedObject() {
        return getDictionary();
    }

    public static Shading create(BaseDictionary shading) {
        Shading result = null;
        // A missing type reads as 0, which falls to the default branch and throws.
        int shadingType = shading.getInt(BaseObject.shadingTypeKey(), 0);
        // Types 1 to 7 each map to one subclass; the order of the cases does not matter.
        switch (shadingType) {
            case 1:
                result = new FunctionBasedShading(shading);
                break;

            case 4:
                result = new FreeFormShading(shading);
                break;

            case 7:
                result = new TensorShading(shading);
                break;

            case 6:
                result = new CoonsShading(shading);
                break;

            case 5:
                result = new LatticeShading(shading);
                break;

            case 3:
                result = new RadialShading(shading);
                break;

            case 2:
                result = new AxialShading(shading);
                break;

            // Any other value, including 0 or a negative number, raises an IOException that names
            // it.
            default:
                throw new IOException(StringUtil.format("Unknown shading type {0}", shadingType));
        }

        return result;
    }

    private ColorSpace colorSpace;
    private BaseDictionary dictionary;

    public final ColorSpace getColorSpace() {

        if (colorSpace == null) {
            // Reads the color space entry from the shading dictionary; getReferencedObject returns
            // that dictionary, so the cast holds.
            NullObject colorSpaceObject = ((BaseDictionary) getReferencedObject()).get(BaseObject.colorSpaceKey());

            // Without an entry, null is returned and the lookup repeats on the next call.
            if (colorSpaceObject != null)
                colorSpace = ColorSpace.create(colorSpaceObject);

        }
        return colorSpace;
    }
}
