package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.dictionaries.StringDictionary;

/**
 * <p>Stores dictionary of strings.</p>
 */
public class StringDictionary2 extends StringDictionary {
}
