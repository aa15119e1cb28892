/*
 * Makes a wrapped DocumentType readable from script through six read-only properties: name,
 * entities, notations, publicId, systemId and internalSubset. registerMembers declares them.
 * invoke receives the matching accessor name (get_name and so on), turns it into a case number
 * through methodNames and reads the value from the wrapped DocumentType. String values go back
 * through fromString, and entities and notations are wrapped as NodeValue objects. getBaseType
 * names Node2 as the base type.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.codec2.JsException;
import com.aspose.slides.internal.codec2.JsValue;
import com.aspose.slides.internal.jsbinding.HostObjectBinding;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.dom2.DocumentType;
import com.aspose.slides.internal.dom2.Node2;
import com.aspose.slides.internal.xmldom.NodeValue;
import com.aspose.slides.ms.System.TypeRef;

public class DocumentTypeObject extends HostObjectBinding
{
    private static final TypeRef documentTypeClass = TypeChecks.typeOf(DocumentType.class);
    /**
     * The position of each name sets its case number in invoke, from get_name at 0 to
     * get_internalSubset at 5, so inserting or reordering a name shifts every later case.
     */
    private static final NameIndex methodNames = new NameIndex("get_name", "get_entities", "get_notations", "get_publicId", "get_systemId", "get_internalSubset");
		
    @Override
    public void registerMembers()
    {
        addProperty("name", 1);
        addProperty("entities", 1);
        addProperty("notations", 1);
        addProperty("publicId", 1);
        addProperty("systemId", 1);
        addProperty("internalSubset", 1);
    }

	@Override
	public TypeRef getWrappedType()
	{
		return documentTypeClass;
    }
	
	@Override
	protected JsValue invoke(String name, JsValue thisObj, JsValue[] args)
	{
        // The cast happens before the name is looked up, so a host object that is not a
        // DocumentType fails with ClassCastException even when the name is unknown.
        DocumentType docType = (DocumentType)thisObj.getHostObject(); 
        switch (methodNames.indexOf(name))
        {
            case 0:
            {
                String documentElementName = docType.getName();
                return fromString(documentElementName);
			}
            case 1:
            {
                NodeValue entities = docType.getEntities();
                // Both collection properties are wrapped under the fixed NodeValue type, not the
                // runtime class of the returned object.
                return wrap(entities, TypeChecks.typeOf(NodeValue.class));
			}
            case 2:
            {
                NodeValue notations = docType.getNotations();
                return wrap(notations, TypeChecks.typeOf(NodeValue.class));
			}
            case 3:
            {
                String publicId = docType.getPublicId();
                return fromString(publicId);
			}
            case 4:
            {
                String systemId = docType.getSystemId();
                return fromString(systemId);
			}
            case 5:
            {
                String internalSubset = docType.getInternalSubset();
                return fromString(internalSubset);
			}
            default:
            {
                throw new JsException("unknown function");
			}
		}
	}

	@Override
	protected TypeRef getBaseType()
	{ // base type is Node
		return TypeChecks.typeOf(Node2.class);
    }
}
