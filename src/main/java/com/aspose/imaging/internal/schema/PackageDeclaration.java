package com.aspose.imaging.internal.schema;

/**
 * Describes a package that contains types.
 */
public class PackageDeclaration extends Declaration
{
    /**
     * Types and aliases declared in the package.
     */
    public TypeDeclaration[] types;
    public Alias[] aliases;
}
