/*
 * Carries the plaintext of a symmetric decryption, with the error and certificate fields inherited
 * from ResponseSet.
 */
package cn.org.hb.response;

/**
 * 对称解密响应对象
 */
public class SymmDecResponseSet extends ResponseSet {
	/** 解密后的原文 */
	private byte[] decryptedData;

	public byte[] getDecryptedData() {
		return decryptedData;
	}

	public void setDecryptedData(byte[] decryptedData) {
		this.decryptedData = decryptedData;
	}
}
