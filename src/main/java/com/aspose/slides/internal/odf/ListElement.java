/*
 * Models a list element with an optional style name, a continue-numbering flag, at most one header
 * and an ordered sequence of items. Parsing reads the attributes, then builds a ListItemContent
 * for a list-header child and a ListItem for each list-item child, and skips other children. Items
 * and the header can also be created in code through the factory delegates, which call addHeader
 * and addItem on the enclosing instance. writeXml writes the attributes, then the header, then the
 * items in list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ListElement extends ElementBase {

   private String styleName;
   /**
    * Tri-state value. -1 means absent. Otherwise it holds parseBoolean's result, and writeXml
    * writes "true" only for 1.
    */
   private byte continueNumbering;
   /**
    * Null until a list-header child is read or addHeader is called. A second list-header read from
    * XML replaces the first, while addHeader throws instead.
    */
   private ListItemContent header;
   /**
    * Allocated in setDefaults. readContent and addItem both append to it, so they depend on
    * setDefaults having run first.
    */
   private List<ListItem> items;
   private ListItemContent.ItemFactory addHeaderDelegate;
   private ListItemContent.NodeBase setHeaderDelegate;
   private ListItem.ListItemFactory addItemDelegate;
   private ListItem.ListItemSetter appendItemDelegate;

   /**
    * Indices 0 and 1 are child names matched in readContent. Indices 2 and 3 are attributes
    * matched in readAttributes. The case labels follow this order.
    */
   private static final NameIndex attributes = new NameIndex(
       "list-header",
       "list-item",
       "text:style-name",
       "text:continue-numbering");

   @Override
   protected void readContent(XmlReader reader) {
       boolean exit = false;
       String elementName = reader.getLocalName();
       readAttributes(reader);
       if (reader.isEmptyElement()) {
           return;
       }
       // Read child elements until the end element of this element.
       while ((exit && !reader.isEOF() || reader.read())
               && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
           exit = false;

           if (reader.getNodeType() == 1) {
               switch (attributes.indexOf(reader.getLocalName())) {
                   case 0:
                       header = new ListItemContent(reader);
                   break;
                   case 1:
                       // The item's constructor reads its own content. Items are appended in
                       // document order, and writeXml writes them back in that order.
                       ListItem item = new ListItem(reader);
                       items.addItem(item);
                   break;
                   default:
                       reader.skip();
                       // skip has already moved past the unknown child. exit keeps read from being
                       // called again, which would lose the next node.
                       exit = true;
                   break;
               }
           }
       }
   }

   private void readAttributes(XmlReader reader) {
       while (reader.moveToNextAttribute()) {
           if ("xmlns".equals(reader.getPrefix())) {
               continue;
           }

           boolean knownAttribute = true;

           // The qualified name is tried first. The second switch retries the same cases with
           // resolveName's result only when that fails.
           switch (attributes.indexOf(reader.getName())) {
               case 2:
                   styleName = reader.getValue();
               break;
               case 3:
                   continueNumbering = parseBoolean(reader.getValue());
               break;
               default:
                   knownAttribute = false;
               break;
           }

           if (!knownAttribute) {
               switch (attributes.indexOf(resolveName(reader))) {
                   case 2:
                       styleName = reader.getValue();
                   break;
                   case 3:
                       continueNumbering = parseBoolean(reader.getValue());
                   break;
               }
           }
       }
       // Moves the reader back to the element, so the isEmptyElement check in readContent applies
       // to the element itself.
       reader.moveToElement();
   }

   public ListElement(XmlReader reader) {
       readFrom(reader);
   }

   public ListElement() {
       initialize();
   }

   @Override
   protected void setDefaults() {
       // -1 keeps continue-numbering unwritten unless a value was read or set.
       this.continueNumbering = -1;
       this.items = new List<ListItem>();
   }

   @Override
   protected void initDelegates() {
       // Only the two factory delegates implement create, forwarding to addHeader and addItem. The
       // header and item setter delegates override only getDelegateId.
       addHeaderDelegate = new ListItemContent.ItemFactory() {
           @Override
           public String getDelegateId() {
               return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListElementData.AddListHeaderInternal()";
           }
           @Override
           public ListItemContent create() {
               return ListElement.this.addHeader();
           }
       };
       setHeaderDelegate = new ListItemContent.NodeBase() {
           @Override
           public String getDelegateId() {
               return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListElementData.SetListHeaderInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextListItemContentElementData)";
           }
       };
       addItemDelegate = new ListItem.ListItemFactory() {
           @Override
           public String getDelegateId() {
               return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListElementData.AddListItemInternal()";
           }
           @Override
           public ListItem create() {
               return ListElement.this.addItem();
           }
       };
       appendItemDelegate = new ListItem.ListItemSetter() {
           @Override
           public String getDelegateId() {
               return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListElementData.AppendListItemInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListItemElementData)";
           }
       };
   }

   @Override
   protected void createChildren() {
   }

   @Override
   public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementNamespace) {
       uriResolver.addRelationship(prefix, elementNamespace, null);
       if (styleName != null) {
           uriResolver.setAttributeValue("text:style-name", styleName);
       }

       if (continueNumbering != -1) {
           uriResolver.setAttributeValue("text:continue-numbering", continueNumbering == 1 ? "true" : "false");
       }

       if (header != null) {
           header.writeXml("text", uriResolver, "list-header");
       }

       // The finally block disposes the iterator when it implements IDisposable, even if an item's
       // writeXml throws.
       Iterator iterator = items.iterator();
       try {
           while (iterator.hasNext()) {
               ((ListItem) iterator.next()).writeXml("text", uriResolver, "list-item");
           }
       } finally {
           if (TypeChecks.isInstance(iterator, IDisposable.class)) {
               ((IDisposable) iterator).dispose();
           }
       }

       uriResolver.writeEndElement();
   }

   public final ListItemContent.ItemFactory getAddHeaderDelegate() {
       return addHeaderDelegate;
   }

   /**
    * Throws when a header already exists, whether it was read from XML or made by an earlier call.
    * Otherwise it stores a new empty ListItemContent and returns it for the caller to fill.
    */
   private ListItemContent addHeader() {
       if (header != null) {
           throw new Exception("Only one <list_header> element can be added.");
       }
       header = new ListItemContent();
       return header;
   }

   public final ListItem.ListItemFactory getAddItemDelegate() {
       return addItemDelegate;
   }

   /**
    * Appends a new empty item at the end of the list and returns it, so the caller fills it in
    * place.
    */
   private ListItem addItem() {
       ListItem item = new ListItem();
       items.addItem(item);
       return item;
   }

   public final String getStyleName() {
       return styleName;
   }

   public final void setStyleName(String value) {
       styleName = value;
   }

   public final ListItemContent getHeader() {
       return header;
   }

   /**
    * Returns the items as an array, in the order they were read or added.
    */
   public final ListItem[] getItems() {
       return items.toArray(new ListItem[0]);
   }
}
