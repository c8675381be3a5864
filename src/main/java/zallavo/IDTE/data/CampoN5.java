package zallavo.IDTE.data;

/** CampoN5: campo di tipo numerico di 5 cifre. */
public class CampoN5 extends CampoDataElement {

	/**
	 * ResourcesXSD.createCampo builds this for "n5Type" tags; the value is set afterwards.
	 */
	public CampoN5(String id, String descrizione) {
		super(id, descrizione);
	}

	public CampoN5(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}
}
