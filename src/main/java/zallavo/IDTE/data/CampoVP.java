package zallavo.IDTE.data;

/** CampoVP: campo di tipo valore percentuale. */
public class CampoVP extends CampoDataElement {

	/**
	 * ResourcesXSD.createCampo builds this for "vpType" tags; the value is set afterwards.
	 */
	public CampoVP(String id, String descrizione) {
		super(id, descrizione);
	}

	public CampoVP(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}
}
