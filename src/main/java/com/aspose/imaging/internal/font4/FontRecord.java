/*
 * Mutable record for one font entry found in a source: its family name, the key FontRegistry
 * indexes it by, the source it came from, and whether it replaces an existing entry that has the
 * same key.
 */
package com.aspose.imaging.internal.font4;

public class FontRecord {

    private String familyName;

    public final String getFamilyName() {
        return familyName;
    }

    public final void setFamilyName(String value) {
        familyName = value;
    }

    private String lookupKey;

    public final String getLookupKey() {
        return lookupKey;
    }

    public final void setLookupKey(String value) {
        lookupKey = value;
    }

    private FontSource source;

    public final FontSource getSource() {
        return source;
    }

    public final void setSource(FontSource value) {
        source = value;
    }

    private boolean preferred;

    public final boolean isPreferred() {
        return preferred;
    }

    public final void setPreferred(boolean value) {
        preferred = value;
    }

    /**
     * Initializes a new instance of the <see cref="FontRecord"/> class.
     *
     * @param familyName
     * Name of the font family.
     */

    public FontRecord(String familyName, String lookupKey) {

        // Source stays null and preferred stays false until their setters are called.
        this.familyName = familyName;
        this.lookupKey = lookupKey;
    }
}
