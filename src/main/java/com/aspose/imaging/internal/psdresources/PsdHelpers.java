/*
 * Non-instantiable holder: the private constructor blocks instances, and it declares no members.
 */
package com.aspose.imaging.internal.psdresources;

final class PsdHelpers
{
	private PsdHelpers()
	{
	}	
}
