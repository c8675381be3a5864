package schema;

import java.io.InputStream;

/**
 * Loads XSD schema files as classpath resources relative to this class's package.
 */
public class SchemaLoader {
	
	public InputStream load(String type) {
		// Resolves relative to package, e.g. "order" gives schema/order.xsd; null if missing.
		return SchemaLoader.class.getResourceAsStream(type + ".xsd");
	}

}
