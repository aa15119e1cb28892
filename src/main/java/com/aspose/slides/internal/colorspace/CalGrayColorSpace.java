/*
 * Models a one-component calibrated gray color space backed by a PDF array of the form [name,
 * parameter dictionary]. Both constructors keep parameters pointing at the dictionary held inside
 * that array, so changes to it show up through getDictionary.
 */
package com.aspose.slides.internal.colorspace;

import com.aspose.slides.internal.objects.BaseArray;
import com.aspose.slides.internal.objects.BaseDictionary;
import com.aspose.slides.internal.objects.BaseObject;

public class CalGrayColorSpace extends ProfiledColorSpace {
    public CalGrayColorSpace() {
        dictionary = new BaseArray();
        parameters = new BaseDictionary();
        dictionary.add(BaseObject.colorSpaceName());
        dictionary.add(parameters);
    }

    public CalGrayColorSpace(BaseArray dictionary) {
        this.dictionary = dictionary;
        // Expects the parameter dictionary at index 1; any other object there fails the cast.
        parameters = (BaseDictionary) dictionary.get(1);
    }

    @Override
    public String getName() {
        return getDeviceName();
    }

    @Override
    public BaseArray getDictionary() {
        return dictionary;
    }

    @Override
    public int getComponentCount() {
        return 1;
    }

    @Override
    public float[] toRgb(float[] arg) {
        // Only the first component is used and copied into all three channels, and the calibration
        // parameters are not consulted, e.g. 0.4 gives (0.4, 0.4, 0.4).
        return new float[]{arg[0], arg[0], arg[0]};
    }

    public static String getDeviceName() {
        return "CalGray";
    }

    @Override
    public Color2 getInitialColor() {
        // Created on first request and reused afterwards; gray 0 converts to black.
        if (initialColor == null)
            initialColor = new Color2(new float[]{0f}, this);

        return initialColor;
    }

    private BaseArray dictionary;
    private BaseDictionary parameters;
    private Color2 initialColor;
}
