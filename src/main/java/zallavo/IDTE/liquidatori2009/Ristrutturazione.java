package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.Util;

/**
 * Checks and settles one row of building-restructuring expenses. The field codes are built once in
 * the constructor and read through S, L and D, so a missing or unparsable field reads as 0.
 */
public class Ristrutturazione extends Riga
{
	private int eta;
	private String anno;
	private String periodo2006;
	private String casella;
	private String codice;
	private String annoRideterminazione;
	private String rideterminazione;
	private String rate3;
	private String rate5;
	private String rate10;
	private String totaleImporto;


	/**
	 * Without an age, eta is 0. The age-based options then follow the under-75 branch unless
	 * codice 1 or 3 raises eta to 80.
	 */
	public Ristrutturazione(ContenutoDocumento doc, String quadro, int indriga, int indmod)
	{
		this(doc,quadro,indriga,indmod,0);
	}

	public Ristrutturazione(ContenutoDocumento doc, String quadro, int indriga, int indmod, int eta)
	{
		super(doc,quadro,indriga,indmod);

		// Each code is quadro + row + three-character column + module. S reads a declaration field
		// only when the whole code is exactly 16 characters long.
		String riga = Util.formNum(3,nRiga);
		String mod = Util.formNum(8,nMod);
		this.eta = eta;
		// RP has no period-2006 column. From casella on, its columns sit one lower than elsewhere
		// (casella is 003 against 004). Its amount is read from the same row of quadro MP.
		// periodo2006 stays null for RP.
		if(quadro.equals("RP"))
		{
			anno = quadro+riga+"001"+mod;
			casella = quadro+riga+"003"+mod;
			codice = quadro+riga+"004"+mod;
			annoRideterminazione = quadro+riga+"005"+mod;
			rideterminazione=quadro+riga+"006"+mod;
			rate3 = quadro+riga+"A07"+mod;
			rate5 = quadro+riga+"B07"+mod;
			rate10 = quadro+riga+"C07"+mod;
			totaleImporto = "MP"+riga+"008"+mod;
		}

		else
		{
			anno = quadro+riga+"001"+mod;
			periodo2006 = quadro+riga+"002"+mod;
			casella = quadro+riga+"004"+mod;
			codice = quadro+riga+"005"+mod;
			annoRideterminazione = quadro+riga+"006"+mod;
			rideterminazione=quadro+riga+"007"+mod;
			rate3 = quadro+riga+"A08"+mod;
			rate5 = quadro+riga+"B08"+mod;
			rate10 = quadro+riga+"C08"+mod;
			totaleImporto = quadro+riga+"009"+mod;
		}
	}

