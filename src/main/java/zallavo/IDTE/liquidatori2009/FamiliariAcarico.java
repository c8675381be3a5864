/*
 * Computes the family-dependant deductions (spouse, children, other relatives) from the rows of a
 * frame, scaled by a reference income fixed at construction. Every method walks modules 1 to
 * doc.dich.maxModuliDaQuadro(quadro) and rows 2 to 6 (3 to 6 for other relatives), building each
 * field key from quadro, row, column and module. calcolaDetrazioneFigli depends on the counting
 * methods: it checks the declared number of foreign children against the range from
 * restituisciNumeroFigliStranieri before returning any amount.
 */
package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.Util;

import java.util.Hashtable;

public class FamiliariAcarico extends Quadro {
	private boolean is730 = false;
	/**
	 * Income that every deduction formula scales against; it stays 0 when the four-argument
	 * constructor is used.
	 */
	private long redditoDiRiferimento = 0;

	public FamiliariAcarico(ContenutoDocumento doc, String quadro, String quadroDaLiquidare, boolean _is730, long _redditoDiRiferimento){
		super(doc, quadro, quadroDaLiquidare);
		this.is730 = _is730;
		this.redditoDiRiferimento = _redditoDiRiferimento;
	}

	public FamiliariAcarico(ContenutoDocumento doc, String quadro, String quadroDaLiquidare, boolean _is730){
		this(doc, quadro, quadroDaLiquidare, _is730, 0);
	}

	/**
	 * Counts each matching row once, so the same child listed in two rows is counted twice, unlike
	 * restituisciNumeroFigliItaliani.
	 */
	public int restituisciNumeroRighiFigli() {
		int contaRighi = 0;
		for (int i=1; i<=doc.dich.maxModuliDaQuadro(quadro); i++) {
			String modulo = Util.formNum(8,i);
			for (int j=2; j<=6; j++) {
				String riga = Util.formNum(3,j);
				// Accepts relation codes F and D; because indexOf of an empty string is 0, an
				// empty value also passes.
				if ("FD".indexOf(S(quadro+riga+"001"+modulo))>=0) {
					contaRighi++;
				}
			}
		}
		return contaRighi;
	}

	/**
	 * restituisciNumeroFigliItaliani: conta i figli con codice fiscale.
	 * Un codice fiscale presente piu' volte viene contato una volta sola;
	 * i righi con codice fiscale "0" non vengono contati.
	 * @return numero di codici fiscali distinti dei figli
	 */
	public int restituisciNumeroFigliItaliani() {
		// Only the keys matter: putting the same tax code again leaves the size unchanged.
		Hashtable<String, Object> ht = new Hashtable<String, Object>();
		for (int i=1; i<=doc.dich.maxModuliDaQuadro(quadro); i++) {
			String modulo = Util.formNum(8,i);
			for (int j=2; j<=6; j++) {
				String riga = Util.formNum(3,j);
				if ("FD".indexOf(S(quadro+riga+"001"+modulo))>=0) {
						String cf= S(quadro+riga+"004"+modulo);
						if (!cf.equals("0")){
							ht.put(cf, "");
						}

				}
			}
		}
		return ht.size();
	}

