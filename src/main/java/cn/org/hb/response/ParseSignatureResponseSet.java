/*
 * Holds what is read out of a P7 signature: the signature value as Base64 text and the signed
 * content as raw bytes, beside the signer certificate fields inherited from ResponseSet.
 */
package cn.org.hb.response;

/**
 * 解析P7签名响应对象
 */
public class ParseSignatureResponseSet extends ResponseSet {
	/** 签名值（Base64编码） */
	private String signedData;

	/** 签名原文 */
	private byte[] sourceData;

	public String getSignedData() {
		return signedData;
	}

	public void setSignedData(String signedData) {
		this.signedData = signedData;
	}

	public byte[] getSourceData() {
		return sourceData;
	}

	public void setSourceData(byte[] sourceData) {
		this.sourceData = sourceData;
	}
}
