/*
 * Carries a signature value as raw bytes, with ResponseSet's error and certificate fields.
 */
package cn.org.hb.response;

/**
 * 签名响应对象
 */
public class SignResponseSet extends ResponseSet {
	/** 签名值 */
	private byte[] signedData;

	public byte[] getSignedData() {
		return signedData;
	}

	public void setSignedData(byte[] signedData) {
		this.signedData = signedData;
	}
}
