/*
 * An abstract type with no members, so subclasses share only the type itself.
 */
package com.aspose.imaging.internal.bytes;

@SuppressWarnings("unused")
public abstract class ImageComponent 
{	
}
