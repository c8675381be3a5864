/*
 * Alphanumeric leaf field; both constructors only delegate to CampoDataElement, the two-argument
 * one starting empty.
 */
package zallavo.IDTE.data;

/** CampoAN: campo di tipo alfanumerico. */
public class CampoAN extends CampoDataElement {

	public CampoAN(String id, String descrizione) {
		super(id, descrizione);
	}

	public CampoAN(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}
}
