/*
 * Lookup contract that returns the CssProperty stored under a string key.
 */
package com.aspose.imaging.internal.css5;

public interface Resolver {
	CssProperty find(String key);
}
