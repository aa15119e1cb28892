/*
 * Carries no state and extends PsValue directly, without PsObject's valid and mode.
 */
package com.aspose.imaging.internal.postscript2;

public class PsNull extends PsValue
{
}
