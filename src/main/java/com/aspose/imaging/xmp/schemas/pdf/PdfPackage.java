package com.aspose.imaging.xmp.schemas.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.pdf.PdfProperty;
import com.aspose.imaging.xmp.XmpPackage;
import com.aspose.imaging.xmp.types.basic.XmpBoolean;
import com.aspose.imaging.xmp.types.basic.XmpText;
import com.aspose.imaging.xmp.types.derived.XmpAgentName;

/**
 * XMP schema package for the "pdf" prefix; only Trapped gets a typed value in addValue.
 */
public final class PdfPackage extends XmpPackage
{
	public PdfPackage()
	{
		super("pdf", "http://ns.adobe.com/pdf/1.3/");
	}

	@Override
	public void addValue(String key, String value)
	{
		if (StringUtils2.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("key", "Pdf property could not be null");
		}

		// The normalized key is used only for the comparison; the original key is what gets
		// stored.
		String type = StringUtils2.normalize(key);
		if (PdfProperty.Trapped.equals(type))
		{
			// Trapped is stored as an XMP boolean, matching setTrapped; every other key goes to
			// the base handling.
			setXmpBoolean(key, value);
		}
		else
		{
			super.addValue(key, value);
		}
	}

    /**
     * Sets the keywords.
     * 
     * @param keywords The keywords.
     */
    public void setKeywords(String keywords)
    {
        setXmpTypeValue(PdfProperty.Keywords, new XmpText(keywords));
    }

    /**
     * Sets the version of PDF specification that is used.
     * 
     * @param value The PDF version.
     */
    public void setPdfVersion(String value)
    {
        setXmpTypeValue(PdfProperty.PdfVersion, new XmpText(value));
    }

    /**
     * Sets the name of the tool that is used to produce PDF.
     * 
     * @param producer The producer.
     */
    public void setProducer(String producer)
    {
        // The producer is wrapped as an agent name rather than plain text.
        XmpAgentName agentName = new XmpAgentName(producer);
        setXmpTypeValue(PdfProperty.Producer, agentName);
    }

    /**
     * Sets a value indicating whether document has been modified to include trapping information.
     * 
     * @param trapped The trapped.
     */
    public void setTrapped(boolean trapped)
    {
        setXmpTypeValue(PdfProperty.Trapped, new XmpBoolean(trapped));
    }
}
