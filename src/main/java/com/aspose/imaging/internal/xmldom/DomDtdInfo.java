/*
 * Exposes a DTD's public and system identifiers and a match test.
 */
package com.aspose.imaging.internal.xmldom;

/**
 * The DOMDtdInfo.
 */
public interface DomDtdInfo
{
    String getPublicId();

    String getSystemId();

    boolean matches(String pid, String sid, byte quality);
}
