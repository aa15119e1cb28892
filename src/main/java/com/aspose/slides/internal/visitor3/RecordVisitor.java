/*
 * Callback interface taking one EmfRecord, for code that walks records.
 */
package com.aspose.slides.internal.visitor3;

/**
 * Visits records.
 */
public interface RecordVisitor
{
    void visit(EmfRecord emfBrushRecord);
}
