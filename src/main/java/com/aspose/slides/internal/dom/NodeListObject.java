/*
 * Exposes a wrapped NodeList2 to script as an item(index) method and a read-only length property.
 * invoke casts the host object, maps item to case 0 and get_length to case 1, and converts the
 * result back to a script value.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.codec2.JsException;
import com.aspose.slides.internal.codec2.JsValue;
import com.aspose.slides.internal.jsbinding.HostObjectBinding;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.dom2.NodeList2;
import com.aspose.slides.internal.xmldom.NodeWrapper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.TypeRef;

public class NodeListObject extends HostObjectBinding
{
    private static final TypeRef nodeListClass = TypeChecks.typeOf(NodeList2.class);
    /**
     * The method is registered and looked up under its plain name, while the property is looked up
     * under its get_ accessor name.
     */
    private static final NameIndex methodNames = new NameIndex("item", "get_length");

    @Override
    public void registerMembers()
    {
        addMethod("item");
        addProperty("length", 1);
    }
	
	@Override
	public TypeRef getWrappedType()
	{
		return nodeListClass;
    }
	
	@Override
	protected JsValue invoke(String name, JsValue thisObj, JsValue[] args)
	{
        NodeList2 list = (NodeList2)thisObj.getHostObject();
        switch (methodNames.indexOf(name))
		{
            case 0:
                // item
                {
                    // Exactly one argument is required; any other count throws JsException before
                    // the list is read.
                    if (args.length != 1) throw new JsException("invalid arguments count.");
                    // The script value is converted with toInt; what an index outside the list
                    // returns is decided by list.item.
                    int index = (( JsValue) args[0]).toInt();
                    NodeWrapper item = list.item(index);
                    // A null item becomes undefined rather than a wrapped null; otherwise the item
                    // is wrapped under its runtime class from ObjectHelper.getType, not a fixed
                    // type.
                    if (item == null) return undefinedValue();
                    return wrap(item, ObjectHelper.getType(item));
                }
            case 1:
            {
                // get_length
                int length = list.getLength();
                return fromInt(length);
			}
            default:
            {
                throw new JsException("unknown function");
			}
		}
	}
}
