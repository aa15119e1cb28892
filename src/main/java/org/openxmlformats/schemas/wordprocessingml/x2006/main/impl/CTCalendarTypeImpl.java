/*
 * Reads and writes the optional val attribute of a calendar-type element, whose values come from
 * the STCalendarType enumeration. All six accessors hold the object's monitor and resolve the
 * attribute through the XMLBeans store by the VAL qualified name. getVal and setVal exchange enum
 * constants, while xgetVal and xsetVal exchange the schema-typed node. isSetVal and unsetVal let
 * callers test for and remove the attribute, because getVal returns null when the attribute is
 * missing.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCalendarType;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STCalendarType;

public class CTCalendarTypeImpl extends XmlComplexContentImpl implements CTCalendarType {
   private static final long serialVersionUID = 1L;
   private static final QName VAL = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

   public CTCalendarTypeImpl(SchemaType sType) {
      super(sType);
   }

   public STCalendarType.Enum getVal() {
      synchronized(this.monitor()) {
         this.check_orphaned();
         SimpleValue target = (SimpleValue)this.get_store().find_attribute_user(VAL);
         // The cast relies on the stored node being typed as STCalendarType, so getEnumValue
         // yields that type's Enum constants.
         return target == null ? null : (STCalendarType.Enum)target.getEnumValue();
      }
   }

   public STCalendarType xgetVal() {
      synchronized(this.monitor()) {
         this.check_orphaned();
         STCalendarType target = (STCalendarType)this.get_store().find_attribute_user(VAL);
         return target;
      }
   }

   public boolean isSetVal() {
      synchronized(this.monitor()) {
         this.check_orphaned();
         return this.get_store().find_attribute_user(VAL) != null;
      }
   }

   public void setVal(STCalendarType.Enum val) {
      synchronized(this.monitor()) {
         this.check_orphaned();
         SimpleValue target = (SimpleValue)this.get_store().find_attribute_user(VAL);
         // A missing attribute is added first, so calling setVal on an element without one makes
         // isSetVal return true afterwards.
         if (target == null) {
            target = (SimpleValue)this.get_store().add_attribute_user(VAL);
         }

         target.setEnumValue(val);
      }
   }

   public void xsetVal(STCalendarType val) {
      synchronized(this.monitor()) {
         this.check_orphaned();
         STCalendarType target = (STCalendarType)this.get_store().find_attribute_user(VAL);
         if (target == null) {
            target = (STCalendarType)this.get_store().add_attribute_user(VAL);
         }

         target.set(val);
      }
   }

   public void unsetVal() {
      synchronized(this.monitor()) {
         this.check_orphaned();
         // After removal, getVal and xgetVal return null and isSetVal returns false until a setter
         // adds the attribute again.
         this.get_store().remove_attribute(VAL);
      }
   }
}
