package com.aspose.imaging.internal.fonts2;

/**
 * Provides font face names from a font file.
 * 
 */
public interface FontNameProvider {
    /**
     * Gets the primary name.
     *
     */
    String getPrimaryName();

    /**
     * Gets the aliases.
     *
     * @return         The aliases.
     */
    String[] getAliases();
}
