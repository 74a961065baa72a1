package cz.zcu.genericdao.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Hruby odhad velikosti objektu v pameti JVM - pouziva se pro hlidani velikosti dat
 * ziskanych dotazem (viz QueryResultExtractor, QueryLargeObjectValue).
 * <br/><br/>
 * Pocita s beznym 64bitovym JVM se zapnutymi komprimovanymi ukazateli:
 * hlavicka objektu 12 B, hlavicka pole 16 B, reference 4 B, zarovnani na 8 B.
 */
public final class RamUsageEstimator {

	/** Velikost hlavicky objektu */
	public static final int NUM_BYTES_OBJECT_HEADER = 12;

	/** Velikost hlavicky pole (hlavicka objektu + delka pole, zarovnano) */
	public static final int NUM_BYTES_ARRAY_HEADER = 16;

	/** Velikost reference na objekt */
	public static final int NUM_BYTES_OBJECT_REF = 4;

	/** Zarovnani velikosti objektu */
	public static final int NUM_BYTES_OBJECT_ALIGNMENT = 8;

	public static final long ONE_KB = 1024;
	public static final long ONE_MB = ONE_KB * ONE_KB;
	public static final long ONE_GB = ONE_KB * ONE_MB;

	/** String: hlavicka + reference na pole + int hash + byte coder + boolean hashIsZero */
	private static final long SHALLOW_SIZE_STRING = alignObjectSize(NUM_BYTES_OBJECT_HEADER + NUM_BYTES_OBJECT_REF + 4 + 1 + 1);

	private RamUsageEstimator() {
	}

	/**
	 * Zaokrouhli velikost nahoru na nasobek zarovnani, napr. 17 -> 24.
	 */
	public static long alignObjectSize(long size) {
		size += NUM_BYTES_OBJECT_ALIGNMENT - 1L;
		return size - (size % NUM_BYTES_OBJECT_ALIGNMENT);
	}

	/**
	 * Velikost pole bajtu vcetne hlavicky, null ma velikost 0.
	 */
	public static long sizeOf(byte[] arr) {
		if (arr == null) {
			return 0;
		}
		return alignObjectSize((long) NUM_BYTES_ARRAY_HEADER + arr.length);
	}

	/**
	 * Velikost retezce vcetne jeho vnitrniho pole. Pocita se se 2 bajty na znak
	 * (horni odhad - retezce s jen latinkou zabiraji na novejsich JVM bajt na znak), null ma velikost 0.
	 */
	public static long sizeOf(String s) {
		if (s == null) {
			return 0;
		}
		return SHALLOW_SIZE_STRING + alignObjectSize((long) NUM_BYTES_ARRAY_HEADER + 2L * s.length());
	}

	/**
	 * Velikost v bajtech citelne pro cloveka, napr. 1536 -> "1.5 KB", 3145728 -> "3 MB".
	 */
	public static String humanReadableUnits(long bytes) {
		DecimalFormat df = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
		if (bytes / ONE_GB > 0) {
			return df.format((float) bytes / ONE_GB) + " GB";
		} else if (bytes / ONE_MB > 0) {
			return df.format((float) bytes / ONE_MB) + " MB";
		} else if (bytes / ONE_KB > 0) {
			return df.format((float) bytes / ONE_KB) + " KB";
		} else {
			return bytes + " bytes";
		}
	}
}
