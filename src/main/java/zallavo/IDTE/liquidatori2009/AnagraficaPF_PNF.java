package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.Util;

/**
 * Sezione	AnagraficaPFPNF
 * AnagraficaPF_PNF viene utilizzato per intestare un movimento con un codice sia come PF che come PNF
 */
public class AnagraficaPF_PNF extends Sezione {
	// Sara' liquidata solo una tra PF e PNF a seconda di CF e denominazione



	// DATI OBBLIGATORI PF
	protected int tipoFornitore;
	protected String CF;
	private String cognome,nome;
	protected String file;
	protected String denominazione; 
	private String comuneNascita,provinciaNascita,dataNascita,sesso;
	
	private int rc;
	private int rcFinestra;
	
	// rc usato per le diagnostiche di campi, rcFinestra
	// per le diagnostiche di finestre
	public AnagraficaPF_PNF(ContenutoDocumento doc, String quadro, int tipoFornitore, String file, int rc){
		this(doc, quadro, tipoFornitore, file, rc, rc);
	}
	
	protected AnagraficaPF_PNF(ContenutoDocumento doc, String quadro, int tipoFornitore, String file, int rc, int rcFinestra){
		super(doc,quadro);
		inizializzaRisorse(file);
		
		this.tipoFornitore = tipoFornitore;
		this.file = file;
		
		CF = leggiRisorse("CF");
		denominazione = leggiRisorse("denominazione");
		
		cognome = leggiRisorse("cognome"); 
		nome = leggiRisorse("nome"); 
		
		comuneNascita       = leggiRisorse("comuneNascita");
		provinciaNascita    = leggiRisorse("provinciaNascita");
		dataNascita         = leggiRisorse("dataNascita");
		sesso               = leggiRisorse("sesso");
		
		
		this.rc = rc;
		this.rcFinestra = rcFinestra;
	}
	

	protected void liquidaComponente(){
		
		boolean trattoComePF = true;
				
		// The section is treated as PNF only when the CF is all digits and a denominazione is
		// filled. Every other case goes to PF.
		if ( (Util.isNumericoAssoluto(S(CF))) && (S(denominazione).length() != 0)) {	
			// per la decisione di liquidare come PNF o PF nel caso di CF numerico sara' la denominazione a decidere
			trattoComePF=false;
		}
		// in tutti gli altri casi (CF numerico con denominazione assente o CF non numerico) trattato come PF
		
		if (trattoComePF) {
			// As PF, a filled denominazione is reported with 1316. As PNF, each filled personal
			// field is.
			String codice = denominazione;
			if (S(codice).length() != 0) {
				DIA(rcFinestra,"1316",restituisciCodiceCampo("XX"+codice),"");
			}
			
			// trattato sempre come PF
			liquidaPF();
		}
		else {
			String codice = cognome;
			if (S(codice).length() != 0) {
				DIA(rcFinestra,"1316",restituisciCodiceCampo("XX"+codice),"");
			}
			
			codice = nome;
			if (S(codice).length() != 0) {
				DIA(rcFinestra,"1316",restituisciCodiceCampo("XX"+codice),"");
			}
			
			codice = comuneNascita;
			if (S(codice).length() != 0) {
				DIA(rc,"1316",restituisciCodiceCampo("XX"+codice),"");
			}
			
			codice = dataNascita;
			if (L(codice) != 0) {
				DIA(rc,"1316",restituisciCodiceCampo("XX"+codice),"");
			}
			
			codice = sesso;
			if (S(codice).length() != 0) {
				DIA(rc,"1316",restituisciCodiceCampo("XX"+codice),"");
			}
			
			
			// trattato sempre come PNF
			liquidaPNF();
		}
	}
	
	protected void liquidaPF() {
		// The delegate rereads the same file and reports window diagnostics with rc as well, not
		// rcFinestra.
		AnagraficaPF sez = new AnagraficaPF(doc, quadro, tipoFornitore, file, rc);
		sez.liquida();
	}
	
	protected void liquidaPNF() {
		// The PNF section receives the CF and denominazione already read here.
		AnagraficaPNF sez = new AnagraficaPNF(doc, quadro, tipoFornitore, CF, denominazione, rc);
		sez.liquida();
	}
}
