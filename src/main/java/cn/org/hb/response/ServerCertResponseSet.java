package cn.org.hb.response;

/**
 * 获取服务器证书响应对象，只带证书信息
 */
public class ServerCertResponseSet extends ResponseSet {
}
