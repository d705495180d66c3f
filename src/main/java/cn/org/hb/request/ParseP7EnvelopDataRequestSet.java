/*
 * Carries PKCS#7 enveloped bytes set through setPkcs7EnvelopData and maps them to body with
 * opt_type parse_envelope. An array that was never set goes out as a null body value.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

public class ParseP7EnvelopDataRequestSet implements RequestSet {

	private byte[] pkcs7EnvelopData;

	public byte[] getPkcs7EnvelopData() {
		return pkcs7EnvelopData;
	}

	public void setPkcs7EnvelopData(byte[] pkcs7EnvelopData) {
		this.pkcs7EnvelopData = pkcs7EnvelopData;
	}

	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "parse_envelope");
		map.put("body", pkcs7EnvelopData);
		return map;
	}

}
