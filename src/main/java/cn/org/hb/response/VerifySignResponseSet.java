/*
 * Carries the signed content recovered by verification, with ResponseSet's error and certificate
 * fields.
 */
package cn.org.hb.response;

/**
 * 验证签名响应对象
 */
public class VerifySignResponseSet extends ResponseSet {
	/** 签名原文 */
	private byte[] sourceData;

	public byte[] getSourceData() {
		return sourceData;
	}

	public void setSourceData(byte[] sourceData) {
		this.sourceData = sourceData;
	}
}
