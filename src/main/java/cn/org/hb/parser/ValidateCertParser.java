/*
 * Under "verify_cert", parse copies the "verify_cert_result" string into a
 * ValidateCertResponseSet, and a non-String value there throws ClassCastException.
 */
package cn.org.hb.parser;

import cn.org.hb.response.ResponseSet;
import cn.org.hb.response.ValidateCertResponseSet;

import java.util.Map;

public class ValidateCertParser extends Parser {

	@Override
	public String getParserType() {
		return "verify_cert";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		ValidateCertResponseSet res = new ValidateCertResponseSet();
		res.setValidateCert((String) map.get("verify_cert_result"));
		return res;
	}

}
