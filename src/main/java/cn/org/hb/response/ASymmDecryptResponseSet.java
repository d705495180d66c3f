/*
 * Carries the plaintext of a private-key decryption, with ResponseSet's error and certificate
 * fields; the array is held as given.
 */
package cn.org.hb.response;

/**
 * 私钥解密响应对象
 */
public class ASymmDecryptResponseSet extends ResponseSet {
	/** 解密后的原文 */
	private byte[] priKeyDecrypt;

	public byte[] getPriKeyDecrypt() {
		return priKeyDecrypt;
	}

	public void setPriKeyDecrypt(byte[] priKeyDecrypt) {
		this.priKeyDecrypt = priKeyDecrypt;
	}
}
