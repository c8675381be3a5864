package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.ComuniProvincia;
import zallavo.IDTE.generale2009.Util;

/**
 * Classe che si occupa di autoliquidare i dati di "domiciliazione atti".
 *
 */
public class DomiciliazioneAtti extends Sezione {
    /**
     * Metodo che verifica se in pagina è stato compilato il valore corrispondente al codice campo in input.
     *
     * @param codiceCampo codice del campo da verificare.
     *
     * @return true se il campo ha valore assegnato, false altrimenti.
     */
    private boolean esisteCampo(String codiceCampo) {
        // A 16-character code is looked up in the dichiarazione. Any other code is read through
        // S() and counts as present unless Util.isNonValorizzato rejects it.
        if (codiceCampo.length() == 16) {
            return doc.dich.esisteCampo(codiceCampo);
        } else {
            return !Util.isNonValorizzato(this.S(codiceCampo));
        }
    }

    /**
     * Metodo che restituisce il codice campo, usato nella finestra diagnostici, corrispondente al codice campo
     * in input;
     *
     * @param codiceCampo codice del campo del quale si vuole ottenere il codice per i diagnostici.
     *
     * @return il codice in input se è di 8 o 16 cifre, altrimenti quello ottenuto anteponendo "XX".
     */
    @Override
    protected String restituisciCodiceCampo(String codiceCampo) {
        // Codes of 8 or 16 characters bypass the base class entirely. Codes of any other length
        // get "XX" prepended here, so callers pass the bare code: "B5" reaches super as "XXB5".
        if (codiceCampo.length() == 8 || codiceCampo.length() == 16) {
            return codiceCampo;
        } else {
            return super.restituisciCodiceCampo("XX" + codiceCampo);
        }
    }

    // Codice del campo che contiene il codice fiscale della società di "domicilio atti".
    private String CF;
    // Codice del campo che contiene la denominazione della società di "domicilio atti".
    private String denominazione;
    // Codice del campo che contiene il cognome della persona fisica incaricata di ricevere gli atti.
    private String cognome;
    // Codice del campo che contiene il nome della persona fisica incaricata di ricevere gli atti.
    private String nome;
    // Codice del campo che contiene il comune del domicilio fiscale.
    private String comune;
    // Codice del campo che contiene la provincia o stato estero del domicilio fiscale.
    private String provincia;
    // Codice del campo che contiene il codice catastale del comune del domicilio fiscale.
    private String cod_comune;
    // Codice del campo che contiene il CAP del domicilio fiscale.
    private String cap;
    // Codice del campo che contiene la tipologia dell'indirizzo del domicilio fiscale.
    private String tipologia;
    // Codice del campo che contiene l'indirizzo del domicilio fiscale.
    private String indirizzo;
    // Codice del campo che contiene il numero civico dell'indirizzo del domicilio fiscale.
    private String num_civico;
    // Codice del campo che contiene la frazione del domicilio fiscale.
    private String frazione;
    // Codice del campo che contiene lo stato estero del domicilio fiscale.
    private String stato_estero;
    // Codice del campo che contiene il codice catastale dello stato estero del domicilio fiscale.
    private String codice_stato_estero;
    // Codice del campo che contiene lo stato federato del domicilio fiscale.
    private String stato_federato;
    // Codice del campo che contiene la località dello stato estero del domicilio fiscale.
    private String localita;
    // Codice del campo che contiene l'indirizzo dello stato estero del domicilio fiscale.
    private String indirizzo_estero;

    /**
     * Questo campo non è letto dal file di configurazione.
     * Codice del campo che contiene il codice catastale del comune di residenza anagrafica dell'intestatario della
     * dichiarazione.
     */
    private String codice_comune_residenza_anagrafica;

    /**
     * Metodo costruttore della classe.
     *
     * @param doc contenuto del documento.
     * @param quadro quadro a cui "appartiene".
     * @param file nome del file di configurazione da leggere.
     * @param codice_comune_residenza_anagrafica codice del campo del comune di residenza anagrafica.
     */
    public DomiciliazioneAtti(ContenutoDocumento doc, String quadro, String file,
            String codice_comune_residenza_anagrafica) {
        // inizializzaRisorse(file) must run before every leggiRisorse call below; keep that order
        // when adding fields.
        super(doc, quadro);

        // Inizializzo le risorse.
        this.inizializzaRisorse(file);

        // Assegno i codici dei campi del documento con cui dovrò lavorare.
        CF = leggiRisorse("CF");
        denominazione = leggiRisorse("denominazione");
        cognome = leggiRisorse("cognome");
        nome = leggiRisorse("nome");
        comune = leggiRisorse("comune");
        provincia = leggiRisorse("provincia");
        cod_comune = leggiRisorse("cod_comune");
        cap = leggiRisorse("cap");
        tipologia = leggiRisorse("tipologia");
        indirizzo = leggiRisorse("indirizzo");
        num_civico = leggiRisorse("num_civico");
        frazione = leggiRisorse("frazione");
        stato_estero = leggiRisorse("stato_estero");
        codice_stato_estero = leggiRisorse("codice_stato_estero");
        stato_federato = leggiRisorse("stato_federato");
        localita = leggiRisorse("localita");
        indirizzo_estero = leggiRisorse("indirizzo_estero");

        // This code comes from the caller, not from the file, and is used only for the 1447
        // comparison with cod_comune.
        this.codice_comune_residenza_anagrafica = codice_comune_residenza_anagrafica;
    }

