/*
 * Empty type whose instances serve as the tag carried by Descriptor.
 */
package com.aspose.imaging.internal.support;

public class Marker {      
}
