package com.aspose.imaging.xmp.schemas.xmprm;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmprm.RightsManagementKeys;
import com.aspose.imaging.xmp.LangAlt;
import com.aspose.imaging.xmp.XmpArray;
import com.aspose.imaging.xmp.XmpPackage;
import com.aspose.imaging.xmp.types.basic.XmpBoolean;
import com.aspose.imaging.xmp.types.basic.XmpText;

/// <summary>
/// Represents XMP Rights Management package.
/// </summary>
public final class XmpRightsManagementPackage extends XmpPackage {
    private static final StringIndexMap rightsKeys = new StringIndexMap("xmpRights:marked", "xmpRights:usageterms");

    public XmpRightsManagementPackage() {
        super("xmpRights", "http://ns.adobe.com/xap/1.0/rights/");
    }

    /**
     * Adds the value.
     *
     * @param key   The key.
     * @param value The value.
     */
    @Override
    public void addValue(String key, String value) {
        if (StringUtils2.isNullOrEmpty(key))
            throw new ArgumentNullException("key", "Key should be provided for XMP Rights Management namespace");

        int index = rightsKeys.indexOf(StringUtils2.normalize(key));
        switch (index) {
            case 0:
                setXmpTypeValue(key, new XmpBoolean(value));
                break;
            default:
                super.addValue(key, value);
                break;
        }
    }

    /**
     * Sets the certificate of rights holder.
     *
     * @param value The value.
     */
    public void setCertificate(String value) {
        setXmpTypeValue(RightsManagementKeys.CERTIFICATE, new XmpText(value));
    }

    /**
     * Determines whether [is marked as right management].
     *
     * @param value if set to <c>true</c> [is marked as right management].
     */
    public void setMarkedAsRightManagement(boolean value) {
        setXmpTypeValue(RightsManagementKeys.MARKED, new XmpBoolean(value));
    }

    /**
     * Sets the copyright owners.
     *
     * @param value The value.
     */
    public void setOwners(String[] value) {
        XmpArray array = new XmpArray(0, value);
        setValue(RightsManagementKeys.OWNER, array);
    }

    /**
     * Sets the usage terms.
     *
     * @param value The value.
     */
    public void setUsageTerms(LangAlt value) {
        if (value == null) throw new ArgumentNullException("usageTerms");
        setValue(RightsManagementKeys.USAGE_TERMS, value);
    }

    /**
     * Sets the web statement.
     *
     * @param value The value.
     */
    public void setWebStatement(String value) {
        setXmpTypeValue(RightsManagementKeys.WEB_STATEMENT, new XmpText(value));
    }
}
