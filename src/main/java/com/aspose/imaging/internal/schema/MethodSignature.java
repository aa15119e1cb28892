package com.aspose.imaging.internal.schema;

/**
 * Describes a callable entry.
 */

public class MethodSignature {

    /**
     * Module containing the entry.
     */
    public ModuleDescriptor module;

    /**
     * Name of the entry.
     */
    public String name;

    /**
     * Return type name (if any).
     */
    public String returnTypeName;

    /**
     * Parameter declarations.
     */
    public MethodDeclaration[] parameters;
}
