/*
 * Validates one row of the withholding-agent payments section of a return, for the RZ or ST form
 * blocks, and reports each failed check through DIA with a diagnostic code and a severity. Every
 * field key is built as quadro + three-digit row + three-digit column + eight-digit module, and
 * the section number picks which column numbers apply. liquidaComponente runs the row checks
 * (period, note letters, tax code, amounts, bank code, payment date) and hands the tax code to
 * controllaCodiciTributo. verificaUguaglianza is the shared letter-set test used to read the note
 * field.
 */
package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.Util;

public class RigaVersamentiSostituti extends Riga
{
	protected int sez;
	/**
	 * Field initializers run after the super constructor returns, so Riga and Modulo use the nRiga
	 * and nMod values set at that point, padded by Util.formNum to widths 3 and 8.
	 */
	String Riga=Util.formNum(3,nRiga);
	String Modulo=Util.formNum(8, nMod);

	/**
	 * Only the period column has a fixed number; the others stay empty until liquidaComponente
	 * fills them from sez.
	 */
	String colPer="001";   // Periodo di riferimento (MMAAAA)
	String colPlus="";     // Plusvalenze proventi
	String colRit_impSost="";   // Ritenute subite/imposte sostitutive
	String colVers_ecc="";    // Versamenti non eseguiti per importi eccedenti
	String colCompens="";     // Crediti compensati
	String colImp_vers="";    // Imposte a debito versate
	String colInt="";         // Interessi eventuali e/o sanzioni
	String colRavv="";        // Ravvedimento
	String colNote="";        // Casi particolari
	String colCod_trib="";    // Codice tributo
	String colTes="";         // Codice sportello
	String colData="";        // Data versamento

	protected String tipo_mod;
	String codice;
	/**
	 * Each check reads fields through S or L on a built key and reports by calling DIA, so all
	 * checks run even after one has failed. If sez is neither 1 nor 2, every column but the period
	 * stays empty and the keys have no column part.
	 */
	protected void liquidaComponente()
	{
		//------------------------------------------- Controlli --------------------------------------
		int anno_prec=0, anno_sup=0;
		// Any other quadro keeps both bounds at 0, so the year check below flags every year other
		// than 0.
		if (quadro.equals("RZ")){anno_prec =2006; 	anno_sup =2008;}
        if (quadro.equals("ST")){anno_prec =2007;	anno_sup =2007;}

		// Colonne della sezione 1
        if (sez==1)
        {   colRit_impSost="002";    colVers_ecc="003";
        	colCompens="004";        colImp_vers="005";
        	colInt="006";            colRavv="007";
        	colNote="008";           colCod_trib="009";
        	colTes="010";            colData="011";
        }
        if (quadro.equals ("RZ") && sez==1) colData="011";
        // In ST section 1 the date moves to column 012, which leaves column 011 unused there.
        if (quadro.equals ("ST") && sez==1) colData="012";

        //col.2 - Plusvalenze
        if (sez==2)
        {   colPlus="002";      colRit_impSost="003";
            colVers_ecc="004";      colCompens="005";
            colImp_vers="006";      colInt="007";
            colRavv="008";          colNote="009";
            colCod_trib="010";      colTes="011";
            colData="012";
        }

		// Controlli sul periodo
		codice=quadro+Riga+colPer+Modulo;
		if(!doc.dich.esisteCampo(codice)) DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,S(codice));
		else
		{
			if (S(codice).trim().length()!=6) DIA(Costanti.BLOCCANTE_NO_BP,"1050",codice,S(codice));
			else
			{
				// The period is MMAAAA, so characters 2 to 5 hold the year. For example, "032007"
				// gives 2007, which passes for ST and also for RZ (2006 to 2008).
				int anno=Util.valoreInt(S(codice).substring(2,6));
			    if (anno<anno_prec || anno>anno_sup) DIA(Costanti.BLOCCANTE_NO_BP,"1050",codice,S(codice));

			    if (quadro.equals("ST") && sez==1)
			    {
			    	boolean notaValida= verificaUguaglianza(S(quadro+Riga+colNote+Modulo),"ABDEM",true);
			    	boolean codTrib1713= S(quadro+Riga+colCod_trib+Modulo).equals("1713");

			    	// A note with any of A, B, D, E or M, or tax code 1713, forces the period to
			    	// the numeric value 122007.
			    	if ((notaValida || codTrib1713) && (L(codice)!=122007))
			    	     DIA(Costanti.BLOCCANTE_NO_BP,"1468",codice,S(codice));
			    }
			}//else
		}

