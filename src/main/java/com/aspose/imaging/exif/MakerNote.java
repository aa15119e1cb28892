package com.aspose.imaging.exif;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Represents the Maker Note properties
 */
public class MakerNote {

    private final String name;

    private final String value;

    /**
     * Package-private, so code outside the package builds instances through create.
     */
    MakerNote(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static MakerNote create(String name, String value) {
        return new MakerNote(name, value);
    }

    /**
     * Gets the name of MakerNote
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets the value of MakerNote
     */
    public final String getValue() {
        return value;
    }

    @Override
    public String toString()
    {
        // Produces "name: value", filling {0} with the name and {1} with the value.
        return StringUtils2.format("{0}: {1}", new Object[]{name, value});
    }
}
