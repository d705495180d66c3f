/*
 * Signs a text with P7 through an SDK opened with setting 1, using the first argument or a
 * default, then prints the Base64 signature, the signer and content read back from it, and whether
 * it verifies.
 */
package example;

import cn.org.hb.HbcaSDK;

/**
 * 示例：用随包配置打开签名服务SDK，对一段文本做P7签名并验签。
 * 运行前先启动服务（见README）。
 */
public class P7SignExample {

	public static void main(String[] args) throws Exception {
		HbcaSDK sdk = new HbcaSDK(1);
		String text = args.length > 0 ? args[0] : "P7签名示例";
		String signature = sdk.SOF_SignDataByP7(text);
		System.out.println("P7 signature (Base64): " + signature);
		System.out.println("signer: " + sdk.SOF_GetP7SignDataInfo(signature, 4));
		System.out.println("signed content: " + sdk.SOF_GetP7SignDataInfo(signature, 1));
		System.out.println("verified: " + sdk.SOF_VerifySignedDataByP7(signature));
	}
}