	/**
	 * restituisciNumeroFigliStranieri
	 * Conta i figli senza codice fiscale; i figli a carico per meno di 12 mesi
	 * vengono contati a coppie (arrotondando per eccesso) nel minimo
	 * e singolarmente nel massimo
	 * @return array integer di due elementi: numero minimo e massimo
	 */
	public int[] restituisciNumeroFigliStranieri() {
		int[] figli = new int[2];
		int numFigli12MesiSenzaCF=0;
		int numFigliNo12MesiSenzaCF=0;
		for (int i=1; i<=doc.dich.maxModuliDaQuadro(quadro); i++) {
			String modulo = Util.formNum(8,i);
			for (int j=2; j<=6; j++) {
				String riga = Util.formNum(3,j);
				if ("FD".indexOf(S(quadro+riga+"001"+modulo))>=0) {
					// A child counts as foreign when field 004 is absent from the document, not
					// when it equals "0" as in restituisciNumeroFigliItaliani.
					if (!doc.esisteCampo(quadro+riga+"004"+modulo)) {
						if (I(quadro+riga+"005"+modulo)==12) {
							numFigli12MesiSenzaCF++;
						} else {
							numFigliNo12MesiSenzaCF++;
						}
					}
				}
			}
		}
		// Example: 1 child for 12 months and 3 for fewer gives minimum 1+(3+1)/2=3 and maximum 4;
		// a single child under 12 months is never paired.
		if (numFigliNo12MesiSenzaCF>1) {
			figli[0] = numFigli12MesiSenzaCF + (numFigliNo12MesiSenzaCF+1)/2;
			figli[1] = numFigli12MesiSenzaCF + numFigliNo12MesiSenzaCF;
		} else {
			figli[0] = numFigli12MesiSenzaCF + numFigliNo12MesiSenzaCF;
			figli[1] = numFigli12MesiSenzaCF + numFigliNo12MesiSenzaCF;
		}

		return figli;
	}

	public long calcolaDetrazioneConiuge() {
		return calcolaDetrazioneConiuge("001");
	}

	private long calcolaDetrazioneConiuge(String riga) {
		long detrazioneConiuge = 0;
		float quoziente =0;
		if (redditoDiRiferimento <= 15000) {
			// Example: income 7500 gives quotient 0.5, so 12 months yield round(800-55)=745;
			// income 0 gives quotient 0 and returns 0.
			quoziente = (float)redditoDiRiferimento / 15000;
			// Tronco alla quarta cifra
			quoziente = (float)(Math.floor(quoziente * 10000) / 10000);
			if (quoziente==0) {
				return 0;
			}
			detrazioneConiuge = Math.round((800 - quoziente * 110) * (getMesiAcarico(riga) / (float)12));
		} else if (redditoDiRiferimento > 15000 && redditoDiRiferimento <= 40000) {
			float redRif[] = {15000, 29000, 29200, 34700, 35000, 35100, 35200, 40000};
			float maggio[] = {   0,     0,    10,    20,    30,    20,    10,     0};
			float maggiorazione = Util.restituisciValoreIntervallo(redditoDiRiferimento, redRif, maggio);
			// The band amount is 690 prorated by months; the table value is added only when there
			// are months, and the compound += narrows the float into the long.
			detrazioneConiuge = Math.round((690) * (getMesiAcarico(riga) / (float)12));
			if (getMesiAcarico(riga) > 0) {
				detrazioneConiuge += maggiorazione;
			}
		} else if (redditoDiRiferimento > 40000 && redditoDiRiferimento <= 80000) {
			// Example: income 60000 gives quotient 0.5, so 12 months yield 345; income above 80000
			// falls through every branch and returns 0.
			quoziente = (float)(80000 - redditoDiRiferimento) / 40000;
			// Tronco alla quarta cifra
			quoziente = (float)(Math.floor(quoziente * 10000) / 10000);
			detrazioneConiuge = Math.round((690) * quoziente* (getMesiAcarico(riga) / (float)12));
		}

		return detrazioneConiuge;
	}

	/**
	 * restituisciNumeroFigli: somma dei figli italiani e dei figli stranieri dichiarati
	 */
	public int restituisciNumeroFigli() {
		return restituisciNumeroFigliItaliani() + I(campoFigliStranieriDichiarati());
	}

	/**
	 * campoFigliStranieriDichiarati: codice del campo con il numero di figli stranieri dichiarati
	 */
	public String campoFigliStranieriDichiarati() {
		return is730 ? quadro+"000001"+"00000001" : quadro+"008001"+"00000001";
	}

