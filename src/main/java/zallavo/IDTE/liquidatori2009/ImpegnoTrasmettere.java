package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.Util;

/**
 * Checks for the section committing to telematic transmission. Field codes come from the resource
 * file as one letter plus a number, and the number is parsed with substring(1).
 */
public class ImpegnoTrasmettere extends Sezione {

	private int tipoFornitore;
	private String CF;
	private String CF_fornitore;
	private String CF_rappresentante;
	private String CF_intermediario;
	private String codice_carica;
	private String casella_invio_telematico;
	private String casella_ricezione_telematico;
	private String casella_impegno;
	private String casella_invio_contribuente;
	private String casella_invio_sogetto;
	private String data_impegno;
	private String firma_intermediario;
	private String primo_giorno_impegno;
	
	/**
	 * verifica_data: esegue la verifica della data passata.
	 * Controlli: 1015, 1012
	 */
	private int verificaData(int codiceCampo, String dataInizio, String dataFine)
	{
		int rc = 0;
		// Maps the field number to the error code. Numbers 100-199 use "XXX", numbers above 199
		// use "XXY" (215 gives "XXY" with 15 in two digits), and lower numbers use "XXB".
		String data = S("B"+codiceCampo);
		String codiceErrore ="";
		
		if (codiceCampo>99 && codiceCampo<=199)
			codiceErrore = "XXX"+Util.formNum(2,codiceCampo-100);
		else if (codiceCampo>199)
			codiceErrore = "XXY"+Util.formNum(2,codiceCampo-200);
		else
			codiceErrore = "XXB"+Util.formNum(2,codiceCampo);
		
		// An empty date skips both checks. 1012 is raised only for a numeric, valid date that
		// falls outside the range; an invalid date gets the blocking 1015.
		if (data.length()!=0 && !Util.controlloData(data)) {
			// c'e' il codice positivo e non c'e' una data valida -> errore bloccante
			DIA(16, "1015", codiceErrore, data);
		}
		else if (data.length()!=0 && Util.isNumericoAssoluto(data) && Util.controlloData(data) && 
				!Util.isData1compresatraData2eData3(data, dataInizio, dataFine)) {
			// c'e' il codice positivo e non e' compresa tra le date 
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", codiceErrore, data);
		}

		return rc;
	}
	
	
	
	public ImpegnoTrasmettere(ContenutoDocumento doc, String quadro, String file, int tipoFornitore, String CF_fornitore,
		String primo_giorno_impegno){
		super(doc, quadro);
		inizializzaRisorse(file);
		this.tipoFornitore = tipoFornitore;
		// trim() requires a non-null supplier fiscal code; a null one throws here.
		this.CF_fornitore = CF_fornitore.trim();
		// Every code read below must keep the letter-plus-number form, or the parseInt calls in
		// liquidaComponente throw NumberFormatException.
		CF = leggiRisorse("CF");
		CF_rappresentante = leggiRisorse("CF_rappresentante");
		CF_intermediario = leggiRisorse("CF_intermediario");
		codice_carica = leggiRisorse("codice_carica");
		casella_invio_telematico = leggiRisorse("casella_invio_telematico");
		casella_ricezione_telematico = leggiRisorse("casella_ricezione_telematico");
		casella_impegno = leggiRisorse("casella_impegno");
		casella_invio_contribuente = leggiRisorse("casella_invio_contribuente");
		casella_invio_sogetto = leggiRisorse("casella_invio_sogetto");
		data_impegno = leggiRisorse("data_impegno");
		firma_intermediario = leggiRisorse("firma_intermediario");
		this.primo_giorno_impegno  = primo_giorno_impegno;
	}
	
