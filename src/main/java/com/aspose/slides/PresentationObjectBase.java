/*
 * Declares an empty subclass of DomObjectBase that adds no members.
 */
package com.aspose.slides;

class PresentationObjectBase extends DomObjectBase
{
}