	/** Liquida la riga contenuta all'interno del quadro individuato da quadro,
	* indRiga e indMod
	*
	* Esegue i controlli dei dati della riga e dichiara le anomalie.
	*/
	@Override
	protected void liquidaComponente()
	{
		// rcAppoBloK is the severity for blocking anomalies: 16, or BLOCCANTE_NO_BP for RP.
		int rcAppo = Costanti.WARNING_CONTROLLI;
		int rcAppoBloK = 16;
		if (quadro.equals("RP"))
			rcAppoBloK = Costanti.BLOCCANTE_NO_BP;

		// anno di sostenimento della spesa assente
		if (L(anno) == 0)
			DIA(rcAppoBloK, "1016", anno, "", "");
		// Only non-RP quadri have the period-2006 column, so periodo2006 is read only here.
		if(!quadro.equals("RP"))
		{
			// anno 2006 senza periodo, salvo casella di spesa 3
			if (L(anno)==2006 && L(casella) != 3 && L(periodo2006)==0)
				DIA(Costanti.CONFERMA, "1016", anno, "", "");
			// periodo compilato con anno diverso da 2006
			if(L(anno) != 2006 && L(periodo2006)!=0)
				DIA(Costanti.CONFERMA, "1598",anno,"","");
		}

		// anno di rideterminazione maggiore o uguale all'anno di sostenimento
		if(!Util.isData1minoreUgualeData2(S(anno),S(annoRideterminazione)))
			DIA(Costanti.CONFERMA,"1597",annoRideterminazione,S(annoRideterminazione),"");

		// Before 2002 the expense-type box must be empty.
		if(L(anno) < 2002 && L(casella) != 0)
			DIA(rcAppo, "1605", casella, S(casella), "");

		if(L(anno)==2002 && L(casella)==4)
			DIA(Costanti.CONFERMA, "1012", casella, S(casella), "");

		if(L(anno)==2004 && L(casella)==2)
			DIA(Costanti.CONFERMA, "1012", casella, S(casella), "");

		if(L(anno)==2005 && L(casella)==2)
			DIA(Costanti.CONFERMA, "1012", casella, S(casella), "");

		if(L(anno)==2006 && L(casella)==2)
			DIA(Costanti.CONFERMA, "1012", casella, S(casella), "");

		// Codice 1 non valido per anno di sostenimento 2007
		if(L(codice)==1 && L(anno)==2007)
			DIA(Costanti.CONFERMA, "1629", codice, S(codice), "");

		// casoAmmesso gathers several failing conditions, so each code reports its anomaly (1606
		// or 1628) at most once.
		boolean casoAmmesso = true;
		if(L(codice)==2)	{
			//controllo per spesa relativa a genitori anziani
			//a)eta' inferiore a 80 anni
			if (eta < 80)
				casoAmmesso = false;
			//b)anno di rideterminazione non compreso tra il 2003 e 2006
			if(L(annoRideterminazione) != 2003 && L(annoRideterminazione) != 2004 && L(annoRideterminazione) != 2005 && L(annoRideterminazione) != 2006)
				casoAmmesso = false;
			//c)anno di rideterminazione = 2003 anno di sostenimento non compreso tra 1998 e 2002
			if(L(annoRideterminazione) == 2003 && L(anno) != 1998 && L(anno) != 1999 && L(anno) != 2000 && L(anno) != 2001 && L(anno) != 2002)
				casoAmmesso = false;
			//d)anno di rideterminazione = 2004 anno di sostenimento non compreso tra 1999 e 2003
			if(L(annoRideterminazione) == 2004 && L(anno) != 1999 && L(anno) != 2000 && L(anno) != 2001 && L(anno) != 2002 && L(anno) !=2003)
				casoAmmesso = false;
			//e)anno di rideterminazione = 2005 anno di sostenimento non compreso tra 2000 e 2004
			if(L(annoRideterminazione) == 2005 && L(anno) != 2000 && L(anno) != 2001 && L(anno) != 2002 && L(anno) != 2003 && L(anno) != 2004)
				casoAmmesso = false;
			//f)anno di rideterminazione = 2006 anno di sostenimento non compreso tra 2001 e 2005
			if(L(annoRideterminazione) == 2006 && L(anno) != 2001 && L(anno) != 2002 && L(anno) != 2003 && L(anno) != 2004 && L(anno) != 2005)
				casoAmmesso = false;
			//g)campo rideterminazione con un valore diverso da 10
			if(L(rideterminazione) != 10) {
				casoAmmesso = false;
			}
			//h)rata del riquadro A non coerente con l'anno di rideterminazione
			if((L(annoRideterminazione) == 2006) && (L(rate3) != 1))
				casoAmmesso = false;
			if((L(annoRideterminazione) == 2005) && (L(rate3) != 2))
				casoAmmesso = false;
			if((L(annoRideterminazione) == 2004) && (L(rate3) != 3))
				casoAmmesso = false;
			if(!casoAmmesso)
				DIA(Costanti.CONFERMA,"1606",codice,S(codice),"");
			}

		else if(L(codice)==3) {
		//controlli per spesa relativa a ricostruzione
		//a)anno di rideterminazione non compreso tra 2004 e 2005
		if(L(annoRideterminazione) != 2004 && L(annoRideterminazione) != 2005)
			casoAmmesso = false;
		//b)anno di sostenimento non compreso tra 1999 e 2004
		if(L(anno) != 1999 && L(anno) != 2000 && L(anno) != 2001 && L(anno) != 2002 && L(anno) != 2003 && L(anno) != 2004)
			casoAmmesso = false;
		//c)campo rideterminazione con un valore diverso da 10
		if(L(rideterminazione) != 10)
			casoAmmesso = false;
		//d)anno di rideterminazione = 2005 con rata del riquadro A diversa da 2
		if(L(annoRideterminazione) == 2005 && L(rate3)!=2)
			casoAmmesso = false;
		//e)anno di rideterminazione = 2004 con rata del riquadro A diversa da 3
		if(L(annoRideterminazione) == 2004 && L(rate3) != 3)
			casoAmmesso = false;
		if(!casoAmmesso)
			DIA(Costanti.CONFERMA,"1628",codice,S(codice),"");
		}

		// anno di rideterminazione compilato senza rideterminazione
		if(L(annoRideterminazione)>0 && L(rideterminazione)==0)
			DIA(Costanti.CONFERMA,"1600",annoRideterminazione,S(annoRideterminazione),"");

		// rata non coerente con l'anno di rideterminazione
			if(L(codice)==0 || L(codice)==1) {
			// For codice 0 or 1 the expected installment falls by one for each later
			// redetermination year. 2003 needs 5 in box B, 2004 needs 4, 2005 needs 3, 2006 needs
			// 2 and 2007 needs 1, in box A or B.
			if(L(annoRideterminazione) == 2003 && L(rate5)!=5)
				DIA(Costanti.CONFERMA,"1599",annoRideterminazione,S(annoRideterminazione),"");

			if(L(annoRideterminazione) == 2004 && L(rate3)!=4 && L(rate5)!=4)
				DIA(Costanti.CONFERMA,"1599",annoRideterminazione,S(annoRideterminazione),"");

			if(L(annoRideterminazione) == 2005 && L(rate3)!=3 && L(rate5)!=3)
				DIA(Costanti.CONFERMA,"1599",annoRideterminazione,S(annoRideterminazione),"");

			if(L(annoRideterminazione) == 2006 && L(rate3)!=2 && L(rate5)!=2)
				DIA(Costanti.CONFERMA,"1599",annoRideterminazione,S(annoRideterminazione),"");

			if(L(annoRideterminazione) == 2007 && L(rate3)!=1 && L(rate5)!=1)
				DIA(Costanti.CONFERMA,"1599",annoRideterminazione,S(annoRideterminazione),"");
			}



		// casoAmmesso is reused here with the opposite default: redetermination is allowed only if
		// the condition below sets it.
		casoAmmesso = false;
		// rata compilata nel riquadro A o, in mancanza, nel riquadro B
		long rate = 0;
		if(L(rate3)>0)
			rate = L(rate3);
		else
			rate = L(rate5);
		// Redetermination needs an expense year before ANNO_RIFERIMENTO and one of: age 75 or
		// more, codice 1 with installment 2 to 5, or codice 3 with installment 2 or 3. rate comes
		// from box A when filled, otherwise from box B.
		if(   	L(anno)<Costanti.ANNO_RIFERIMENTO &&
		  		(
		    		eta>=75  ||
				    (
				    	L(codice) == 1 &&
				    	 	(
								rate == 2   ||
								rate == 3   ||
								rate == 4   ||
								rate == 5
			    			)
				    )												  ||
				( L(codice) == 3 && (	rate==2 ||	rate==3 ) )
	    		)
	  	)
		 	casoAmmesso=true;


		if( L(rideterminazione)!=0 && !casoAmmesso)
			DIA(Costanti.CONFERMA,"1607",rideterminazione,S(rideterminazione),"");

		// piu' riquadri di rateizzazione compilati
		if ( ( L(rate3)>0 && L(rate5)>0 ) || ( L(rate3)>0 && L(rate10)>0 ) || ( L(rate5)>0 && L(rate10)>0) )
			DIA(rcAppoBloK,"1608", codice,"","");

		// nessun riquadro di rateizzazione compilato
		String codiceCampo = quadro + Util.formNum(3,nRiga) + "   " + Util.formNum(8,nMod);
		// The anomaly for no filled boxes names the row with three spaces in place of the column,
		// which keeps the code at 16 characters.
		if(L(rate3) == 0 && L(rate5) == 0  && L(rate10) == 0)
			DIA(rcAppoBloK,"1609",codiceCampo,"","");

		// When several boxes are filled (already reported as 1608), the longest option wins: 10,
		// then 5, then 3.
		long opzioneRateizzazione = 0; //Opzione rateizzazione 3, 5 o 10 anni
		long rataCorrente = 0; //Rata corrente
		if(L(rate10)>0)
		{
			opzioneRateizzazione = 10;
			rataCorrente = L(rate10);
		}
		else if(L(rate5)>0)
		{
			opzioneRateizzazione = 5;
			rataCorrente = L(rate5);
		}
		else if(L(rate3)>0)
		{
			opzioneRateizzazione = 3;
			rataCorrente = L(rate3);
		}


		//controllo se viene effettuata la rideterminazione
		boolean rideterminazione_rate = false;
	  	if(L(rideterminazione) != 0)
	    	rideterminazione_rate = true;

		if(rideterminazione_rate && L(codice)==1 && (rataCorrente!=2 && rataCorrente!=3 && rataCorrente!=4 && rataCorrente!=5))
	  		DIA(Costanti.CONFERMA,"1610",codice,S(codice),"");

	  	if(rideterminazione_rate && L(codice) == 0 && ((L(rate3)==1 || L(rate5)==1)))
	  	{
			if (quadro.equals("RP"))
	    		rcAppo = Costanti.WARNING_CONTROLLI;
	    	else
	    		rcAppo = Costanti.CONFERMA;
			// rate residue = rideterminazione - (anno di riferimento - anno di sostenimento)
			long rateResidue = L(rideterminazione)-(Costanti.ANNO_RIFERIMENTO-L(anno));
			if(rateResidue<0) rateResidue=0;
	    	// Example: rideterminazione 10 and an expense two years before ANNO_RIFERIMENTO leave
	    	// 8 installments. With the 10-year option, 8 < 10 raises 1612. A negative residue
	    	// counts as 0.
	    	if(rateResidue < opzioneRateizzazione)
			    DIA(rcAppo,"1612",codice,"","");
	    	rcAppo = Costanti.WARNING_CONTROLLI;
	  	}


		// rata corrente non compatibile con l'anno di sostenimento
		if(rideterminazione_rate)
	  	{
	   		// With redetermination, installment n is allowed only for years up to 2007 - n. So
	   		// installment 1 is allowed up to 2006 and installment 5 up to 2002.
	   		if(rataCorrente==1 && L(anno) > 2006)
	   			DIA(Costanti.CONFERMA,"1601",anno,S(anno),"");

      		if (rataCorrente==2 && L(anno)>2005)
      			DIA(Costanti.CONFERMA,"1601",anno,S(anno),"");

	    	if (rataCorrente==3 && L(anno)>2004)
	    		DIA(Costanti.CONFERMA,"1601",anno,S(anno),"");

      		if (rataCorrente==4 && L(anno)>2003)
     			DIA(Costanti.CONFERMA,"1601",anno,S(anno),"");

      		if (rataCorrente==5 && L(anno)>2002)
     			DIA(Costanti.CONFERMA,"1601",anno,S(anno),"");
	   	}
	   	else
	   	{
	   		// senza rideterminazione la rata deve corrispondere agli anni trascorsi
	   		double comodo = (Costanti.ANNO_PRESENTAZIONE-L(anno));
	   		// Without redetermination, the installment must equal ANNO_PRESENTAZIONE minus the
	   		// expense year; an expense three years earlier must be at installment 3. With no box
	   		// filled, rataCorrente is 0.
	   		if (rataCorrente != comodo)
    			DIA(Costanti.CONFERMA,"1611",codice,"","");
	   	}

	    // Box 3 marks the boschi case, which opens the 5-year option in some branches below.
	    boolean boschi=false;
 		if(L(casella)==3)
	   		boschi=true;

	  	if(L(codice) == 1 || L(codice) == 3)
	  	{
            // For codice 1 or 3, an expense in ANNO_RIFERIMENTO itself is reported. Otherwise eta
            // is forced to 80, so the table below treats the row as 80 or over. eta is a field, so
            // the new value remains for later calls on this object.
            if(L(anno) == Costanti.ANNO_RIFERIMENTO)
               DIA(Costanti.CONFERMA,"1604",codice,S(codice),"");
            else {
            	eta=80;
            }
	  	}

	  // opzioni di rateizzazione ammesse in base a eta', anno e rideterminazione
	  boolean rateizzazione3, rateizzazione5, rateizzazione10;
	  rateizzazione3 = rateizzazione5 = rateizzazione10 = false;

	  // Under 75: only 10 years, plus 5 for boschi from 2002 except 2007. From 75 to 79: before
	  // 2002, 5 with redetermination or else 10. In 2002, 5 with redetermination, or else 10 plus
	  // 5 for boschi. After 2002, always 5, plus 10 without redetermination. 80 and over: 3 and 5
	  // with redetermination; otherwise 10, plus 3 and 5 after 2002, or 5 for boschi.
	  if (eta < 75)
	    {
	      if(L(anno)>=2002 && L(anno)!=2007)
		{
		  if (boschi)
		    {
		      rateizzazione5 = true;
		      rateizzazione10 = true;
		    }
		  else
		    {
		      rateizzazione10 = true;
		    }
		}
	      else
		{
		  rateizzazione10 = true;
		}
	    }
	  else if (eta < 80) //eta>=75
	    {
	      if (L(anno) < 2002)
		{
		  if (rideterminazione_rate)
		    {
		      rateizzazione5 = true;
		    }
		  else
		    {
		      rateizzazione10 = true;
		    }

		}
	      else
		{
		  if (L(anno) == 2002)
		    {
		      if (!rideterminazione_rate)
			{
			  rateizzazione10 = true;
			  if (boschi)
			    {
			      rateizzazione5 = true;
			    }
			}
		      else
			{
			  rateizzazione5 = true;
			}
		    }
		  else
		    {
		      rateizzazione5=true;
		      if (!rideterminazione_rate)
			{
			  rateizzazione10 = true;
			}
		    }
		}
	    } else { //cioè: eta >= 80
	      if (rideterminazione_rate)
		{
		  rateizzazione3 = true;
		  rateizzazione5 = true;
		}
	      else
		{
		  rateizzazione10 = true;
		  if (L(anno) > 2002)
		    {
		      rateizzazione3 = true;
		      rateizzazione5 = true;
		    }
		  else if (boschi)
		    {
		      rateizzazione5 = true;
		    }
		}
	    }

	  // Each filled box whose option is not allowed raises 1603 separately, so one row can report
	  // it up to three times.
	  if(L(rate3)>0 && !rateizzazione3)
	    DIA(Costanti.CONFERMA,"1603",codice,"","");

	  if(L(rate5)>0 && !rateizzazione5)
	    DIA(Costanti.CONFERMA,"1603",codice,"","");

	  if(L(rate10)>0 && !rateizzazione10)
	    DIA(Costanti.CONFERMA,"1603",codice,"","");


	  // limite dell'importo della spesa
	  double 	comodo=
	  48000.0;
	  // From here codice holds the code of the total amount, so L(codice) reads the expense
	  // amount. Every check on the expense code must stay above this line.
	  codice=totaleImporto;

	  if(!quadro.equals("RP") && L(codice) == 0)
	   	DIA(Costanti.WARNING_CONTROLLI,"1016",codice,"","");

	  // Above 100000 only the blocking 1027 is raised, and the year-based limit is skipped.
	  if(L(codice) > 100000L) {
	    DIA(rcAppoBloK,"1027",codice,S(codice),100000L);
	  }
	  else {
	    // Limits by year: 77469 up to 2002. In 2003: 77469 for box 2, 100000 for box 3, and 48000
	    // for boxes 0, 1, 4 or any other value. After 2003: 48000, or 100000 for box 3. The limit
	    // goes into the diagnostic as its last value.
	    if          (L(anno) <= 2002){
	      comodo=
		77469.0;
	    } else if (L(anno) == 2003){
	      if ( L(casella) == 2 )
		comodo=
		  77469.0;
	      if ( L(casella) == 3 )
		comodo=
		  100000.0;
	      if   (
		     ( L(casella) == 0 ) || ( L(casella) == 1 ) || (L(casella) == 4)
		     )
		comodo=
		  48000.0;
	    } else if (L(anno) > 2003){
	      comodo=
		48000.0;
	      if ( L(casella) == 3 )
		comodo=
		  100000.0;
	    }

	    if  (L(codice) > comodo)
	      DIA(Costanti.CONFERMA,"1027",codice,S(codice),comodo);
	  }
	}

