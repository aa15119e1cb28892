/*
 * Lets an object record and report the XmlElement that owns it.
 */
package com.aspose.imaging.internal.support2;

public interface Ownable {
    void setOwner(XmlElement owner);

    XmlElement getOwner();
}
