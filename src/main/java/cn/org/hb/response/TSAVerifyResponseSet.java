/*
 * Records a verified timestamp's time as text, beside ResponseSet's fields.
 */
package cn.org.hb.response;

/**
 * 验证时间戳响应对象
 */
public class TSAVerifyResponseSet extends ResponseSet {
	/** 时间戳时间 */
	private String time;

	public void setTime(String time) {
		this.time = time;
	}
}