  /**
   * Liquida la spesa che da' diritto alla detrazione nel caso in cui
   * la rideterminazione comporti che il numero di rate rimanenti sia
   * superiore al numero di rate dell'opzione di rateizzazione
   * @return importo della detrazione maturata
   **/
  public long liquida_Ristrutturazione_Caso1
    (
      String quadro, //indica il tipo di modello, via di mezzo tra il tab e il
		   //quadro
      String riga, //numero della riga
      String mod //numero del modulo
     )
  {
    // Columns default to the RP layout, with the amount taken from MP. ED and EC switch to the
    // shifted layout, and any other quadro keeps the RP columns. The year is column 001 in both
    // layouts.
    String quadroAppo=quadro;
    String a000x01,a000x06,totImporto,a000x07A,a000x07B,a000x07C;
    long anno,rideterminazione;
    double importoSpesa,rateizzazione3,rateizzazione5,rateizzazione10;
    double opzioneRateizzazione,N,R,S,T,rataSpettante,numRate,numeroRateFruite,rateResidue;
    long rataSpettanteInt;


    if(quadro.equals("RP"))
       quadroAppo="MP";

    a000x01=quadro+riga+"001"+mod;
    a000x06=quadro+riga+"006"+mod;
    totImporto=quadroAppo+riga+"008"+mod;
    a000x07A=quadro+riga+"A07"+mod;
    a000x07B=quadro+riga+"B07"+mod;
    a000x07C=quadro+riga+"C07"+mod;

    anno=L(a000x01);
    rideterminazione=L(a000x06);
    importoSpesa=D(totImporto);
    rateizzazione3=D(a000x07A);
    rateizzazione5=D(a000x07B);
    rateizzazione10=D(a000x07C);

	if (quadro.equals("ED") || quadro.equals("EC"))
	{
	  a000x06=quadro+riga+"007"+mod;
	  totImporto=quadroAppo+riga+"009"+mod;
	  a000x07A=quadro+riga+"A08"+mod;
	  a000x07B=quadro+riga+"B08"+mod;
	  a000x07C=quadro+riga+"C08"+mod;

      rideterminazione=L(a000x06);
      importoSpesa=D(totImporto);
      rateizzazione3=D(a000x07A);
      rateizzazione5=D(a000x07B);
      rateizzazione10=D(a000x07C);
	}

    // Same priority as in liquidaComponente: 10, then 5, then 3. numRate is the installment
    // written in the chosen box.
    opzioneRateizzazione=0;
    numRate=0;
    if (rateizzazione10>0)
      {
		opzioneRateizzazione=10;
		numRate=rateizzazione10;
      }
    else if (rateizzazione5>0)
      {
		opzioneRateizzazione=5;
		numRate=rateizzazione5;
      }
    else if (rateizzazione3>0)
      {
		opzioneRateizzazione=3;
		numRate=rateizzazione3;
      }



	// rate gia' fruite: anno di riferimento - anno di sostenimento
	numeroRateFruite=Costanti.ANNO_RIFERIMENTO-anno;
	if(numeroRateFruite<0)
        numeroRateFruite=0;
	rateResidue=rideterminazione-numeroRateFruite;
    if(rateResidue<0) rateResidue=0;
    rataSpettante=0;
	// Example: amount 10000, rideterminazione 10, two years since the expense, so the residue is
	// 8. With option 5 and installment 1: N = 2 - 1 + 1 = 2, R = 1000, S = 8000, giving 8000 / 5 =
	// 1600. With option 10, a residue of 8 is not greater, so the result is 10000 / 10 = 1000.
	if(rateResidue > opzioneRateizzazione)
	    {
        N = Costanti.ANNO_RIFERIMENTO-anno-numRate+1;
        // A zero rideterminazione gives R = 0 instead of a division by zero.
        R = ((rideterminazione==0)?0:(importoSpesa)/rideterminazione);

		S=importoSpesa-N*R;

		T=opzioneRateizzazione;
		if(T!=0)
			rataSpettante=S/T;
		}
	else
	  rataSpettante=(rideterminazione==0)?0:importoSpesa/rideterminazione;

	// A negative result becomes 0. Math.round then rounds halves up.
	if(rataSpettante<0) rataSpettante=0;

    rataSpettanteInt=Math.round(rataSpettante);

    return rataSpettanteInt;
  }

