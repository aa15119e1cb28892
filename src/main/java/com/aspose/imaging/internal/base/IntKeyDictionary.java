/*
 * Narrows DefaultDictionary to Integer keys; with only the implicit no-argument constructor, get
 * returns null for missing keys.
 */
package com.aspose.imaging.internal.base;

public class IntKeyDictionary<T> extends DefaultDictionary<Integer, T> {
}
