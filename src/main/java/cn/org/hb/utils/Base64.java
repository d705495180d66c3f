package cn.org.hb.utils;

/**
 * Base64编解码，交由java.util.Base64完成
 */
public class Base64 {

	/**
	 * 编码，不换行（结果会放入HTTP报文头）
	 * 
	 * @param source
	 *            待编码数据
	 * @return Base64字符串
	 */
	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	/**
	 * 解码
	 * 
	 * @param s
	 *            Base64字符串
	 * @return 解码后的数据
	 * @throws IllegalArgumentException
	 *             不是Base64编码的文本
	 */
	public static byte[] decode(String s) {
		return java.util.Base64.getDecoder().decode(s);
	}

	/**
	 * 解码
	 * 
	 * @param source
	 *            Base64编码的字节
	 * @return 解码后的数据
	 * @throws IllegalArgumentException
	 *             不是Base64编码的数据
	 */
	public static byte[] decode(byte[] source) {
		return java.util.Base64.getDecoder().decode(source);
	}
}