		if (verificaUguaglianza(S(quadro+Riga+colNote+Modulo),"MK",true))
		{
			codice=quadro+Riga+colVers_ecc+Modulo;
			if (doc.dich.esisteCampo(codice))DIA(Costanti.BLOCCANTE_NO_BP,"1466",codice,S(codice));

			codice=quadro+Riga+colCompens+Modulo;
			if (doc.dich.esisteCampo(codice))DIA(Costanti.BLOCCANTE_NO_BP,"1466",codice,S(codice));
		}
		// CODICE TRIBUTO

		codice=quadro+Riga+colCod_trib+Modulo;
		if (!doc.dich.esisteCampo(codice))DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,S(codice));
		else
		{
			// The length is checked on the untrimmed text. controllaCodiciTributo runs only for a
			// four-character code.
			if (S(codice).length()!=4) DIA(Costanti.BLOCCANTE_NO_BP,"1452",codice, S(codice));
			else  controllaCodiciTributo (S(codice));
		}
		// Controllo se RitenuteSubite1 sez.2 < Plusvalenze
		if (sez==2)
		{   codice=quadro+Riga+colRit_impSost+Modulo;
		    long imposta= L(codice);
		    // The tax may exceed the capital gains by 1 before this fires. With gains of 100, a
		    // tax of 101 passes and 102 fails.
		    if (imposta >L(quadro+Riga+colPlus+Modulo)+1)
				DIA(Costanti.BLOCCANTE_NO_BP,"1453",codice,S(codice),L(quadro+Riga+colPlus+Modulo));
		}

		// Ritenute non inferiori alla somma di versamenti eccedenti e crediti compensati
		// Con nota L il controllo e' escluso
		if (!verificaUguaglianza(S(quadro+Riga+colNote+Modulo),"L",true))
		{
			long ritenute = L(quadro+Riga+colRit_impSost+Modulo);
			long somma3e4= L(quadro+Riga+colVers_ecc+Modulo) +
			               L(quadro+Riga+colCompens+Modulo);
			// A tolerance of 1 applies here too. With columns 3 and 4 summing to 500, withholdings
			// of 499 pass and 498 fail.
			if (ritenute< somma3e4-1)
	       	 	 	 DIA(Costanti.BLOCCANTE_NO_BP,"1454",quadro+Riga+colRit_impSost+Modulo,
	       	 	 			 S(quadro+Riga+colRit_impSost+Modulo),somma3e4);
		}
		else if (quadro.equals("RZ") &&
			     !doc.esisteCampo(quadro+"001001"+Modulo))
					DIA(Costanti.CONFERMA,"1016",quadro+"001001"+Modulo,"");

		// Controllo note tipo RZ e ST
        String NoteAll="";
        // If no combination matches, NoteAll stays empty. Any note other than "0" that holds a
        // letter is then rejected.
        if(quadro.equals("ST") && tipo_mod.equals("77S"))    NoteAll="ABCDEFKLMNSTZ";
	    if(quadro.equals("ST") && tipo_mod.equals("770") && sez==1) NoteAll="ABCDEFGHKLMNRSTZ";
	    if(quadro.equals("ST") && tipo_mod.equals("770") && sez==2) NoteAll="FGHKLRTZ";
        if(quadro.equals("RZ") && tipo_mod.equals("U61"))    NoteAll="ABFLZ";
	    if(quadro.equals("RZ") && sez==2 && tipo_mod.equals("U60"))    NoteAll="FLZ";
	    if(quadro.equals("RZ") && sez==1 && tipo_mod.equals("U60"))    NoteAll="ABDEFLRZ";

		String note=S(quadro+Riga+colNote+Modulo);
		// verificaUguaglianza with false demands that every note letter be in NoteAll. The value
		// "0" is exempt.
		if (!note.equals("0") && !verificaUguaglianza(note,NoteAll,false))
				DIA(Costanti.BLOCCANTE_NO_BP,"1012",quadro+Riga+colNote+Modulo,note,"");

		// Nota K: richiede il primo campo del modulo
		boolean notaK=verificaUguaglianza(S(quadro+Riga+colNote+Modulo),"K",true);
		if (notaK) {
			if ((!doc.dich.esisteCampo(quadro + "001" + "001" + Modulo))) {
				DIA(Costanti.BLOCCANTE_NO_BP, "1455",quadro+Riga+colNote+Modulo,note,"");
			}
		}

		// col.5-6
		boolean notaFdiST=verificaUguaglianza(S(quadro+Riga+colNote+Modulo),"F",true);

		// Because && binds tighter than ||, this reads (RZ or (ST without note F)) and a zero paid
		// amount and a filled date.
		if ((quadro.equals("RZ") || quadro.equals("ST") && !notaFdiST)
			 && L(quadro+Riga+colImp_vers+Modulo)==0 &&
			doc.dich.esisteCampo(quadro+Riga+colData+Modulo))
				 DIA(Costanti.BLOCCANTE_NO_BP,"1456",quadro+Riga+colImp_vers+Modulo,
				  	   S(quadro+Riga+colImp_vers+Modulo),"");

		// col.6-7
		if (L(quadro+Riga+colInt+Modulo)>
			  L(quadro+Riga+colImp_vers+Modulo))
				DIA(Costanti.BLOCCANTE_NO_BP,"1457",quadro+Riga+colInt+Modulo,
				  S(quadro+Riga+colInt+Modulo), L(quadro+Riga+colImp_vers+Modulo));

		// Interessi presenti senza ravvedimento
		if (quadro.equals("RZ") && L(quadro+Riga+colInt+Modulo)>0 &&
			L(quadro+Riga+colRavv+Modulo)==0) {

				DIA(Costanti.BLOCCANTE_NO_BP,"1016",quadro+Riga+colRavv+Modulo,"");

		}

		// col.5/6/6a/7
		String testoCol5=S("B2").trim();
		// The numeric test runs on the text of field "B2", not on this row. The bank code in this
		// row is then rejected when B2 is not purely numeric.
		if (!Util.isNumericoAssoluto(testoCol5) && doc.dich.esisteCampo(quadro+Riga+colTes+Modulo))
				DIA(Costanti.BLOCCANTE_NO_BP,"6454",quadro+Riga+colTes+Modulo,
				  S(quadro+Riga+colTes+Modulo),"");

		// DATA VERSAMENTO
		if(L(quadro+Riga+colImp_vers+Modulo)>0){
			//Campo non compilato
			if(!doc.dich.esisteCampo(quadro+Riga+colData+Modulo))
				  DIA(Costanti.BLOCCANTE_NO_BP,"1459",quadro+Riga+colData+Modulo,
				  S(quadro+Riga+colData+Modulo),"");

			else {
				String codDgn="",dataInferiore="";
				//Data <= 31/12/2005 (quadro=RZ) o Data <= 31/12/2006 (quadro=ST)
				if(quadro.equals("RZ")){ codDgn="1460"; dataInferiore="31122005";}
				else {codDgn="1461";dataInferiore="31122006";}
				// Dates up to and including the limit are rejected: 31/12/2005 for RZ with code
				// 1460, and 31/12/2006 otherwise with code 1461.
				if (Util.isData1minoreUgualeData2(S(quadro+Riga+colData+Modulo),dataInferiore))
					 DIA(Costanti.BLOCCANTE_NO_BP,codDgn,quadro+Riga+colData+Modulo,
					 S(quadro+Riga+colData+Modulo),"");
			}//else
		}//if(L(quadro+Riga+colImp_vers+Modulo... )>0)
	}//liquidaComponente


   protected void controllaCodiciTributo (String codTrib)
   {
        // Whether the bank-code column is filled chooses which allowed code ranges apply below.
        boolean isTesoreria = doc.dich.esisteCampo (quadro+Riga+colTes+Modulo);
        int tributo  = 0;
        boolean res;
        // A non-numeric code such as "382E" leaves tributo at 0, so the range tests treat it as
        // outside every range. For ST, only the explicit string exceptions can accept it.
        if (Util.numerico (codTrib))  tributo = Util.valoreInt (codTrib);
        
        // 77S forms skip all tax-code checks.
        if(tipo_mod.equals("77S"))
            return;
        if (quadro.equals ("ST"))
        {         // Scarto ST
            // With no bank code, the code must lie in the listed ranges or be one of the ten "E"
            // codes. With a bank code, it must lie in 1001-8999.
            res  = !isTesoreria && !Util.isInside (tributo,"1001-1328,1601-1964,3802-3841,3845-3848,3854,3857,3860,3862,4201,4330,4331" +
                ",4630,4631,4730-4733,4930-4933,5004-5024,")   && !codTrib.equals ("382E")
                                              && !codTrib.equals ("383E")   && !codTrib.equals ("381E")
                                              && !codTrib.equals ("384E")   && !codTrib.equals ("385E")
                                              && !codTrib.equals ("100E")   && !codTrib.equals ("104E")
                                              && !codTrib.equals ("105E")   && !codTrib.equals ("106E")
                                              && !codTrib.equals ("107E") || isTesoreria && !Util.isInside (tributo,"1001-8999,");

            if (res)
               DIA (Costanti.BLOCCANTE_NO_BP,"1462",quadro+Riga+colCod_trib+Modulo,codTrib);
            
		
            // A note containing C requires tax code 1040 and gives the same diagnostic as an
            // out-of-range code.
            if (S(quadro+Riga+colNote+Modulo).indexOf('C')>=0 && !codTrib.equals("1040"))
    	 		DIA (Costanti.BLOCCANTE_NO_BP,"1462",quadro+Riga+colCod_trib+Modulo,codTrib);
        }

        if (quadro.equals ("RZ") && sez==1)
        {
            res = !isTesoreria && !Util.isInside (tributo,"1024-1058,1102-1104,1239-1249,1672,1928,")    ||
                  isTesoreria && !Util.isInside (tributo,"1023-1928,");

            // For RZ, a tax-code mismatch is raised as CONFERMA, not as a blocking error.
            if (res)    DIA (Costanti.CONFERMA,"1462",quadro+Riga+colCod_trib+Modulo,codTrib);
        }

        if (quadro.equals ("RZ") && sez==2)
        {
            res = !isTesoreria && !Util.isInside (tributo,"1102-1105")                                  ||
                  isTesoreria  && !Util.isInside (tributo,"1031-1034,1102-1105,");

            if (res)   DIA (Costanti.CONFERMA,"1462",quadro+Riga+colCod_trib+Modulo,codTrib);
        }

        // These two checks tie a filled bank code to a narrower range, reported on the bank-code
        // column with codes 1464 and 1463.
        if (quadro.equals ("RZ") && sez==2 && isTesoreria && !Util.isInside (tributo,"1031-1034"))
              DIA (Costanti.CONFERMA,"1464",quadro+Riga+colTes+Modulo,
                   S(quadro+Riga+colTes+Modulo),codTrib);

        if (quadro.equals ("RZ") && sez==1 && isTesoreria && !Util.isInside (tributo,"1023-1200"))
              DIA (Costanti.CONFERMA,"1463",quadro+Riga+colTes+Modulo,
                   S(quadro+Riga+colTes+Modulo),codTrib);
   }

   /**
    * Spaces and commas in s are ignored. With almenoUno true, the result is true as soon as any
    * other character of s appears in s1. With almenoUno false, it is true only if every such
    * character does. For example, "A,K" against "K" gives true with true, and "AX" against "ABK"
    * gives false with false. A blank s gives false with true and true with false.
    */
   public static boolean verificaUguaglianza (String s,String s1,boolean almenoUno)
   {	int len=s.length();
	    int lng=s1.length();
	    char c;
	    int i,j;
	    for (i=0;i<len;i++)
	    {	c=s.charAt(i);
	    	if (c==' ' || c==',') continue;
	    	if (almenoUno)
	    	{   for(j=0;j<lng;j++)
	    		if (c==s1.charAt(j))
	    		 	   return true;
	    	}
	    	else
	    		if (s1.indexOf(c,0)==-1) return false;
	    }
	    return (!almenoUno);
	}//verificaUguaglianza

  public RigaVersamentiSostituti(ContenutoDocumento ndoc,String nquadro,int nnRiga,int nMod,
		                         int nSez,String ntipo_mod)
   {
	  // The base constructor runs first, then the field initializers, and only then sez and
	  // tipo_mod are set.
	  super(ndoc,nquadro,nnRiga,nMod);
	  this.sez = nSez;
	  this.tipo_mod = ntipo_mod;
   }

}
