/*
 * Empty type held as the payload value in Options.
 */
package com.aspose.imaging.internal.support;

public class Payload {  
}
