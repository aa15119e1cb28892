/*
 * Empty Element2 subtype that Transform extends and Anchor holds as its marker.
 */
package com.aspose.imaging.internal.records5;

public class Placeholder extends Element2
{
}
