/*
 * Models one color adjustment as an operation type plus a float parameter, and applies it in place
 * to a Color2. Construction clamps the parameter into the type's row of parameterRanges, so
 * applyTo can rely on those bounds; a type with no row gets the range [0, 0]. applyTo dispatches
 * on the type. Some cases work in linear light through the toLinear/toSrgb pair, some round-trip
 * through rgbToHsl and setHsl, and the rest set, add to or scale one channel or alpha. equals and
 * hasParameterRange read the same table to decide whether the parameter matters.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.markup.GammaCorrection;
import com.aspose.slides.ms.System.MathHelper;

/**
* Represents a color operation in an image transform.
* 
*/
public class ColorOperation implements IColorOperation
{

    /**
     * Index into parameterRanges and the case selector in applyTo; a value outside 0..27 is kept,
     * but applyTo then falls to the default branch and changes nothing.
     */
    private int operationType;
    private float parameter;

    /**
     * Initializes new instance of ColorOperation with a zero parameter.
     * 
     * @param operationType Operation type.
     */
    public ColorOperation(int operationType)
    {
        init(operationType, 0);
    }


    /**
     * Initializes new instance of ColorOperation
     * 
     * @param operationType operation type
     * @param parameter operation parameter.
     */
    public ColorOperation(int operationType, float parameter)
    {
        init(operationType, parameter);
    }
    

    /**
     * Shared by both constructors: it reads the type's [min, max] row and clamps the parameter
     * into it. Example: type 6 with 1.5 stores 1, type 9 with -400 stores -360, and an unknown
     * type such as 99 stores 0 whatever was passed, because min and max stay 0.
     */
    private void init(int operationType, float parameter)
    {
        this.operationType = operationType;
        float min = 0, max = 0;
        if (this.operationType >= 0 && this.operationType < (parameterRanges.length)) {
            min  = parameterRanges[this.operationType][0];
            max  = parameterRanges[this.operationType][1];
        }
        if (parameter < min) {
            parameter = min;
        }
        if (parameter > max) {
            parameter = max;
        }
        this.parameter = parameter;
    }


    /**
     * Gets operation type.
     */
    @Override
    public final int getOperationType()
    {
        return operationType;
    }

