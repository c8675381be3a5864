package zallavo.IDTE.data;

/** CampoCF: campo di tipo codice fiscale. */
public class CampoCF extends CampoDataElement {

	/**
	 * ResourcesXSD.createCampo builds this for "cfType" tags; the value is set afterwards.
	 */
	public CampoCF(String id, String descrizione) {
		super(id, descrizione);
	}

	public CampoCF(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}
}