  /**
   * Liquida la spesa che da' diritto alla detrazione nel caso in
   * cui la rideterminazione comporti che il numero di rate
   * rimanenti sia compreso tra 1 e il numero di rate dell'opzione
   *
   * N   numero di rate gia' considerate: anno di riferimento - anno
   *     di sostenimento - rata indicata + 1
   * R   importoSpesa/rideterminazione
   * S   importoSpesa-N*R
   *
   * rataSpettante = S/opzioneRateizzazione
   *
   * @param   quadro   indice del quadro in cui e' contenuta la spesa
   * @param   riga     numero della riga
   * @param   mod      numero del modulo
  * @return importo della detrazione maturata
  **/
  public long liquida_Ristrutturazione_Caso2
    (
      String quadro, //indice del quadro in cui e' contenuta la spesa
      String riga, //numero della riga
      String mod //numero del modulo
     )
  {
    // Same field layout as Caso1: RP columns with the amount from MP, shifted columns for ED and
    // EC.
    String quadroAppo=quadro;
    double a000x01,a000x06,totImporto,a000x07A,a000x07B,a000x07C;
    double anno,rideterminazione,importoSpesa,rateizzazione3,rateizzazione5,rateizzazione10;
    double N,R,S,rataSpettante,numRate;
    long rataSpettanteInt;
    double opzioneRateizzazione;
    if(quadro.equals("RP"))
       quadroAppo="MP";

    a000x01=L(quadro+riga+"001"+mod);
    a000x06=L(quadro+riga+"006"+mod);
    totImporto=D(quadroAppo+riga+"008"+mod);
    a000x07A=D(quadro+riga+"A07"+mod);
    a000x07B=D(quadro+riga+"B07"+mod);
    a000x07C=D(quadro+riga+"C07"+mod);

    anno=a000x01;
    rideterminazione=a000x06;
    importoSpesa=totImporto;
    rateizzazione3=a000x07A;
    rateizzazione5=a000x07B;
    rateizzazione10=a000x07C;

    if (quadro.equals("ED") || quadro.equals("EC"))
    {
    a000x06=L(quadro+riga+"007"+mod);
	  totImporto=D(quadroAppo+riga+"009"+mod);
	  a000x07A=D(quadro+riga+"A08"+mod);
	  a000x07B=D(quadro+riga+"B08"+mod);
	  a000x07C=D(quadro+riga+"C08"+mod);

      rideterminazione=a000x06;
      importoSpesa=totImporto;
      rateizzazione3=a000x07A;
      rateizzazione5=a000x07B;
      rateizzazione10=a000x07C;
    }

    opzioneRateizzazione=0;
    numRate=0;
    if (rateizzazione10>0)
      {
		opzioneRateizzazione=10;
		numRate=rateizzazione10;
      }
    else if (rateizzazione5>0)
      {
		opzioneRateizzazione=5;
		numRate=rateizzazione5;
      }
    else if (rateizzazione3>0)
      {
		opzioneRateizzazione=3;
		numRate=rateizzazione3;
      }

    // Unlike Caso1, there is no residue test here; the formula always applies. Example: amount
    // 10000, rideterminazione 10, three years since the expense, installment 2: N = 2, R = 1000, S
    // = 8000, and option 5 gives 1600.
    N = Costanti.ANNO_RIFERIMENTO-anno-numRate+1;
    R = ((rideterminazione==0)?0:(importoSpesa)/rideterminazione);
    S = importoSpesa-N*R;

    // With no box filled the option is 0 and the result is 0.
    rataSpettante = ((opzioneRateizzazione==0)?0:S/opzioneRateizzazione);

      if(rataSpettante<0)
        rataSpettante=0;


    rataSpettanteInt=Math.round(rataSpettante);
    return rataSpettanteInt;
  }

