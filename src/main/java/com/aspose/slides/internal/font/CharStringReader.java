/*
 * Decodes one token at a time from a PostScript-style charstring byte program, reading the
 * inherited data buffer at the inherited position. A lead byte of 0 to 31 is an operator and any
 * higher one starts a number, so callers check getTokenKind and then call readOperatorName or
 * readNumber. Both readers leave position on the last byte they consumed, so the caller must step
 * past it before reading the next token.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.util.TypeChecks;

//Предоставляет методы для чтения программ в стиле PostScript
class CharStringReader extends PsProgramReader
{
	//Инициализирует новый экземпляр класса CharStringReader.
	//@param s Данные программы.
	
	public CharStringReader (ByteData s)
	{
		super (s);
	}
	
	//Получает вид текущего токена.
	public final int getTokenKind ()
	{
		if ((TypeChecks.castToInt32 (data.getByte (this.position), 6) <= 31))
		{
			return 0; //Оператор
		}
		else
		{
			return 1; //Члены выражения
		}
	}
	
	//Считывает числовую константу.
	//@return Значение константы.
	public final int readNumber ()
	{
		int r = 0;
		byte type = data.getByte (this.position);
		if ((TypeChecks.castToInt32 (type, 6) <= 31))
		{
			throw new PsProgramException ("Unexpected PS object type in PS program.");
		}
		else
		{
			if ((TypeChecks.castToInt32 (type, 6) <= 246))
			{
				// One-byte form: lead bytes 32 to 246 map to -107 to 107, so lead byte 139 gives
				// 0.
				r = TypeChecks.castToInt32 (type, 6) - 139;
			}
			else
			{
				if ((TypeChecks.castToInt32 (type, 6) <= 250))
				{
					// Two-byte form: lead 247 followed by 10 gives 0*256+10+108 = 118. If the data
					// ends right after the lead byte, r stays 0 and position does not move.
					if ((this.position + 1 < this.data.getLength ()))
					{
						int w = TypeChecks.castToInt32 (this.data.getByte (++this.position), 6);
						r = (TypeChecks.castToInt32 (type, 6) - 247) * 256 + w + 108;
					}
				}
				else
				{
					if ((TypeChecks.castToInt32 (type, 6) <= 254))
					{
						if ((this.position + 1 < this.data.getLength ()))
						{
							int w = TypeChecks.castToInt32 (this.data.getByte (++this.position), 6);
							// Negative mirror of the two-byte form: lead 251 followed by 10 gives
							// -118.
							r = ( - ((TypeChecks.castToInt32 (type, 6) - 251) * 256)) - w - 108;
						}
					}
					else
					{
						// Lead 255: the next four bytes form a big-endian 32-bit int, so the top
						// bit of the first one sets the sign. With fewer than four bytes left the
						// result is 0.
						if ((this.position + 4 < this.data.getLength ()))
						{
							r = ((((TypeChecks.castToInt32 (this.data.getByte (++this.position),
								6)) << (24)) | ((TypeChecks.castToInt32 (this.data.getByte (++this.position),
								6)) << (16))) | ((TypeChecks.castToInt32 (this.data.getByte (++this.position),
								6)) << (8))) | (TypeChecks.castToInt32 (this.data.getByte (++this.position),
								6));
						}
					}
				}
			}
		}
		return r;
	}
	
	//Получет значение, присвоенное по умолчанию атрибуту Width.
	public final double getDefaultWidth ()
	{
		return 0.0;
	}
	
	//Считывает имя оператора.
	//@return Имя оператора.
	public final String readOperatorName ()
	{
		byte type = data.getByte (this.position);
		if ((TypeChecks.castToInt32 (type, 6) <= 31))
		{
			switch (type)
			{
				case 1: return "hstem";
				case 3: return "vstem";
				case 4: return "vmoveto";
				case 5: return "rlineto";
				case 6: return "hlineto";
				case 7: return "vlineto";
				case 8: return "rrcurveto";
				case 9: return "closepath";
				case 10: return "callsubr";
				case 11: return "return";
				case 13: return "hsbw";
				case 14: return "endchar";
				case 21: return "rmoveto";
				case 22: return "hmoveto";
				case 30: return "vhcurveto";
				case 31: return "hvcurveto";
				// Escape byte: position moves onto the second byte, which picks the operator. An
				// unknown second byte, or an escape as the very last byte, ends as "N/A".
				case 12:
				{
					if ((this.position + 1 < this.data.getLength ()))
					{
						++this.position;
						switch (TypeChecks.castToInt32 (this.data.getByte (this.position),
							6))
						{
							case 0: return "dotsection";
							case 1: return "vstem3";
							case 2: return "hstem3";
							case 6: return "seac";
							case 7: return "sbw";
							case 12: return "div";
							case 16: return "callothersubr";
							case 17: return "pop";
							case 33: return "setcurrentpoint";
						}
					}
					break;
				}
			}
		}
		else
		{
			throw new PsProgramException ("Unexpected PS object type in PS program.");
		}
		return "N/A";
	}
}
