package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.Util;

/**
 * Sezione	AnagraficaPNF
 */
public class AnagraficaPNF extends Sezione {

	// DATI OBBLIGATORI

	protected String CF,denominazione;
	
	protected int rc;
	// rc usato per le diagnostiche di campi, rcFinestra
	// per le diagnostiche di finestre
	protected int rcFinestra;
	
	// Indica che il CF non e' presente
	protected boolean isCfAssente = false; 
	
	protected boolean banchePoste = false;
	
	int tipoFornitore;
	
	public AnagraficaPNF(ContenutoDocumento doc, String quadro, int tipoFornitore, String CF, String denominazione,int rc){
		this(doc, quadro, tipoFornitore, CF, denominazione, rc, rc);
	}
	
	/**
	 * No resource file is read. CF and denominazione arrive as field codes.
	 */
	protected AnagraficaPNF(ContenutoDocumento doc, String quadro, int tipoFornitore, String CF, String denominazione, int rc, int rcFinestra){
		super(doc,quadro);
		
		this.tipoFornitore = tipoFornitore;
		
		this.CF = CF;
		this.denominazione = denominazione;
		this.rc = rc;
		this.rcFinestra = rcFinestra;
		
		if (tipoFornitore == 7 || tipoFornitore == 8) {
			banchePoste = true;
		}
		
		// imposta isCfAssente
		impostaCFAssente();
	}
	
	protected void liquidaComponente(){
		// Evaluated before liquidaCF, relying on isCfAssente set in the constructor.
		boolean controlloDaFare = controlloDaFare();
		// Controlla la presenza del codice fiscale
		liquidaCF();
		// Controlla la presenza della denominazione
		String codice = denominazione;
		// A missing denominazione is reported only when controlloDaFare is true.
		if (S(codice).length()==0 && controlloDaFare) {
			DIA(rcFinestra,"1016",restituisciCodiceCampo("XX"+codice),"");
		}
	}
	
	private boolean controlloDaFare() {
		// Il controllo e' saltato solo per banche o poste con CF presente e valido
		boolean errore = true;
		if (banchePoste) {
			if (!isCfAssente && Util.controlloCF(S(CF))) {
				errore = false;
			}
		}
		return errore;
	}
	
	protected void impostaCFAssente() {
		if (S(CF).length() == 0) {
			isCfAssente = true;
		}
	}
	
	protected void liquidaCF() {
		String codice = CF;
		boolean errore = true;
		if (banchePoste) {
			if (S(denominazione).length() > 0) {
				errore = false;
			}
		}
		
		// A missing CF is excused only for banchePoste with a filled denominazione.
		if (isCfAssente && errore) {
			DIA(rc,"1016",restituisciCodiceCampo("XX"+codice),"");
		}
		
	}
	
}
