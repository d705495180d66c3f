/*
 * For "symm_encrypt", parse stores the map's "body" bytes as the encrypted data of a
 * SymmEncResponseSet and reads no other key.
 */
package cn.org.hb.parser;

import cn.org.hb.response.ResponseSet;
import cn.org.hb.response.SymmEncResponseSet;

import java.util.Map;

public class SymmEncParser extends Parser {

	@Override
	public String getParserType() {
		return "symm_encrypt";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		SymmEncResponseSet res = new SymmEncResponseSet();
		res.setEncryptedData((byte[]) map.get("body"));
		return res;
	}

}
