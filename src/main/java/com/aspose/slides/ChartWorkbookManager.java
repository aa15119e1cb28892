/*
 * Manages the data workbook behind one chart, treating it as embedded (source type 0) or linked to
 * an outside file or URI (type 1) according to the chart's external data. Workbook bytes wait in a
 * buffer until initWorkbook loads them, which getWorkbook triggers lazily, moving workbookState
 * from 0 through 1 to 2. Linked bytes come from loadExternalWorkbook, where a resource-loading
 * callback may supply or skip the data before the default local-file or URI read runs. getStream
 * then returns either the serialized loaded workbook or raw bytes, chosen by state and source
 * type.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.io.FileStreamFactory;
import com.aspose.slides.internal.io.LocalFile;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.net.UriRequest;
import com.aspose.slides.internal.net.UriResponse;
import com.aspose.slides.internal.blob.BlobManager;
import com.aspose.slides.internal.blob.StreamUtils;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.ThreadContext;

import java.util.Iterator;

class ChartWorkbookManager implements ChartDataWorkbook2 {
	/**
	 * 0 before any load, 1 while initWorkbook is loading, 2 after loading; setStream, getStream,
	 * getSheetIndex and initWorkbook all branch on it, and a failed link load resets it to 0 so a
	 * later call retries.
	 */
	private int workbookState;
	/**
	 * Raw workbook bytes not yet loaded, either the embedded copy made by setStream or bytes
	 * fetched for a link; initWorkbook sets it to null after loading from it.
	 */
	private MemoryStream2 externalWorkbookData;
	/**
	 * Sheet index held until a workbook is loaded; getSheetIndex reads it only while state is not
	 * 2.
	 */
	private int pendingWorkbookIndex;
	/**
	 * A reference to a workbook of this chart.
	 */
	private ChartDataWorkbook workbook;
	private final Chart chart;

	ChartWorkbookManager(Chart chart) {
		this.chart = chart;
		// Starting at state 0 makes the first getWorkbook call run initWorkbook.
		setWorkbookState(0);
	}

	@Override
	public final IChartDataWorkbook getWorkbook() {
		initWorkbook();
		return workbook;
	}

	@Override
	public final String getFileName() {
		if (chart == null || chart.getExternalData() == null) {
			return null;
		}

		// Only a linked source reports a file name; an embedded source returns null even when a
		// link string is stored.
		return (getDataSourceType() == 1) ? chart.getExternalData().getSourceLink() : null;
	}

	@Override
	public final int getWorkbookState() {
		return workbookState;
	}

	private void setWorkbookState(int value)
	{
		workbookState = value;
	}

	@Override
	public final void setStream(MemoryStream2 value)
	{
		if (value == null)
		{
			return ;
		}

		if (getWorkbookState() == 2) {
			// Load workbook immediately
			ThreadContext sc = ThreadContext.getCurrent().getState();

			try {
				RenderScope.begin(sc.getState());

				workbook = new ChartDataWorkbook(chart.getChartData(), value, BlobManager.DEFAULT, InterruptionToken.getNone());

				RenderScope.complete(sc.getState(), value);
			} catch (RuntimeException ex) {
				RenderScope.cancel(sc.getState());
				throw ex;
			}
		} else {
			// Keep a copy of the embedded workbook data
			externalWorkbookData = new MemoryStream2();
			copyStream(value, externalWorkbookData);

			initWorkbook();
		}
	}

	@Override
	public final void setSourceLink(String value, boolean recoverChartCacheToWorkbook)
	{
		chart.getExternalData().setSourceLink(value);
		setWorkbookState(0);

		chart.getExternalData().setDataSourceType((byte)1);
		if (recoverChartCacheToWorkbook)
		{
			externalWorkbookData = loadExternalWorkbook(getFileName());
			ChartWorkbookUpdater.loadWorkbookFromStream(chart, getBuffer());
			setWorkbookState(2);
			ValueChecker.validate(chart.getChartData());
		}
	}

	@Override
	public final MemoryStream2 getStream()
	{
		MemoryStream2 workbookStream = new MemoryStream2();
		if (getWorkbookState() == 2)
		{
			workbook.saveWorkbook(workbookStream);
		}
		else if (getDataSourceType() == 1)
		{
			MemoryStream2 temp = loadExternalWorkbook(getFileName());
			if (temp == null) {
				throw new NotImplementedException("External workbook is not available or can't be loaded.");
			}
			else {
				copyStream(temp, workbookStream);
			}
		}
		else
		{
			copyStream(externalWorkbookData, workbookStream);
		}
		workbookStream.setPosition(0);
		return workbookStream;
	}

	@Override
	public final int getSheetIndex() {
		// Once loaded, the index comes from the workbook itself; before that it is the value
		// stored by setSheetIndex.
		return getWorkbookState() == 2 ? ((ChartDataWorkbook)getWorkbook()).getSheetIndex() : pendingWorkbookIndex;
	}

	@Override
	public final void setSheetIndex(int value)
	{
		// Setting is expected only before loading; the debug assertion flags a call made in state
		// 2.
		DebugLog.assertCondition(getWorkbookState() != 2);
		pendingWorkbookIndex = value;
	}

	@Override
	public final int getDataSourceType() {
		if (chart == null || chart.getExternalData() == null) {
			return 0;
		}

		return chart.getExternalData().getDataSourceType() == 1 ? 1 : 0;
	}

	@Override
	public final boolean tryLoadWorkbook(Stream2 workbookContentsStream, List<String> ranges, BlobManager blobManager, InterruptionToken token) {
		try {
			boolean allRangesFound = false;
			if (workbookContentsStream != null)
			{
				this.workbook = new ChartDataWorkbook(chart.getChartData(), workbookContentsStream, blobManager, token);
				allRangesFound = true;
				Iterator iterator = ranges.iterator();
				try {
					while (iterator.hasNext()) {
						String range = (String)iterator.next();
						if (!this.workbook.containsRange(range))
						{
							allRangesFound = false;
							break;
						}
					}
				} finally {
					// Disposal runs even after the early break on a missing range.
					if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
						((IDisposable)iterator).dispose();
					}
				}
			}
			if (allRangesFound && workbookContentsStream != null) {
				return true;
			} else {
				workbook = new ChartDataWorkbook(chart.getChartData());
				return false;
			}
		} catch (RuntimeException ex) {
			CommonUtils.ignoreException(ex);
			workbook = new ChartDataWorkbook(chart.getChartData());
			return false;
		}
	}

	@Override
	public final void validateCell(IChartDataCell value) {
		if (getDataSourceType() == 0) {
			ChartDataCell cell = (ChartDataCell)TypeChecks.cast(value, ChartDataCell.class);
			if (value != null && cell.getWorkbook() != getWorkbook()) {
				throw new InvalidOperationException("Wrong workbook has been used. Chart uses another workbook as a data source.");
			}
		}
	}

	@Override
	public final MemoryStream2 getBuffer() {
		return externalWorkbookData;
	}

	@Override
	public final void setBuffer(MemoryStream2 value) {
		externalWorkbookData = value;
	}

	@Override
	public final void initWorkbook()
	{
		switch (getDataSourceType())
		{
		case 0:
			if (getWorkbookState() == 0 && getBuffer() != null)
			{
				// Embedded workbook data is waiting to be loaded
				setWorkbookState(1);

				ChartWorkbookUpdater.loadWorkbookFromStream(chart, getBuffer());
				// Clearing the buffer keeps later calls from loading the same bytes again.
				externalWorkbookData = null;

				ValueChecker.validate(chart.getChartData());
				setWorkbookState(2);

				DebugLog.writeLine("CHART: Embedded workbook has been loaded");
			}
			else if (workbook == null)
			{
				// No workbook data: create an empty workbook
				setWorkbookState(1);

				workbook = new ChartDataWorkbook(chart.getChartData());
				setWorkbookState(2);

				DebugLog.writeLine("CHART: Workbook has been created");
			}
			break;
		case 1:
			if (getWorkbookState() == 0)
			{
				// Link
				Presentation presentation = (Presentation)chart.getPresentation();
				setWorkbookState(1);

				externalWorkbookData = loadExternalWorkbook(getFileName());
				if (externalWorkbookData == null) {
					if (!presentation.getLoadOptions().getSpreadsheetOptions().getRecoverWorkbookFromChartCache()) {
						setWorkbookState(0);
						throw new InvalidOperationException("Chart uses external workbook. External workbook is not available or can't be loaded.");
					} else {
						workbook = new ChartDataWorkbook(chart.getChartData());
						ChartWorkbookUpdater.writeChartDataToWorkbook(workbook, chart.getChartData());

						ValueChecker.validate(chart.getChartData());

						// After recovery the chart counts as embedded, so getDataSourceType
						// returns 0 and later calls take the case 0 path.
						chart.getExternalData().setDataSourceType((byte)0);
						setWorkbookState(2);
						DebugLog.writeLine("CHART: External workbook has been recovered and loaded");
						break;
					}
				}

				ChartWorkbookUpdater.loadWorkbookFromStream(chart, getBuffer());
				ValueChecker.validate(chart.getChartData());
				externalWorkbookData = null;

				setWorkbookState(2);
				DebugLog.writeLine("CHART: External workbook has been loaded");
			}

			break;
		case 2:
		default:
			break;
		}
	}

	/**
	 * Normalizes the URI and throws on an empty result. A registered resource-loading callback
	 * picks the action, which stays 0 without one; any action other than 0, 1 or 2 throws. A null
	 * result means no data, and the callback and local-file paths store the normalized URI as the
	 * chart's source link.
	 */
	private MemoryStream2 loadExternalWorkbook(String uriStr) {
		uriStr = UriHelper.normalizeUri(uriStr);
		if (StringUtil.isNullOrEmpty(uriStr)) {
			throw new InvalidDataException("External workbook path is empty");
		}

		int workbookAction = 0;
		WorkbookLoadingArgs args = new WorkbookLoadingArgs(uriStr);
		LoadOptions loadOptions = TypeChecks.cast(chart.getPresentation(), Presentation.class).getLoadOptions();

        if (loadOptions != null && loadOptions.getResourceLoadingCallback() != null)
			workbookAction = loadOptions.getResourceLoadingCallback().resourceLoading(args);

		switch (workbookAction) {
			case 2:
				// The callback has provided the workbook data
				try {
					// Null or zero-length callback data counts as not loaded and yields null
					// rather than an empty stream.
					if (args.getLoadedData() == null || args.getLoadedData().length <= 0) {
						return null;
					}

					if (!StringUtil.sameOrEqual(chart.getExternalData().getSourceLink(), uriStr)) {
						chart.getExternalData().setSourceLink(uriStr);
					}

					return new MemoryStream2(args.getLoadedData());
				} catch (RuntimeException ex) {
					throw new InvalidOperationException("Chart uses external workbook. External workbook is not available or can't be loaded.");
				}

			case 1:
				// The callback has asked to skip the workbook
				return null;

			case 0:
				// Default loading from a local file or a URI
				if (StringUtil.startsWithCulture(uriStr, "file:///")) {
					LocalFile path = new LocalFile(StringUtil.replaceString(uriStr, "file:///", StringUtil.empty));
					if (path.exists()) {
						// The extension check lowercases first, so ".XLSX" passes; an existing
						// file with any other extension throws.
						if (!StringUtil.endsWithCulture(StringUtil.toLowerCulture(uriStr), ".xlsx") && !StringUtil.endsWithCulture(StringUtil.toLowerCulture(uriStr), ".xls")) {
							throw new NotImplementedException("Workbook format is not supported");
						}

						byte[] buffer = FileStreamFactory.readAllBytes(path.getFullPath());
						if (!StringUtil.sameOrEqual(chart.getExternalData().getSourceLink(), uriStr)) {
							chart.getExternalData().setSourceLink(uriStr);
						}

						return new MemoryStream2(buffer);
					}

					// A missing local file yields null, leaving the caller to throw or recover.
					return null;
				} else if (StringUtil.indexOfChar(uriStr, ':') > 1) {
					try {
						UriResponse response = UriRequest.create(uriStr).getResponse();
						try {
							Stream2 sourceStream = response.getResponseStream();
							try {
								byte[] buffer = StreamUtils.readBytes(sourceStream);
								return new MemoryStream2(buffer);
							} finally {
								if (sourceStream != null) {
									sourceStream.dispose();
								}
							}
						} finally {
							if (response != null) {
								response.dispose();
							}
						}
					} catch (RuntimeException ex) {
						// Any network or read failure is rethrown with the cause's text in the
						// message.
						throw new InvalidOperationException("Error occurred during loading workbook: " + ex);
					}
				}

				return null;

			default:
				throw new NotImplementedException("External workbook is not available or can't be loaded.");
		}
	}

	/**
	 * Rewinds the source, copies in 4096-byte chunks until read returns 0 or less, then rewinds
	 * the target so callers read it from the start; the source is left at its end.
	 */
	private void copyStream(Stream2 sourceStream, Stream2 targetStream) {
		sourceStream.setPosition(0);

		byte[] buffer = new byte[4096];
		int bytesRead;
		while ((bytesRead = sourceStream.read(buffer, 0, buffer.length)) > 0)
		{
			targetStream.write(buffer, 0, bytesRead);
		}

		targetStream.setPosition(0);
	}
}
