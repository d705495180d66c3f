/*
 * Sends one request to the server chosen by serverType and turns the reply into a ResponseSet,
 * choosing the parser by the reply's opt_type header.
 */
package cn.org.hb.client;

import cn.org.hb.exception.MSException;
import cn.org.hb.parser.Parser;
import cn.org.hb.request.RequestSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class Clinet {

	public ResponseSet request(RequestSet rs, int serverType) throws MSException {
		Map<String, Object> reqXML = rs.write2Map();
		ResponseSet ret_rb = new ResponseSet();
		try {
			Map<String, Object> resp_xml = RequestClient.send(reqXML, serverType);

			Parser p = Parser.getInstance((String) resp_xml.get("opt_type"));
			ret_rb = p.parse(resp_xml);
		} catch (MSException e) {
			ret_rb.setErrorCode(e.getCode());
			ret_rb.setErrorMsg(e.getDescription());
			System.err.println(e.getCode() + " : " + e.getDescription());
			throw e;
		}
		return ret_rb;
	}

}
