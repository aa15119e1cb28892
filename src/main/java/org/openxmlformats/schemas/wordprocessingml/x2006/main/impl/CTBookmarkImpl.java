/*
 * Gives typed access to the name attribute of a bookmark element in the WordprocessingML main
 * namespace, on top of what the CTBookmarkRangeImpl parent provides. Each accessor holds the
 * object's monitor and looks the attribute up in the underlying XMLBeans store by the shared NAME
 * qualified name. The plain pair works on the string value, and the x-prefixed pair works on the
 * STString schema node.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STString;

public class CTBookmarkImpl extends CTBookmarkRangeImpl implements CTBookmark {
   private static final long serialVersionUID = 1L;
   private static final QName NAME = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");

   public CTBookmarkImpl(SchemaType sType) {
      super(sType);
   }

   public String getName() {
      synchronized(this.monitor()) {
         this.check_orphaned();
         SimpleValue target = (SimpleValue)this.get_store().find_attribute_user(NAME);
         // Returns null when the element carries no name attribute.
         return target == null ? null : target.getStringValue();
      }
   }

   public STString xgetName() {
      synchronized(this.monitor()) {
         this.check_orphaned();
         STString target = (STString)this.get_store().find_attribute_user(NAME);
         return target;
      }
   }

   public void setName(String name) {
      synchronized(this.monitor()) {
         this.check_orphaned();
         SimpleValue target = (SimpleValue)this.get_store().find_attribute_user(NAME);
         // The attribute is created on first use, so later lookups find this same node and no
         // second name attribute is added.
         if (target == null) {
            target = (SimpleValue)this.get_store().add_attribute_user(NAME);
         }

         target.setStringValue(name);
      }
   }

   public void xsetName(STString name) {
      synchronized(this.monitor()) {
         this.check_orphaned();
         STString target = (STString)this.get_store().find_attribute_user(NAME);
         if (target == null) {
            target = (STString)this.get_store().add_attribute_user(NAME);
         }

         // Assigns the given value into the attribute node that the store holds for this element.
         target.set(name);
      }
   }
}
