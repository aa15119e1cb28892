/*
 * Assembles an XMP packet from a header processing instruction, an optional meta wrapper, an
 * rdf:RDF root and a collection of packages, and produces its XML text. toXml nests these by
 * string formatting. The root's XML carries a {0} placeholder, meta's XML can wrap the root
 * through its own placeholder, and the packages, each written as an rdf:Description, fill the
 * root's placeholder. Packages are keyed by namespace URI compared without case, and addPackage
 * refuses a second package with the same URI.
 */
package com.aspose.imaging.xmp;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 *  XMP Metadata container
 */
public class XmpPacketWrapper
{
	private XmpHeaderPi headerPi;
	private XmpMeta meta;
	private XmpTrailerPi trailerPi;
	private XmpRdfRoot rdfRoot;
	/**
	 * Each constructor creates a fresh, empty rdf root and package collection.
	 */
	private XmpPackageBaseCollection packages;

	public XmpPacketWrapper(XmpHeaderPi headerPi, XmpTrailerPi trailerPi, XmpMeta meta)
	{
		this.headerPi = headerPi;
		this.trailerPi = trailerPi;
		this.meta = meta;

		this.rdfRoot = new XmpRdfRoot();
		this.packages = new XmpPackageBaseCollection();
	}

	/**
	 * Uses a default header and trailer and no meta, so toXml emits the rdf root without a meta
	 * wrapper.
	 */
	public XmpPacketWrapper()
	{
		this(new XmpHeaderPi(), new XmpTrailerPi(), null);
	}

	public XmpHeaderPi getHeaderPi()
	{
		return this.headerPi;
	}

	public void setHeaderPi(XmpHeaderPi headerPi)
	{
		this.headerPi = headerPi;
	}

	public XmpMeta getMeta()
	{
		return this.meta;
	}

	public void setMeta(XmpMeta meta)
	{
		this.meta = meta;
	}

	public XmpTrailerPi getTrailerPi()
	{
		return this.trailerPi;
	}

	public void setTrailerPi(XmpTrailerPi trailerPi)
	{
		this.trailerPi = trailerPi;
	}

	public XmpPackage[] getPackages()
	{
		// Returns a snapshot array; changing it leaves the wrapper unchanged.
		return this.packages.getPackages();
	}

	public int getPackagesCount()
	{
		return this.packages.getCount();
	}

	public XmpRdfRoot getRdfRoot()
	{
		return this.rdfRoot;
	}

	public void setRdfRoot(XmpRdfRoot rdfRoot)
	{
		this.rdfRoot = rdfRoot;
	}

	public void addPackage(XmpPackage xp)
	{
		if (xp == null)
		{
			throw new ArgumentNullException("package");
		}

		// A package whose namespace URI is null or empty is also rejected, because containsPackage
		// throws ArgumentNullException for it.
		if (this.containsPackage(xp.getNamespaceUri()))
		{
			throw new ArgumentException("Package is already exist. Use GetPackage method before", "package");
		}

		this.packages.add(xp);
	}

	public XmpPackage getPackage(String namespaceUri)
	{
		if (StringUtils2.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri");
		}

		return this.packages.getPackage(namespaceUri);
	}

	public boolean containsPackage(String namespaceUri)
	{
		if (StringUtils2.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri");
		}

		return this.getPackage(namespaceUri) != null;
	}

	public void removePackage(XmpPackage xp)
	{
		if (xp == null)
		{
			throw new ArgumentNullException("package");
		}
		this.packages.remove(xp);
	}

	public void clearPackages()
	{
		this.packages.clear();
	}

	/**
	 * Output is the header and a newline, then the formatted body, then a newline and the trailer;
	 * header and trailer are each skipped when null. rdfRoot must be non-null here.
	 */
	public String toXml()
	{
		TextBuilder builder = new TextBuilder();
		if (this.headerPi != null)
		{
			builder.append(this.headerPi.getXmlValue());
			builder.append('\n');
		}

		String xpacketValue = rdfRoot.getXmlValue();
		if (this.meta != null)
		{
			// meta's XML is used as a format string whose {0} receives the root's text. The root's
			// own literal {0} survives, because arguments are not formatted again. A meta value
			// without {0} would leave the root out.
			xpacketValue = StringUtils2.format(this.meta.getXmlValue(), new Object[]{xpacketValue});
		}

		TextBuilder rdfBuilder = new TextBuilder();
		Iterator<XmpPackage> rdf$iterator = this.packages.iterator();
		try
		{
			for (XmpPackage xp; rdf$iterator.hasNext(); )
			{
				xp = rdf$iterator.next();
				// Each package becomes <rdf:Description xmlns:p="uri"
				// extras>entries</rdf:Description> followed by a newline.
				rdfBuilder.appendFormat("<{0} {1}{2}>", new Object[]{"rdf:Description", xp.getXmlNamespace(), xp.getComplexTypesNamespaces()});
				rdfBuilder.append(xp.getXmlValue());
				rdfBuilder.appendFormat("</{0}>", new Object[]{"rdf:Description"});
				rdfBuilder.append('\n');
			}
		}
		finally
		{
			if (ValueConverter.isDisposable(rdf$iterator, IDisposable.class))
			{
				((IDisposable)rdf$iterator).dispose();
			}
		}

		// Fills the remaining {0}, the one from the root, with all the descriptions.
		builder.appendFormat(xpacketValue, new Object[]{rdfBuilder});
		if (this.trailerPi != null)
		{
			builder.append('\n');
			builder.append(this.trailerPi.getXmlValue());
		}

		return builder.toString();
	}

	/**
	 * Starts from the default constructor, then overwrites all five fields, keeping null wherever
	 * the original has null; packages are rebuilt one by one through deepClone2.
	 */
	public final XmpPacketWrapper deepClone()
	{
		XmpPacketWrapper copy = new XmpPacketWrapper();

		copy.headerPi = this.headerPi != null ? this.headerPi.copy() : null;
		copy.trailerPi = this.trailerPi != null ? this.trailerPi.copy() : null;
		copy.meta = this.meta != null ? (XmpMeta)this.meta.copy() : null;
		copy.rdfRoot = this.rdfRoot != null ? (XmpRdfRoot)this.rdfRoot.copy() : null;
		copy.packages = this.packages != null ? this.packages.deepClone() : null;

		return copy;
	}
}
