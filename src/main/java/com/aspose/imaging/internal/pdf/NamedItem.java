/*
 * Exposes an item's name through a single getter.
 */
package com.aspose.imaging.internal.pdf;

interface NamedItem
{
	String getName();
}