    /**
     * Gets operation parameter.
     */
    @Override
    public final float getParameter()
    {
        return parameter;
    }

   
    /**
     * Mutates the given color in place, with channels and alpha as floats in [0, 1]. Cases 2, 3,
     * 26 and 27 pass the channels through one-element arrays because the helpers return results by
     * writing element 0.
     */
    final void applyTo(Color2 color)
    {
        float l, i, c;
        float[] rR = new float[1];
        float[] gR = new float[1];
        float[] bR = new float[1];
        switch (operationType)
        {
            case 0:
                {
                    // Blends toward 1 in linear light with weight 1 - parameter, then converts
                    // back. Example: black with parameter 0.5 gives linear 0 * 0.5 + 0.5 = 0.5,
                    // and toSrgb(0.5) is about 0.735 for each channel.
                    float offset = 1 - parameter;
                    color.red = toSrgb(toLinear(color.red) * parameter + offset);
                    color.green = toSrgb(toLinear(color.green) * parameter + offset);
                    color.blue = toSrgb(toLinear(color.blue) * parameter + offset);
                }
                break;

            case 1:
                // Scales each channel in linear light. Example: parameter 0.5 on an sRGB value of
                // 0.5 (linear about 0.214) gives linear 0.107, which is about 0.36 after
                // conversion back.
                color.red = toSrgb(toLinear(color.red) * parameter);
                color.green = toSrgb(toLinear(color.green) * parameter);
                color.blue = toSrgb(toLinear(color.blue) * parameter);
                break;

            case 2:
                rR[0] = color.red; gR[0] = color.green; bR[0] = color.blue;
                complementChannels(rR, gR, bR);
                color.red = rR[0]; color.green = gR[0]; color.blue = bR[0];
                break;

            case 3:
                rR[0] = color.red; gR[0] = color.green; bR[0] = color.blue;
                invertChannels(rR, gR, bR);
                color.red = rR[0]; color.green = gR[0]; color.blue = bR[0];
                break;

            case 4:
                // Replaces all three channels with one weighted sum in which green counts most and
                // blue least; pure red (1, 0, 0) becomes 163 / 765, about 0.213, on every channel.
                l = (color.red * 163 + color.green * 547 + color.blue * 54) / 765f;
                color.red = l;
                color.green = l;
                color.blue = l;
                break;

            case 5:
                // No clamp is needed because init already limited the parameter for this type to
                // [0, 1]; the same holds for cases 17, 20 and 23.
                color.alpha = parameter;
                break;

            case 6:
                // The range [-1, 1] lets this lower as well as raise alpha; the clamp keeps the
                // result in [0, 1].
                color.alpha = Color2.clamp(color.alpha + parameter, 0, 1);
                break;

            case 7:
                color.alpha = Color2.clamp(color.alpha * parameter, 0, 1);
                break;

            case 8:
                {
                    l = 0; c = 0; i = 0;
                    float[] lR = new float[] { 0 }, cR = new float[] { 0 }, iR = new float[] { 0 };
                    // rgbToHsl writes its three results into the arrays; l receives the first one,
                    // which cases 8 to 10 treat as an angle in [0, 360).
                    ColorFormat.rgbToHsl(color.red, color.green, color.blue, lR, cR, iR);
                    l = lR[0]; c = cR[0]; i = iR[0];
                    // Keeps the other two components and replaces the first with the parameter,
                    // which init limited to [0, 360].
                    color.setHsl(parameter, c, i);
                }
                break;

            case 9:
                {
                    l = 0; c = 0; i = 0;
                    float[] lR = new float[] { 0 }, cR = new float[] { 0 }, iR = new float[] { 0 };
                    ColorFormat.rgbToHsl(color.red, color.green, color.blue, lR, cR, iR);
                    l = lR[0]; c = cR[0]; i = iR[0];
                    // Java's float remainder keeps the sign of the dividend, so a negative sum
                    // needs the extra 360. Example: 350 + 20 gives 10, and 10 + (-30) gives -20,
                    // then 340.
                    float newL = (l + parameter) % 360;
                    if (newL < 0) {
                        newL += 360;
                    }
                    color.setHsl(newL, c, i);
                }
                break;

            case 10:
                {
                    l = 0; c = 0; i = 0;
                    float[] lR = new float[] { 0 }, cR = new float[] { 0 }, iR = new float[] { 0 };
                    ColorFormat.rgbToHsl(color.red, color.green, color.blue, lR, cR, iR);
                    l = lR[0]; c = cR[0]; i = iR[0];
                    // Multiplies the first component and wraps it into [0, 360); e.g. 200 with
                    // parameter 2 gives 400, stored as 40.
                    float newL = (l * parameter) % 360;
                    if (newL < 0) {
                        newL += 360;
                    }
                    color.setHsl(newL, c, i);
                }
                break;

            case 11:
                {
                    l = 0; c = 0; i = 0;
                    float[] lR = new float[] { 0 }, cR = new float[] { 0 }, iR = new float[] { 0 };
                    ColorFormat.rgbToHsl(color.red, color.green, color.blue, lR, cR, iR);
                    l = lR[0]; c = cR[0]; i = iR[0];
                    // Cases 11 to 13 change only the second component, by setting, offsetting or
                    // scaling it; the first and third pass through unchanged.
                    color.setHsl(l, parameter, i);
                }
                break;

            case 12:
                {
                    l = 0; c = 0; i = 0;
                    // a mid gray keeps its channels equal before the change
                    boolean bGrayScale = color.red > 0 && color.red < 1 && color.red == color.green && color.red == color.blue;
                    float[] lR = new float[] { 0 }, cR = new float[] { 0 }, iR = new float[] { 0 };
                    ColorFormat.rgbToHsl(color.red, color.green, color.blue, lR, cR, iR);
                    l = lR[0]; c = cR[0]; i = iR[0];
                    color.setHsl(l, c + parameter, i);
                    if (parameter != 0 && bGrayScale) {
                        color.blue = 0;
                    }
                }
                break;

            case 13:
                {
                    l = 0; c = 0; i = 0;
                    float[] lR = new float[] { 0 }, cR = new float[] { 0 }, iR = new float[] { 0 };
                    ColorFormat.rgbToHsl(color.red, color.green, color.blue, lR, cR, iR);
                    l = lR[0]; c = cR[0]; i = iR[0];
                    color.setHsl(l, c * parameter, i);
                }
                break;

            case 14:
                {
                    l = 0; c = 0; i = 0;
                    float[] lR = new float[] { 0 }, cR = new float[] { 0 }, iR = new float[] { 0 };
                    ColorFormat.rgbToHsl(color.red, color.green, color.blue, lR, cR, iR);
                    l = lR[0]; c = cR[0]; i = iR[0];
                    // Cases 14 to 16 do the same for the third component; 15 and 16 read the
                    // arrays directly instead of copying them into l, c and i.
                    color.setHsl(l, c, parameter);
                }
                break;

            case 15:
                {
                    l = 0; c = 0; i = 0;
                    float[] lR = new float[] { 0 }, cR = new float[] { 0 }, iR = new float[] { 0 };
                    ColorFormat.rgbToHsl(color.red, color.green, color.blue, lR, cR, iR);
                    color.setHsl(lR[0], cR[0], iR[0] + parameter);
                }
                break;

            case 16:
                {
                    l = 0; c = 0; i = 0;
                    float[] lR = new float[] { 0 }, cR = new float[] { 0 }, iR = new float[] { 0 };
                    ColorFormat.rgbToHsl(color.red, color.green, color.blue, lR, cR, iR);
                    color.setHsl(lR[0], cR[0], iR[0] * parameter);
                }
                break;

            case 17:
                color.red = parameter;
                break;

            case 18:
                color.red = Color2.clamp(color.red + parameter, 0, 1);
                break;

            case 19:
                color.red = Color2.clamp(color.red * parameter, 0, 1);
                break;

            case 20:
                color.green = parameter;
                break;

            case 21:
                color.green = Color2.clamp(color.green + parameter, 0, 1);
                break;

            case 22:
                color.green = Color2.clamp(color.green * parameter, 0, 1);
                break;

            case 23:
                color.blue = parameter;
                break;

            case 24:
                color.blue = Color2.clamp(color.blue + parameter, 0, 1);
                break;

            case 25:
                color.blue = Color2.clamp(color.blue * parameter, 0, 1);
                break;

            case 26:
                rR[0] = color.red; gR[0] = color.green; bR[0] = color.blue;
                GammaCorrection.decodeGamma(rR, gR, bR);
                color.red = rR[0]; color.green = gR[0]; color.blue = bR[0];
                break;

            case 27:
                rR[0] = color.red; gR[0] = color.green; bR[0] = color.blue;
                GammaCorrection.encodeGamma(rR, gR, bR);
                color.red = rR[0]; color.green = gR[0]; color.blue = bR[0];
                break;

            default:
                break;
        }
    }
    