    /**
     * Metodo in cui viene liquidata la sezione.
     */
    @Override
    protected void liquidaComponente() {
        // Nothing is reported unless at least one field of the section is compiled. Otherwise
        // every check runs on its own, so one section can collect several diagnostics. Both
        // address blocks are still checked when both flags are set and 1449 has been raised on
        // codice_stato_estero.
        boolean residente = false;
        boolean nonResidente = false;

        // Controllo se esiste almeno uno dei campi che riguardano l'indirizzo di residenza fiscale.
        if (esisteCampo(comune) || esisteCampo(provincia) || esisteCampo(cod_comune) || esisteCampo(cap) ||
            esisteCampo(tipologia) || esisteCampo(indirizzo) || esisteCampo(num_civico) || esisteCampo(frazione)) {
            // Any one of these eight fields makes the domestic address mandatory. CF, comune,
            // provincia, cod_comune, cap, tipologia and indirizzo must then be present, while
            // num_civico and frazione are only length-checked. When denominazione is compiled, a
            // present CF must also pass Util.isNumericoAssoluto, or 1446 is raised. A provincia of
            // "EE" gives 1012. A compiled cod_comune not accepted by ComuniProvincia.esisteCodCat
            // gives 1012 at severity 16. When the residenza anagrafica field is compiled,
            // cod_comune must equal it or 1447 is raised, so 1012 and 1447 can both fire on the
            // same value.
            residente = true;
        }

        // Controllo se esiste almeno uno dei campi che riguardano l'indirizzo di residenza fiscale all'estero.
        if (esisteCampo(stato_estero) || esisteCampo(codice_stato_estero) || esisteCampo(stato_federato) ||
            esisteCampo(localita) || esisteCampo(indirizzo_estero)) {
            // stato_federato and localita only switch the foreign block on. Of the foreign fields,
            // just stato_estero, codice_stato_estero and indirizzo_estero are required, and none
            // of them is length-checked.
            nonResidente = true;
        }

        /* Se esiste almeno un campo della sezione, procedo coi controlli, altrimenti non devo fare nulla. */
        if (esisteCampo(CF) || esisteCampo(denominazione) || esisteCampo(cognome) || esisteCampo(nome) ||
            residente || nonResidente) {
            // Se sono compilati sia l'indirizzo di residenza fiscale che quello di residenza fiscale all'estero .
            if (residente && nonResidente) {
                /* 1449 - Compilare solo il campo "domicilio fiscale" oppure il campo "domicilio fiscale all'estero". */
                this.DIA(Costanti.BLOCCANTE_NO_BP, "1449", this.restituisciCodiceCampo(codice_stato_estero), "");
            }

            // Se il cognome e la denominazione mancano.
            if (!esisteCampo(cognome) && !esisteCampo(denominazione)) {
                /* 1444 - E' necessario compilare almeno uno dei seguenti campi: "Cognome della persona fisica della
                            società j di domicilio atti", "Denominazione della società j di domicilio atti". */
                this.DIA(Costanti.BLOCCANTE_NO_BP, "1444", this.restituisciCodiceCampo(cognome), "");
            }

            /* Se esiste il cognome e manca il nome oppure se esite (cognome o il nome) e la denominazione. */
            boolean caso1, caso2;

            // A cognome without a nome gives 1016 on nome. A nome on its own is not covered here:
            // without denominazione it has already raised 1444, because that check looks only at
            // cognome and denominazione.
            caso1 = esisteCampo(cognome) && !esisteCampo(nome);
            // Any personal name together with denominazione gives 1445 on denominazione. Both
            // cases can hold at once: cognome plus denominazione without nome raises 1016 and
            // 1445.
            caso2 = (esisteCampo(cognome) || esisteCampo(nome)) && esisteCampo(denominazione);

            // The outer test only groups the two cases; each inner branch reports on its own.
            if (caso1 || caso2) {
                if (caso1) {
                    /* 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto. */
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(nome), "");
                }
                if (caso2) {
                    /* 1445 - Compilare solo il campo "Cognome della persona fisica della società j di domicilio atti"
                                oppure il campo "Denominazione della società j di domicilio atti". */
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1445", this.restituisciCodiceCampo(denominazione), "");
                }
            } // Fine del controllo sul cognome e nome.

            // Se ho compilato l'indirizzo di residenza fiscale.
            if (residente) {
                // Se il codice fiscale della società di domicilio atti manca.
                if (!esisteCampo(CF)) {
                    /* 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto. */
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(CF), "");
                } // Se è stata compilata la denominazione della società ma il codice fiscale non è numerico.
                else if (esisteCampo(denominazione) && !Util.isNumericoAssoluto(this.S(CF))) {
                  /* 1446 - Poichè è stato compilato il campo "Denominazione della società di domicilio atti", il
                              codice fiscale della stessa deve essere numerico. */
                  this.DIA(Costanti.BLOCCANTE_NO_BP, "1446", this.restituisciCodiceCampo(CF), this.S(CF));
                }

                // Se il "comune" è vuoto.
                if (!esisteCampo(comune)) {
                    /* 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto. */
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(comune), "");
                }

