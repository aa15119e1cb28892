package com.aspose.imaging.internal.schema;

/**
 * Describes a namespace.
 */
public class NamespaceDeclaration extends ContainerDeclaration {
}
