/*
 * Holds the two wildcard characters, asterisk and question mark, in a shared array.
 */
package com.aspose.imaging.internal.file;

class WildcardChars {
	static char[] chars = new char[] { '*', '?' };

}
