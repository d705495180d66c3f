/*
 * Carries random bytes as raw data, with ResponseSet's error and certificate fields.
 */
package cn.org.hb.response;

/**
 * 生成随机数响应对象
 */
public class RandomResponseSet extends ResponseSet {
	/** 随机数 */
	private byte[] randomData;

	public byte[] getRandomData() {
		return randomData;
	}

	public void setRandomData(byte[] randomData) {
		this.randomData = randomData;
	}
}
