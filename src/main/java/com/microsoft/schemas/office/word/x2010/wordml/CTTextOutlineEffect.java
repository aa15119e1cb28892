package com.microsoft.schemas.office.word.x2010.wordml;

import org.apache.xmlbeans.XmlObject;

/**
 * The w14 text outline effect of a run (w14:textOutline), used as a type only.
 */
public interface CTTextOutlineEffect extends XmlObject {
}
