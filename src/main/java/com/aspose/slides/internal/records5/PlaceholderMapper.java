/*
 * Maps a placeholder type code from 0 to 26 to a kind number, and every code in that range has a
 * case. The codes in the last group also depend on size: 0, 1 and 2 give 1, 7 and 8, so type 2
 * with size 1 yields 7.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public class PlaceholderMapper
{
	public static int toPlaceholderKind(int placeholderType, int size)
	{
		switch (placeholderType)
		{
			case 0:
			{
				return 4;
			}

			case 1:
			case 13:
			{
				return 0;
			}

			case 10:
			case 5:
			case 25:
			case 17:
			case 26:
			{
				return 4;
			}

			case 12:
			case 6:
			case 11:
			{
				return 2;
			}

			case 8:
			case 9:
			case 7:
			{
				return 4;
			}

			case 3:
			case 15:
			{
				return 6;
			}
			
			case 4:
			case 16:
			{
				return 5;
			}
			
			case 18:
			case 21:
			case 23:
			case 19:
			case 24:
			case 22:
			case 20:
			case 2:
			case 14:
			{
				switch (size)
				{
					case 0:
					{
						return 1;
					}
					case 1:
					{
						return 7;
					}
					case 2:
					{
						return 8;
					}
				}

				// Within this group, any size other than 0, 1 or 2 throws, and the exception names
				// the size argument.
				throw new ArgumentOutOfRangeException("size");
			}
		}

        // Reached only by codes outside 0 to 26, such as a negative code or 27.
        throw new ArgumentOutOfRangeException("placeholderType");
	}
}
