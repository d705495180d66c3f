/*
 * Stand-in for the signing server (DSS) and the timestamp server (TSS) that the SDK talks to; the real
 * servers cannot be had here. One small program serves both on this machine: every request is an HTTP
 * POST whose headers carry the fields (opt_type first) and whose raw body carries the data; every answer
 * is HTTP 200 with its fields in headers of exactly the names the SDK's parsers read, the data in the
 * body, and on failure the headers errorcode and errormsg (Base64 of the UTF-8 message). All answers are
 * computed from the request with Bouncy Castle and the JDK, using the keys of StubKeys.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stub.SecurityServerStub
 */
package stub;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.eclipse.jetty.http.HttpField;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;

public class SecurityServerStub {

	/** The server's own error codes, sent in the errorcode header. */
	static final String BAD_REQUEST = "S0001";
	static final String UNKNOWN_ALIAS = "S0002";
	static final String NOT_VERIFIED = "S0003";
	static final String UNSUPPORTED = "S0004";
	static final String UNKNOWN_KEY = "S0005";
	static final String UNKNOWN_SESSION = "S0006";
	static final String NO_RECIPIENT = "S0007";

	/** An error answer: errorcode and errormsg. */
	static class StubError extends Exception {
		private static final long serialVersionUID = 1L;
		final String code;

		StubError(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** One request: its headers (looked up without regard to case, as HTTP does) and raw body. */
	static class Call {
		final Request request;
		final byte[] body;

		Call(Request request, byte[] body) {
			this.request = request;
			this.body = body;
		}

		String header(String name) {
			return request.getHeaders().get(name);
		}

		String required(String name) throws StubError {
			String v = header(name);
			if (v == null || v.isEmpty()) {
				throw new StubError(BAD_REQUEST, "缺少参数 " + name);
			}
			return v;
		}
	}

	/** One answer: header fields in the order written, and the body. */
	static class Answer {
		final Map<String, String> headers = new LinkedHashMap<>();
		byte[] body = new byte[0];

		/** cert, cert_dn, issuer_dn (Base64 of the UTF-8 RFC 2253 DN text) and cert_sn (hex). */
		void certFields(X509Certificate cert) throws Exception {
			headers.put("cert", b64(cert.getEncoded()));
			headers.put("cert_dn", b64(cert.getSubjectX500Principal().getName().getBytes(StandardCharsets.UTF_8)));
			headers.put("issuer_dn", b64(cert.getIssuerX500Principal().getName().getBytes(StandardCharsets.UTF_8)));
			headers.put("cert_sn", cert.getSerialNumber().toString(16));
		}
	}

	final StubKeys keys;
	private final SignService sign;
	private final CryptoService crypto;
	private final TimestampService timestamp;
	private Server server;

	public SecurityServerStub(Properties settings) throws Exception {
		if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		keys = new StubKeys(settings.getProperty("sign.aliases").split(","),
				settings.getProperty("enc.aliases").split(","), settings.getProperty("symm.keys").split(","));
		sign = new SignService(keys);
		crypto = new CryptoService(keys);
		timestamp = new TimestampService(keys);
	}

	/** The settings file stub-server.properties from the classpath. */
	public static Properties settings() throws Exception {
		Properties p = new Properties();
		try (InputStream in = SecurityServerStub.class.getResourceAsStream("/stub-server.properties")) {
			p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
		}
		return p;
	}

	/** Listens on host:port (port 0: a free port) and returns the port. */
	public int start(String host, int port) throws Exception {
		server = new Server();
		HttpConfiguration config = new HttpConfiguration();
		config.setRequestHeaderSize(65536);
		config.setResponseHeaderSize(65536);
		ServerConnector connector = new ServerConnector(server, new HttpConnectionFactory(config));
		connector.setHost(host);
		connector.setPort(port);
		server.addConnector(connector);
		server.setHandler(new Handler.Abstract() {
			@Override
			public boolean handle(Request request, Response response, Callback callback) throws Exception {
				Answer answer = answer(new Call(request, Request.asInputStream(request).readAllBytes()));
				response.setStatus(200);
				for (Map.Entry<String, String> h : answer.headers.entrySet()) {
					response.getHeaders().add(new HttpField(h.getKey(), h.getValue()));
				}
				response.write(true, ByteBuffer.wrap(answer.body), callback);
				return true;
			}
		});
		server.start();
		return connector.getLocalPort();
	}

	public void stop() throws Exception {
		server.stop();
	}

	Answer answer(Call call) {
		Answer a = new Answer();
		String optType = call.header("opt_type");
		try {
			switch (String.valueOf(optType)) {
			case "get_server_cert":
			case "verify_cert":
			case "parse_cert":
				sign.certificate(optType, call, a);
				break;
			case "p_sign":
				sign.sign(call, a);
				break;
			case "p_verify_sign":
				sign.verify(call, a);
				break;
			case "parse_signature":
				sign.parse(call, a);
				break;
			case "random":
			case "symm_encrypt":
			case "symm_decrypt":
			case "pubkey_encrypt":
			case "prikey_decrypt":
			case "p7_evp_encrypt":
			case "p7_evp_decrypt":
			case "parse_envelope":
				crypto.handle(optType, call, a);
				break;
			case "p7_tsa_sign":
			case "p7_tsa_signdata":
			case "get_tsa_data":
			case "p7_tsa_verify":
			case "parse_tsa":
				timestamp.handle(optType, call, a);
				break;
			default:
				throw new StubError(BAD_REQUEST, "未知的opt_type: " + optType);
			}
			a.headers.put("errorcode", "0");
		} catch (Exception e) {
			StubError err = e instanceof StubError ? (StubError) e
					: new StubError(BAD_REQUEST, "请求数据错误: " + e);
			a.headers.clear();
			a.body = new byte[0];
			a.headers.put("errorcode", err.code);
			a.headers.put("errormsg", b64(err.getMessage().getBytes(StandardCharsets.UTF_8)));
		}
		a.headers.put("opt_type", String.valueOf(optType));
		return a;
	}

	static String b64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	static byte[] unb64(String text) throws StubError {
		try {
			return Base64.getDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new StubError(BAD_REQUEST, "不是Base64编码");
		}
	}

	static X509Certificate certificate(byte[] der) throws StubError {
		try {
			return (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(der));
		} catch (Exception e) {
			throw new StubError(BAD_REQUEST, "证书格式错误");
		}
	}

	public static void main(String[] args) throws Exception {
		Properties settings = settings();
		SecurityServerStub stub = new SecurityServerStub(settings);
		int port = stub.start(settings.getProperty("host"), Integer.parseInt(settings.getProperty("port")));
		System.out.println("Stand-in security server listening on " + settings.getProperty("host") + ":" + port);
	}
}
