/*
 * Base of the response types: it holds the error code and message set when a request fails, and a
 * certificate with its subject, serial and issuer. Subject and issuer can be set directly or from
 * Base64 of their UTF-8 text; both paths write the same field, so whichever setter runs last wins.
 */
package cn.org.hb.response;

import cn.org.hb.utils.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 响应数据体
 * <p>
 * 错误码和错误信息由Clinet在请求失败时写入；证书信息（证书、主题、序列号、颁发者）为多数响应共有。
 * </p>
 */
public class ResponseSet {
	/** 错误码 */
	private String errorCode;
	/** 错误信息 */
	private String errorMsg;
	/** Base64编码证书 */
	private String cert;
	/** 证书主题 */
	private String certDN;
	/** 证书序列号（16进制） */
	private String certSN;
	/** 证书颁发者 */
	private String issuerDN;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getCert() {
		return cert;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public String getCertDN() {
		return certDN;
	}

	public void setCertDN(String certDN) {
		this.certDN = certDN;
	}

	/**
	 * @param certDN4B64
	 *            证书主题UTF-8文本的Base64编码（服务端以报文头传递），为null时主题为null
	 */
	public void setCertDN4B64(String certDN4B64) {
		// Decoding happens once, here, so getCertDN returns readable text whichever setter filled
		// the field.
		this.certDN = decodeB64(certDN4B64);
	}

	public String getCertSN() {
		return certSN;
	}

	public void setCertSN(String certSN) {
		this.certSN = certSN;
	}

	public String getIssuerDN() {
		return issuerDN;
	}

	public void setIssuerDN(String issuerDN) {
		this.issuerDN = issuerDN;
	}

	/**
	 * @param issuerDN4B64
	 *            证书颁发者UTF-8文本的Base64编码（服务端以报文头传递），为null时颁发者为null
	 */
	public void setIssuerDN4B64(String issuerDN4B64) {
		this.issuerDN = decodeB64(issuerDN4B64);
	}

	/**
	 * Null passes through as null; otherwise the text is decoded with java.util.Base64 and read as
	 * UTF-8, e.g. "Q049YQ==" becomes "CN=a". Malformed Base64 throws IllegalArgumentException out
	 * of the calling setter.
	 */
	private static String decodeB64(String b64) {
		return b64 == null ? null : new String(Base64.decode(b64), StandardCharsets.UTF_8);
	}
}