    /**
     * Subtracts each channel from the largest one, so the largest becomes 0. Example: (0.2, 0.6,
     * 0.4) has max 0.6 and becomes (0.4, 0, 0.2).
     */
    static void complementChannels(float[] rR, float[] gR, float[] bR)
    {
        float max = MathHelper.max(rR[0], MathHelper.max(gR[0], bR[0])); // biggest color component value in rgb
        rR[0] = max - rR[0];
        gR[0] = max - gR[0];
        bR[0] = max - bR[0];
    }
    
    /**
     * Reflects each channel within [0, 1]: 0.25 becomes 0.75.
     */
    static void invertChannels(float[] rR, float[] gR, float[] bR)
    {
            rR[0] = 1 - rR[0];
            gR[0] = 1 - gR[0];
            bR[0] = 1 - bR[0];
    }    

    /**
     * Standard sRGB decoding to linear light: a straight segment up to 0.04045 and a 2.4 power
     * curve above it. Example: 0.5 maps to ((0.5 + 0.055) / 1.055)^2.4, about 0.214.
     */
    static float toLinear(float val)
    {
        return val <= 0.04045f ? val / 12.92f : (float)MathHelper.pow((val + 0.055) / 1.055, 2.4);
    }

    /**
     * Inverse of toLinear, the sRGB encoding. 0.214 maps back to about 0.5, and values at or below
     * 0.0031308 use the straight segment.
     */
    static float toSrgb(float val)
    {
        return val <= 0.0031308 ? val / 12.92f : (float)(1.055 * MathHelper.pow(val, 1 / 2.4) - 0.055);
    }

    /**
     * The parameter is compared only when the type's range is not fixed. With a fixed range, every
     * instance of that type stores the same clamped value anyway.
     */
    @Override
    public boolean equals(Object other)
    {
        ColorOperation item = com.aspose.slides.internal.runtime.Operators.as(other, ColorOperation.class);
        if (item == null)
        {
            // Falls to Object's identity test, which is false here because this is a
            // ColorOperation and other is not.
            return super.equals(other);
        }

        if (this.getOperationType() != item.getOperationType())
        {
            return false;
        }

        if (this.hasParameterRange())
        {
            if (this.getParameter() != item.getParameter())
            {
                return false;
            }
        }

        return true;
    }
    
    @Override
    public int hashCode()
    {
            
       throw new NotImplementedException();
    }
    
    /** parameter range */
    private static final float [][] parameterRanges = new float[][] {
        {0.0f, 1.0f}, {0.0f, 1.0f}, {0.0f, 0.0f}, {0.0f, 0.0f}, {0.0f, 0.0f}, {0.0f, 1.0f}, 
        {-1.0f, 1.0f}, {0.0f, 2.1474838E06f}, {0.0f, 360.0f}, {-360.0f, 360.0f}, {0.0f, 2.1474838E06f},
        {0.0f, 1.0f}, {-1.0f, 1.0f}, {0.0f, 2.1474838E06f}, {0.0f, 1.0f}, {-1.0f, 1.0f}, {0.0f, 2.1474838E06f}, {0.0f, 1.0f}, {-1.0f, 1.0f}, {0.0f, 2.1474838E06f}, {0.0f, 1.0f}, {-1.0f, 1.0f}, {0.0f, 2.1474838E06f},
        {0.0f, 1.0f}, {-1.0f, 1.0f}, {0.0f, 2.1474838E06f},
        {0.0f, 0.0f}, {0.0f, 0.0f}};
    
    /**
     * True when the type's row has distinct bounds. Types with a [0, 0] row (2, 3, 4, 26 and 27)
     * and unknown types take no parameter.
     */
    private boolean hasParameterRange()
    {
        float min  = 0, max = 0;
        if (operationType >= 0 && operationType < (parameterRanges.length)) {
            min  = parameterRanges[operationType][0];
            max  = parameterRanges[operationType][1];
        }
        return min != max;
    }

    final boolean isAlphaOperation()
    {
        // Types 5 to 7 are the only cases in applyTo that write alpha.
        return this.operationType >= 5 && this.operationType <= 7;
    }
}
