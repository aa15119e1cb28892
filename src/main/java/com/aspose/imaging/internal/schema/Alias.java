package com.aspose.imaging.internal.schema;

/**
 * Describes a type alias.
 */
public class Alias {
    /**
     * Only the alias name is held.
     */
    public String name;
}
