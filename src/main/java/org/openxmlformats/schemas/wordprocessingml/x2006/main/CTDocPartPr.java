package org.openxmlformats.schemas.wordprocessingml.x2006.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XML Type:  CT_DocPartPr
 * Namespace="http://schemas.openxmlformats.org/wordprocessingml/2006/main"
 *
 * <p>This is a complex type.</p>
 */
public interface CTDocPartPr extends XmlObject
{
    /**
     * The schema type is resolved once, when the interface is first initialized, through this
     * interface's own class loader. Every Factory method passes this handle so the loader builds
     * or checks instances of this type. If the type-system name or the handle string stops
     * matching the compiled schema metadata, initialization fails before any method can run.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(CTDocPartPr.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctdocpartpra1c5type");
    
    /**
     * Gets a List of "name" elements
     */
    List<CTDocPartName> getNameList();
    
    /**
     * @deprecated
     * Gets array of all "name" elements
     */
    @Deprecated
    CTDocPartName[] getNameArray();
    
    /**
     * Gets ith "name" element
     */
    CTDocPartName getNameArray(int i);
    
    /**
     * Returns number of "name" element
     */
    int sizeOfNameArray();
    
    /**
     * Sets array of all "name" element
     */
    void setNameArray(CTDocPartName[] nameArray);
    
