/*
 * Maps a product request to an int by its dates. It returns 4 when the request has expired or the
 * fixed cutoff fails to parse. For issue dates before that cutoff it returns a ten-digit code, and
 * otherwise 0.
 */
package com.aspose.imaging.internal.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class EvaluationChecker implements IndexResolver
{
	@Override
	public int resolveIndex(LicenseContext.ProductRequest productRequest)
	{
		// Never reassigned, so the fall-through result is 0.
		int licenseNumber = 0;
		try
		{
			Date currentDate = new Date();
			if (currentDate.after(productRequest.expiryDate))
			{
				return 4;
			}

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
			Date mayContainDate = sdf.parse("2021.03.22");
			Date requestDate = productRequest.issueDate;
		
			if (mayContainDate.after(requestDate))
			{
				long resultNum = 0;
				SimpleDateFormat licenseNumberSdf = new SimpleDateFormat("ddMMyyyy");
				String strDate = licenseNumberSdf.format(requestDate);
				// Each digit d becomes 9 - d, accumulated in decimal: digits 12345678 give
				// 87654321, which plus 10^9 is 1087654321, small enough for int.
				for (int i = 0; i < strDate.length() ; i++)
				{
					resultNum *= 10;
					char ch = strDate.charAt(i);
					int inverse = (9 - (ch - '0'));
					resultNum += inverse;
				}

				long maxIntLength = 10;
				// offset by 10^9 so the result always has ten digits
				long addition = (long)Math.pow(10, maxIntLength - 1);
				resultNum += addition;
				return (int)resultNum;
			}
		}
		catch (ParseException ex)
		{
			return 4;
		}

		return licenseNumber;
	}
}
