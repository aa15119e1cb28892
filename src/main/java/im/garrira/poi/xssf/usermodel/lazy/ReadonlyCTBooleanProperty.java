/*
 * A read-only CTBooleanProperty whose value is fixed at construction by Helper.getBoolean; every
 * setter and unsetVal throw.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import org.apache.xmlbeans.XmlBoolean;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;

public class ReadonlyCTBooleanProperty extends XmlObjectAdaptor implements CTBooleanProperty
{
    private boolean val;

    private XmlBoolean xVal;

    public ReadonlyCTBooleanProperty(String value, boolean defaultValue)
    {
        this.val = Helper.getBoolean(value, defaultValue);
    }

    @Override
    public boolean getVal()
    {
        return val;
    }

    @Override
    public XmlBoolean xgetVal()
    {
        // Built once on the first call and returned as the same object afterwards.
        if (xVal == null)
        {
            xVal = XmlBoolean.Factory.newInstance();
            xVal.setBooleanValue(val);
        }

        return xVal;
    }
    
    @Override
    public boolean isSetVal()
    {
        // Reports set even when the value was absent and the default was used.
        return true;
    }
    
    @Override
    public void setVal(boolean val){throw new RuntimeException("Not yet implemented");}
    @Override
    public void xsetVal(XmlBoolean val){throw new RuntimeException("Not yet implemented");}
    @Override
    public void unsetVal(){throw new RuntimeException("Not yet implemented");};
}
