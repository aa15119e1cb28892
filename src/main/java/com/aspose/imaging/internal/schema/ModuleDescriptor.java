/*
 * Groups a module's info attribute, signature entries and aliases.
 */
package com.aspose.imaging.internal.schema;

public class ModuleDescriptor {
    public Attribute2 info;
    public MethodSignature[] types;
    public Alias[] aliases;
}
