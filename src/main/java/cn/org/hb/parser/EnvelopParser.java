/*
 * For the "p7_evp_encrypt" operation, parse wraps the map's "body" bytes as enveloped data in an
 * EnvelopResponseSet and reads no other key.
 */
package cn.org.hb.parser;

import cn.org.hb.response.EnvelopResponseSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class EnvelopParser extends Parser {

	@Override
	public String getParserType() {
		return "p7_evp_encrypt";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		EnvelopResponseSet res = new EnvelopResponseSet();
		res.setEnvelopedData((byte[]) map.get("body"));
		return res;
	}

}
