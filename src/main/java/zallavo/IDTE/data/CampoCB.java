/*
 * Checkbox leaf field; constructors delegate to CampoDataElement, the two-argument one with empty
 * value.
 */
package zallavo.IDTE.data;

/** CampoCB: campo di tipo casella. */
public class CampoCB extends CampoDataElement {

	public CampoCB(String id, String descrizione) {
		super(id, descrizione);
	}

	public CampoCB(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}
}
