/*
 * Turns bytes into lowercase hex text.
 */
package cn.org.hb.utils;

/**
 * 通用工具类
 */
public class UtilTool {

	/**
	 * Hex编码（小写）
	 * 
	 * @param data
	 *            二进制数据
	 * @return Hex字符串
	 */
	public static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Each byte yields two digits, high nibble first; masking with 0xF undoes sign
			// extension, so byte 0xAB gives "ab".
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}
}
