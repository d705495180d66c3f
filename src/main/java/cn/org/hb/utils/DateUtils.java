package cn.org.hb.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

	/**
	 * @param date
	 *            日期
	 * @return 精确到小时的时间串，格式yyyyMMddHH（日志文件名的后缀）
	 */
	public static String getDate2HH(Date date) {
		return new SimpleDateFormat("yyyyMMddHH").format(date);
	}
}
