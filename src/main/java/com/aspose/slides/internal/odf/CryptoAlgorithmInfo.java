/*
 * Holds the attributes of one cryptographic-settings XML element and moves them between an
 * XmlReader and a RelationshipUriResolver. Reading starts in readContent. It captures the element
 * name, lets readAttributes fill the twelve fields by looking up each attribute in attributeTable,
 * and then skips every child element until the matching end tag. Writing emits the same
 * attributes. The first seven are always written. The rest are written only when set, and the two
 * 32-bit extension values use 4294967295 as their not-set marker. Plain accessors expose the
 * fields, so callers can build an instance without a reader and then write it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CryptoAlgorithmInfo extends ElementBase {
    /**
       Delegate that defines methods for setting {@link CryptoAlgorithmInfo} instance content.
    */
    public static abstract class CryptoInfoSetter extends ConversionBase {
        /**
           Sets {@link CryptoAlgorithmInfo} instance content.

           @param value {@link CryptoAlgorithmInfo} instance.
        */
        public abstract void apply(com.aspose.slides.internal.odf.CryptoAlgorithmInfo value);
    }

    /** Delegate that defines methods for getting {@link CryptoAlgorithmInfo} instance. */
    public static abstract class CryptoInfoGetter extends ConversionBase {
    }

    private int cryptProviderType;
    private int cryptAlgorithmClass;
    private int cryptAlgorithmType;
    private long cryptAlgorithmSid;
    private long spinCount;
    private String saltData;
    private String hashData;
    private String cryptProvider;
    /**
     * Kept as a long holding an unsigned 32-bit value. 4294967295 means not set: setDefaults
     * assigns it and writeXml tests for it before writing. The same holds for
     * cryptProviderTypeExt.
     */
    private long algIdExt;
    private String algIdExtSource;
    private long cryptProviderTypeExt;
    private String cryptProviderTypeExtSource;
    /**
       Accept element data from the specified stream.
    
       @param reader The System.Xml.XmlReader.
    */
    @Override
    protected void readContent(XmlReader reader) {
        String _endName;
        boolean _endAccess;
        _endAccess = false;
        // The opening element's local name is taken before readAttributes walks the attributes.
        // The loop below stops only on an end tag with this same name.
        _endName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so reading must stop right after
        // the attributes.
        if (reader.isEmptyElement()) {
            return;
        }
        for (;;) {
            // After reader.skip() the reader already stands on the node that follows the skipped
            // subtree. _endAccess suppresses the next read() so that node is not lost. Otherwise
            // read() advances, and a false result ends the loop at end of input.
            if (!(_endAccess && !reader.isEof() || reader.read())) {
                break;
            }
            // Node type 15 is an end element.
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), _endName)) {
                    break;
                }
            }
            _endAccess = false;
            // Type 1 is an element start. No case is listed, so each child element, whatever its
            // name, is skipped whole and its content is ignored.
            if (reader.getNodeType() == 1) {
                switch (attributeTable.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        _endAccess = true;
                        break;
                }

            }

        }
    }

    private void readAttributes(XmlReader reader) {
        // Visits every attribute of the current element. A repeated attribute name overwrites the
        // earlier value, and unknown names are ignored.
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no data for this element.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean _att = true;
            // The first lookup uses the qualified name as it appears in the markup. The case
            // indices follow the order of names in attributeTable, so the two lists must change
            // together.
            switch (attributeTable.indexOf(reader.getName())) {
                case 0:
                    this.cryptProviderType = CryptProviderTypeMapper.parse(reader.getValue())
                    ;
                    break;
                case 1:
                    this.cryptAlgorithmClass = CryptAlgorithmClassMapper.parse(reader.getValue())
                    ;
                    break;
                case 2:
                    this.cryptAlgorithmType = CryptAlgorithmTypeMapper.parse(reader.getValue())
                    ;
                    break;
                case 3:
                    // The mask turns the parsed 32-bit result into its unsigned value in a long,
                    // so a bit pattern of -1 is stored as 4294967295 rather than -1.
                    this.cryptAlgorithmSid = XmlNumberConverter.parseUInt32(reader.getValue())
                    & 0xFFFFFFFFL;
                    break;
                case 4:
                    this.spinCount = XmlNumberConverter.parseUInt32(reader.getValue())
                    & 0xFFFFFFFFL;
                    break;
                case 5:
                    this.saltData = reader.getValue();
                    break;
                case 6:
                    this.hashData = reader.getValue();
                    break;
                case 7:
                    this.cryptProvider = reader.getValue();
                    break;
                case 8:
                    this.algIdExt = XmlNumberConverter.parseUInt32(reader.getValue())
                    & 0xFFFFFFFFL;
                    break;
                case 9:
                    this.algIdExtSource = reader.getValue();
                    break;
                case 10:
                    this.cryptProviderTypeExt = XmlNumberConverter.parseUInt32(reader.getValue())
                    & 0xFFFFFFFFL;
                    break;
                case 11:
                    this.cryptProviderTypeExtSource = reader.getValue();
                    break;
                default:
                    _att = false;
                    break;
            }
            // When the qualified name is not in the table, the name returned by resolveName is
            // tried against the same indices, with the same parsing per case. A name that fails
            // both lookups is dropped.
            if (!_att) {
                switch (attributeTable.indexOf(resolveName(reader))) {
                    case 0:
                        this.cryptProviderType = CryptProviderTypeMapper.parse(reader.getValue())
                        ;
                        break;
                    case 1:
                        this.cryptAlgorithmClass = CryptAlgorithmClassMapper.parse(reader.getValue())
                        ;
                        break;
                    case 2:
                        this.cryptAlgorithmType = CryptAlgorithmTypeMapper.parse(reader.getValue())
                        ;
                        break;
                    case 3:
                        this.cryptAlgorithmSid = XmlNumberConverter.parseUInt32(reader.getValue())
                        & 0xFFFFFFFFL;
                        break;
                    case 4:
                        this.spinCount = XmlNumberConverter.parseUInt32(reader.getValue())
                        & 0xFFFFFFFFL;
                        break;
                    case 5:
                        this.saltData = reader.getValue();
                        break;
                    case 6:
                        this.hashData = reader.getValue();
                        break;
                    case 7:
                        this.cryptProvider = reader.getValue();
                        break;
                    case 8:
                        this.algIdExt = XmlNumberConverter.parseUInt32(reader.getValue())
                        & 0xFFFFFFFFL;
                        break;
                    case 9:
                        this.algIdExtSource = reader.getValue();
                        break;
                    case 10:
                        this.cryptProviderTypeExt = XmlNumberConverter.parseUInt32(reader.getValue())
                        & 0xFFFFFFFFL;
                        break;
                    case 11:
                        this.cryptProviderTypeExtSource = reader.getValue();
                        break;
                }

            }

        }
        // Moves the reader from the last attribute back to the element node. The isEmptyElement
        // check and the read loop in readContent then start from the element itself.
        reader.moveToElement();
    }

    /** A table mapping System.Xml.XmlReader names to attributes indices. */
    private final static NameIndex attributeTable;

    /**
       Initializes a new instance of the {@link CryptoAlgorithmInfo} class.
    
       @param reader The System.Xml.XmlReader.
    */
    public CryptoAlgorithmInfo(XmlReader reader) {
        // Fills the instance by parsing the element the reader currently stands on.
        readFrom(reader);
    }

    /** Initializes a new instance of the {@link CryptoAlgorithmInfo} class. */
    public CryptoAlgorithmInfo() {
        initialize();
    }

    /** Sets the object properties to their default values. */
    @Override
    protected void setDefaults() {
        cryptProviderType = 0;
        cryptAlgorithmClass = 0;
        cryptAlgorithmType = 0;
        // The not-set marker for both extension values. Leaving it in place keeps writeXml from
        // emitting algIdExt and cryptProviderTypeExt unless a parsed or assigned value replaces
        // it.
        algIdExt = 4294967295L;
        cryptProviderTypeExt = 4294967295L;
    }

    /** Initializes delegates if any. */
    @Override
    protected void initDelegates() {
    }

    /** Creates object children if any. */
    @Override
    protected void createChildren() {
    }

    /**
       Saves element data into the specified stream.
    
       @param prefix The stream prefix.
       @param resolver The stream URI resolver.
    */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // Paired with writeEndElement at the end. Every setAttributeValue call between the two
        // targets the element named by prefix and name.
        resolver.addRelationship(prefix, name, null);
        resolver.setAttributeValue("cryptProviderType", CryptProviderTypeMapper.format(cryptProviderType))
        ;
        resolver.setAttributeValue("cryptAlgorithmClass", CryptAlgorithmClassMapper.format(cryptAlgorithmClass))
        ;
        resolver.setAttributeValue("cryptAlgorithmType", CryptAlgorithmTypeMapper.format(cryptAlgorithmType))
        ;
        resolver.setAttributeValue("cryptAlgorithmSid", XmlNumberConverter.formatUInt32(cryptAlgorithmSid))

        ;
        resolver.setAttributeValue("spinCount", XmlNumberConverter.formatUInt32(spinCount))

        ;
        // saltData and hashData are passed even when never set, so a null value goes straight to
        // the resolver.
        resolver.setAttributeValue("saltData", saltData)
        ;
        resolver.setAttributeValue("hashData", hashData)
        ;
        // The optional string attributes are written only when non-null.
        if (this.cryptProvider != null) {
            resolver.setAttributeValue("cryptProvider", cryptProvider)
            ;
        }

        // Only the low 32 bits are compared, so a stored value whose low bits are all ones counts
        // as not set. For example, the default 4294967295 is skipped, while 256 is written.
        if ((this.algIdExt & 4294967295L) != 4294967295L) {
            resolver.setAttributeValue("algIdExt", XmlNumberConverter.formatUInt32(algIdExt))

            ;
        }

        if (this.algIdExtSource != null) {
            resolver.setAttributeValue("algIdExtSource", algIdExtSource)
            ;
        }

        if ((this.cryptProviderTypeExt & 4294967295L) != 4294967295L) {
            resolver.setAttributeValue("cryptProviderTypeExt", XmlNumberConverter.formatUInt32(cryptProviderTypeExt))

            ;
        }

        if (this.cryptProviderTypeExtSource != null) {
            resolver.setAttributeValue("cryptProviderTypeExtSource", cryptProviderTypeExtSource)
            ;
        }

        resolver.writeEndElement();
    }

    public final void setCryptProviderType(int value) {
        cryptProviderType = value;
    }

    public final int getCryptAlgorithmClass() {
        return cryptAlgorithmClass;
    }

    public final void setCryptAlgorithmClass(int value) {
        cryptAlgorithmClass = value;
    }

    public final int getCryptAlgorithmType() {
        return cryptAlgorithmType;
    }

    public final void setCryptAlgorithmType(int value) {
        cryptAlgorithmType = value;
    }

    public final long getCryptAlgorithmSid() {
        return cryptAlgorithmSid;
    }

    public final void setCryptAlgorithmSid(long value) {
        cryptAlgorithmSid = value;
    }

    public final long getSpinCount() {
        return spinCount;
    }

    public final void setSpinCount(long value) {
        spinCount = value;
    }

    public final String getSaltData() {
        return saltData;
    }

    public final void setSaltData(String value) {
        saltData = value;
    }

    public final String getHashData() {
        return hashData;
    }

    public final void setHashData(String value) {
        hashData = value;
    }

    /** Initializes the attributeTable field. */
    static {
        // The case labels in readAttributes rely on this order: cryptProviderType is 0 and
        // cryptProviderTypeExtSource is 11. Inserting or reordering a name shifts every later
        // case.
        attributeTable = new NameIndex("cryptProviderType", "cryptAlgorithmClass", "cryptAlgorithmType", "cryptAlgorithmSid", "spinCount", "saltData", "hashData", "cryptProvider", "algIdExt", "algIdExtSource", "cryptProviderTypeExt", "cryptProviderTypeExtSource");
    }

}
