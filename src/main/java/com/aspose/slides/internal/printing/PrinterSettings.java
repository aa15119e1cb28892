/*
 * A cloneable holder for printer name, copy count, page range, collation, duplex and landscape
 * angle. Copies come from Object.clone field by field. toString lists most fields in one bracketed
 * line.
 */
package com.aspose.slides.internal.printing;

import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.DeepCloneable;
import com.aspose.slides.ms.System.StringUtil;

@RuntimeMetadata
public class PrinterSettings implements DeepCloneable, Cloneable
{
    private String printerName;
    private short copies;
    private int fromPage;
    private int toPage;
    private boolean collate;
    private int maximumCopies;
    private boolean duplex;
    private int landscapeAngle;


    public PrinterSettings()
    {
    }

    public String getPrinterName()
    {
        return this.printerName;
    }


    @Override
    public Object deepClone()
    {
        try
        {
            // The class implements Cloneable, so super.clone succeeds; the catch only satisfies
            // the checked exception.
            return this.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        // The fields are primitives and one String, so this field copy already gives an
        // independent object.
        return super.clone();
    }

    @Override
    public String toString()
    {
        return StringUtil.concatObjects("Printer [PrinterSettings ", printerName, " Copies=", copies, " Collate=", collate, " Duplex=", duplex, " FromPage=", fromPage, " LandscapeAngle=", landscapeAngle,
            " MaximumCopies=", maximumCopies, " OutputPort=", " ToPage=", toPage, "]");
    }


}
