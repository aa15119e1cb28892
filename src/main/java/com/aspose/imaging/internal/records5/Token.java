/*
 * Abstract class with no members that extends only Object.
 */
package com.aspose.imaging.internal.records5;

public abstract class Token
{
}
