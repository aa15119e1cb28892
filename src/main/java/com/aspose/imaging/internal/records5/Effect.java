/*
 * Abstract Element2 subtype with no members, extended by BlendEffect.
 */
package com.aspose.imaging.internal.records5;

public abstract class Effect extends Element2
{
}
