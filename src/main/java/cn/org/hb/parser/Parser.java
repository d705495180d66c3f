/*
 * Abstract base and registry for result parsers: a static block creates one instance of each
 * listed subclass and indexes it by getParserType, and getInstance hands out that shared instance,
 * whose parse turns a result map into a ResponseSet.
 */
package cn.org.hb.parser;

import cn.org.hb.response.ResponseSet;

import java.util.HashMap;
import java.util.Map;

public abstract class Parser {
	private static Map<String, Parser> parserMap = new HashMap<String, Parser>();

	static {
		Class<? extends Parser>[] parserClasses = new Class[] {
				SignParser.class, VerifySignParser.class, EnvelopParser.class,DecryptEnvelopParser.class,SymmEncParser.class,SymmDecParser.class,
				RandomParser.class,TSASignParser.class,TSAVerifyParser.class,TSASignDataParser.class,
				ParseSignatureParser.class,ParseTSAParser.class,ParseCertParser.class,ValidateCertParser.class,
				DisEncryptParser.class,DisDecryptParser.class,ParseEnvelopParser.class,ServerCertParser.class,
				GetTSAParser.class
				};
		// A subclass whose instantiation throws is silently left out, so getInstance later returns
		// null for its key.
		for (Class<? extends Parser> parserClass : parserClasses) {
			try {
				Parser parser = parserClass.newInstance();
				parserMap.put(parser.getParserType(), parser);
			} catch (Exception e) {
				continue;
			}
		}
	}

	/**
	 * Returns null for any unregistered key, and every caller shares the same instance.
	 */
	public static Parser getInstance(String optType) {
		return parserMap.get(optType);
	}

	public abstract String getParserType();

	public abstract ResponseSet parse(Map<String, Object> map);

}
