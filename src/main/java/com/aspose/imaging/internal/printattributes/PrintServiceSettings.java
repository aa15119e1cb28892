/*
 * Reads what a javax.print service supports and writes it into a PrinterSettings object. Instances
 * come from the of factories, which either wrap a service or look one up by printer name; the
 * lookup throws InvalidPrinterException when no service matches. applyTo stores the target,
 * re-reads the supported media, then runs each apply step in turn, and every step queries the
 * service and sets collation, duplex, copy limits, color support, output file, resolutions, paper
 * sizes or trays on the target. Paper sizes and trays share the media array read at the start of
 * applyTo.
 */
package com.aspose.imaging.internal.printattributes;

import com.aspose.imaging.internal.Exceptions.Drawing.Printing.InvalidPrinterException;
import com.aspose.imaging.internal.mediaconversion.PaperSizeConverter;
import com.aspose.imaging.internal.mediaconversion.PaperSourceConverter;
import com.aspose.imaging.internal.printing.DeviceResolution;
import com.aspose.imaging.internal.printing.PaperSize;
import com.aspose.imaging.internal.printing.PaperSource;
import com.aspose.imaging.internal.printing.PrinterSettings;
import com.aspose.imaging.internal.printsupport.ArrayHelper;
import com.aspose.imaging.internal.printsupport.PrintServiceHelper;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.CopiesSupported;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.PrinterResolution;
import javax.print.attribute.standard.SheetCollate;
import javax.print.attribute.standard.Sides;

public class PrintServiceSettings
{
	private String printerName;
	private PrintService service;
	private PrinterSettings target;
	/**
	 * Supported Media values, which mix size names and trays; read by applyPaperSizes and
	 * applyTrays.
	 */
	private Media[] supportedMedia;

	public static PrintServiceSettings of(PrintService printService)
	{
		return new PrintServiceSettings(printService);
	}
	
	public static PrintServiceSettings of(String printerName)
	{
		return new PrintServiceSettings(printerName);
	}
	
	private PrintServiceSettings(PrintService printService)
	{
		this.service = printService;
		this.printerName = printService.getName();
	}
	
	private PrintServiceSettings(String printerName)
	{		
		this.printerName = printerName;
		this.service = PrintServiceHelper.findPrintService(printerName);
		if (this.service == null)
			throw new InvalidPrinterException("PrinterService for " + printerName + " not found");
		this.supportedMedia = getSupportedValues(Media.class);				
	}
	
	public void applyTo(PrinterSettings settings)
	{
		this.target = settings;
		// Re-read here so that an instance made from a PrintService, whose constructor leaves this
		// null, still gets paper sizes and trays.
		this.supportedMedia = getSupportedValues(Media.class);
		applyDuplex();
		applyCollation();
		applyDefaults();
		applyColorMode();
		applyCopies();
		applyJobName();
		applyOutputFile();
		applyResolutions();
		applyPaperSizes();
		applyTrays();
	}
	
	private void applyDefaults() 
	{
		// Copies are reset to one on each apply; applyCopies afterwards sets only the upper limit.
		this.target.setCopies((short)1);
	}

	private void applyCollation()
	{
		SheetCollate[] acceptableValues = getSupportedValues(SheetCollate.class);

		// Starts uncollated and becomes true only if the service lists COLLATED among its values.
		target.setCollate(false);
		if (acceptableValues == null)
			return;
		for(SheetCollate acceptableValue : acceptableValues)
		{
			if (acceptableValue == SheetCollate.COLLATED)
			{
				target.setCollate(true);
				break;
			}
		}		
	}

	private void applyCopies()
	{
		// The service's CopiesSupported range is reduced to a single maximum by
		// PrintServiceHelper.
		int maxCopies = PrintServiceHelper.getMaxCopies((CopiesSupported)this.service.getSupportedAttributeValues(Copies.class, null, null));
		target.setMaximumCopies(maxCopies);
	}

	private void applyDuplex()
	{
		boolean forceDuplex = false;
		
		// -1 is stored as the duplex value both here and at the end, so settings start one-sided
		// whatever the service offers; only the canDuplex flag reflects the service.
		target.setDuplex(-1);
		
		Sides[] acceptableValues = getSupportedValues(Sides.class);
		if (ArrayHelper.isEmpty(acceptableValues))
		{
			target.setCanDuplex(forceDuplex);
			return;
		}
		
		for(Sides side : acceptableValues)
		{
			// Any two-sided value counts, so a service that offers only TWO_SIDED_SHORT_EDGE still
			// reports duplex capability.
			if (side.equals(Sides.DUPLEX) || 
				side.equals(Sides.TWO_SIDED_LONG_EDGE) || 
				side.equals(Sides.TWO_SIDED_SHORT_EDGE))
			{
				forceDuplex = true;
				break;
			}
		}		
		
		target.setCanDuplex(forceDuplex);
		target.setDuplex(-1);		
	}

