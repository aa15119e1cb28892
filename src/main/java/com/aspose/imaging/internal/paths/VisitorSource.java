/*
 * Gives access to one page node, the tree type these visitors walk.
 */
package com.aspose.imaging.internal.paths;

public interface VisitorSource
{
	PageNode getNode();
}
