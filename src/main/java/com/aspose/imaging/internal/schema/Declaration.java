package com.aspose.imaging.internal.schema;

/**
 * Represents a generic library element: its names, parent and modifiers.
 */
public class Declaration {
    /**
     * Name of the element.
     */
    public String name;

    /**
     * Full name of the element.
     */
    public String fullName;

    /**
     * Owning callable declaration (if any).
     */
    public MethodDeclaration parent;
    /**
     * Modifier bits with no meaning fixed by this class.
     */
    public int modifiers;
}
