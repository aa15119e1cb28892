package com.aspose.imaging.internal.postscript2;

/** 
 Base class of PostScript values.
*/
public abstract class PsValue
{
}
