/*
 * Carries the ciphertext of a symmetric encryption, with the error and certificate fields
 * inherited from ResponseSet.
 */
package cn.org.hb.response;

/**
 * 对称加密响应对象
 */
public class SymmEncResponseSet extends ResponseSet {
	/** 密文 */
	private byte[] encryptedData;

	public byte[] getEncryptedData() {
		return encryptedData;
	}

	public void setEncryptedData(byte[] encryptedData) {
		this.encryptedData = encryptedData;
	}
}
