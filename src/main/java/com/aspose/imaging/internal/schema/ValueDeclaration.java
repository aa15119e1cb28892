package com.aspose.imaging.internal.schema;

/**
 * Contains value, represented as string.
 */
public class ValueDeclaration extends Declaration {
    /**
     * Value is kept as text, not converted.
     */
    public String value;
}
