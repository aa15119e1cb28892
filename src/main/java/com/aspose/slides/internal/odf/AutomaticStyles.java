/*
 * Holds the ordered children of an automatic-styles element and reads and writes them. There are
 * ten known kinds, running from style and list-style through the number formats to page-layout.
 * readContent walks the element's content, builds each known child from the reader and stores it
 * with its local name in children, skipping any other element. writeXml opens the element and
 * writes each stored child in list order, choosing the child's prefix by its name. The factory
 * from getFactory lets callers add empty children by name through createChild, which appends to
 * the same list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class AutomaticStyles extends ElementBase {
    /**
     * Known children in the order they were read or added, each paired with its local name.
     * Created in setDefaults, filled by readContent or createChild, and walked by writeXml and
     * getChildArray.
     */
    private List<NamedElement2> children;

    /**
     * Abstract hook whose subclasses supply an AutomaticStyles through create.
     */
    public abstract static class ElementFactory extends ConversionBase {
        public abstract AutomaticStyles create();

    }

    public abstract static class ElementFactoryBase extends ConversionBase {

    }

    /**
     * Built in initDelegates. Each invoke call goes to createChild, so a factory call either grows
     * children by one item or throws.
     */
    private NamedElement2.Factory factory;
	
    /**
     * Each name's position is the case number used by the switches in readContent, writeXml and
     * createChild, so inserting or reordering entries shifts every case; for example page-layout
     * is index 9 and date-style is index 5.
     */
    private static final com.aspose.slides.internal.helpers.NameIndex childNames = new com.aspose.slides.internal.helpers.NameIndex(
            "style"
		, "list-style"
		, "number-style"
		, "currency-style"
		, "percentage-style"
		, "date-style"
		, "time-style"
		, "boolean-style"
		, "text-style"
		, "page-layout"
	);


    @Override
    protected void readContent(XmlReader reader) {
        String nodeName = reader.getLocalName();
        readAttributes(reader);
        
        if (reader.isEmptyElement()) {
        	return;
        }
        
        // After reader.skip() the reader already sits on the node that follows the skipped
        // subtree. This flag makes the loop test that node, checking only for end of file, instead
        // of calling read() and passing over it.
        boolean unknownContentSkipped = false;

        // node type 15 is an end element, 1 is an element
        while ((unknownContentSkipped && !reader.isEOF() || reader.read()) &&
                !(reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), nodeName))) {
            unknownContentSkipped = false;

            if (reader.getNodeType() == 1) {
                // Each known child is built by its own reader constructor and stored under its
                // name. The next pass calls read(), so the child is expected to leave the reader
                // on its own last node.
                switch (childNames.indexOf(reader.getLocalName())) {
					case 0:
						{
							ElementStyle elementStyle = new ElementStyle(reader);
							children.addItem(new NamedElement2("style" , elementStyle));
						}
						break;
					case 1:
						{
							ListStyleElement listStyleElement = new ListStyleElement(reader);
							children.addItem(new NamedElement2("list-style" , listStyleElement));
						}
						break;
					case 2:
						{
							NumberStyleElement numberStyleElement = new NumberStyleElement(reader);
							children.addItem(new NamedElement2("number-style" , numberStyleElement));
						}
						break;
					case 3:
						{
							CurrencyStyleElement currencyStyleElement = new CurrencyStyleElement(reader);
							children.addItem(new NamedElement2("currency-style" , currencyStyleElement));
						}
						break;
					case 4:
						{
							PercentageStyleElement percentageStyleElement = new PercentageStyleElement(reader);
							children.addItem(new NamedElement2("percentage-style" , percentageStyleElement));
						}
						break;
					case 5:
						{
							DateStyleElement dateStyleElement = new DateStyleElement(reader);
							children.addItem(new NamedElement2("date-style" , dateStyleElement));
						}
						break;
					case 6:
						{
							TimeStyleElement timeStyleElement = new TimeStyleElement(reader);
							children.addItem(new NamedElement2("time-style" , timeStyleElement));
						}
						break;
					case 7:
						{
							BooleanStyleElement booleanStyleElement = new BooleanStyleElement(reader);
							children.addItem(new NamedElement2("boolean-style" , booleanStyleElement));
						}
						break;
					case 8:
						{
							TextStyleElement textStyleElement = new TextStyleElement(reader);
							children.addItem(new NamedElement2("text-style" , textStyleElement));
						}
						break;
					case 9:
						{
							PageLayoutStyle pageLayoutStyle = new PageLayoutStyle(reader);
							children.addItem(new NamedElement2("page-layout" , pageLayoutStyle));
						}
						break;
                    // Unknown child elements are skipped along with their subtrees; text and other
                    // non-element nodes fail the node-type check and are simply passed over.
                    default:
                        reader.skip();
                        unknownContentSkipped = true;
                        break;
                }
            }
        }
    }

    /**
     * Keeps no attributes and leaves the reader where it is, so the isEmptyElement check that
     * follows still applies to the element itself.
     */
    private void readAttributes(XmlReader reader) {
    }

    public AutomaticStyles(XmlReader reader) {
        load(reader);
    }

    public AutomaticStyles() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // readContent and createChild both append to this list, so it must exist before either
        // runs.
        children = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // Anonymous factory bound to this instance; the id string only labels the delegate, while
        // invoke does the work.
        factory = new NamedElement2.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_AutomaticStylesElementData.AddItemsInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(String itemName) {
                return createChild(itemName);
            }
        };

    }

    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);

        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 item = (NamedElement2) iterator.next();
                // The prefix passed to each child depends on its kind: style and page-layout get
                // style, list-style gets text, and the other seven kinds get number. A name
                // outside childNames matches no case, and that child is not written.
                switch (childNames.indexOf(item.getName())) {
                      case 0: //style
                        ElementStyle styleElement = (ElementStyle)item.getElement();
                        styleElement.writeXml("style", resolver, item.getName());
                      break;
                        case 1: //list-style
                        ListStyleElement listStyleElement = (ListStyleElement)item.getElement();
                        listStyleElement.writeXml("text", resolver, item.getName());
                        break;
                    case 2:
                        NumberStyleElement numberStyleElement = (NumberStyleElement)item.getElement();
                        numberStyleElement.writeXml("number", resolver, item.getName());
                        break;
                    case 3:
                        CurrencyStyleElement currencyStyleElement = (CurrencyStyleElement)item.getElement();
                        currencyStyleElement.writeXml("number", resolver, item.getName());
                        break;
                    case 4:
                        PercentageStyleElement percentageStyleElement = (PercentageStyleElement)item.getElement();
                        percentageStyleElement.writeXml("number", resolver, item.getName());
                        break;
                    case 5:
                        DateStyleElement dateStyleElement = (DateStyleElement)item.getElement();
                        dateStyleElement.writeXml("number", resolver, item.getName());
                        break;
                    case 6:
                        TimeStyleElement timeStyleElement = (TimeStyleElement)item.getElement();
                        timeStyleElement.writeXml("number", resolver, item.getName());
                        break;
                    case 7:
                        BooleanStyleElement booleanStyleElement = (BooleanStyleElement)item.getElement();
                        booleanStyleElement.writeXml("number", resolver, item.getName());
                        break;
                    case 8:
                        TextStyleElement textStyleElement = (TextStyleElement)item.getElement();
                        textStyleElement.writeXml("number", resolver, item.getName());
                        break;
                    case 9: //page-layout
                        PageLayoutStyle pageLayoutStyle = (PageLayoutStyle)item.getElement();
                        pageLayoutStyle.writeXml("style", resolver, item.getName());
                        break;
                }
            }
        } finally {
            // Disposes the iterator when it is disposable, even if a child's writeXml throws.
            if (com.aspose.slides.internal.helpers.TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.endElement();
    }       

    public final NamedElement2.Factory getFactory() {
        return factory;
    }

    /**
     * Makes an empty child of the named kind, appends it to children and returns it for the caller
     * to fill. For example, createChild("date-style") finds index 5 and adds a DateStyleElement,
     * while a name outside childNames throws a Wrong element exception.
     */
    private NamedElement2 createChild(String name) {
        NamedElement2 result;
        switch (childNames.indexOf(name)) {
			case 0:
				result = new NamedElement2("style", new ElementStyle());
				break;
			case 1:
				result = new NamedElement2("list-style", new ListStyleElement());
				break;
			case 2:
				result = new NamedElement2("number-style", new NumberStyleElement());
				break;
			case 3:
				result = new NamedElement2("currency-style", new CurrencyStyleElement());
				break;
			case 4:
				result = new NamedElement2("percentage-style", new PercentageStyleElement());
				break;
			case 5:
				result = new NamedElement2("date-style", new DateStyleElement());
				break;
			case 6:
				result = new NamedElement2("time-style", new TimeStyleElement());
				break;
			case 7:
				result = new NamedElement2("boolean-style", new BooleanStyleElement());
				break;
			case 8:
				result = new NamedElement2("text-style", new TextStyleElement());
				break;
			case 9:
				result = new NamedElement2("page-layout", new PageLayoutStyle());
				break;
            default:
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", name));
        }

        children.addItem(result);
        return result;
    }

    /**
     * Returns the children as an array in list order.
     */
    public final NamedElement2[] getChildArray() {
        return this.children.toArray(new NamedElement2[0]);
    }


}
