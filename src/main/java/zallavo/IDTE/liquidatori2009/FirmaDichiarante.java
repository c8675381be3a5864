/*
 * Checks that the signature field whose code is passed in is set, reporting warning 1310 when L of
 * that field is 0.
 */
package zallavo.IDTE.liquidatori2009;

public class FirmaDichiarante extends Sezione {

	private String firma;
	
	public FirmaDichiarante(ContenutoDocumento doc, String quadro, String firma) {
		super(doc, quadro);		
		this.firma = firma;
	}

	/**
	 * liquida_componente:
	 * verifica la presenza della firma
	 */
	protected void liquidaComponente() {	
		inserisciCampo(firma,"1");
		if (L(firma)==0) 
			DIA(Costanti.WARNING_CONTROLLI, "1310", restituisciCodiceCampo("XX"+firma), "");
	}
}
