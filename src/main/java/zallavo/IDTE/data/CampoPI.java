package zallavo.IDTE.data;

/** CampoPI: campo di tipo partita IVA. */
public class CampoPI extends CampoDataElement {

	/**
	 * ResourcesXSD.createCampo builds this for "piType" tags; the value is set afterwards.
	 */
	public CampoPI(String id, String descrizione) {
		super(id, descrizione);
	}

	public CampoPI(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}
}
