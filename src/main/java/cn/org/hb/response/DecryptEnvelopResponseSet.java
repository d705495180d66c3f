/*
 * Carries the plaintext recovered from a digital envelope, with ResponseSet's error and
 * certificate fields; setter and getter share one array.
 */
package cn.org.hb.response;

/**
 * 解密数字信封响应对象
 */
public class DecryptEnvelopResponseSet extends ResponseSet {
	/** 数字信封原文 */
	private byte[] sourceData;

	public byte[] getSourceData() {
		return sourceData;
	}

	public void setSourceData(byte[] sourceData) {
		this.sourceData = sourceData;
	}
}
