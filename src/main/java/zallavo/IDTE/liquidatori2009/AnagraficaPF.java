/*
 * Checks that a natural person's identity data are present and agree with the tax code, reporting
 * gaps and mismatches through DIA. The constructor loads field codes from a resource file and sets
 * the bank/post and absent-code flags. liquidaComponente then checks the code, the required data
 * and finally their agreement with the code. For supplier types 7 or 8 with a valid code present,
 * only the code check runs.
 */
package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.CF;
import zallavo.IDTE.generale2009.Util;

public class AnagraficaPF extends Sezione {

	// DATI OBBLIGATORI

	protected String CF,cognome,nome;
	private String comuneNascita,provinciaNascita,dataNascita,sesso;
	
	protected int rc;
	// rc usato per le diagnostiche di campi, rcFinestra
	// per le diagnostiche di finestre
	protected int rcFinestra;
	
	// Indica che il CF non e' presente
	protected boolean isCfAssente = false;
	
	/**
	 * True for supplier types 7 and 8, which relax both the code check and the data checks.
	 */
	protected boolean banchePoste = false;
	
	int tipoFornitore;
	
	/**
	 * Uses the same return code for field and window diagnostics.
	 */
	public AnagraficaPF(ContenutoDocumento doc, String quadro, int tipoFornitore, String file, int rc){
		this(doc, quadro, tipoFornitore, file, rc, rc);
	}
	
	protected AnagraficaPF(ContenutoDocumento doc, String quadro, int tipoFornitore, String file, int rc, int rcFinestra){
		super(doc,quadro);
		inizializzaRisorse(file);
		
		this.tipoFornitore = tipoFornitore;
		
		CF = leggiRisorse("CF");
		cognome = leggiRisorse("cognome"); 
		nome = leggiRisorse("nome"); 
		
		comuneNascita       = leggiRisorse("comuneNascita");
		provinciaNascita    = leggiRisorse("provinciaNascita");
		dataNascita         = leggiRisorse("dataNascita");
		sesso               = leggiRisorse("sesso");
		this.rc = rc;
		this.rcFinestra = rcFinestra;
				
		if (tipoFornitore == 7 || tipoFornitore == 8) {
			banchePoste = true;
		}
		
		// imposta isCfAssente
		impostaCFAssente();
	}
	
	protected void liquidaComponente(){
		boolean controlloDaFare = controlloDaFare();
		// Controlla la presenza del codice fiscale
		liquidaCF();

		// Name fields are reported with rcFinestra, and birth place, date and sex with rc; a zero
		// date counts as missing.
		if (controlloDaFare) {
			// Controlla la presenza dei dati anagrafici obbligatori
			String codice = cognome;
			if (S(codice).length()==0) {
				DIA(rcFinestra,"1016",restituisciCodiceCampo("XX"+codice),"");
			}
			
			codice = nome;
			if (S(codice).length()==0) {
				DIA(rcFinestra,"1016",restituisciCodiceCampo("XX"+codice),"");
			}
			
			codice = comuneNascita;
			if (S(codice).length()==0) {
				DIA(rc,"1016",restituisciCodiceCampo("XX"+codice),"");
			}
			
			codice = dataNascita;
			if (L(codice)==0) {
				DIA(rc,"1016",restituisciCodiceCampo("XX"+codice),"");
			}
			
			codice = sesso;
			if (S(codice).length()==0) {
				DIA(rc,"1016",restituisciCodiceCampo("XX"+codice),"");
			}
			
			controllaCongruenzaCFDatiAnagrafici();
		}
		
	}

	/**
	 * Returns false only for banks or posts whose code is present and passes Util.controlloCF;
	 * every other case keeps the checks.
	 */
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
	
	/**
	 * Called from the constructor after the fields are read; subclasses override it with their own
	 * rule for an absent code.
	 */
	protected void impostaCFAssente() {
		if (S(CF).length() == 0) {
			isCfAssente = true;
		}
	}
	
	protected void liquidaCF() {
		String codice = CF;
		boolean errore = true;
		// For banks or posts, a full set of name, birth place, date and sex excuses an absent
		// code; otherwise an absent code gives 1016.
		if (banchePoste) {
			if (	S(cognome).length() > 0 &&
					S(nome).length() > 0 &&
					S(comuneNascita).length() > 0 &&
					L(dataNascita) > 0 &&
					S(sesso).length() > 0) {
				errore = false;
			}
		}
		
		if (errore && isCfAssente) {
			DIA(rc,"1016",restituisciCodiceCampo("XX"+codice),"");
		}
	}
	
	
	private void controllaCongruenzaCFDatiAnagrafici(){
		
		// se il codice del campo CF inizia per 'B' i campi sono diagnosticati con prefisso XX
		String appoggio = "";
		// Field codes starting with B are reported with the XX prefix.
		if (CF.charAt(0)=='B') appoggio = "XX";
		
		//campi per la diagnosticabilita'
		String diagn_cognome = appoggio + cognome,
			diagn_nome = appoggio + nome, 
			diagn_data = appoggio + dataNascita,
			diagn_sesso = appoggio + sesso, 
			diagn_comune = appoggio + comuneNascita, 
			diagn_prov = appoggio + provinciaNascita;
				
		// A zero date is replaced by eight zeros so the substrings below still parse; the value is
		// read as day, month and year in positions 0-2, 2-4 and 4-8.
		String data = "00000000";
		if (L(dataNascita) != 0L){
			data = S(dataNascita);
		}
		
		CF c = new CF(S(CF),S(cognome),S(nome),
				data.substring(4, 8), // anno
				Integer.parseInt(data.substring(2, 4)), // mese
				Integer.parseInt(data.substring(0, 2)), // giorno
				S(sesso),
				S(comuneNascita),
				S(provinciaNascita));
		
		// Return codes 5 to 8 flag surname, name, birth date and sex; codes 7 and 8 share message
		// 1384.
		if ( c.getCfCodiceRitorno() == 5 ) {
			DIA(Costanti.WARNING_CONTROLLI,"1385",restituisciCodiceCampo(diagn_cognome),"","");
		}
		
		if ( c.getCfCodiceRitorno() == 6 ) {
			DIA(Costanti.WARNING_CONTROLLI,"1383",restituisciCodiceCampo(diagn_nome),"","");
		}
		
		if ( c.getCfCodiceRitorno() == 7 ) {
			DIA(Costanti.WARNING_CONTROLLI,"1384",restituisciCodiceCampo(diagn_data),"","");
		}
		
		if ( c.getCfCodiceRitorno() == 8 ) {
			DIA(Costanti.WARNING_CONTROLLI,"1384",restituisciCodiceCampo(diagn_sesso),"","");
		}
		
		// Birth place and province mismatches (codes 10 and 11) are reported only when
		// Costanti.ASSISTENZA is set.
		if (Costanti.ASSISTENZA) {
			if ( c.getCfCodiceRitorno() == 10 ) {
				DIA(Costanti.WARNING_CONTROLLI,"1386",restituisciCodiceCampo(diagn_comune),"","");
			}
			
			if ( c.getCfCodiceRitorno() == 11 ) {
				DIA(Costanti.WARNING_CONTROLLI,"1387",restituisciCodiceCampo(diagn_prov),"","");
			}	
		}
	}
}
