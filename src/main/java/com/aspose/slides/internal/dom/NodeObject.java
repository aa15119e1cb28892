/*
 * Exposes a wrapped DOM node to script with 21 methods and 16 properties, registered in
 * registerMembers. invoke casts the host object to NodeWrapper and maps the called name through
 * methodNames to a case from 0 to 39. Most cases check the argument count, convert arguments with
 * toString, toObject or toBoolean, and call the node. Results return as strings, booleans or ints;
 * node results are wrapped under their runtime class, or returned as undefined when null. The two
 * listener cases only read their arguments, and dispatchEvent casts the wrapper to Node2.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.codec2.JsException;
import com.aspose.slides.internal.codec2.JsValue;
import com.aspose.slides.internal.jsbinding.HostObjectBinding;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.dom2.Node2;
import com.aspose.slides.internal.dom2.NodeList2;
import com.aspose.slides.internal.xmldom.EntityReference;
import com.aspose.slides.internal.xmldom.EventListener;
import com.aspose.slides.internal.xmldom.NodeValue;
import com.aspose.slides.internal.xmldom.NodeWrapper;
import com.aspose.slides.internal.event.ArgumentValue;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.TypeRef;

public class NodeObject extends HostObjectBinding
{
	private static final TypeRef nodeClass = TypeChecks.typeOf(Node2.class);
	/**
	 * The order here sets every case number in invoke: set_textContent is 0 while get_textContent
	 * is 36, set_nodeValue is 11 and set_prefix is 31. Inserting or moving a name shifts all later
	 * cases.
	 */
	private static final NameIndex methodNames = new NameIndex("set_textContent", "isSameNode", "lookupPrefix", "isDefaultNamespace", "lookupNamespaceURI", "isEqualNode", "getFeature", "setUserData", "getUserData", "get_nodeName", "get_nodeValue", "set_nodeValue", "get_nodeType", "get_parentNode", "get_childNodes", "get_firstChild", "get_lastChild", "get_previousSibling", "get_nextSibling", "get_attributes", "get_ownerDocument", "insertBefore", "replaceChild", "removeChild", "appendChild", "hasChildNodes", "cloneNode", "normalize", "isSupported", "get_namespaceURI", "get_prefix", "set_prefix", "get_localName", "hasAttributes", "get_baseURI", "compareDocumentPosition", "get_textContent", "addEventListener", "removeEventListener", "dispatchEvent");
	
	@Override
	public void registerMembers()
	{
		addMethod("isSameNode");
		addMethod("lookupPrefix");
		addMethod("isDefaultNamespace");
		addMethod("lookupNamespaceURI");
		addMethod("isEqualNode");
		addMethod("getFeature");
		addMethod("setUserData");
		addMethod("getUserData");
		addMethod("insertBefore");
		addMethod("replaceChild");
		addMethod("removeChild");
		addMethod("appendChild");
		addMethod("hasChildNodes");
		addMethod("cloneNode");
		addMethod("normalize");
		addMethod("isSupported");
		addMethod("hasAttributes");
		addMethod("compareDocumentPosition");
		addMethod("addEventListener");
		addMethod("removeEventListener");
		addMethod("dispatchEvent");

		addProperty("nodeName", 1);
		// nodeValue, prefix and textContent are registered with 3, and each of them also has a
		// set_ name in methodNames; the other properties use 1 and have only a get_ name.
		addProperty("nodeValue", 3);
		addProperty("nodeType", 1);
		addProperty("parentNode", 1);
		addProperty("childNodes", 1);
		addProperty("firstChild", 1);
		addProperty("lastChild", 1);
		addProperty("previousSibling", 1);
		addProperty("nextSibling", 1);
		addProperty("attributes", 1);
		addProperty("ownerDocument", 1);
		addProperty("namespaceURI", 1);
		addProperty("prefix", 3);
		addProperty("localName", 1);
		addProperty("baseURI", 1);
		addProperty("textContent", 3);
	}

	@Override
	public TypeRef getWrappedType()
	{
		return nodeClass;
	}
	
	@Override
	protected JsValue invoke(String name, JsValue thisObj, JsValue[] args)
	{
		// The host object is cast to NodeWrapper although getWrappedType reports Node2, and case
		// 39 casts the same object to Node2, so the wrapped value has to satisfy both types.
		NodeWrapper nodeWrapper = (NodeWrapper)thisObj.getHostObject(); 
		int index = methodNames.indexOf(name);
        switch (index)
        {
            case 0: {
                // There is no count check here: with no arguments, args[0] throws
                // ArrayIndexOutOfBoundsException, and extra arguments are ignored.
                nodeWrapper.setTextContent((( JsValue) args[0]).toString());
                return undefinedValue();

            }
            case 1: {
                if (args.length != 1) throw new JsException("invalid arguments count.");

                // toObject must yield a Node2; any other host object causes ClassCastException
                // instead of a JsException.
                Node2 other = ((Node2)(( JsValue) args[0]).toObject());
                return fromBoolean(nodeWrapper.isSameNode(other));
			}
            case 2: {
                 if (args.length != 1) throw new JsException("invalid arguments count.");

                String namespaceURI = (( JsValue) args[0]).toString();
                return fromString(nodeWrapper.lookupPrefix(namespaceURI));
			}
            case 3: {
                 if (args.length != 1) throw new JsException("invalid arguments count.");

                String prefix = (( JsValue) args[0]).toString();
                return fromBoolean(nodeWrapper.isDefaultNamespace(prefix));
			}
            case 4: {
                 if (args.length != 1) throw new JsException("invalid arguments count.");

                // The single argument is converted to a string and passed to lookupNamespaceURI,
                // and its string result goes back through fromString.
                String otherNamespaceMap = (( JsValue) args[0]).toString();
                return fromString(nodeWrapper.lookupNamespaceURI(otherNamespaceMap));
			}
            case 5: {
                 if (args.length != 1) throw new JsException("invalid arguments count.");

                Node2 other = (Node2)(( JsValue) args[0]).toObject();
                return fromBoolean(nodeWrapper.isEqualNode(other));
			}
            case 6: {
                 if (args.length != 2) throw new JsException("invalid arguments count.");

                // getFeature takes two strings, and its result goes back through fromObject
                // without being wrapped.
                return fromObject(nodeWrapper.getFeature((( JsValue) args[0]).toString(), (( JsValue) args[1]).toString()));
			}
            case 7: {

                if (args.length != 3) throw new JsException("invalid arguments count.");

                // Three arguments: a string key, the data object as returned by toObject, and a
                // third value that must convert to an EventListener or the cast throws. The value
                // setUserData returns goes back through fromObject.
                return fromObject(nodeWrapper.setUserData((( JsValue) args[0]).toString(), (( JsValue) args[1]).toObject(), (EventListener)(( JsValue) args[2]).toObject()));
			}
            case 8: {
                 if (args.length != 1) throw new JsException("invalid arguments count.");

                return fromObject(nodeWrapper.getUserData((( JsValue) args[0]).toString()));
			}
            case 9: {
                String nodeName = nodeWrapper.getNodeName();
                return fromString(nodeName);
			}
            case 10: {
                String nodeValue = nodeWrapper.getNodeValue();
                return fromString(nodeValue);
			}
            case 11: {

                // Unlike set_textContent and set_prefix, this setter requires exactly one
                // argument.
                if (args.length != 1) throw new JsException("invalid arguments count.");
                String value = (( JsValue) args[0]).toString();
                nodeWrapper.setNodeValue(value);
                return undefinedValue();
			}
            case 12: {
                // Masking with 0xFF limits the type to 0 to 255, so a type held as a negative byte
                // such as -1 reaches script as 255.
                int nodeType = (int) (nodeWrapper.getNodeType() & 0xFF);
                return fromInt(nodeType);
			}
            case 13: {
                NodeWrapper parentNode = nodeWrapper.getParentNode();
                // A missing parent becomes undefined rather than a wrapped null; cases 15 to 18,
                // 20 and 21 to 24 and 26 follow the same pattern.
                if (parentNode == null) return undefinedValue();
                return wrap(parentNode, ObjectHelper.getType(parentNode));
			}
            case 14: {
                NodeList2 childNodes = nodeWrapper.getChildNodes();
                // childNodes and attributes are wrapped under fixed declared types and have no
                // null-to-undefined step.
                return wrap(childNodes, TypeChecks.typeOf(NodeList2.class));
			}
            case 15: {
                NodeWrapper firstChild = nodeWrapper.getFirstChild();
                if (firstChild == null) return undefinedValue();
                return wrap(firstChild, ObjectHelper.getType(firstChild));
			}
            case 16: {
                NodeWrapper lastChild = nodeWrapper.getLastChild();
                if (lastChild == null) return undefinedValue();
                return wrap(lastChild, ObjectHelper.getType(lastChild));
			}
            case 17: {
                NodeWrapper previousSibling = nodeWrapper.getPreviousSibling();
                if (previousSibling == null) return undefinedValue();
                return wrap(previousSibling, ObjectHelper.getType(previousSibling));
			}
            case 18: {
                NodeWrapper nextSibling = nodeWrapper.getNextSibling();
                if (nextSibling == null) return undefinedValue();
                return wrap(nextSibling, ObjectHelper.getType(nextSibling));
			}
            case 19: {
                NodeValue attributes = nodeWrapper.getAttributes();
                return wrap(attributes, TypeChecks.typeOf(NodeValue.class));
			}
            case 20: {
                EntityReference ownerDocument = nodeWrapper.getOwnerDocument();
                if (ownerDocument == null) return undefinedValue();
                return wrap(ownerDocument, ObjectHelper.getType(ownerDocument));
			}
            case 21: {
                if (args.length != 2) throw new JsException("invalid arguments count.");

                // The first argument is the node to insert and the second the reference node,
                // passed in that order; the returned node is wrapped under its runtime class.
                NodeWrapper insertedNode = nodeWrapper.insertBefore(( Node2)(( JsValue) args[0]).toObject(), ( Node2)(( JsValue) args[1]).toObject());
                if (insertedNode == null) return undefinedValue();
                return wrap(insertedNode, ObjectHelper.getType(insertedNode));
			}
            case 22: {
                if (args.length != 2) throw new JsException("invalid arguments count.");

                // Both arguments are passed in the order given, and the node that replaceChild
                // returns is the one handed back to script.
                NodeWrapper replacedNode = nodeWrapper.replaceChild(( Node2)(( JsValue) args[0]).toObject(), ( Node2)(( JsValue) args[1]).toObject());
                if (replacedNode == null) return undefinedValue();
                return wrap(replacedNode, ObjectHelper.getType(replacedNode));
			}
            case 23: {
                if (args.length != 1) throw new JsException("invalid arguments count.");

                NodeWrapper removedNode = nodeWrapper.removeChild(( Node2)(( JsValue) args[0]).toObject());
                if (removedNode == null) return undefinedValue();
                return wrap(removedNode, ObjectHelper.getType(removedNode));
			}
            case 24: {
                if (args.length != 1) throw new JsException("invalid arguments count.");

                NodeWrapper addedNode = nodeWrapper.appendChild(( Node2)(( JsValue) args[0]).toObject());
                if (addedNode == null) return undefinedValue();
                return wrap(addedNode, ObjectHelper.getType(addedNode));
			}
            case 25: {
                boolean hasChildren = nodeWrapper.hasChildNodes();
                return fromBoolean(hasChildren);
			}
            case 26: {

                if (args.length != 1) throw new JsException("invalid arguments count.");

                // The deep flag is the script value's toBoolean result, so any truthy value asks
                // for a deep clone.
                boolean deep =(( JsValue) args[0]).toBoolean();
                NodeWrapper cloneNode = nodeWrapper.cloneNode(deep);
                if (cloneNode == null) return undefinedValue();
                return wrap(cloneNode, ObjectHelper.getType(cloneNode));
			}
            case 27: {
                nodeWrapper.normalize();
                return undefinedValue();

            }
            case 28: {

                if (args.length != 2) throw new JsException("invalid arguments count.");

                boolean supported = nodeWrapper.isSupported((( JsValue) args[0]).toString(), (( JsValue) args[1]).toString());
                return fromBoolean(supported);
			}
            case 29: {
                String namespaceURI = nodeWrapper.getNamespaceURI();

                return fromString(namespaceURI);
			}
            case 30: {
                String prefix = nodeWrapper.getPrefix();
                return fromString(prefix);
			}
            case 31: {

                // Like set_textContent, this setter reads args[0] without a count check, so an
                // empty argument list throws ArrayIndexOutOfBoundsException.
                String value = (( JsValue) args[0]).toString();
                nodeWrapper.setPrefix(value);

                return undefinedValue();
			}
            case 32: {
                String localName = nodeWrapper.getLocalName();
                return fromString(localName);
			}
            case 33: {
                boolean hasAttributes = nodeWrapper.hasAttributes();
                return fromBoolean(hasAttributes);
			}
            case 34: {
                String baseURI = nodeWrapper.getBaseURI();
                return fromString(baseURI);
			}
            case 35: {
                if (args.length != 1) throw new JsException("invalid arguments count.");

                // The int from compareDocumentPosition reaches script unchanged, with no masking.
                int documentPosition = nodeWrapper.compareDocumentPosition(( Node2)(( JsValue) args[0]).toObject());
                return fromInt(documentPosition);
			}
            case 36: {
                String nodeValue = nodeWrapper.getTextContent();
                return fromString(nodeValue);
			}
            // Three arguments are required even though nothing is registered, so a call with only
            // a type and a listener throws JsException.
            case 37:
            {
                if (args.length != 3) throw new JsException("invalid arguments count.");

                // listeners are not registered; the arguments are only read
                String type = (( JsValue) args[0]).toString();
                JsValue listener = args[1];
                boolean useCapture = (( JsValue) args[2]).toBoolean();

                return undefinedValue();
            }
            case 38: {

                if (args.length != 3) throw new JsException("invalid arguments count.");

                // listeners are not registered; the arguments are only read
                String type = (( JsValue) args[0]).toString();
                JsValue listener = args[1];
                boolean useCapture = (( JsValue) args[2]).toBoolean();

                return undefinedValue();

			}
            case 39: {
                if (args.length != 1) throw new JsException("invalid arguments count.");

                // The event argument must convert to an ArgumentValue, and the wrapper is cast to
                // Node2 to reach dispatchEvent; its boolean result goes back to script.
                ArgumentValue obj = ( ArgumentValue)(( JsValue) args[0]).toObject();
                boolean retVal = ((Node2)nodeWrapper).dispatchEvent(obj);
                return fromBoolean(retVal);
			}
            // Any name that methodNames does not map to a case from 0 to 39 ends here with
            // JsException.
            default: {
                throw new JsException("unknown function");
			}
		}
	}
}
