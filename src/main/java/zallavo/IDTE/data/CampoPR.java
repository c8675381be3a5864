/*
 * Province leaf field; both constructors only delegate to CampoDataElement, the two-argument one
 * starting empty.
 */
package zallavo.IDTE.data;

/** CampoPR: campo di tipo provincia. */
public class CampoPR extends CampoDataElement {

	public CampoPR(String id, String descrizione) {
		super(id, descrizione);
	}

	public CampoPR(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}
}
