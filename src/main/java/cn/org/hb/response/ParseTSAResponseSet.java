/*
 * Holds a parsed timestamp, its signature and time both as text, with ResponseSet's error and
 * certificate fields.
 */
package cn.org.hb.response;

/**
 * 解析时间戳响应对象
 */
public class ParseTSAResponseSet extends ResponseSet {
	/** 时间戳签名值（Base64编码） */
	private String signature;

	/** 时间戳时间 */
	private String time;

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
