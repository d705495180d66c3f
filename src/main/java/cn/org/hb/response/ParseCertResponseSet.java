package cn.org.hb.response;

/**
 * 解析证书响应对象
 */
public class ParseCertResponseSet extends ResponseSet {
	/** 证书有效期 */
	private String certTim;

	public void setCertTim(String certTim) {
		this.certTim = certTim;
	}

	/** 统一社会信用代码 */
	private String passportNumber;

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	/** 保险编码 */
	private String insurancenumber;

	public void setInsurancenumber(String insurancenumber) {
		this.insurancenumber = insurancenumber;
	}

	/** 营业执照号 */
	private String icregistationnumber;

	public void setIcregistationnumber(String icregistationnumber) {
		this.icregistationnumber = icregistationnumber;
	}

	/** 组织机构代码 */
	private String organizationcode;

	public void setOrganizationcode(String organizationcode) {
		this.organizationcode = organizationcode;
	}

	/** 税务登记号 */
	private String taxationnumber;

	public void setTaxationnumber(String taxationnumber) {
		this.taxationnumber = taxationnumber;
	}

	/** 证书扩展项的值 */
	private String certInfoByOid;

	public String getCertInfoByOid() {
		return certInfoByOid;
	}

	public void setCertInfoByOid(String certInfoByOid) {
		this.certInfoByOid = certInfoByOid;
	}

	/** 证书扩展项的值（UTF-8） */
	private byte[] body;

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}
}
