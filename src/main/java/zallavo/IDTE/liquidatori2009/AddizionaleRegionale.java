/*
 * Computes a regional surcharge from a taxable base and writes it into one field of an RN or RL
 * row. Rates and brackets are chosen by the two-character region code derived from the province of
 * residence. Some codes also need employment amounts summed from another section's rows, plus the
 * family and income data passed in at construction. liquidaComponente stores the result and warns
 * when the field differs from it by more than 1. Outside RL it also blocks when the field exceeds
 * 1.4% of the base by more than 1.
 */
package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.ComuniProvincia;
import zallavo.IDTE.generale2009.Util;

public class AddizionaleRegionale extends Riga {
	long imponibile;
	boolean agevolazioneAutomatica;
	int numeroFigli;
	String quadroC;
	int numRigheQuadroC;
	String regione;
	int casiPart;
	long redditoComplessivo;
	long deduzioneAbitazionePrincipale;
	long oneriDeducibili;
	long imponibilePerAgevolazioni;
	long addizionale_trattenuta;
	String colonna;
	// quadro -> RN o RL
	public AddizionaleRegionale (	ContenutoDocumento doc,
									String quadro, 
									int indriga, 
									long _imponibile,
									String _provincia_residenza,
									int _casiPart,
									int _numeroFigli,
									boolean _agevolazioneAutomatica,
									String _quadroC,
									int _numRigheQuadroC,
									long _redditoComplessivo,
									long _deduzioneAbitazionePrincipale,
									long _oneriDeducibili,
									long _addizionale_trattenuta) {		
		// Column is fixed at 2, and the base for the relief tests is the taxable base itself.
		this (	doc,
				quadro,
				indriga,
				2,
				_imponibile,
				_provincia_residenza,
				_casiPart,
				_numeroFigli,
				_agevolazioneAutomatica,
				_quadroC,
				_numRigheQuadroC,
				_redditoComplessivo,
				_deduzioneAbitazionePrincipale,
				_oneriDeducibili,
				_imponibile,
				_addizionale_trattenuta) ;
		
	}
	
	public AddizionaleRegionale (	ContenutoDocumento doc,
									String quadro, 
									int indriga, 
									long _imponibile,
									String _provincia_residenza,
									int _casiPart,
									int _numeroFigli,
									boolean _agevolazioneAutomatica,
									String _quadroC,
									int _numRigheQuadroC,
									long _redditoComplessivo,
									long _deduzioneAbitazionePrincipale,
									long _oneriDeducibili) {
		// Same as above but with the withheld amount set to zero, so for an RL row max(0, 0 − tax)
		// gives 0 whenever the tax is not negative.
		this (	doc,
				quadro,
				indriga,
				2,
				_imponibile,
				_provincia_residenza,
				_casiPart,
				_numeroFigli,
				_agevolazioneAutomatica,
				_quadroC,
				_numRigheQuadroC,
				_redditoComplessivo,
				_deduzioneAbitazionePrincipale,
				_oneriDeducibili,
				_imponibile,
				0L) ;
			
	}
	
	public AddizionaleRegionale (	ContenutoDocumento doc,
									String quadro, 
									int indriga, 
									int n_colonna,
									long _imponibile,
									String _provincia_residenza,
									int _casiPart,
									int _numeroFigli,
									String _quadroC,
									int _numRigheQuadroC,
									long _redditoComplessivo,
									long _deduzioneAbitazionePrincipale,
									long _oneriDeducibili,
									long _imponibilePerAgevolazioni) {
		// Lets the caller pick the column and a separate base for the region "21" relief tests;
		// the automatic relief flag is forced true and the withheld amount is zero.
		this (	doc,
				quadro,
				indriga,
				n_colonna,
				_imponibile,
				_provincia_residenza,
				_casiPart,
				_numeroFigli,
				true,
				_quadroC,
				_numRigheQuadroC,
				_redditoComplessivo,
				_deduzioneAbitazionePrincipale,
				_oneriDeducibili,
				_imponibilePerAgevolazioni,
				0L);
				
		}
	