    /**
     * Liquida la spesa che da' diritto alla detrazione nel caso in cui
     * e' stata indicata l'opzione della ripartizione in 3 anni.
     * @return importo della detrazione maturata
     **/
  public long liquida_Ristrutturazione_Caso3
    (
      String quadro, //indice del quadro in cui e' contenuta la spesa
      String riga, //numero della riga
      String mod //numero del modulo
     )
  {
    // For ED and EC only the amount and rate columns are switched; the year is always column 001.
    String quadroAppo=quadro;
    double a000x01,totImporto,a000x07A,a000x07B,a000x07C;
    double anno,importoSpesa,rateizzazione3,rateizzazione5,rateizzazione10;
    double A,B,C,D,numRate;
    long rataSpettanteInt;

    if(quadro.equals("RP"))
       quadroAppo="MP";

    a000x01=L(quadro+riga+"001"+mod);
    totImporto=D(quadroAppo+riga+"008"+mod);
    a000x07A=D(quadro+riga+"A07"+mod);
    a000x07B=D(quadro+riga+"B07"+mod);
    a000x07C=D(quadro+riga+"C07"+mod);

    anno=a000x01;
    importoSpesa=totImporto;
    rateizzazione3=a000x07A;
    rateizzazione5=a000x07B;
    rateizzazione10=a000x07C;

	if (quadro.equals("ED") || quadro.equals("EC"))
    {
      totImporto=D(quadroAppo+riga+"009"+mod);
	  a000x07A=D(quadro+riga+"A08"+mod);
	  a000x07B=D(quadro+riga+"B08"+mod);
	  a000x07C=D(quadro+riga+"C08"+mod);

      importoSpesa=totImporto;
      rateizzazione3=a000x07A;
      rateizzazione5=a000x07B;
      rateizzazione10=a000x07C;
	}

    numRate=0;
    if (rateizzazione10>0)
      {
		numRate=rateizzazione10;
      }
    else if (rateizzazione5>0)
      {
		numRate=rateizzazione5;
      }
    else if (rateizzazione3>0)
      {
		numRate=rateizzazione3;
      }

    // A anni su 10, B rata decennale, C rata quinquennale, D rata triennale
    A = Costanti.ANNO_RIFERIMENTO-anno-numRate;
    B = importoSpesa/10;
    C = (importoSpesa-A*B)/5;
    D = (importoSpesa-A*B-C)/3;


    // A negative D (more years elapsed than the option covers) yields 0.
    if(D<0)
      D=0;

    rataSpettanteInt=Math.round(D);
    return rataSpettanteInt;
  }
}
