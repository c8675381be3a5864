/*
 * Numeric leaf field; both constructors only delegate to CampoDataElement, the two-argument one
 * starting empty.
 */
package zallavo.IDTE.data;

/** CampoNU: campo di tipo numerico. */
public class CampoNU extends CampoDataElement {

	public CampoNU(String id, String descrizione) {
		super(id, descrizione);
	}

	public CampoNU(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}
}
