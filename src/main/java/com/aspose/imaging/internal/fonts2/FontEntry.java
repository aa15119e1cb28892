/*
 * Plain holder for one font found in a source: its family name, the key it is stored under, the
 * source it came from, and whether an entry with the same key may overwrite an earlier one when
 * FontManager builds its list.
 */
package com.aspose.imaging.internal.fonts2;

class FontEntry {
    private String familyName;

    String getFamilyName() {
        return this.familyName;
    }

    void setFamilyName(String value) {
        this.familyName = value;
    }

    private String key;

    String getKey() {
        return this.key;
    }

    void setKey(String value) {
        this.key = value;
    }

    private FontSource2 source;

    FontSource2 getSource() {
        return this.source;
    }

    void setSource(FontSource2 value) {
        this.source = value;
    }

    private boolean replaceable;

    boolean isReplaceable() {
        return this.replaceable;
    }

    void setReplaceable(boolean value) {
        this.replaceable = value;
    }

    FontEntry(String familyName, String key) {
        setFamilyName(familyName);
        setKey(key);
    }
}
