package com.aspose.imaging.internal.schema;

/**
 * Describes a type.
 */

public class TypeDeclaration extends ContainerDeclaration {
    /**
     * Base type name (if any)
     */
    public String baseName;

    /**
     * Names of the interfaces
     */
    public String[] interfaces;
}
