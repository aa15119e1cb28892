package com.aspose.imaging.internal.schema;

/**
 * Represents the named data field.
 */
public class FieldDeclaration {
    /**
     * Name of the field.
     */
    public String name;

    /**
     * Container that owns the field.
     */
    public ContainerDeclaration owner;

    /**
     * Type name (if any)
     */
    public String typeName;

    /**
     * Start and end positions of the field, in units not fixed by this class.
     */
    public int startIndex;

    public int endIndex;
}
