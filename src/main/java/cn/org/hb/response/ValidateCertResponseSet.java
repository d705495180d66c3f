/*
 * Carries a certificate check's outcome as a code string rather than a boolean, so callers compare
 * the code themselves.
 */
package cn.org.hb.response;

/**
 * 验证证书响应对象
 */
public class ValidateCertResponseSet extends ResponseSet {
	/** 验证结果：0有效，1无效，3过期 */
	private String validateCert;

	public String getValidateCert() {
		return validateCert;
	}

	public void setValidateCert(String validateCert) {
		this.validateCert = validateCert;
	}
}