                // Se "provincia" è vuoto
                if (!esisteCampo(provincia)) {
                    /* 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto. */
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(provincia), "");
                }
                // Se "provincia" contiene la sigla di stato estero.
                else if (S(provincia).equals("EE")) {
                    /* 1012 - Verificare il dato indicato. */
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1012", this.restituisciCodiceCampo(provincia), this.S(provincia));
                }

                // Se "cod_comune" è vuoto.
                if (!esisteCampo(cod_comune)) {
                    /* 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto. */
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(cod_comune), "");
                }
                // Se "cod_comune" non è vuoto.
                else {
                    // Se "cod_comune" non è un codice catastale esistente.
                    if (!ComuniProvincia.esisteCodCat(S(cod_comune))) {
                        /* 1012 - Verificare il dato indicato. */
                        this.DIA(16, "1012", this.restituisciCodiceCampo(cod_comune), this.S(cod_comune));
                    }

                    // Se ho compilato il comune di residenza anagrafica.
                    if (esisteCampo(codice_comune_residenza_anagrafica)) {
                        /* Se il codice del comune del domicilio fiscale è diverso dal codice del comune di
                           residenza anagrafica. */
                        if (!S(cod_comune).equals(S(codice_comune_residenza_anagrafica))) {
                            // 1447 - Il dato deve appartenere ad un sottoinsieme di valori già compilati.
                            this.DIA(Costanti.BLOCCANTE_NO_BP, "1447", this.restituisciCodiceCampo(cod_comune),
                                     this.S(cod_comune));
                        }
                    }
                }

                // Se il campo "cap" è vuoto.
                if (!esisteCampo(cap)) {
                    /* 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto. */
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(cap), "");
                }

                // Se il campo "tipologia" dell'indirizzo è vuoto.
                if (!esisteCampo(tipologia)) {
                    /* 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto. */
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(tipologia), "");
                }

                // Se il campo "indirizzo" è vuoto.
                if (!esisteCampo(indirizzo)) {
                    /* 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto. */
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(indirizzo), "");
                }
            } // Fine dei controlli di presenza sull'indirizzo di residenza fiscale.

            // Controllo sul campo "Denominazione della società J di domicilio atti".
            String codice = denominazione;
            // Lengths are measured after trim, so surrounding spaces don't count and an empty
            // field gives 0. The limits are denominazione 60, cognome 24 and nome 20, checked
            // whether or not an address is compiled. A 61-character denominazione raises 1448 at
            // severity 16 with the measured length 61 and the limit 60.
            int lunghezzaCampo = 60, lunghezzaCasella = S(codice).trim().length();

            if (lunghezzaCasella > lunghezzaCampo) {
              /* 1448 - La casella deve essere valorizzata con un dato di lunghezza inferiore o uguale a N.
                 caratteri. */
              this.DIA(16, "1448", this.restituisciCodiceCampo(codice), Util.format(lunghezzaCasella),
                       lunghezzaCampo);
            }

            // Controllo sul campo "Cognome della persona fisica della società J di domicilio atti".
            codice = cognome;
            // codice, lunghezzaCampo and lunghezzaCasella are shared by every block. Each block
            // must set all three before its test, or the diagnostic names the previous field or
            // limit.
            lunghezzaCampo = 24;
            lunghezzaCasella = S(codice).trim().length();

            if (lunghezzaCasella > lunghezzaCampo) {
              /* 1448 - La casella deve essere valorizzata con un dato di lunghezza inferiore o uguale a N.
                 caratteri. */
              this.DIA(16, "1448", this.restituisciCodiceCampo(codice), Util.format(lunghezzaCasella),
                       lunghezzaCampo);
            }

            // Controllo sul campo "Nome della persona fisica della società J di domicilio atti".
            codice = nome;
            lunghezzaCampo = 20;
            lunghezzaCasella = S(codice).trim().length();

            if (lunghezzaCasella > lunghezzaCampo) {
              /* 1448 - La casella deve essere valorizzata con un dato di lunghezza inferiore o uguale a N.
                 caratteri. */
              this.DIA(16, "1448", this.restituisciCodiceCampo(codice), Util.format(lunghezzaCasella),
                       lunghezzaCampo);
            }

            // Controlli di lunghezza sull'indirizzo di residenza fiscale.
            if (residente) {
                // Controllo sul campo "Comune".
                codice = comune;
                // Domestic lengths are checked only when residente: comune 40, tipologia 15,
                // indirizzo 35, num_civico 10, frazione 35.
                lunghezzaCampo = 40;
                lunghezzaCasella = S(codice).trim().length();

                if (lunghezzaCasella > lunghezzaCampo) {
                  /* 1448 - La casella deve essere valorizzata con un dato di lunghezza inferiore o uguale a N.
                     caratteri. */
                  this.DIA(16, "1448", this.restituisciCodiceCampo(codice), Util.format(lunghezzaCasella),
                           lunghezzaCampo);
                }

                // Controllo sul campo "Tipologia" dell'indirizzo.
                codice = tipologia;
                lunghezzaCampo = 15;
                lunghezzaCasella = S(codice).trim().length();

                if (lunghezzaCasella > lunghezzaCampo) {
                  /* 1448 - La casella deve essere valorizzata con un dato di lunghezza inferiore o uguale a N.
                     caratteri. */
                  this.DIA(16, "1448", this.restituisciCodiceCampo(codice), Util.format(lunghezzaCasella),
                           lunghezzaCampo);
                }

                // Controllo sul campo "Indirizzo".
                codice = indirizzo;
                lunghezzaCampo = 35;
                lunghezzaCasella = S(codice).trim().length();

                if (lunghezzaCasella > lunghezzaCampo) {
                  /* 1448 - La casella deve essere valorizzata con un dato di lunghezza inferiore o uguale a N.
                     caratteri. */
                  this.DIA(16, "1448", this.restituisciCodiceCampo(codice), Util.format(lunghezzaCasella),
                           lunghezzaCampo);
                }

                // Controllo sul campo "Numero civico" dell'indirizzo.
                codice = num_civico;
                // num_civico is never required, so this limit is its only check.
                lunghezzaCampo = 10;
                lunghezzaCasella = S(codice).trim().length();

                if (lunghezzaCasella > lunghezzaCampo) {
                  /* 1448 - La casella deve essere valorizzata con un dato di lunghezza inferiore o uguale a N.
                     caratteri. */
                  this.DIA(16, "1448", this.restituisciCodiceCampo(codice), Util.format(lunghezzaCasella),
                           lunghezzaCampo);
                }

                // Controllo sul campo "Frazione" dell'indirizzo.
                codice = frazione;
                lunghezzaCampo = 35;
                lunghezzaCasella = S(codice).trim().length();

                if (lunghezzaCasella > lunghezzaCampo) {
                  /* 1448 - La casella deve essere valorizzata con un dato di lunghezza inferiore o uguale a N.
                     caratteri. */
                  this.DIA(16, "1448", this.restituisciCodiceCampo(codice), Util.format(lunghezzaCasella),
                           lunghezzaCampo);
                }
            } // Fine del controllo sull'indirizzo di residenza fiscale.

            // Gestisco l'indirizzo di residenza all'estero.
            if (nonResidente) {
                // Se il campo "Stato estero" è vuoto.
                if (!esisteCampo(stato_estero)) {
                    // 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto.
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(stato_estero), "");
                }

                // Se il campo "Codice catastale dello stato estero" è vuoto.
                if (!esisteCampo(codice_stato_estero)) {
                    // 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto.
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(codice_stato_estero), "");
                }

                // Se il campo "Indirizzo dello stato estero" è vuoto.
                if (!esisteCampo(indirizzo_estero)) {
                    // 1016 - Il campo deve essere valorizzato con un dato non nullo e/o formalmente corretto.
                    this.DIA(Costanti.BLOCCANTE_NO_BP, "1016", this.restituisciCodiceCampo(indirizzo_estero), "");
                }
            } // Fine del controllo sull'indirizzo di residenza all'estero.
        } // Fine della condizione che esegue i controlli per questa sezione.
    } // Fine del metodo "liquidaComponente".
} // Fine della classe.
