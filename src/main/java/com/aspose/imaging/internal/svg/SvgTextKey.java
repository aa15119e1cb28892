/*
 * TextKey subtype whose only constructor passes the key string to the base class.
 */
package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.core.TextKey;

public class SvgTextKey extends TextKey
{
	public SvgTextKey(String key) {
		super(key);
	}
}
