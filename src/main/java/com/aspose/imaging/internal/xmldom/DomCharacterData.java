/*
 * Declares a node whose text can be read, replaced whole, or edited in place, with ranges given as
 * a start offset and a character count.
 */
package com.aspose.imaging.internal.xmldom;

/**
 * A node holding character data.
 * 
 */
public interface DomCharacterData extends DomNode {
    String getData();
    void setData(String value);

    int getLength();

    String substringData(int offset, int count);

    void appendData(String arg);

    void insertData(int offset, String arg);

    void deleteData(int offset, int count);

    void replaceData(int offset, int count, String arg);
}
