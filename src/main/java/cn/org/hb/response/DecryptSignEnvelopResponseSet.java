/*
 * Carries the content recovered from a signed envelope, with ResponseSet's error and certificate
 * fields; the array is held as given.
 */
package cn.org.hb.response;

/**
 * 解密带签名的数字信封响应对象
 */
public class DecryptSignEnvelopResponseSet extends ResponseSet {
	/** 签名中的原文 */
	private byte[] sourceData;

	public byte[] getSourceData() {
		return sourceData;
	}

	public void setSourceData(byte[] sourceData) {
		this.sourceData = sourceData;
	}
}
