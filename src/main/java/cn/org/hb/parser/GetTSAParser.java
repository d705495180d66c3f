/*
 * For "get_tsa_data", parse puts the map's "body" bytes into a GetTSADataResponseSet as the TSA
 * data and ignores every other key.
 */
package cn.org.hb.parser;

import cn.org.hb.response.GetTSADataResponseSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class GetTSAParser extends Parser {

	@Override
	public String getParserType() {
		return "get_tsa_data";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		GetTSADataResponseSet res = new GetTSADataResponseSet();
		res.setTsaData((byte[]) map.get("body"));
		return res;
	}

}
