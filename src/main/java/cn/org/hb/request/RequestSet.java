package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.Map;

/**
 * 请求数据体
 */
public interface RequestSet {
	/**
	 * 请求数据体转换成Map<br>
	 * key的名称为网关中的关键字
	 * 
	 * @return Map
	 * @throws MSException
	 */
	public Map<String, Object> write2Map() throws MSException;
}
