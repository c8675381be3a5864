package zallavo.IDTE.data;

/** CampoNP: campo di tipo numerico positivo. */
public class CampoNP extends CampoDataElement {

	/**
	 * ResourcesXSD.createCampo builds this for "npType" tags; the value is set afterwards.
	 */
	public CampoNP(String id, String descrizione) {
		super(id, descrizione);
	}

	public CampoNP(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}
}
