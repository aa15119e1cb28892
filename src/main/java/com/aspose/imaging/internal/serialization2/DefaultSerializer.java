/*
 * A serializer that adds nothing to ObjectSerializer beyond its no-argument constructor.
 */
package com.aspose.imaging.internal.serialization2;

public class DefaultSerializer extends ObjectSerializer
{
    public DefaultSerializer()
    {
        super();
    }
}
