/*
 * Requests random data of a length fixed at construction, using opt_type random.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成随机数请求对象
 */
public class RandomRequestSet implements RequestSet {
	/** 随机数长度 */
	private int randomLength;

	public RandomRequestSet(int randomLength) {
		this.randomLength = randomLength;
	}

	/**
	 * The length is sent as decimal text, so 16 becomes "16". It is not checked, so a length of -1
	 * is sent as "-1".
	 */
	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "random");
		map.put("r_length", String.valueOf(randomLength));
		return map;
	}
}
