/*
 * Holds one core Resolver, null until set, behind a plain getter and setter.
 */
package com.aspose.imaging.internal.svg;

class FontResolver
{
	private com.aspose.imaging.internal.core.Resolver resolver = null;

	public com.aspose.imaging.internal.core.Resolver getResolver() {
		return resolver;
	}

	public void setResolver(com.aspose.imaging.internal.core.Resolver value) {
		resolver = value;
	}
}