	private AddizionaleRegionale (	ContenutoDocumento doc,
									String _quadro, 
									int indriga, 
									int n_colonna,
									long _imponibile,
									String _provincia_residenza,
									int _casiPart,
									int _numeroFigli,
									boolean _agevolazioneAutomatica,
									String _quadroC,
									int _numRigheQuadroC,
									long _redditoComplessivo,
									long _deduzioneAbitazionePrincipale,
									long _oneriDeducibili,
									long _imponibilePerAgevolazioni,
									long _addizionale_trattenuta) {
		super(doc, _quadro, indriga);
		colonna = Util.formNum(3,n_colonna);
		imponibile = _imponibile;
		// calcolaAddizionaleRegionale calls equals on this value first, so it must not be null.
		regione=ComuniProvincia.getRegDaProv(_provincia_residenza);
		numeroFigli=_numeroFigli;
		agevolazioneAutomatica=_agevolazioneAutomatica;
		quadroC=_quadroC;
		numRigheQuadroC=_numRigheQuadroC;
		casiPart=_casiPart;
		redditoComplessivo=_redditoComplessivo;
		deduzioneAbitazionePrincipale=_deduzioneAbitazionePrincipale;
		oneriDeducibili=_oneriDeducibili;
		imponibilePerAgevolazioni=_imponibilePerAgevolazioni;
		addizionale_trattenuta=_addizionale_trattenuta;
	}
	
