/*
 * Carries timestamp data as raw bytes, with ResponseSet's error and certificate fields.
 */
package cn.org.hb.response;

/**
 * 获取会话时间戳数据响应对象
 */
public class GetTSADataResponseSet extends ResponseSet {
	/** 时间戳数据 */
	private byte[] tsaData;

	public byte[] getTsaData() {
		return tsaData;
	}

	public void setTsaData(byte[] tsaData) {
		this.tsaData = tsaData;
	}
}
