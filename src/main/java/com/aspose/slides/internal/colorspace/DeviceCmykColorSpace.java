/*
 * Device CMYK color space with four components, converted to RGB by a simple subtractive formula;
 * INSTANCE gives a shared object whose initial color is cached on first use.
 */
package com.aspose.slides.internal.colorspace;

public class DeviceCmykColorSpace extends ColorSpace2 {
    public static String getDeviceName() {
        return "DeviceCMYK";
    }

    public static String getAbbreviation() {
        return "CMYK";
    }

    @Override
    public Color2 getInitialColor() {
        // The initial color is full black ink, C=M=Y=0 and K=1, which toRgb maps to (0, 0, 0).
        if (initialColor == null)
            initialColor = new Color2(new float[]{0f, 0f, 0f, 1f}, this);

        return initialColor;
    }

    @Override
    public String getName() {
        return getDeviceName();
    }

    @Override
    public int getComponentCount() {
        return 4;
    }

    @Override
    public float[] toRgb(float[] arg) {
        float cyan = arg[0];
        float magenta = arg[1];
        float yellow = arg[2];
        float key = arg[3];
        // Each channel is the inverted ink darkened by K, e.g. C=1, M=0, Y=0, K=0.5 gives (0, 0.5,
        // 0.5).
        return new float[]
                {
                        (1 - cyan) * (1 - key),
                        (1 - magenta) * (1 - key),
                        (1 - yellow) * (1 - key),
                };
    }

    private Color2 initialColor;

    public static final DeviceCmykColorSpace INSTANCE = new DeviceCmykColorSpace();
}
