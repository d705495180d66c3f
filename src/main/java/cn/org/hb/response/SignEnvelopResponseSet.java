/*
 * Carries the bytes of a signed digital envelope, with the error and certificate fields inherited
 * from ResponseSet.
 */
package cn.org.hb.response;

/**
 * 带签名的数字信封响应对象
 */
public class SignEnvelopResponseSet extends ResponseSet {
	/** 数字信封数据 */
	private byte[] envelopedData;

	public byte[] getEnvelopedData() {
		return envelopedData;
	}

	public void setEnvelopedData(byte[] envelopedData) {
		this.envelopedData = envelopedData;
	}
}
