/*
 * Defines file attribute bit flags as int constants, each a distinct power of two, so several
 * attributes combine with bitwise OR and are tested with AND; for example, ReadOnly | Hidden is
 * 0x3. The static block registers every name with the Enum registry as a FlaggedEnum over Integer,
 * using the same values as the fields.
 */
package com.aspose.imaging.internal.file;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.SerializableAttribute;

@TypeAttribute
@SerializableAttribute
public final class FileAttributes extends Enum {
	public final static int Archive = 0x20;
	public final static int Compressed = 0x800;
	public final static int Device = 0x40;
	public final static int Directory = 0x10;
	public final static int Encrypted = 0x4000;
	public final static int Hidden = 0x2;
	public final static int Normal = 0x80;
	public final static int NotContentIndexed = 0x2000;
	public final static int Offline = 0x1000;
	public final static int ReadOnly = 0x1;
	public final static int ReparsePoint = 0x400;
	public final static int SparseFile = 0x200;
	public final static int System = 0x4;
	public final static int Temporary = 0x100;

	static {
		// Each registered value is the decimal form of its field, such as Archive 0x20 as 32L, so
		// the fields and this list must change together.
		Enum.register(new FlaggedEnum(FileAttributes.class, Integer.class) {
			{
				addConstant("Archive", 32L);
				addConstant("Compressed", 2048L);
				addConstant("Device", 64L);
				addConstant("Directory", 16L);
				addConstant("Encrypted", 16384L);
				addConstant("Hidden", 2L);
				addConstant("Normal", 128L);
				addConstant("NotContentIndexed", 8192L);
				addConstant("Offline", 4096L);
				addConstant("ReadOnly", 1L);
				addConstant("ReparsePoint", 1024L);
				addConstant("SparseFile", 512L);
				addConstant("System", 4L);
				addConstant("Temporary", 256L);
			}
		});
	}
}
