/*
 * Declares a character source that reports whether it can be read and fills a char array from an
 * index for up to count characters.
 */
package com.aspose.slides.ms.System.Xml;

public abstract class XmlCharStream
{
    public abstract boolean canRead();
    
    public abstract int read(char[] chars, int index, int count);
}