	protected void liquidaComponente() {
		// The field code joins the section, the row and the column, each formatted by Util.formNum
		// with 3, with a fixed eight-character suffix.
		String codice = quadro + Util.formNum(3,nRiga) + colonna + "00000001";
		
		long calcolato = calcolaAddizionaleRegionale();
		
		// For RL the stored value is what was withheld minus what is due, floored at zero:
		// withheld 500 and due 300 give 200, while withheld 300 and due 500 give 0.
		if (quadro.equals("RL")) {
			calcolato = Math.max(0L, addizionale_trattenuta-calcolato);
		}
		inserisciCampo(codice,calcolato);
		
		// L reads the field back after inserisciCampo; a gap of at most 1 is tolerated as
		// rounding.
		if (Math.abs(L(codice) - calcolato) > 1L) {
			DIA(Costanti.CONFERMA,"1018",codice,S(codice),calcolato);
		};
		
		if (!quadro.equals("RL")) {
			// The cap is 1.4% of the base, the top rate used by calcolaAddizionaleRegionale: a
			// base of 20000 caps at 280, so a field above 281 blocks.
			calcolato = Math.round(imponibile*.014);
			if (F(codice) > calcolato+1) {
				DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice,S(codice),calcolato);
			}
		}
	}
	
	/**
	 * Returns the tax rounded with Math.round, or 0 when the region code matches no branch;
	 * regions handled before the employment scan return without reading the document.
	 */
	public long calcolaAddizionaleRegionale() {
		long imposta = 0L;
		
		// addizionale a 0.90
			if (		regione.equals("02") ||
						regione.equals("03") ||
						regione.equals("07") ||
						regione.equals("14") ||
						regione.equals("15") ||
						regione.equals("17") ||
						regione.equals("18") ||
						regione.equals("20")
				)
			{ return imposta = Math.round(0.009*imponibile); } 
		
		// addizionale a 1.40
			else if ( 	regione.equals("01") ||
						regione.equals("04") ||
						regione.equals("05") ||
						regione.equals("08") ||
						regione.equals("12") ||
						regione.equals("16")
					)
		{ return imposta = Math.round(0.014*imponibile); }
		
		else if ( regione.equals("06") ) {
			
			// Rates apply to the whole base, not marginally, so a base of 22000 gives 0.013 ×
			// 22000 = 286.
			if (imponibile > 25000) { return imposta = Math.round(0.014*imponibile); }
			else 	if (imponibile > 20000) { return imposta = Math.round(0.013*imponibile); }
					else 	if (imponibile > 15000) { return imposta = Math.round(0.012*imponibile); }
							else { return imposta = Math.round(0.011*imponibile); }
		}
		
		else if (regione.equals("09")) {
			
			// Between the limits the tax ramps from the 0.9% level to the 1.4% level. At 20002 it
			// is 280.028 − 0.986 × 99.42 ≈ 182, and at 20101 about 281; since imponibile is a
			// long, this band covers 20002 to 20101.
			if (imponibile > 20101.42) { return imposta = Math.round(0.014*imponibile); }
			else 	if (imponibile > 20001) { return imposta = Math.round( (0.014*imponibile) - (0.986*(20101.42-imponibile))); }
					else 	{ return imposta = Math.round(0.009*imponibile); }		
		}
		
		else if (regione.equals("13")) {
			
			// Above the threshold the whole base moves to 1.4%; at or below it, it stays at 0.9%.
			if (imponibile > 11071.35) { return imposta = Math.round(0.014*imponibile); }
			else { return imposta = Math.round(0.009*imponibile); }
			
		}
		
		else if (regione.equals("19")) {
			
			if (imponibile > 15000) { return imposta = Math.round(0.011*imponibile); }
			else 	{ return imposta = Math.round(0.009*imponibile); }
		
		}
		
		else if (regione.equals("11")) {
			
			// These are marginal brackets: 139.5 is 0.9% of 15500, and 325.5 adds 1.2% of the next
			// 15500. A base of 20000 gives 139.5 + 0.012 × 4500 = 193.5, rounded to 194.
			if (imponibile <=  15500) { imposta = Math.round(0.009*imponibile); }
			else if (imponibile > 15500 && imponibile <= 31000) { imposta = Math.round(139.5+(0.012*(imponibile-15500))); }
			else if (imponibile > 31000) { imposta = Math.round(325.5+(0.014*(imponibile-31000))); }
		
		return imposta;
		
		}
		
		// Per tutti gli altri casi serve il conteggio di eventuali dipendenti
		int numMaxMod = doc.dich.maxModuliDaQuadro(quadroC);
		
		long dipCod1 = 0L;
		long dipSenzaCod = 0L;
		
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = 1; indriga <= numRigheQuadroC; indriga++) {
				String miaRiga = Util.formNum(3, indriga);
				String quadroRiga = quadroC + miaRiga;
				// Rows with 1 feed both totals and rows with 2 feed only dipSenzaCod, so
				// dipSenzaCod includes every amount counted in dipCod1.
				if (L(quadroRiga + "001" + mioModello) == 1L) { dipCod1 += L(quadroRiga + "003" + mioModello); }
				if (L(quadroRiga + "001" + mioModello) == 1L || L(quadroRiga + "001" + mioModello)==2L) { dipSenzaCod += L(quadroRiga + "003" + mioModello); }
			}
		}
		
		if (regione.equals("10")) {
			// Each relief path needs the summed amounts plus the home deduction to equal
			// redditoComplessivo and, net of oneriDeducibili, to stay at or below 10329.14. The
			// first path also needs agevolazioneAutomatica, the second casiPart 1.
			if (agevolazioneAutomatica==true && dipCod1 > 0 && (dipCod1 + deduzioneAbitazionePrincipale - oneriDeducibili) <= 10329.14 && redditoComplessivo==(dipCod1+deduzioneAbitazionePrincipale) ) { return imposta = Math.round(0.009*imponibile); }
			else if (casiPart==1 && dipSenzaCod > 0 && (dipSenzaCod + deduzioneAbitazionePrincipale - oneriDeducibili) <= 10329.14 && 
					redditoComplessivo==(dipSenzaCod+deduzioneAbitazionePrincipale)	) { return imposta = Math.round(0.009*imponibile); }
			
			// Marginal brackets again: 185.92 is 1.2% of 15493.71, and 387.34 adds 1.3% of the
			// next 15493.70. A base of 20000 gives 185.92 + 0.013 × 4506.29 ≈ 244.50, rounded to
			// 245.
			if (imponibile<=15493.71) { imposta = Math.round(0.012*imponibile); }
			else if (imponibile > 15493.71 && imponibile <= 30987.41) { imposta = Math.round(185.92+(0.013*(imponibile-15493.71))); }
			else if (imponibile > 30987.41) { imposta = Math.round(387.34+(0.014*(imponibile-30987.41))); }
		
			return imposta;
		}
		
		else if (regione.equals("21")) {
			// Relief at 0.9% applies to casiPart 1 up to 45000. It also applies to casiPart 2 with
			// at least three children, up to 50000 plus 10000 per child beyond the third, so four
			// children allow 60000.
			if (casiPart==1 && imponibilePerAgevolazioni <= 45000) { return imposta = Math.round(0.009*imponibile); }
			else if (casiPart==2 && numeroFigli >= 3 && imponibilePerAgevolazioni<=50000+(10000* (numeroFigli-3))) { return Math.round(0.009*imponibile); }
			
			if (imponibile <=  28000) { imposta = Math.round(0.009*imponibile); }
			else if (imponibile > 28000 && imponibile <= 28142) { 
					// Before the rate is rounded, rate × base equals base − 27748, so this band
					// joins 0.9% of 28000 (252) with 1.4% of 28142 (about 394).
					double aliquota = Util.arrotondaDecimali(1.00-(27748.0/imponibile), 4) ;
					imposta = Math.round(aliquota*imponibile); 
				}
			else if (imponibile > 28142) { imposta = Math.round(0.014*imponibile); }
		
			return imposta;
		}
		
		else {return 0L; }
	}
}
