package cn.org.hb.constants;

/**
 * DSS_SERVER and TSS_SERVER are the server types that pick the settings, the log and the
 * calls HbcaSDK allows.
 */
public class Constant {

	// 数字签名
	public static final int SIGN = 2;

	//数字信封
	public static final int ENVELOP = 1;
	
	/**
	 * 表示dss接口调用
	 */
	public static final int DSS_SERVER = 1;

	/**
	 * 表示tss接口调用
	 */
	public static final int TSS_SERVER = 2;

}
