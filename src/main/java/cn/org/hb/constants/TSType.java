/*
 * Names the two timestamp protocol strings, equal to OptType's tsa_sign_type constants.
 */
package cn.org.hb.constants;

public class TSType {
	
	/**
	 * 定义时间戳协议类型
	 */
	public static final String RFC_2630 = "2630";
	
	/**
	 * 定义时间戳协议类型
	 */
	public static final String RFC_3161 = "3161";
}
