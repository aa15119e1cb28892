/*
 * Abstract Element2 subtype with no members, extended by Layer and wrapped by RecordBlock.
 */
package com.aspose.imaging.internal.records5;

public abstract class Record extends Element2
{
}
