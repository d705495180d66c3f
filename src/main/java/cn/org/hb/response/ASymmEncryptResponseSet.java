/*
 * Carries the ciphertext of a public-key encryption, with ResponseSet's error and certificate
 * fields; the array is held as given.
 */
package cn.org.hb.response;

/**
 * 公钥加密响应对象
 */
public class ASymmEncryptResponseSet extends ResponseSet {
	/** 公钥加密后的密文 */
	private byte[] pubKeyEncrypt;

	public byte[] getPubKeyEncrypt() {
		return pubKeyEncrypt;
	}

	public void setPubKeyEncrypt(byte[] pubKeyEncrypt) {
		this.pubKeyEncrypt = pubKeyEncrypt;
	}
}
