/*
 * Declaration for a module, adding the types it holds and aliases.
 */
package com.aspose.imaging.internal.schema;

/**
 * Describes a module.
 */
public class ModuleDeclaration extends Declaration {
    public TypeDeclaration[] types;
    public Alias[] aliases;
}
