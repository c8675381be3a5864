/*
 * Date leaf field; both constructors delegate to CampoDataElement, the two-argument one starting
 * empty.
 */
package zallavo.IDTE.data;

/** CampoDT: campo di tipo data. */
public class CampoDT extends CampoDataElement {

	public CampoDT(String id, String descrizione) {
		super(id, descrizione);
	}

	public CampoDT(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}
}
