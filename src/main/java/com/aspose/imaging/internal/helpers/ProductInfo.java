package com.aspose.imaging.internal.helpers;

/**
 * The constant definitions for the product.
 */
public final class ProductInfo
{
    /**
     * Brief name of the product.
     */
    public static final String PRODUCT_NAME = "Aspose.Imaging";

    /**
     * The name of a platform.
     */
    public static final String PLATFORM_NAME = "Java";

    /**
     * Full name of the product.
     */
    public static final String PRODUCT_FULL_NAME = PRODUCT_NAME + " for " + PLATFORM_NAME;

    /**
     * Full description of the product.
     */
    public static final String PRODUCT_DESCRIPTION =
        "Impressive library for all kind of image formats support, conversion and data manipulation.";

    /**
     * An empty text.
     */
    public static final String EMPTY_TEXT = "";

    /**
     * The major version of the product.
     */
    public static final int MAJOR_VERSION = 21;

    /**
     * The minor version of the product.
     */
    public static final int MINOR_VERSION = 4;

    /**
     * The build number of the product.
     */
    public static final int BUILD_NUMBER = 0;

    /**
     * The version text formatted from the version numbers.
     */
    public static final String VERSION_STRING = String.format(EMPTY_TEXT, MAJOR_VERSION, MINOR_VERSION,
        BUILD_NUMBER);

    private ProductInfo()
    {
    }
}
