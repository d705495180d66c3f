/*
 * For the "random" operation, parse copies the map's "body" bytes into a RandomResponseSet as the
 * random data and reads nothing else.
 */
package cn.org.hb.parser;

import cn.org.hb.response.RandomResponseSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class RandomParser extends Parser {

	@Override
	public String getParserType() {
		return "random";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		RandomResponseSet res = new RandomResponseSet();
		res.setRandomData((byte[]) map.get("body"));
		return res;
	}

}
