/*
 * Posts one request to the configured signature or timestamp server over HTTP and returns the
 * reply as a map. Each request map entry except body becomes a request header, and body is sent as
 * the raw payload; the reply map holds each response header's first value plus the payload under
 * body. PropConfig for the mode must already hold a server URL. Failures surface as MSException:
 * C10000011 while sending, C10000013 while reading, or the server's own errorcode.
 */
package cn.org.hb.client;

import cn.org.hb.constants.Constant;
import cn.org.hb.exception.MSException;
import cn.org.hb.log.SLog;
import cn.org.hb.log.SLogFactory;
import cn.org.hb.utils.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class RequestClient {

	public static Map<String, Object> send(Map<String, Object> map, int type) throws MSException {
		// Local to each send, so concurrent calls for different modes keep their own log.
		SLog log;
		// 1: 签名服务器(DSS)，2: 时间戳服务器(TSS)
		if (type == Constant.DSS_SERVER) {
			// In this method the logger is used only to log the request and reply maps when
			// printing is enabled.
			log = SLogFactory.newInstance(type).getDSSLog(type);
		} else if (type == Constant.TSS_SERVER) {
			log = SLogFactory.newInstance(type).getTSSLog(type);
		} else {
			throw new MSException("C10000001", "接口传入参数不正确！");
		}

		// Obtain connect information from property file
		URL url = PropConfig.getInstance(type).getServerUrl();
		if (map == null || map.size() == 0) {
			throw new MSException("C10000009", "url为空！");
		}
		if (url == null) {
			throw new MSException("C10000010", "报文输入为空！");
		}

		HttpURLConnection httpConnection = null;
		OutputStream outputstream = null;
		InputStream inputstream = null;
		try {
			/* 设置连接参数 */
			httpConnection = (HttpURLConnection) url.openConnection();

			String time_out = PropConfig.getInstance(type).getTimeout();
			// A non-numeric Timeout value makes parseInt throw, and the catch below turns that
			// into C10000011.
			if (time_out != null && !"".equals(time_out)) {
				// Set on this connection, so each request uses the current setting. The value is
				// in milliseconds, so "10000" is ten seconds.
				httpConnection.setReadTimeout(Integer.parseInt(time_out));
			} else {
				httpConnection.setReadTimeout(10000);
			}

			System.out.println("---------------------" + url.toString());
			httpConnection.setDoOutput(true);
			httpConnection.setUseCaches(false);
			httpConnection.setRequestMethod("POST");
			httpConnection.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
			httpConnection.setRequestProperty("Connection", "close");
			// This second Content-Type call replaces the first, so the header actually sent is
			// application/octet-stream.
			httpConnection.setRequestProperty("Content-Type", "application/octet-stream");

			/* 获得请求的byte并设置Content-Length头 */
			byte[] bodyData = new byte[0];
			int dataLen = 0;

			if (log.isPrintLog()) {
				log.info("req : " + map);
			}

			if (map != null) {
				Set<String> keySet = map.keySet();
				for (Iterator<String> iterator = keySet.iterator(); iterator.hasNext();) {
					String key = iterator.next();
					if ("body".equals(key)) {
						continue;
					}
					// Header values must be Strings; another type fails the cast and ends in
					// C10000011, while null is sent as an empty header.
					String value = (String) map.get(key);
					if (value == null) {
						value = "";
					}
					httpConnection.setRequestProperty(key, value);
				}
				byte[] body = (byte[]) map.get("body");
				if (body != null) {
					bodyData = body;
				}
				dataLen = bodyData == null ? 0 : bodyData.length;

			}
			// Example: a 300-byte body sends Content-Length 300; with no body entry an empty array
			// is written and the length is 0.
			httpConnection.setRequestProperty("Content-Length", Integer.toString(dataLen));

			outputstream = httpConnection.getOutputStream();

			/* 写请求报文 */
			outputstream.write(bodyData);
			outputstream.flush();
		} catch (Exception ex) {
			try {
				if (outputstream != null) {
					outputstream.close();
				}
			} catch (Exception e) {
			}

			// 失败:关闭Connection
			try {
				if (httpConnection != null) {
					httpConnection.disconnect();
				}
			} catch (Exception ex1) {
			}
			throw new MSException("C10000011", "发送请求失败！", ex.toString());
		}

		// 如果通讯前没有错误，继续
		try {
			// For an HTTP error status getInputStream throws, so such replies are reported as
			// C10000013 rather than by their status.
			inputstream = httpConnection.getInputStream();
			String errorCode = httpConnection.getHeaderField("errorcode");
			// An errorcode header that is neither empty nor 0 aborts with that code, using the
			// Base64-decoded UTF-8 errormsg header as the message.
			if (!StringUtils.isEmpty(errorCode) && !"0".equals(errorCode)) {
				throw new MSException(errorCode, new String(Base64.decode(httpConnection.getHeaderField("errormsg")), "UTF-8"));
			}

			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] content = new byte[1024];
			int readCount = -1;
			// Reads until end of stream, where read returns -1, copying each chunk of up to 1024
			// bytes.
			while ((readCount = inputstream.read(content)) > 0) {
				bout.write(content, 0, readCount);
			}

			content = bout.toByteArray();
			Map<String, Object> resMap = new HashMap<String, Object>();
			Map<String, List<String>> headerFields = httpConnection.getHeaderFields();
			Set<String> keySet = headerFields.keySet();
			for (Iterator<String> iterator = keySet.iterator(); iterator.hasNext();) {
				String key = iterator.next();
				// getHeaderFields also lists the status line under a null key, so the map gets a
				// null entry holding it.
				resMap.put(key, headerFields.get(key).get(0));
			}
			resMap.put("body", content);

			if (log.isPrintLog()) {
				log.info("resp : " + resMap);
			}
			return resMap;

		} catch (MSException e) {
			throw e;
		} catch (Exception ex) {
			throw new MSException("C10000013", "获取返回报文超时！");
		} finally {
			// A close failure here throws from finally and replaces any result or exception from
			// the try block.
			if (outputstream != null) {
				try {
					outputstream.close();
				} catch (IOException ex) {
					throw new MSException(ex.toString());
				}
			}

			if (inputstream != null) {
				try {
					inputstream.close();
				} catch (IOException ex) {
					throw new MSException(ex.toString(), ex);
				}
			}

			if (httpConnection != null) {
				httpConnection.disconnect();
			}

		}

	}

}
