/*
 * Holds what is parsed out of a certificate: its validity text, several registration numbers, and
 * the value of one extension looked up by OID, both as text and as bytes, on top of ResponseSet's
 * certificate and error fields. Each field stays null until its setter runs.
 */
package cn.org.hb.response;

/**
 * 解析证书响应对象
 */
public class ParseCertResponseSet extends ResponseSet {
	/** 证书有效期 */
	private String certTim;

	/** 统一社会信用代码 */
	private String passportNumber;

	/** 保险编码 */
	private String insurancenumber;

	/** 营业执照号 */
	private String icregistationnumber;

	/** 组织机构代码 */
	private String organizationcode;

	/** 税务登记号 */
	private String taxationnumber;

	/** 证书扩展项的值 */
	private String certInfoByOid;

	/** 证书扩展项的值（UTF-8） */
	private byte[] body;

	public void setCertTim(String certTim) {
		this.certTim = certTim;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public void setInsurancenumber(String insurancenumber) {
		this.insurancenumber = insurancenumber;
	}

	public void setIcregistationnumber(String icregistationnumber) {
		this.icregistationnumber = icregistationnumber;
	}

	public void setOrganizationcode(String organizationcode) {
		this.organizationcode = organizationcode;
	}

	public void setTaxationnumber(String taxationnumber) {
		this.taxationnumber = taxationnumber;
	}

	public String getCertInfoByOid() {
		return certInfoByOid;
	}

	public void setCertInfoByOid(String certInfoByOid) {
		this.certInfoByOid = certInfoByOid;
	}

	/**
	 * Hands back the stored array itself, so a caller that changes it changes this response too.
	 */
	public byte[] getBody() {
		return body;
	}

	/**
	 * The caller's array is kept by reference, not copied.
	 */
	public void setBody(byte[] body) {
		this.body = body;
	}
}
