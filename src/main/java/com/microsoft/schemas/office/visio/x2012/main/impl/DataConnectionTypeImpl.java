/*
 * Maps seven unqualified XML attributes of a data-connection element onto typed Java getters and
 * setters, reading and writing them in the XmlBeans store behind this object. Each accessor takes
 * the same path: lock the shared monitor, confirm the object is still attached, look the attribute
 * up by its QName, then read it, or create it when absent and write it. Plain accessors convert to
 * long, String or boolean, while the x-variants return or accept the schema-typed XmlUnsignedInt,
 * XmlString or XmlBoolean node. ConnectionString, Command, FriendlyName, Timeout and
 * AlwaysUseConnectionFile also get isSet and unset methods; ID and FileName get only get and set.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import com.microsoft.schemas.office.visio.x2012.main.DataConnectionType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML DataConnectionType.
 *
 * This is a complex type.
 */
public class DataConnectionTypeImpl extends XmlComplexContentImpl implements DataConnectionType
{
    /**
     * Fixed serialization version, so serialized instances stay readable only while this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Receives the schema type describing this element and hands it to the XmlBeans base class,
     * which owns the backing store used by every accessor below.
     */
    public DataConnectionTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName uses the empty namespace, so these keys match attributes written without a
     * prefix; a prefixed attribute of the same local name would not be found.
     */
    private static final QName ID$0 = new QName("", "ID");
    private static final QName FILENAME$2 = new QName("", "FileName");
    private static final QName CONNECTIONSTRING$4 = new QName("", "ConnectionString");
    private static final QName COMMAND$6 = new QName("", "Command");
    private static final QName FRIENDLYNAME$8 = new QName("", "FriendlyName");
    /**
     * Timeout and ID are both read and written as long because xs:unsignedInt reaches 4294967295,
     * which does not fit in a Java int.
     */
    private static final QName TIMEOUT$10 = new QName("", "Timeout");
    private static final QName ALWAYSUSECONNECTIONFILE$12 = new QName("", "AlwaysUseConnectionFile");
    
    
    /**
     * Gets the "ID" attribute
     */
    @Override
    public long getID()
    {
        // Every accessor locks the same monitor, so a find followed by an add in one thread cannot
        // interleave with another thread's access to the same document.
        synchronized (monitor())
        {
            // Fails fast when this object has been detached from its document, before the store is
            // touched.
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ID$0);
            // An absent ID reads as 0, which cannot be told apart from a stored 0; there is no
            // isSetID here, so use xgetID and test for null when presence matters.
            if (target == null)
            {
                return 0;
            }
            // The stored lexical value is converted to long, so a value such as 4294967295 comes
            // back intact.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "ID" attribute
     */
    @Override
    public XmlUnsignedInt xgetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            // The result is the attribute node held in the store, or null when the attribute is
            // missing; no default node is created on read.
            target = (XmlUnsignedInt)get_store().find_attribute_user(ID$0);
            return target;
        }
    }
    
    /**
     * Sets the "ID" attribute
     */
    @Override
    public void setID(long id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Looking the attribute up before adding it keeps one ID attribute: setID(5) then
            // setID(7) leaves a single ID holding 7.
            target = (SimpleValue)get_store().find_attribute_user(ID$0);
            if (target == null)
            {
                // Created only on the first write, so reading an unset ID never adds an attribute
                // to the document.
                target = (SimpleValue)get_store().add_attribute_user(ID$0);
            }
            // The long is stored as an unsignedInt lexical value, for example 42 is written as the
            // text "42".
            target.setLongValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "ID" attribute
     */
    @Override
    public void xsetID(XmlUnsignedInt id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            // Same find-or-create order as setID, so the typed setter also never produces a second
            // ID attribute.
            target = (XmlUnsignedInt)get_store().find_attribute_user(ID$0);
            if (target == null)
            {
                target = (XmlUnsignedInt)get_store().add_attribute_user(ID$0);
            }
            // Writes the argument's value into the node found or created above; the argument
            // itself is not inserted into the document.
            target.set(id);
        }
    }
    
    /**
     * Gets the "FileName" attribute
     */
    @Override
    public String getFileName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // FileName has no isSet or unset method in this class, so once written through these
            // setters it stays present.
            target = (SimpleValue)get_store().find_attribute_user(FILENAME$2);
            if (target == null)
            {
                // Returns null rather than an empty string when FileName is absent, so an empty
                // stored value and a missing one remain distinguishable.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "FileName" attribute
     */
    @Override
    public XmlString xgetFileName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the live store node, so changing it through the XmlString API changes the
            // document's FileName directly.
            target = (XmlString)get_store().find_attribute_user(FILENAME$2);
            return target;
        }
    }
    
    /**
     * Sets the "FileName" attribute
     */
    @Override
    public void setFileName(String fileName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reusing an existing node means calling setFileName twice replaces the text instead
            // of adding a duplicate attribute.
            target = (SimpleValue)get_store().find_attribute_user(FILENAME$2);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(FILENAME$2);
            }
            target.setStringValue(fileName);
        }
    }
    
    /**
     * Sets (as xml) the "FileName" attribute
     */
    @Override
    public void xsetFileName(XmlString fileName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Creates the attribute first when missing, so xsetFileName works the same on a fresh
            // element and on one that already has FileName.
            target = (XmlString)get_store().find_attribute_user(FILENAME$2);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(FILENAME$2);
            }
            target.set(fileName);
        }
    }
    
    /**
     * Gets the "ConnectionString" attribute
     */
    @Override
    public String getConnectionString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // A null result means the attribute is absent; isSetConnectionString answers the same
            // question without converting the value.
            target = (SimpleValue)get_store().find_attribute_user(CONNECTIONSTRING$4);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ConnectionString" attribute
     */
    @Override
    public XmlString xgetConnectionString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CONNECTIONSTRING$4);
            return target;
        }
    }
    
    /**
     * True if has "ConnectionString" attribute
     */
    @Override
    public boolean isSetConnectionString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only: an attribute present with an empty value still returns true.
            return get_store().find_attribute_user(CONNECTIONSTRING$4) != null;
        }
    }
    
    /**
     * Sets the "ConnectionString" attribute
     */
    @Override
    public void setConnectionString(String connectionString)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create keeps a single ConnectionString attribute no matter how often the
            // setter is called.
            target = (SimpleValue)get_store().find_attribute_user(CONNECTIONSTRING$4);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CONNECTIONSTRING$4);
            }
            target.setStringValue(connectionString);
        }
    }
    
    /**
     * Sets (as xml) the "ConnectionString" attribute
     */
    @Override
    public void xsetConnectionString(XmlString connectionString)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CONNECTIONSTRING$4);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CONNECTIONSTRING$4);
            }
            // The typed setter takes the same path as setConnectionString but accepts the schema
            // node instead of a plain String.
            target.set(connectionString);
        }
    }
    
    /**
     * Unsets the "ConnectionString" attribute
     */
    @Override
    public void unsetConnectionString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute from the store, after which getConnectionString returns null
            // and isSetConnectionString returns false.
            get_store().remove_attribute(CONNECTIONSTRING$4);
        }
    }
    
    /**
     * Gets the "Command" attribute
     */
    @Override
    public String getCommand()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Absent Command reads as null, matching the other string properties in this class.
            target = (SimpleValue)get_store().find_attribute_user(COMMAND$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Command" attribute
     */
    @Override
    public XmlString xgetCommand()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(COMMAND$6);
            return target;
        }
    }
    
    /**
     * True if has "Command" attribute
     */
    @Override
    public boolean isSetCommand()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Use this rather than a null check on getCommand when only presence matters, since it
            // skips converting the value.
            return get_store().find_attribute_user(COMMAND$6) != null;
        }
    }
    
    /**
     * Sets the "Command" attribute
     */
    @Override
    public void setCommand(String command)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(COMMAND$6);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(COMMAND$6);
            }
            // Writes into the existing or newly added Command node, so repeated calls overwrite
            // rather than accumulate.
            target.setStringValue(command);
        }
    }
    
    /**
     * Sets (as xml) the "Command" attribute
     */
    @Override
    public void xsetCommand(XmlString command)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(COMMAND$6);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(COMMAND$6);
            }
            // The XmlString argument's value is written into the store node located or added just
            // above.
            target.set(command);
        }
    }
    
    /**
     * Unsets the "Command" attribute
     */
    @Override
    public void unsetCommand()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this call isSetCommand is false, and a later setCommand adds the attribute
            // again.
            get_store().remove_attribute(COMMAND$6);
        }
    }
    
    /**
     * Gets the "FriendlyName" attribute
     */
    @Override
    public String getFriendlyName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // FriendlyName follows the same lookup as the other string attributes: null when
            // absent, text otherwise.
            target = (SimpleValue)get_store().find_attribute_user(FRIENDLYNAME$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "FriendlyName" attribute
     */
    @Override
    public XmlString xgetFriendlyName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FRIENDLYNAME$8);
            return target;
        }
    }
    
    /**
     * True if has "FriendlyName" attribute
     */
    @Override
    public boolean isSetFriendlyName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only while the attribute exists; unsetFriendlyName is the way to make this
            // false again.
            return get_store().find_attribute_user(FRIENDLYNAME$8) != null;
        }
    }
    
    /**
     * Sets the "FriendlyName" attribute
     */
    @Override
    public void setFriendlyName(String friendlyName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FRIENDLYNAME$8);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(FRIENDLYNAME$8);
            }
            // The add is needed only on first use; afterwards the same node is updated in place.
            target.setStringValue(friendlyName);
        }
    }
    
    /**
     * Sets (as xml) the "FriendlyName" attribute
     */
    @Override
    public void xsetFriendlyName(XmlString friendlyName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FRIENDLYNAME$8);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(FRIENDLYNAME$8);
            }
            // Same find-or-create order as setFriendlyName, keeping one FriendlyName attribute.
            target.set(friendlyName);
        }
    }
    
    /**
     * Unsets the "FriendlyName" attribute
     */
    @Override
    public void unsetFriendlyName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes FriendlyName so getFriendlyName falls back to null.
            get_store().remove_attribute(FRIENDLYNAME$8);
        }
    }
    
    /**
     * Gets the "Timeout" attribute
     */
    @Override
    public long getTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Lookup for Timeout, whose absence is reported as 0 below.
            target = (SimpleValue)get_store().find_attribute_user(TIMEOUT$10);
            if (target == null)
            {
                // Missing Timeout reads as 0, the same as a stored 0, so callers that must tell
                // them apart check isSetTimeout first.
                return 0;
            }
            // Converted to long for the full unsignedInt range; a stored value of 30 returns 30.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "Timeout" attribute
     */
    @Override
    public XmlUnsignedInt xgetTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            // Null when Timeout is absent, unlike getTimeout, which substitutes 0.
            target = (XmlUnsignedInt)get_store().find_attribute_user(TIMEOUT$10);
            return target;
        }
    }
    
    /**
     * True if has "Timeout" attribute
     */
    @Override
    public boolean isSetTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lets callers separate "no Timeout" from "Timeout of 0", which getTimeout alone
            // cannot do.
            return get_store().find_attribute_user(TIMEOUT$10) != null;
        }
    }
    
    /**
     * Sets the "Timeout" attribute
     */
    @Override
    public void setTimeout(long timeout)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TIMEOUT$10);
            if (target == null)
            {
                // Added only when missing: setTimeout(30) then setTimeout(60) leaves one Timeout
                // attribute holding 60.
                target = (SimpleValue)get_store().add_attribute_user(TIMEOUT$10);
            }
            // Stored as unsignedInt text, so 60 becomes "60".
            target.setLongValue(timeout);
        }
    }
    
    /**
     * Sets (as xml) the "Timeout" attribute
     */
    @Override
    public void xsetTimeout(XmlUnsignedInt timeout)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(TIMEOUT$10);
            if (target == null)
            {
                target = (XmlUnsignedInt)get_store().add_attribute_user(TIMEOUT$10);
            }
            // Copies the typed value into the single Timeout node located or created above.
            target.set(timeout);
        }
    }
    
    /**
     * Unsets the "Timeout" attribute
     */
    @Override
    public void unsetTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getTimeout returns 0 and isSetTimeout returns false.
            get_store().remove_attribute(TIMEOUT$10);
        }
    }
    
    /**
     * Gets the "AlwaysUseConnectionFile" attribute
     */
    @Override
    public boolean getAlwaysUseConnectionFile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Lookup for the boolean flag, which reads as false when absent.
            target = (SimpleValue)get_store().find_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            if (target == null)
            {
                // Absent and explicitly false give the same result here;
                // isSetAlwaysUseConnectionFile separates the two cases.
                return false;
            }
            // Converts the stored xs:boolean lexical form, so "true" or "1" gives true, and
            // "false" or "0" gives false.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "AlwaysUseConnectionFile" attribute
     */
    @Override
    public XmlBoolean xgetAlwaysUseConnectionFile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            // Returns the stored XmlBoolean node, or null when the flag was never written.
            target = (XmlBoolean)get_store().find_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            return target;
        }
    }
    
    /**
     * True if has "AlwaysUseConnectionFile" attribute
     */
    @Override
    public boolean isSetAlwaysUseConnectionFile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True even when the stored flag is false, because only the attribute's presence is
            // tested.
            return get_store().find_attribute_user(ALWAYSUSECONNECTIONFILE$12) != null;
        }
    }
    
    /**
     * Sets the "AlwaysUseConnectionFile" attribute
     */
    @Override
    public void setAlwaysUseConnectionFile(boolean alwaysUseConnectionFile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            if (target == null)
            {
                // First write adds the attribute; later writes reuse it.
                target = (SimpleValue)get_store().add_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            }
            // Writes the flag into the node, so a later getAlwaysUseConnectionFile returns this
            // value and isSet returns true.
            target.setBooleanValue(alwaysUseConnectionFile);
        }
    }
    
    /**
     * Sets (as xml) the "AlwaysUseConnectionFile" attribute
     */
    @Override
    public void xsetAlwaysUseConnectionFile(XmlBoolean alwaysUseConnectionFile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            }
            // Same single-node rule as the plain setter, applied to an XmlBoolean argument.
            target.set(alwaysUseConnectionFile);
        }
    }
    
    /**
     * Unsets the "AlwaysUseConnectionFile" attribute
     */
    @Override
    public void unsetAlwaysUseConnectionFile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing the flag returns getAlwaysUseConnectionFile to its default of false.
            get_store().remove_attribute(ALWAYSUSECONNECTIONFILE$12);
        }
    }
}
