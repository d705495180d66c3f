package cn.org.hb.response;

/**
 * 解析数字信封响应对象，只带接收者的证书信息
 */
public class ParseEnvelopResponseSet extends ResponseSet {
}
