package com.velriro.RadioNative.Util;

public final class Rotate {
	public static final int ROTATE_LEFT = 1;
	public static final int ROTATE_RIGHT = 2;

	/**
	 * Left: the top bitstorotate+1 bits are set, since the shift copies the sign bit. Right: the
	 * low bitstorotate bits are set, so 3 gives 0x7. A zero rotation returns 0, so nothing wraps.
	 */
	private static int calcmask(int bitstorotate, int direction) {
		// direction: 1 = rotate left, 2 = rotate right
		int mask = 0;

		if (bitstorotate == 0)
			return 0;

		int c = 0x80000000; // only the most significant bit set
		mask = c >> bitstorotate;
		if (direction == Rotate.ROTATE_RIGHT) {
			mask = c >> (31 - bitstorotate);
			mask = mask ^ 0xffffffff;
		} else {
			mask = c >> bitstorotate;
		}

		return (mask);
	}

	private static int rotr(int value, int bitstorotate, int sizet) {
		int tmprslt = 0;
		int mask = 0;
		int target = 0;

		// bits > sizet wraps around (bits%sizet)
		bitstorotate = bitstorotate % sizet;

		// isolate bits at end of source value that needs to be rotated
		target = value;
		mask = calcmask(bitstorotate, Rotate.ROTATE_RIGHT);
		tmprslt = value & mask;
		// shift the rest of the source
		target = value >>> bitstorotate;
		// shift tmprslt to wrapping bits position on the left
		tmprslt = tmprslt << (sizet - bitstorotate);
		// OR tmprslt to target
		target = target | tmprslt;

		return target;
	}

	private static int rotl(int value, int bitstorotate, int sizet) {
		int tmprslt = 0;
		int mask = 0;
		int target = 0;

		// bits > sizet wraps around (bits%sizet)
		bitstorotate = bitstorotate % sizet;

		// --------------------isolate bits at end of source value that needs
		// to be rotated----------------------
		mask = calcmask(bitstorotate, Rotate.ROTATE_LEFT);
		// Moves the mask into the low sizet bits: for 8 bits and a rotation of 3 it becomes 0xF0,
		// and its extra lowest bit is shifted out below.
		mask = mask >>> 32 - sizet;
		tmprslt = value & mask;

		// -----------------------shift the rest of the source value---------------------------

		target = value << bitstorotate;

		// --------------place the moved wrapping bits at beginning of target-----
		tmprslt = tmprslt >>> sizet - bitstorotate;
		target = target | tmprslt;

		// ----------------------------------------------------------------------
		return target;
	}

	public static int rotr(int value, int bitstorotate) {
		return rotr(value, bitstorotate, 32);
	}

	public static short rotr(short value, int bitstorotate) {
		int _tmp = 0;
		short result;
		_tmp = value & 0xffff;
		_tmp = rotr(_tmp, bitstorotate, 16);
		result = (short) _tmp;
		return result;
	}

	public static byte rotr(byte value, int bitstorotate) {
		int _tmp = 0;
		byte result;
		// The mask keeps only the 8 value bits, so a negative byte does not shift sign-extended
		// ones in from the top. For example, 0x81 rotated right by 1 gives 0xC0.
		_tmp = value & 0xff;
		_tmp = rotr(_tmp, bitstorotate, 8);
		result = (byte) _tmp;
		return result;
	}

	public static int rotl(int value, int bitstorotate) {
		return rotl(value, bitstorotate, 32);
	}

	public static short rotl(short value, int bitstorotate) {
		int _tmp = 0;
		short result;
		_tmp = value & 0xffff;
		_tmp = rotl(_tmp, bitstorotate, 16);
		result = (short) _tmp;
		return result;
	}

	public static byte rotl(byte value, int bitstorotate) {
		int _tmp = 0;
		byte result;
		_tmp = value & 0xff;
		// Bits pushed above the eighth are dropped by the byte cast: 0x81 rotated left by 1 is
		// 0x103 before the cast and 0x03 after.
		_tmp = rotl(_tmp, bitstorotate, 8);
		result = (byte) _tmp;
		return result;
	}

}
