/*
 * Opens a classpath XML resource whose name is chosen by a prefix.
 */
package xml;

import java.io.InputStream;

public class DescrizioniLoader {
	public InputStream load(String tipo) {
		// The name is resolved relative to the xml package, so "foo" opens xml/foodescrizioni.xml;
		// this returns null if the resource is absent.
		return DescrizioniLoader.class.getResourceAsStream(tipo + "descrizioni.xml");
	}
}
