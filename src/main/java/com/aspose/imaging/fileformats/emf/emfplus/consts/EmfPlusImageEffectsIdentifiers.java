package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * Contains image effects identifiers.
 */
public final class EmfPlusImageEffectsIdentifiers {
    /**
     * The unique identifier for the blur effect.
     */
    public static final String BLUR_EFFECT_GUID = "{633C80A4-1843-482B-9EF2-BE2834C5FDD4}";
    /**
     * The unique identifier for the brightness contrast effect.
     */
    public static final String BRIGHTNESS_CONTRAST_EFFECT_GUID = "{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}";
    /**
     * The unique identifier for the color balance effect.
     */
    public static final String COLOR_BALANCE_EFFECT_GUID = "{537E597D-251E-48DA-9664-29CA496B70F8}";
    /**
     * The unique identifier for the color curve effect.
     */
    public static final String COLOR_CURVE_EFFECT_GUID = "{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}";
    /**
     * The unique identifier for the color lookup table effect.
     */
    public static final String COLOR_LOOKUP_TABLE_EFFECT_GUID = "{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}";
    /**
     * The unique identifier for the color matrix effect.
     */
    public static final String COLOR_MATRIX_EFFECT_GUID = "{718F2615-7933-40E3-A511-5F68FE14DD74}";
    /**
     * The unique identifier for the hue saturation lightness effect.
     */
    public static final String HUE_SATURATION_LIGHTNESS_EFFECT_GUID = "{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}";
    /**
     * The unique identifier for the levels effect.
     */
    public static final String LEVELS_EFFECT_GUID = "{99C354EC-2A31-4F3A-8C34-17A803B33A25}";
    /**
     * The unique identifier for the red eye correction effect.
     */
    public static final String RED_EYE_CORRECTION_EFFECT_GUID = "{74D29D05-69A4-4266-9549-3CC52836B632}";
    /**
     * The unique identifier for the sharpen effect.
     */
    public static final String SHARPEN_EFFECT_GUID = "{63CBF3EE-C526-402C-8F71-62C540BF5142}";
    /**
     * The unique identifier for the tint effect.
     */
    public static final String TINT_EFFECT_GUID = "{1077AF00-2848-4441-9489-44AD4C2D7A2C}";

    /**
     * Lookup table for contain; a new identifier constant is recognised only after it is also
     * listed here.
     */
    private static final String[] effectGuids = new String[]
            {
                    BLUR_EFFECT_GUID, BRIGHTNESS_CONTRAST_EFFECT_GUID, COLOR_BALANCE_EFFECT_GUID,
                    COLOR_CURVE_EFFECT_GUID, COLOR_LOOKUP_TABLE_EFFECT_GUID, COLOR_MATRIX_EFFECT_GUID,
                    HUE_SATURATION_LIGHTNESS_EFFECT_GUID, LEVELS_EFFECT_GUID, RED_EYE_CORRECTION_EFFECT_GUID,
                    SHARPEN_EFFECT_GUID, TINT_EFFECT_GUID
            };

    /**
     * Private so the class only serves as a holder of constants and the lookup.
     */
    private EmfPlusImageEffectsIdentifiers() {
    }

    /**
     * Checks whether given effect is in identifiers list.
     *
     * @param guid effect GUID
     * @return true - if effect is in identifiers list, otherwise - false;
     */
    public static boolean contain(String guid) {
        // The match is exact string comparison, so a lowercase or brace-less form of a listed GUID
        // is not found, and -1 from indexOf means absent.
        return (ArrayFactory.indexOf(effectGuids, guid) > -1);
    }
}
