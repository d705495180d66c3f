/*
 * Pairs each client error code string with its description text. The code is the constant's number
 * prefixed with C. Callers pass both into MSException(code, desc), as SLogFactory does with
 * CLIENT_10000001 for an unknown server type.
 */
package cn.org.hb.exception;

public class MSErrorCode {

	/**
	 * Through MSException, getMessage turns this pair into "C10000001 : " followed by the
	 * description text.
	 */
	public static final String CLIENT_10000001 = "C10000001";
	public static final String CLIENT_10000001_DESC = "接口传入参数不正确！";

	public static final String CLIENT_10000002 = "C10000002";
	public static final String CLIENT_10000002_DESC = "时间戳摘要错误！";

	public static final String CLIENT_10000003 = "C10000003";
	public static final String CLIENT_10000003_DESC = "没有找到相应的文件";

	public static final String CLIENT_10000004 = "C10000004";
	public static final String CLIENT_10000004_DESC = "IO流错误";

	/**
	 * Numbers skip from 10000004 to 10000009 and later from 10000015 to 10000025, so a free code
	 * can't be found by counting the constants.
	 */
	public static final String CLIENT_10000009 = "C10000009";
	public static final String CLIENT_10000009_DESC = "url为空！";

	public static final String CLIENT_10000010 = "C10000010";
	public static final String CLIENT_10000010_DESC = "报文输入为空！";

	public static final String CLIENT_10000011 = "C10000011";
	public static final String CLIENT_10000011_DESC = "发送请求失败！";

	public static final String CLIENT_10000012 = "C10000012";
	public static final String CLIENT_10000012_DESC = "获取返回报文失败！";

	public static final String CLIENT_10000013 = "C10000013";
	public static final String CLIENT_10000013_DESC = "获取返回报文超时！";

	public static final String CLIENT_10000014 = "C10000014";
	public static final String CLIENT_10000014_DESC = "摘要算法为空";

	public static final String CLIENT_10000015 = "C10000015";
	public static final String CLIENT_10000015_DESC = "加密算法为空";

	/**
	 * CLIENT_10000025 and CLIENT_10000027 carry the same description text, so only the code tells
	 * them apart.
	 */
	public static final String CLIENT_10000025 = "C10000025";
	public static final String CLIENT_10000025_DESC = "密钥号不能为空";

	public static final String CLIENT_10000026 = "C10000026";
	public static final String CLIENT_10000026_DESC = "原文数据不能为空";

	public static final String CLIENT_10000027 = "C10000027";
	public static final String CLIENT_10000027_DESC = "密钥号不能为空";

	public static final String CLIENT_10000028 = "C10000028";
	public static final String CLIENT_10000028_DESC = "加密数据不能为空";
	
	public static final String CLIENT_10000029 = "C10000029";
	public static final String CLIENT_10000029_DESC = "没有找到该文件";
	
	public static final String CLIENT_10000030 = "C10000030";
	public static final String CLIENT_10000030_DESC = "Base64编码异常";
	
	/**
	 * This and CLIENT_10000004 both describe IO failures; callers tell them apart by code.
	 */
	public static final String CLIENT_10000031 = "C10000031";
	public static final String CLIENT_10000031_DESC = "IO操作异常";
	
	public static final String CLIENT_10000032 = "C10000032";
	public static final String CLIENT_10000032_DESC = "配置文件路径为空";
	
	public static final String CLIENT_10000033 = "C10000033";
	public static final String CLIENT_10000033_DESC = "配置文件路径错误";
	
	public static final String CLIENT_10000034 = "C10000034";
	public static final String CLIENT_10000034_DESC = "未找到该摘要算法";
	
	public static final String CLIENT_10000035 = "C10000035";
	public static final String CLIENT_10000035_DESC = "无该接口调用权限";
}
