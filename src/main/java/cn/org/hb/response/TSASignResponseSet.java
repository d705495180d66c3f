/*
 * Carries timestamp-signing output as raw bytes, with ResponseSet's error and certificate fields.
 */
package cn.org.hb.response;

/**
 * 时间戳签名响应对象
 */
public class TSASignResponseSet extends ResponseSet {
	/** 会话ID或时间戳数据 */
	private byte[] tsaData;

	public byte[] getTsaData() {
		return tsaData;
	}

	public void setTsaData(byte[] tsaData) {
		this.tsaData = tsaData;
	}
}