    /**
     * Sets ith "name" element
     */
    void setNameArray(int i, CTDocPartName name);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "name" element
     */
    CTDocPartName insertNewName(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "name" element
     */
    CTDocPartName addNewName();
    
    /**
     * Removes the ith "name" element
     */
    void removeName(int i);
    
    /**
     * Gets a List of "style" elements
     */
    List<CTString> getStyleList();
    
    /**
     * @deprecated
     * Gets array of all "style" elements
     */
    @Deprecated
    CTString[] getStyleArray();
    
    /**
     * Gets ith "style" element
     */
    CTString getStyleArray(int i);
    
    /**
     * Returns number of "style" element
     */
    int sizeOfStyleArray();
    
    /**
     * Sets array of all "style" element
     */
    void setStyleArray(CTString[] styleArray);
    
    /**
     * Sets ith "style" element
     */
    void setStyleArray(int i, CTString style);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "style" element
     */
    CTString insertNewStyle(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "style" element
     */
    CTString addNewStyle();
    
    /**
     * Removes the ith "style" element
     */
    void removeStyle(int i);
    
    /**
     * Gets a List of "category" elements
     */
    List<CTDocPartCategory> getCategoryList();
    
    /**
     * @deprecated
     * Gets array of all "category" elements
     */
    @Deprecated
    CTDocPartCategory[] getCategoryArray();
    
    /**
     * Gets ith "category" element
     */
    CTDocPartCategory getCategoryArray(int i);
    
    /**
     * Returns number of "category" element
     */
    int sizeOfCategoryArray();
    
    /**
     * Sets array of all "category" element
     */
    void setCategoryArray(CTDocPartCategory[] categoryArray);
    
    /**
     * Sets ith "category" element
     */
    void setCategoryArray(int i, CTDocPartCategory category);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "category" element
     */
    CTDocPartCategory insertNewCategory(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "category" element
     */
    CTDocPartCategory addNewCategory();
    
    /**
     * Removes the ith "category" element
     */
    void removeCategory(int i);
    
    /**
     * Gets a List of "types" elements
     */
    List<CTDocPartTypes> getTypesList();
    
    /**
     * @deprecated
     * Gets array of all "types" elements
     */
    @Deprecated
    CTDocPartTypes[] getTypesArray();
    
    /**
     * Gets ith "types" element
     */
    CTDocPartTypes getTypesArray(int i);
    
    /**
     * Returns number of "types" element
     */
    int sizeOfTypesArray();
    
    /**
     * Sets array of all "types" element
     */
    void setTypesArray(CTDocPartTypes[] typesArray);
    
    /**
     * Sets ith "types" element
     */
    void setTypesArray(int i, CTDocPartTypes types);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "types" element
     */
    CTDocPartTypes insertNewTypes(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "types" element
     */
    CTDocPartTypes addNewTypes();
    
    /**
     * Removes the ith "types" element
     */
    void removeTypes(int i);
    
    /**
     * Gets a List of "behaviors" elements
     */
    List<CTDocPartBehaviors> getBehaviorsList();
    
    /**
     * @deprecated
     * Gets array of all "behaviors" elements
     */
    @Deprecated
    CTDocPartBehaviors[] getBehaviorsArray();
    
    /**
     * Gets ith "behaviors" element
     */
    CTDocPartBehaviors getBehaviorsArray(int i);
    
    /**
     * Returns number of "behaviors" element
     */
    int sizeOfBehaviorsArray();
    
    /**
     * Sets array of all "behaviors" element
     */
    void setBehaviorsArray(CTDocPartBehaviors[] behaviorsArray);
    
    /**
     * Sets ith "behaviors" element
     */
    void setBehaviorsArray(int i, CTDocPartBehaviors behaviors);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "behaviors" element
     */
    CTDocPartBehaviors insertNewBehaviors(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "behaviors" element
     */
    CTDocPartBehaviors addNewBehaviors();
    
    /**
     * Removes the ith "behaviors" element
     */
    void removeBehaviors(int i);
    
    /**
     * Gets a List of "description" elements
     */
    List<CTString> getDescriptionList();
    
    /**
     * @deprecated
     * Gets array of all "description" elements
     */
    @Deprecated
    CTString[] getDescriptionArray();
    
    /**
     * Gets ith "description" element
     */
    CTString getDescriptionArray(int i);
    
    /**
     * Returns number of "description" element
     */
    int sizeOfDescriptionArray();
    
    /**
     * Sets array of all "description" element
     */
    void setDescriptionArray(CTString[] descriptionArray);
    
    /**
     * Sets ith "description" element
     */
    void setDescriptionArray(int i, CTString description);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "description" element
     */
    CTString insertNewDescription(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "description" element
     */
    CTString addNewDescription();
    
    /**
     * Removes the ith "description" element
     */
    void removeDescription(int i);
    
    /**
     * Gets a List of "guid" elements
     */
    List<CTGuid> getGuidList();
    
    /**
     * @deprecated
     * Gets array of all "guid" elements
     */
    @Deprecated
    CTGuid[] getGuidArray();
    
    /**
     * Gets ith "guid" element
     */
    CTGuid getGuidArray(int i);
    
    /**
     * Returns number of "guid" element
     */
    int sizeOfGuidArray();
    
    /**
     * Sets array of all "guid" element
     */
    void setGuidArray(CTGuid[] guidArray);
    
    /**
     * Sets ith "guid" element
     */
    void setGuidArray(int i, CTGuid guid);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "guid" element
     */
    CTGuid insertNewGuid(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "guid" element
     */
    CTGuid addNewGuid();
    
    /**
     * Removes the ith "guid" element
     */
    void removeGuid(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory
    {
        /**
         * Creates an empty instance that belongs to no parent document. It uses the context type
         * loader, not the class loader that resolved the type above, so both loaders must be able
         * to see the same schema type system.
         */
        public static CTDocPartPr newInstance() {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as the no-argument form. A null options value is passed through by the other
         * overloads, so null here means default loader behaviour.
         */
        public static CTDocPartPr newInstance( XmlOptions options ) {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static CTDocPartPr parse( String xmlAsString ) throws XmlException {
          // Parses the whole string as a document of this type. Every parse overload below follows
          // the same pattern: a null options argument gives default parsing, and the result is
          // cast from the generic XmlObject the loader returns.
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * The options control how parsing is done, for example validation or namespace handling.
         * The cast to CTDocPartPr still applies to the result.
         */
        public static CTDocPartPr parse( String xmlAsString, XmlOptions options ) throws XmlException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static CTDocPartPr parse( File file ) throws XmlException, IOException {
          // Reads and parses the file. Failures reading the file surface as an IOException.
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * File variant with options. Missing or unreadable files surface as an IOException, not as
         * a parse error.
         */
        public static CTDocPartPr parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Opens the URL and parses what it returns. Connection and read failures propagate as an
         * IOException.
         */
        public static CTDocPartPr parse( URL u ) throws XmlException, IOException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /**
         * URL variant with options. It has the same IOException behaviour as the form without
         * options.
         */
        public static CTDocPartPr parse( URL u, XmlOptions options ) throws XmlException, IOException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Parses from the stream as given. The caller keeps ownership of the stream and must close
         * it.
         */
        public static CTDocPartPr parse( InputStream is ) throws XmlException, IOException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * Stream variant with options. Closing the stream is still the caller's job.
         */
        public static CTDocPartPr parse( InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Reader variant. Characters are read as already decoded, so any encoding declared inside
         * the XML does not change how they are read.
         */
        public static CTDocPartPr parse( Reader r ) throws XmlException, IOException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /**
         * Reader variant with options. The caller owns and closes the reader.
         */
        public static CTDocPartPr parse( Reader r, XmlOptions options ) throws XmlException, IOException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Parses starting from the reader's current position. Malformed or unexpected content
         * raises an XmlException.
         */
        public static CTDocPartPr parse( XMLStreamReader sr ) throws XmlException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        /**
         * StAX variant with options. It follows the same positioning and XmlException rules as the
         * form above.
         */
        public static CTDocPartPr parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds an instance from an existing DOM node, so no text parsing takes place.
         */
        public static CTDocPartPr parse( Node node ) throws XmlException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM variant with options.
         */
        public static CTDocPartPr parse( Node node, XmlOptions options ) throws XmlException {
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static CTDocPartPr parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
          // This overload exists only for the deprecated XMLInputStream API. Prefer the
          // XMLStreamReader overloads.
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static CTDocPartPr parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          // Deprecated XMLInputStream variant with options.
          return (CTDocPartPr) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
          // Wraps the stream so that events are checked against this type while they are read.
          // Validation problems are reported as an XMLStreamValidationException.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          // Validating wrapper with options. It is deprecated together with XMLInputStream.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * Factory holds only static methods, so the private constructor keeps it from being
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