	public long[] calcolaDetrazioneFigli() {
		int numeroFigli = restituisciNumeroFigli();
		// The 200 bonus applies to every child row once the total count from
		// restituisciNumeroFigli exceeds 3.
		int maggPiu3Figli = numeroFigli> 3 ? 200 : 0;
		float totDetrazioneTeorica = 0;
		float totDetrazioneTeoricaConiuge = 0;
		float totDetrazioneTeoricaPrimoFiglio = 0;
		float detrazioneSpettantePrimoFiglio = 0;
		float detrazioneFavorevolePrimoFiglio = 0;
		float detrazioneFigli = 0;
		float totDetrazioneOrdinaria = 0;
		for (int i=1; i<=doc.dich.maxModuliDaQuadro(quadro); i++) {
			String modulo = Util.formNum(8,i);
			for (int j=2; j<=6; j++) {
				String riga = Util.formNum(3,j);
				String relazioneParentela = S(quadro+riga+"001"+modulo);
				if ("FD".indexOf(relazioneParentela)>=0) {
					int mesiMeno3 = I(quadro+riga+"006"+modulo);
					int mesiCarico = I(quadro+riga+"005"+modulo);
					// Months over three years old are the remaining months, clamped at 0 when
					// field 006 exceeds field 005.
					int mesiPiu3 = mesiCarico-mesiMeno3<0?0:mesiCarico-mesiMeno3;
					float perc = (S(quadro+riga+"B07"+modulo)).equals("C") ? 100 : F(quadro+riga+"A07"+modulo);
					int maggDisabile = relazioneParentela.equals("D") ? 220 : 0;
					// Example: 12 months with 4 under three years, not disabled, 2 children, 50
					// percent: (300+533.33)*0.5 = 416.67.
					float detrazioneTeorica = (float)((float)900*mesiMeno3/12+(float)800*mesiPiu3/12+(float)(maggDisabile+maggPiu3Figli)*mesiCarico/12)*perc/100;
					if (!S(quadro+riga+"B07"+modulo).equals("C")){
						totDetrazioneTeorica += detrazioneTeorica;
					}else {
						// Rows flagged C collect both the spouse amount for that row and the
						// first-child amount; the larger of the two is chosen later.
						totDetrazioneTeoricaConiuge +=  this.calcolaDetrazioneConiugeDeceduto(riga,modulo);
						totDetrazioneTeoricaPrimoFiglio += detrazioneTeorica;
					}
				}
			}
		}
		long incremento = (numeroFigli -1) * 15000;
		// Example: 2 children and income 55000 give 1-55000/110000 = 0.5; a quotient not strictly
		// between 0 and 1 becomes 0.
		float quoziente =(float)1 - ((float)redditoDiRiferimento / (float)(95000 + incremento));
		// Tronco alla quarta cifra
		quoziente = quoziente > 0 && quoziente < 1 ? (float)(Math.floor(quoziente * 10000) / 10000) : 0;
		detrazioneSpettantePrimoFiglio = totDetrazioneTeoricaPrimoFiglio*quoziente;
		detrazioneFavorevolePrimoFiglio = Math.max(totDetrazioneTeoricaConiuge, detrazioneSpettantePrimoFiglio);
		detrazioneFigli = totDetrazioneTeorica*quoziente;
		int[] figliStranieri = this.restituisciNumeroFigliStranieri();
		// The declared foreign count must lie within the computed minimum and maximum; otherwise
		// 1240 or 1241 is reported and both amounts are returned as 0.
		if (I(campoFigliStranieriDichiarati()) < figliStranieri[0]){
			DIA( Costanti.CONFERMA, "1240",campoFigliStranieriDichiarati(), S(campoFigliStranieriDichiarati()), "");
			return new long[2];
		} else if (I(campoFigliStranieriDichiarati()) > figliStranieri[1]){
			DIA( Costanti.CONFERMA, "1241",campoFigliStranieriDichiarati(), S(campoFigliStranieriDichiarati()), "");
			return new long[2];
		}
		totDetrazioneOrdinaria = detrazioneFigli + detrazioneFavorevolePrimoFiglio;
		float ulterioreDetrazione  =0;
		// The further deduction needs a positive percentage in row 007, at least 4 children and
		// income below 140000 plus 15000 per child beyond four; example: 50 gives 600.
		if(F(quadro+"007001"+"00000001")>0 && numeroFigli>=4 && redditoDiRiferimento < 140000+((numeroFigli-4)*15000F)){
			ulterioreDetrazione = 1200*(F(quadro+"007001"+"00000001")/100);
		}
		// Element 0 is the ordinary deduction, element 1 the further deduction.
		return new long[]{Math.round(totDetrazioneOrdinaria),Math.round(ulterioreDetrazione)};
	}
	
