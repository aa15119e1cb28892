/*
 * Subclass of DefaultTagIds that adds nothing, so it yields the same ids.
 */
package com.aspose.imaging.internal.fu;

public class ExtendedTagIds extends 
  DefaultTagIds
{
}
