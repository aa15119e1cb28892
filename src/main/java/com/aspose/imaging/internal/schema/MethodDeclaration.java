package com.aspose.imaging.internal.schema;

/**
 * Describes callable elements (method/property/event/operator etc.)
 */
public class MethodDeclaration extends Declaration {
    /**
     * Type of the result (if any)
     */
    public String returnType;

    /**
     * Related signature entry
     */
    public MethodSignature signature;

    /**
     * Sub-elements
     */
    public Declaration[] children;

    /**
     * Aliases of this element
     */
    public Alias[] aliases;

    /**
     * List of the attributes
     */
    public String[] attributes;

    /**
     * Flags are independent booleans, and nothing here keeps them in step with the inherited
     * modifiers field.
     */
    public boolean isStatic;

    public boolean isPublic;

    public boolean isAbstract;

    public boolean isVirtual;

    public boolean isFinal;

}
