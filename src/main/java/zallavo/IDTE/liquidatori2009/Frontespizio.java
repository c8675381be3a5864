package zallavo.IDTE.liquidatori2009;

/**
 * Quadro relativo al frontespizio (AN).
 */

public class Frontespizio extends Quadro {
	public Frontespizio(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "AN", quadroDaLiquidare);
	}

	protected void setIsAggiungibile() {
		isAggiungibile = true;
	}

	public void liquida() {
		// Azzera il codice di quadro OK
		inserisciCampo(codiceQuadroOK,"0");
		for (int i=0; i<quadriRiepilogativi.length;  i++) {
			// Each summary quadro receives "2" in the same field, with its own code in the first
			// two characters.
			inserisciCampo(quadriRiepilogativi[i]+codiceQuadroOK.substring(2,codiceQuadroOK.length()),"2");
		}
		super.liquida();
		// Imposta il codice di quadro OK
		inserisciCampo(codiceQuadroOK,"1");
		
	}
}