	/**
	 * liquida_componente: 
	 * controlli della sezione impegno alla trasmissione telematica
	 */
	protected void liquidaComponente() {
		// Only role codes 2, 3, 4, 5, 7 and 11 let the representative count as the personal
		// sender.
		boolean rappresentantePersonale = L(codice_carica)==2 || L(codice_carica)==3 ||
										  L(codice_carica)==4 || L(codice_carica)==5 ||
										  L(codice_carica)==7 || L(codice_carica)==11;
		
		// A transmission is personal when the supplier is the taxpayer, or is the representative
		// with one of those roles.
		boolean personale = CF_fornitore.equals(S(CF)) || 
		(CF_fornitore.equals(S(CF_rappresentante)) && rappresentantePersonale);
		
		inserisciCampo(firma_intermediario,"0");
		// Tests whether any record B field is filled between the intermediary fiscal code and the
		// intermediary signature, both included.
		boolean esisteSezione = Util.esisteAlmenoUnCampo(doc.recB,Integer.parseInt(CF_intermediario.substring(1)),Integer.parseInt(firma_intermediario.substring(1)));

		// Se tipoFornitore=10 e non e' una trasmissione telematica personale
		// oppure se la sezione e' compilata si fanno particolari controlli
		if (tipoFornitore==10 && !personale || esisteSezione) {
			// Returning here also skips the type 6 and telematic box checks below.
			if ((tipoFornitore==7) || (tipoFornitore==8)) {
				// la sezione non e' ammessa per i fornitori di tipo 7 o 8
				DIA(16, "1396", "XXB", "");
				
				return;
			}
	
			String codice = CF_intermediario; 
			if (S(codice).length() == 0)
				DIA(16, "1014", restituisciCodiceCampo("XX"+codice),"");
			
			// identificativo del documento d'impegno a trasmettere la dichiarazione non compilato
			codice = casella_impegno;     
			// An empty code means the field is not defined for this model, so the check is
			// skipped.
			if (!codice.equals("") && L(codice) == 0) 
				DIA(16, "1016", restituisciCodiceCampo("XX"+codice),"");
	
	
			// le caselle di invio al contribuente e al soggetto sono alternative
			if (!casella_invio_contribuente.equals("") && !casella_invio_sogetto.equals("")) {
				if (S(casella_invio_contribuente).equals("1") && S(casella_invio_sogetto).equals("1"))
					DIA(16, "1307", restituisciCodiceCampo("XX"+casella_invio_contribuente), "");
				else if (L(casella_invio_contribuente) == 0 && L(casella_invio_sogetto) == 0)
					DIA(16, "1308", restituisciCodiceCampo("XX"+casella_invio_contribuente), "");
			}
			
			codice = data_impegno; 
			if (L(codice) == 0)
				// presenza della data impegno
				DIA(16, "1016", restituisciCodiceCampo("XX"+codice),"");
			else if (primo_giorno_impegno.length()!=0)
				verificaData(Integer.parseInt(data_impegno.substring(1)),primo_giorno_impegno,Util.getDataCorrente());
			
			codice = firma_intermediario;
			inserisciCampo(codice,"1");
			if (L(codice) == 0)
				DIA(Costanti.WARNING_CONTROLLI, "1310", restituisciCodiceCampo("XX"+codice), "");
			
		}
		
		// For supplier type 6 the taxpayer fiscal code must be 11 digits, and the supplier must be
		// the taxpayer or the intermediary.
		if (tipoFornitore==6) {
			if (!Util.isNumericoAssoluto(S(CF)) || S(CF).length()!=11)
				// il CF del contribuente deve essere numerico e di 11 caratteri
				DIA(16, "1305", restituisciCodiceCampo("XXB02"), "");
			String codice = CF_intermediario;
			if (!CF_fornitore.equals(S(CF)) && !CF_fornitore.equals(S(CF_intermediario)))
				// il fornitore deve coincidere con il contribuente o con l'intermediario
				DIA(16, "1306", restituisciCodiceCampo("XX"+codice), "");
		}
		
		// An empty code means the model has no telematic service box, so none of these checks
		// apply.
		if (!casella_invio_telematico.equals("")) {
			if (!Util.esisteAlmenoUnCampo(doc.recB,Integer.parseInt(CF_intermediario.substring(1)),Integer.parseInt(firma_intermediario.substring(1)))
				&& S(casella_invio_telematico).equals("1"))
				// invio telematico richiesto senza la sezione dell'intermediario
				DIA(16, "1469", restituisciCodiceCampo("XX"+casella_invio_telematico),"");
			
			if (S(casella_ricezione_telematico).equals("1") && 
					!S(casella_invio_telematico).equals("1"))
				// se non è richiesto il servizio telematico la casella ricezione telematico non può essere a 1
				DIA(16, "1470", restituisciCodiceCampo("XX"+casella_ricezione_telematico),"");
	
			if (!S(casella_ricezione_telematico).equals("1") && 
					S(casella_invio_telematico).equals("1"))
				// richiesto il servizio telematico senza la casella ricezione telematico
				DIA(Costanti.WARNING_CONTROLLI, "1471", restituisciCodiceCampo("XX"+casella_invio_telematico),"");
		}
	}
}
