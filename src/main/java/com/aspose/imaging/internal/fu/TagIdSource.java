/*
 * Contract for any source that returns an int array of tag ids.
 */
package com.aspose.imaging.internal.fu;

public interface TagIdSource
{
	int[] getTagIds();
}