	private void applyOutputFile()
	{
		Destination destination = getSupportedValue(Destination.class); 
		// Print-to-file stays off; a supported Destination only presets the file name.
		target.setPrintToFile(false);		
		if (destination == null)
			return;
		URI outputPath = destination.getURI();
		// The scheme-specific part drops the scheme, so file:/tmp/out.prn gives /tmp/out.prn,
		// which is then made absolute.
		File outputDirectory = new File(outputPath.getSchemeSpecificPart());
		target.setPrintFileName(outputDirectory.getAbsolutePath());
	}
	
	private PrinterSettings applyJobName()
	{
		JobName jobName = getSupportedValue(JobName.class);
		return target;
	}
	
	private PrinterSettings applyResolutions()
	{
		PrinterResolution[] acceptableValues = getSupportedValues(PrinterResolution.class);		
		// With no supported resolutions, the target's existing resolution collection is kept.
		if (acceptableValues == null)
			return target;
		
		DeviceResolution[] resolutions = new DeviceResolution[acceptableValues.length];
		for (int i = 0; i < acceptableValues.length; i++)
		{
			PrinterResolution supportedResolution = acceptableValues[i];

			// 100 requests the values in dots per inch
			int resolutionX = supportedResolution.getResolution(100)[0];
			int resolutionY = supportedResolution.getResolution(100)[1];
			resolutions[i] = new DeviceResolution(resolutionX, resolutionY, 0);
		}
		
		target.setPrinterResolutions(new PrinterSettings.PrinterResolutionCollection(resolutions));
		return target;
	}

	private PrinterSettings applyColorMode()
	{
		Chromaticity[] acceptableValues = getSupportedValues(Chromaticity.class);
		if (acceptableValues == null)
		{
			target.setSupportsColor(false);
			return target;
		}
		
		// Two or more chromaticity values means both color and monochrome are offered; a single
		// value enables color only when it is COLOR.
		if (acceptableValues.length > 1)
			target.setSupportsColor(true);
		else
			for(Chromaticity chromaticity : acceptableValues)
			{
				if (chromaticity.equals(Chromaticity.COLOR))
				{
					target.setSupportsColor(true);
				}
				else
				{
					target.setSupportsColor(false);
				}
				break;
			}
		
		return target;
	}
	
	private void applyPaperSizes()
	{
		List<PaperSize> pageSizes = new ArrayList<PaperSize>();		
		// No supported media leaves the target's paper sizes as they were rather than clearing
		// them.
		if (this.supportedMedia == null)
			return;
		for(Media media : this.supportedMedia)
		{
			// Trays and other Media values are skipped, and sizes with no PaperSize mapping are
			// dropped.
			if (!(media instanceof MediaSizeName))
				continue;			
			PaperSize pageSize = PaperSizeConverter.toPaperSize((MediaSizeName)media);
			if (pageSize == null)
				continue;
			pageSizes.add(pageSize);
		}

		PaperSize[] result = pageSizes.toArray(new PaperSize[pageSizes.size()]);		
		this.target.setPaperSizes(new PrinterSettings.PaperSizeCollection(result));
	}
	
	private void applyTrays()
	{
		List<PaperSource> trays = new ArrayList<PaperSource>();

		if (this.supportedMedia == null)
			return;
		for(Media media : this.supportedMedia)
		{
			if (!(media instanceof MediaTray))
				continue;

			// Same filtering as for paper sizes, keeping only trays the converter can map.
			PaperSource traySource = PaperSourceConverter.toPaperSource((MediaTray)media);
			if (traySource == null)
				continue;
			trays.add(traySource);
		}

		PaperSource[] result = trays.toArray(new PaperSource[trays.size()]);
		this.target.setPaperSources(new PrinterSettings.PaperSourceCollection(result));
	}
	
	@SuppressWarnings("unchecked")
	private <T extends Attribute> T[] getSupportedValues(Class<T> attributeType)
	{		
		// Returns the service's supported values cast to an array of the requested type; a null
		// result passes through, and the callers treat null as no support.
		return (T[])this.service.getSupportedAttributeValues(attributeType, null, null);
	}

	@SuppressWarnings("unchecked")
	private <T extends Attribute> T getSupportedValue(Class<T> attributeType)
	{		
		// Single-value variant, used where one attribute object is expected from the service
		// instead of an array.
		return (T)this.service.getSupportedAttributeValues(attributeType, null, null);
	}
}
