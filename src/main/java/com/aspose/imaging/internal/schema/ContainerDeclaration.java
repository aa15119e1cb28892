package com.aspose.imaging.internal.schema;

/**
 * Represents a declaration that contains sub entries.
 */

public class ContainerDeclaration extends Declaration {
    /**
     * Ordered child fields of this container.
     */
    public FieldDeclaration[] entries;
    public Alias[] aliases;
}
