package com.aspose.imaging.internal.helpers;

/**
 * Resolves product index values.
 */
interface IndexResolver
{
    /**
     * Resolves the index value for a product identifier.
     *
     * @param productId product identifier.
     * @return The index value.
     */
    int resolveIndex(LicenseContext.ProductRequest productId);
}
