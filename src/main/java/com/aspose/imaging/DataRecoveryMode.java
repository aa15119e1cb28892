package com.aspose.imaging;

/**
 * The modes are ordered by how much is recovered, from none (0) to the most (2).
 */
public final class DataRecoveryMode extends com.aspose.imaging.system.Enum {
	private static class DataRecoveryModeValues extends com.aspose.imaging.system.Enum.SimpleEnum {
		public DataRecoveryModeValues() {
			super(DataRecoveryMode.class, Integer.class);
			super.addConstant("None", 0L);
			super.addConstant("ConsistentRecover", 1L);
			super.addConstant("MaximalRecover", 2L);
		}
	}

	static {
		com.aspose.imaging.system.Enum.register(new DataRecoveryModeValues());
	}

	private DataRecoveryMode() {
	}

	/**
	 * Never restore recorded drawing commands, if detected data damage. An
	 * exception occurs in case of wrong data.
	 */
	public static final int None = 0;
	/**
	 * The image cannot be restored, only existing drawing commands are
	 * restored.
	 */
	public static final int ConsistentRecover = 1;
	/**
	 * All found drawing commands which are valid at least partially are
	 * restored.
	 */
	public static final int MaximalRecover = 2;
}
