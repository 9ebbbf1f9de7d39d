package com.drarara.xdi.designer.core.utils;

/**
 * Watches the memory of the Java virtual machine.
 */
public final class MemoryMonitor {

	private MemoryMonitor() {
	}

	/**
	 * @param percent a percentage of the maximum memory
	 * @return true when the memory still available is below that percentage of the maximum
	 */
	public static boolean isMemoryLow(int percent) {
		Runtime rt = Runtime.getRuntime();
		long max = rt.maxMemory();
		long used = rt.totalMemory() - rt.freeMemory();
		long available = max - used;
		return available * 100 < max * (long) percent;
	}
}