	/**
	 * Same three income bands as calcolaDetrazioneConiuge, but months come from field 005 of the
	 * given row and module only, with no 12-month cap.
	 */
	private float calcolaDetrazioneConiugeDeceduto(String riga, String modulo) {
		long detrazioneConiuge = 0;
		float quoziente =0;
		if (redditoDiRiferimento <= 15000) {
			quoziente = (float)redditoDiRiferimento / 15000;
			// Tronco alla quarta cifra
			quoziente = (float)(Math.floor(quoziente * 10000) / 10000);
			if (quoziente==0) {
				return 0;
			}
			detrazioneConiuge = Math.round((800 - quoziente * 110) * (I(quadro+riga+"005"+modulo) / (float)12));
		} else if (redditoDiRiferimento > 15000 && redditoDiRiferimento <= 40000) {
			float redRif[] = {15000, 29000, 29200, 34700, 35000, 35100, 35200, 40000};
			float maggio[] = {   0,     0,    10,    20,    30,    20,    10,     0};
			float maggiorazione = Util.restituisciValoreIntervallo(redditoDiRiferimento, redRif, maggio);
			detrazioneConiuge = Math.round((690) * (I(quadro+riga+"005"+modulo) / (float)12));
			if (I(quadro+riga+"005"+modulo) > 0) {
				detrazioneConiuge += maggiorazione;
			}
		} else if (redditoDiRiferimento > 40000 && redditoDiRiferimento <= 80000) {
			quoziente = (float)(80000 - redditoDiRiferimento) / 40000;
			// Tronco alla quarta cifra
			quoziente = (float)(Math.floor(quoziente * 10000) / 10000);
			detrazioneConiuge = Math.round((690) * quoziente* (I(quadro+riga+"005"+modulo) / (float)12));
		}

		return detrazioneConiuge;
	}
	public long calcolaDetrazioneAltri() {
		float totDetrazioneTeorica = 0;
		float totDetrazioneOrdinaria = 0;
		for (int i=1; i<=doc.dich.maxModuliDaQuadro(quadro); i++) {
			String modulo = Util.formNum(8,i);
			// Other relatives are read from rows 3 to 6 only, with relation code A.
			for (int j=3; j<=6; j++) {
				String riga = Util.formNum(3,j);
				String relazioneParentela = S(quadro+riga+"001"+modulo);
				if ("A".equals(relazioneParentela)) {
					int mesiCarico = I(quadro+riga+"005"+modulo);
					float perc = F(quadro+riga+"A07"+modulo);
					totDetrazioneTeorica += (float)750*mesiCarico/12*perc/100;
				}
			}
		}
		// Example: income 40000 gives quotient 0.5, so one relative at 100 percent for 12 months
		// yields 375.
		float quoziente =(float)1 - ((float)redditoDiRiferimento/(float)80000);
		// Tronco alla quarta cifra
		quoziente = quoziente > 0 && quoziente < 1 ? (float)(Math.floor(quoziente * 10000) / 10000) : 0;
		totDetrazioneOrdinaria = totDetrazioneTeorica*quoziente;
		return Math.round(totDetrazioneOrdinaria);
	}

	/**
	 * Sums field 005 of the given row across all modules and caps the total at 12.
	 */
	private int getMesiAcarico(String riga) {
		int numeroMesi = 0;
		for (int i=1; i<=doc.dich.maxModuliDaQuadro(quadro); i++) {
			String modulo = Util.formNum(8,i);
			numeroMesi += I(quadro+riga+"005"+modulo);
		}
		return numeroMesi > 12 ? 12 : numeroMesi;
	}
}
