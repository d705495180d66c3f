/*
 * Converts a "parse_cert" result map into a ParseCertResponseSet by copying the common certificate
 * strings, several identity-number fields, an OID lookup value and the raw body.
 */
package cn.org.hb.parser;

import cn.org.hb.response.ParseCertResponseSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class ParseCertParser extends Parser {

	@Override
	public String getParserType() {
		return "parse_cert";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		ParseCertResponseSet res = new ParseCertResponseSet();
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		// Every field from here through "cert_oid_value" is read as a String, so any entry of
		// another type aborts parse with ClassCastException.
		res.setCertTim((String) map.get("cert_tim"));
		res.setPassportNumber((String)map.get("passportNumber"));
		res.setInsurancenumber((String)map.get("insurancenumber"));
		res.setIcregistationnumber((String)map.get("icregistationnumber"));
		res.setOrganizationcode((String)map.get("organizationcode"));
		res.setTaxationnumber((String)map.get("taxationnumber"));
		res.setCertInfoByOid((String)map.get("cert_oid_value"));	
		// Only "body" is read as bytes here, and a missing key leaves it null.
		res.setBody((byte[]) map.get("body"));
		return res;

	}

}
