package cn.org.hb.constants;

/**
 * 定义DSS签名的类型
 *
 */
public class SignType {
	
	/**
	 * P7附加原文
	 */
	public static final int ATTACH_SIGN = 1;
	
	/**
	 * P7分离式
	 */
	public static final int DETACH_SIGN = 2;
	
	/**
	 * P1原始签名
	 */
	public static final int PKCS1_SIGN = 3;
	
	/**
	 * P7Xml签名
	 */
	public static final int XML_SIGN = 4;
	
	/**
	 * 审核签名（p7签名）
	 */
	public static final int AUDIT_ATTACH_SIGN = 5;
	
	/**
	 * 审核签名（p7签名）
	 */
	public static final int AUDIT_DETACH_SIGN = 6;
	
	/**
	 * 审核签名（Pksc1v1_5）
	 */
	public static final int AUDIT_PKCS1_SIGN = 7;
}
