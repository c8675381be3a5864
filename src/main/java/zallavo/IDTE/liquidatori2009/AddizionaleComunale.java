/*
 * Computes a percentage levy on taxable income for one declaration row, for either the balance
 * (saldo) or the advance, and checks the declared figure against it. A constructor captures income
 * components, municipality code, age, and keys of declared values. liquidaComponente then calls
 * determinaAliquotaESoglia, which starts from the municipality record's rate and exemption
 * threshold and applies overrides for that code. It uses the result to compute the amount, store
 * it under a key built from quadro, row and column, and raise DIA messages when declared values
 * diverge. determinaAliquotaESoglia may lower reddito_imponibile, which liquidaComponente reads
 * afterwards.
 */
package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.ComuneBean;
import zallavo.IDTE.generale2009.ComuniProvincia;
import zallavo.IDTE.generale2009.Util;

/**
 * Extends Riga, whose constructor takes document, quadro and row index; D, L, F, S, DIA,
 * inserisciCampo, quadro and nRiga are not declared here and are inherited.
 */
public class AddizionaleComunale
	extends Riga
{
	/**
	 * Income components as received; determinaAliquotaESoglia compares them with one another to
	 * tell which kinds of income make up the total.
	 */
	long reddito_complessivo;
	long oneri_deducibili;
	/**
	 * Not final on purpose: determinaAliquotaESoglia subtracts 13000 from it for code L833, and
	 * liquidaComponente then uses the reduced value both for the amount and for the 1% cap check.
	 */
	long reddito_imponibile;
	long reddito_terreni;
	long reddito_fabbricati;
	long reddito_pensione;
	long reddito_pensione_dipendente;
	/**
	 * Both stay 0 when built through the first public constructor, so sums that include them
	 * (C227, G843, D875, A535, A616) see only the other components.
	 */
	long reddito_lavoro_autonomo;
	long reddito_impresa;
	/**
	 * Compared with reddito_fabbricati, or added to or subtracted from reddito_complessivo, in
	 * several exemption tests.
	 */
	long deduzione_fabbricati;
	/**
	 * Keys handed to L, F or S rather than amounts; an empty string means the value was not given.
	 */
	String codice_soglia_esenzione_dichiarata;
	String codice_aliquota_agevolata_dichiarata;
	/**
	 * Null unless the first public constructor set them; liquidaComponente skips the advance
	 * adjustments when codice_no_acconto is null.
	 */
	String codice_no_acconto;
	String codice_acconto_inferiore;
	/**
	 * Picks the municipality record and, in determinaAliquotaESoglia, at most one override branch;
	 * an empty string skips the record lookup and matches no branch.
	 */
	String codice_catastale;
	/**
	 * Years from the birth year to Costanti.ANNO_RIFERIMENTO, or 0 when the date was unusable;
	 * only the A132 branch reads it.
	 */
	int eta;
	/**
	 * Column as returned by Util.formNum(3, ...), formatted once and concatenated into the output
	 * key.
	 */
	String colonna;
	/**
	 * True selects the balance: full amount, stated-rate limit 1, the 1% cap check and the
	 * record's balance values; false selects the advance: 30% multiplier, limit 2 and the record's
	 * advance values.
	 */
	boolean saldo;
	/**
	 * Key of an explicitly stated rate; when non-empty its D value replaces the computed rate. It
	 * is empty when built through the first public constructor.
	 */
	String codice_aliquota;
	
	/**
	 * Variant carrying the advance flags. It passes zero self-employment and business income and
	 * an empty codice_aliquota, so the computed rate is kept. The two advance keys are set after
	 * delegation because the private constructor has no parameters for them.
	 */
	public AddizionaleComunale(ContenutoDocumento doc, String quadro,
			int indriga, int _nColonna,
			long _reddito_complessivo, long _oneri_deducibili,
			long _reddito_imponibile, long _reddito_terreni,
			long _reddito_fabbricati, long _reddito_pensione,
			long _reddito_pensione_dipendente, long _deduzione_fabbricati,
			String _codice_catastale, String _data_nascita,
			String _codice_soglia_esenzione_dichiarata,
			String _codice_aliquota_agevolata_dichiarata,
			String _codice_no_acconto,
			String _codice_acconto_inferiore, boolean _saldo)
	{
		this(doc, quadro, indriga, _nColonna,
                        _reddito_complessivo, _oneri_deducibili,
				_reddito_imponibile, _reddito_terreni, _reddito_fabbricati,
				_reddito_pensione, _reddito_pensione_dipendente,
				_deduzione_fabbricati,
				0, 0,
				_codice_catastale, _data_nascita,
				_codice_soglia_esenzione_dichiarata,
				_codice_aliquota_agevolata_dichiarata, _saldo, "");
		codice_no_acconto = _codice_no_acconto;
		codice_acconto_inferiore = _codice_acconto_inferiore;
	}
	
	/**
	 * Variant with self-employment and business income and an explicit rate key; it passes an
	 * empty declared-threshold key and leaves both advance keys null, which disables the advance
	 * adjustments in liquidaComponente.
	 */
	public AddizionaleComunale(ContenutoDocumento doc, String quadro,
			int indriga, int _nColonna,
			long _reddito_complessivo, long _oneri_deducibili,
			long _reddito_imponibile, long _reddito_terreni,
			long _reddito_fabbricati, long _reddito_pensione,
			long _reddito_pensione_dipendente, long _deduzione_fabbricati,
			long _reddito_lavoro_autonomo, long _reddito_impresa,
			String _codice_catastale, String _data_nascita,
			String _codice_aliquota_agevolata_dichiarata, boolean _saldo,
			String codice_aliquota)
	{		
                this(doc, quadro, indriga, _nColonna,
                        _reddito_complessivo, _oneri_deducibili,
                        _reddito_imponibile, _reddito_terreni,
                        _reddito_fabbricati, _reddito_pensione,
                        _reddito_pensione_dipendente, _deduzione_fabbricati,
                        _reddito_lavoro_autonomo, _reddito_impresa, _codice_catastale,
                        _data_nascita, "",
                        _codice_aliquota_agevolata_dichiarata, _saldo, codice_aliquota);
	}
	
	private AddizionaleComunale(ContenutoDocumento doc, String quadro,
			int indriga, int _nColonna,
			long _reddito_complessivo, long _oneri_deducibili,
			long _reddito_imponibile, long _reddito_terreni,
			long _reddito_fabbricati, long _reddito_pensione, 
			long _reddito_pensione_dipendente, long _deduzione_fabbricati,
			long _reddito_lavoro_autonomo, long _reddito_impresa,
			String _codice_catastale, String _data_nascita, 
			String _codice_soglia_esenzione_dichiarata,
			String _codice_aliquota_agevolata_dichiarata, boolean _saldo,
			String _codice_aliquota)
	{
		// Riga gets document, quadro and row; every other value is copied into this class's fields
		// below.
		super(doc, quadro, indriga);
		colonna = Util.formNum(3, _nColonna);
		reddito_complessivo = _reddito_complessivo;
		oneri_deducibili = _oneri_deducibili;
		reddito_imponibile = _reddito_imponibile;
		reddito_terreni = _reddito_terreni;
		reddito_fabbricati = _reddito_fabbricati;
		reddito_pensione = _reddito_pensione;
		reddito_pensione_dipendente = _reddito_pensione_dipendente;
      reddito_lavoro_autonomo = _reddito_lavoro_autonomo;
      reddito_impresa = _reddito_impresa;
      deduzione_fabbricati = _deduzione_fabbricati;
		codice_catastale = _codice_catastale;
		codice_soglia_esenzione_dichiarata =
			_codice_soglia_esenzione_dichiarata;
		codice_aliquota_agevolata_dichiarata =
			_codice_aliquota_agevolata_dichiarata;
		// Only a birth date of exactly 8 characters is used, and its last four characters are read
		// as the year; any other length leaves eta at its default 0.
		if (_data_nascita.length() == 8)
			eta = Costanti.ANNO_RIFERIMENTO -
				Util.valoreInt(_data_nascita.substring(4, 8));
		// An age above 150, as when the year part yields a small number, is reset to 0 so the A132
		// age test cannot pass on it.
		if (eta > 150)
			eta = 0;
		saldo = _saldo;
		codice_aliquota = _codice_aliquota;
	}
	
	/**
	 * Gets rate and threshold, lets a stated rate replace the computed one, computes the amount,
	 * applies advance adjustments, stores it under the row's key, then checks the value read back
	 * and, for the balance, a 1% cap.
	 */
	protected void liquidaComponente()
	{
		// Must run first: besides returning rate and threshold it may lower reddito_imponibile for
		// L833, and every later use of that field relies on the lowered value.
		double[] valori = determinaAliquotaESoglia();
		double aliquota = valori[0];
		double soglia_esenzione = valori[1];
		// Ulteriori controlli su aliquota e aliquota slegata da scaglioni di
		// reddito
		int aliquota_massima = 1;
		long calcolato;
		String codice;
		float moltiplicatore;
		// The advance accepts a stated rate up to 2, the balance up to 1; a larger D value raises
		// confirmation 1027 but is still used.
		if (!saldo)
			aliquota_massima = 2;
		// An empty codice_aliquota keeps the rate from determinaAliquotaESoglia unchanged.
		if (codice_aliquota.length() != 0)
		{
			codice = codice_aliquota;
			if (D(codice) > aliquota_massima)
				DIA(Costanti.CONFERMA, "1027", codice, S(codice),
						aliquota_massima);
			// Warns 4539 when a non-zero stated rate and a non-zero computed rate differ, e.g.
			// stated 0.8 against computed 0.5.
			if (D(codice_aliquota) != 0 && aliquota != -1 &&
					aliquota != 0 && D(codice) !=
					aliquota)
				DIA(Costanti.WARNING_CONTROLLI, "4539", codice, S(codice), aliquota);
			// The stated value wins whatever the check found, even when it is 0, which then gives
			// a zero amount.
			aliquota = D(codice_aliquota);
		}
		// Calcolo e controllo dell'importo dovuto
		codice = quadro + Util.formNum(3, nRiga) + colonna + "00000001";
		moltiplicatore = 1.0f;
		calcolato = 0;
		// An advance is 30% of the annual figure.
		if (!saldo)
			moltiplicatore = 0.3f;
		// The comparison is strict, so a threshold equal to reddito_imponibile, as several
		// exemption branches set, gives 0. Example balance, imponibile 20000, rate 0.5: 20000 *
		// 0.5 / 100 = 100; as advance 100 * 0.3 rounds to 30.
		if (reddito_imponibile > soglia_esenzione)
			calcolato = Math.round(reddito_imponibile *
					aliquota / 100 *
					moltiplicatore);
		// Acc / no acc
		if (codice_no_acconto != null)
		{
			if (L(codice_no_acconto) == 1)
				calcolato = 0;
			if (L(codice_acconto_inferiore) > 0)
				calcolato = Math.min(calcolato,
						L(codice_acconto_inferiore));
		}
		inserisciCampo(codice, calcolato);
		// A gap of more than 1 between the value read back under the key and the computed amount
		// raises warning 1018, so one-unit rounding differences pass.
		if (Math.abs(L(codice) - calcolato) > 1)
			DIA(Costanti.WARNING_CONTROLLI, "1018", codice, S(codice), calcolato);
		// Balance only: a value above 1% of taxable income plus 1 is blocking. Example imponibile
		// 30000 gives 300, so anything above 301 raises 1027.
		if (saldo)
		{
			calcolato = Math.round(
					reddito_imponibile * 0.01);
			if (F(codice) > (calcolato + 1))
				DIA(Costanti.BLOCCANTE_NO_BP, "1027", codice,
						S(codice), calcolato);
		}
	}
	
	/**
         * Funzione che restituisce l'aliquota e la soglia di esenzione
         * @return double[] doubleArr, doubleArr[0] == aliquota, doubleArr[1] == soglia di esenzione
         */
	private double[] determinaAliquotaESoglia()
	{
		// Rate 0 and threshold 0 are what remain when codice_catastale is empty; limite_reddito is
		// scratch for branches that compare against a per-municipality ceiling.
		double aliquota = 0.0;
		long soglia_esenzione = 0;
		long limite_reddito = 0;
		// The record gives balance or advance values depending on saldo. A -1 rate skips every
		// override below, and either -1 becomes 0 before returning.
		if (codice_catastale.length() != 0)
		{
			ComuneBean comuneBean =
					ComuniProvincia.getComuniBeanDaCodCat(codice_catastale);
			if (saldo)
			{
				aliquota = comuneBean.aliquote;
				soglia_esenzione = comuneBean.esenzione;
			}
			else
			{
				aliquota = comuneBean.aliquotaAcconto;
				soglia_esenzione = comuneBean.esenzioneAcconto;
			}
		}
		// Everything down to the declared reduced rate runs only when the rate is not -1. The
		// else-if chain runs at most one branch, which either replaces the rate, often by bands
		// applied to the whole of reddito_imponibile rather than slice by slice, or sets the
		// threshold. A threshold equal to reddito_imponibile means full exemption under the strict
		// test in liquidaComponente. Afterwards a declared reduced rate whose F value is above 0
		// replaces whatever rate the chain left.
		if (aliquota != -1)
			{
			// Flat overrides: 0.3 for M286 and 0 for M287, whatever the record said.
			if (codice_catastale.equals("M286"))
				aliquota = 0.3;
			else
				if (codice_catastale.equals("M287"))
					aliquota = 0;
				else
					if (codice_catastale.equals("A704"))
						{
						// Two bands on taxable income: 12000 gives 0.2, while 12001 gives 0.4 on
						// the full amount.
						if (reddito_imponibile <= 12000)
							aliquota = 0.2;
						else
							aliquota = 0.4;
						}
					else
						if (codice_catastale.equals("B354"))
							{
							if (reddito_imponibile <= 15000)
								aliquota = 0.5;
							else
								aliquota = 0.7;
							}
						else
							if (codice_catastale.equals(
									"C511"))
								{
								// Three bands: 25000 is above 10000 but not above 30000, so 0.4
								// applies and the balance is 25000 * 0.4 / 100 = 100.
								if (reddito_imponibile <=
										10000)
									aliquota =
										0.2;
								else
									if (reddito_imponibile <= 30000)
										aliquota =
											0.4;
									else
										aliquota =
											0.8;
								}
							else
								if (codice_catastale.equals(
										"D197"))
									{
									// Only the low band is overridden; above 5668 the record's
									// rate stays in force.
									if (reddito_imponibile <=
											5668)
										aliquota =
											0.4;
									}
								else
									if (codice_catastale.equals(
											"F087"))
										{
										if (reddito_imponibile <=
												15000)
											aliquota =
												0.4;
										else
											aliquota =
												0.5;
										}
									else
										if (codice_catastale.equals(
												"F240"))
											{
											// Four bands: 22000 is above 20000 but not above
											// 25000, giving 0.4 and a balance of 88.
											if (reddito_imponibile <=
													15000)
												aliquota =
													0.34;
											else
												if (reddito_imponibile <= 20000)
													aliquota =
														0.38;
												else
													if (reddito_imponibile <= 25000)
														aliquota =
															0.4;
													else
														aliquota =
															0.42;
											}
										else
											if (codice_catastale.equals(
													"G282"))
												{
												if (reddito_imponibile <= 10000)
													aliquota =
														0.2;
												else
													if (reddito_imponibile <= 25000)
														aliquota =
															0.4;
													else
														aliquota =
															0.6;
												}
											else
												if (codice_catastale.equals(
														"G823"))
													{
													if (reddito_imponibile <= 7500)
														aliquota =
															0.1;
													else
														aliquota =
															0.4;
													}
												else
													if (codice_catastale.equals(
															"I942"))
														// Aliquota in base alla quota di reddito da pensione e lavoro dipendente
														{
														// Share of pension/employment income in the total;
														// it stays 0 when the total is 0, which keeps the
														// record's rate.
														double comodo =
															0;
														if (reddito_complessivo != 0)
															comodo =
																(double)reddito_pensione_dipendente /
																	reddito_complessivo;
														// Only a share above 0.8 switches to bands on
														// reddito_complessivo, e.g. 18000 of 20000 is 0.9
														// and a total of 20000 gives 0.4; otherwise the
														// record's rate stays.
														if (comodo >
																0.8)
															if (reddito_complessivo <= 16000)
																aliquota =
																	0;
															else
																if (reddito_complessivo <= 22000)
																	aliquota =
																		0.4;
																else
																	if (reddito_complessivo <= 25000)
																		aliquota =
																			0.5;
																	else
																		aliquota =
																			0.7;
														}
													else
														if (codice_catastale.equals(
																"A068") || codice_catastale.equals("A591") || codice_catastale.equals("D297") || codice_catastale.equals("D593") || codice_catastale.equals("E027") || codice_catastale.equals("E224") || codice_catastale.equals("E620") || codice_catastale.equals("M289") || codice_catastale.equals("I168") || codice_catastale.equals("I902") || codice_catastale.equals("I917") || codice_catastale.equals("G448"))
															// Esenzioni per soli redditi da
															// terreni, fabbricati, pensione e
															// lavoro dipendente
															{
															// Default ceiling 7500; A068, E620, D297, E224, A591
															// and E027 get their own values, the rest of the
															// group keeps 7500.
															limite_reddito =
																7500;
															if (codice_catastale.equals(
																	"A068"))
																limite_reddito =
																	3000;
															else
																if (codice_catastale.equals(
																			"E620"))
																	limite_reddito =
																		5000;
															else
																if (codice_catastale.equals(
																			"D297") || codice_catastale.equals("E224"))
																	limite_reddito =
																		8000;
															else
																if (codice_catastale.equals(
																			"A591") || codice_catastale.equals("E027"))
																	limite_reddito =
																		10000;
															// Exempts only when total income is nothing but
															// land, buildings and pension/employment, land is at
															// most 186, buildings are fully offset by their
															// deduction, and pension/employment is within the
															// ceiling.
															if (reddito_complessivo ==
																	reddito_terreni +
																	reddito_fabbricati +
																	reddito_pensione_dipendente)
																{
																if (reddito_terreni <=
																		186 &&
																		reddito_fabbricati ==
																		deduzione_fabbricati &&
																		reddito_pensione_dipendente <=
																		limite_reddito)
																	soglia_esenzione =
																		reddito_imponibile;
																}
															}
														else
															if (codice_catastale.equals("A211"))
																// Esenzione per soli redditi da
																// pensione con imponibile limitato
																{
																// Exempt when pension is the whole income and
																// taxable income is at most 7500.
																limite_reddito = 7500;
																if (reddito_complessivo ==
																		reddito_pensione)
																	if (reddito_imponibile <=
																			limite_reddito)
																		soglia_esenzione =
																			reddito_imponibile;
																}
														else
															if (codice_catastale.equals(
																	"A508") || codice_catastale.equals("L774"))
																// Esenzioni per soli redditi
																// da pensione
																{
																limite_reddito =
																	7500;
																// A508 uses 6720 and L774 10000; pension must be the
																// whole income and not exceed that ceiling.
																if (codice_catastale.equals(
																		"A508"))
																	limite_reddito =
																		6720;
																else
																if (codice_catastale.equals(
																		"G991"))
																	limite_reddito =
																		8000;
																else
																if (codice_catastale.equals(
																		"L774"))
																	limite_reddito =
																		10000;
																if (reddito_complessivo ==
																		reddito_pensione)
																	if (reddito_pensione <=
																			limite_reddito)
																		soglia_esenzione =
																			reddito_imponibile;
																}
															else
																if (codice_catastale.equals("A385") || codice_catastale.equals("A773") || codice_catastale.equals("B704") || codice_catastale.equals("C137") || codice_catastale.equals("F374") || codice_catastale.equals("G991") || codice_catastale.equals("I429") || codice_catastale.equals("I820"))
																	// Esenzioni
																	// che
																	// prevedono
																	// una
																	// soglia di
																	// reddito
																	// e di
																	// pensione
																	{
																	// Ceilings 8000 for B704 and G991, 10000 for I820,
																	// 12000 for A773, otherwise 7500.
																	limite_reddito =
																		7500;
																									if (codice_catastale.equals("B704") || codice_catastale.equals("G991"))
																										limite_reddito = 8000;
																									else
																										if (codice_catastale.equals("I820"))
																											limite_reddito = 10000; 
																									else
																										if (codice_catastale.equals("A773"))
																											limite_reddito = 12000;
																	// This test is strict, so taxable income equal to
																	// the ceiling, e.g. exactly 7500, is not exempted.
																	if (reddito_complessivo ==
																			reddito_pensione)
																		if (reddito_imponibile <
																				limite_reddito)
																			soglia_esenzione =
																				reddito_imponibile;
																	}
																else
																	if (codice_catastale.equals("E680"))
																		// Esenzioni
																		// che
																		// prevedono
																		// una
																		// soglia
																		// di
																		// pensione
																		// e non
																		// di
																		// reddito
																		{
																		// Pension plus building deduction must equal the
																		// total and pension must not exceed 7000.
																		if (reddito_complessivo ==
																				reddito_pensione +
																				deduzione_fabbricati)
																			if (reddito_pensione <=
																					7000)
																				soglia_esenzione =
																					reddito_imponibile;
																		}
																	else
																		if (codice_catastale.equals("B011") || codice_catastale.equals("M260") || codice_catastale.equals("H143") || codice_catastale.equals("H325") || codice_catastale.equals("L876"))
																			// Esenzioni
																			// che
																			// prevedono
																			// una
																			// soglia
																			// di
																			// reddito
																			// e di
																			// pensione
																			{
																			limite_reddito = 7500;
																			if (codice_catastale.equals("M260"))
																				limite_reddito = 5000;
																			else
																				if (codice_catastale.equals("H325"))
																					limite_reddito = 10000;
																			else
																				if (codice_catastale.equals("H143"))
																					limite_reddito = 10500;
																			// Here the threshold becomes the ceiling itself, not
																			// reddito_imponibile, so liquidaComponente still
																			// charges when taxable income exceeds it. Example
																			// M260: pension/employment of 4000 as the whole
																			// income sets the threshold to 5000.
																			if (reddito_complessivo ==
																					reddito_pensione_dipendente)
																				if (reddito_pensione_dipendente <
																						limite_reddito)
																					soglia_esenzione =
																						limite_reddito;
																			}
																		else
																			if (codice_catastale.equals("C227"))
																				// Esenzioni
																				// che
																				// prevedono
																				// una
																				// soglia
																				// di
																				// reddito
																				// da
																				// pensione
																				// o
																				// da
																				// lavoro
																				// autonomo
																				{
																				// Counts only self-employment plus
																				// pension/employment income. The self-employment
																				// test runs second, so mixed income ends at 5800,
																				// e.g. 4000 plus 1000 gives 5800.
																				if (reddito_complessivo ==
																						reddito_lavoro_autonomo +
																						reddito_pensione_dipendente)
																				{
																					if (reddito_pensione_dipendente >
																							0)
																						soglia_esenzione =
																							9000;
																					if (reddito_lavoro_autonomo >
																							0)
																						soglia_esenzione =
																							5800;
																				}
																				}
																			else
																				if (codice_catastale.equals("G843"))
																					// Esenzioni
																					// che
																					// prevedono
																					// una
																					// soglia
																					// di
																					// reddito
																					// da
																					// pensione
																					// o
																					// da
																					// lavoro
																					// autonomo
																					{
																					// Same scheme as C227 with 10000 for
																					// pension/employment and 6000 once self-employment
																					// is present.
																					if (reddito_complessivo ==
																							reddito_lavoro_autonomo +
																							reddito_pensione_dipendente)
																					{
																						if (reddito_pensione_dipendente >
																								0)
																							soglia_esenzione =
																								10000;
																						if (reddito_lavoro_autonomo >
																								0)
																							soglia_esenzione =
																								6000;
																					}
																					}
																				else
																					if (codice_catastale.equals("I907"))
																						// Esenzioni
																						// che
																						// prevedono
																						// una
																						// soglia
																						// di
																						// reddito
																						// e di
																						// pensione
																						{
																						limite_reddito = 7500;
																						// Pension/employment plus building deduction must be
																						// the whole income, with pension/employment below
																						// 7500; the threshold then becomes 7500.
																						if (reddito_complessivo ==
																								reddito_pensione_dipendente +
																								deduzione_fabbricati)
																							if (reddito_pensione_dipendente <
																									limite_reddito)
																								soglia_esenzione =
																									limite_reddito;
																					}
																			else
																				if (codice_catastale.equals("E878"))
																					// Esenzioni
																					// che
																					// prevedono
																					// una
																					// soglia
																					// di
																					// pensioni
																					{
																					// The threshold becomes 15000 when
																					// pension/employment plus building deduction is the
																					// whole income and totals at most 15000.
																					if (reddito_complessivo ==
																							reddito_pensione_dipendente +
																							deduzione_fabbricati)
																						if (reddito_pensione_dipendente +
																								deduzione_fabbricati <=
																								15000)
																							soglia_esenzione =
																								15000;
																				}
																			else
																				if (codice_catastale.equals("A132"))
																					// Esenzioni
																					// a partire
																					// da una
																					// certa
																					// eta
																					{
																					// Because eta is 0 for an unusable birth date, that
																					// case never reaches 65.
																					if (eta >=
																							65)
																						soglia_esenzione =
																							8000;
																					}
																				else
																					if (codice_catastale.equals("A772"))
																						// Esenzioni
																						{
																						// Total income net of the building deduction below
																						// 7500 sets the threshold to 7500.
																						if (reddito_complessivo -
																							deduzione_fabbricati <
																								7500)
																							soglia_esenzione =
																								7500;
																					}
																				else
																					if (codice_catastale.equals("B149"))
																						// Esenzioni
																						{
																						// Pension plus building deduction must be the whole
																						// income and taxable income below 10330.
																						if (reddito_complessivo ==
																								reddito_pensione +
																								deduzione_fabbricati)
																							if (reddito_imponibile <
																									10330)
																								soglia_esenzione =
																									10330;
																					}
																				else
																					if (codice_catastale.equals("D875"))
																						// Esenzioni
																						// che
																						// prevedono
																						// una
																						// soglia
																						// di
																						// reddito
																						{
																						limite_reddito = 10000;
																						// Exempt when land is at most 500, buildings are
																						// fully offset, and pension/employment,
																						// self-employment and business income together stay
																						// within 10000.
																						if (reddito_terreni <=
																								500)
																							if (reddito_fabbricati ==
																									deduzione_fabbricati)
																								if (reddito_pensione_dipendente +
																										reddito_lavoro_autonomo +
																										reddito_impresa <=
																										limite_reddito)
																									soglia_esenzione =
																										reddito_imponibile;
																						}
																					else
																						if (codice_catastale.equals("F901"))
																							// Esenzioni
																							{
																							// Two independent tests. The pension one runs last,
																							// so when both hold the threshold ends at 7500; e.g.
																							// imponibile 7800 with pension 5000 is above it and
																							// gets charged.
																							if (reddito_imponibile <= 8000)
																								soglia_esenzione =
																									8000;
																			if (reddito_pensione >
																									0)
																				if (reddito_pensione <=
																										7500)
																					soglia_esenzione =
																						7500;
																						}
																					else
																						if (codice_catastale.equals("A146") || codice_catastale.equals("B311") || codice_catastale.equals("D230"))
																							// Soglia di esenzione
																							// dichiarata dal
																							// contribuente
																							{
																							// Takes the declared threshold as given, with no
																							// ceiling.
																							if (!codice_soglia_esenzione_dichiarata.equals(""))
																								soglia_esenzione =
																									L(codice_soglia_esenzione_dichiarata);
																						}
																						else
																							if (codice_catastale.equals("B938") || codice_catastale.equals("C157") || codice_catastale.equals("C247") || codice_catastale.equals("D810") || codice_catastale.equals("E669") || codice_catastale.equals("G630") || codice_catastale.equals("H917"))
																								// Esenzioni
																								// con
																								// limite_reddito
																								// speciale
																								// o
																								// specificato
																								// dal
																								// contribuente
																								{
																								// Every code in this group gets a ceiling here, so
																								// limite_reddito is never left at 0 for the check
																								// below.
																								if (codice_catastale.equals("D810") || codice_catastale.equals("H917"))
																									limite_reddito = 5670;
																								else
																									if (codice_catastale.equals("G630"))
																										limite_reddito = 7000;
																								else
																									if (codice_catastale.equals("C157") || codice_catastale.equals("C247") || codice_catastale.equals("E669"))
																										limite_reddito = 10000;
																								else
																									if (codice_catastale.equals("B938"))
																										limite_reddito = 11000;
																								// Selezione eventuale soglia di esenzione
																								// personalizzata
																								if (!codice_soglia_esenzione_dichiarata.equals(""))
																									{
																									// A declared value above the ceiling raises
																									// confirmation 1702 and the record's threshold is
																									// kept; otherwise it replaces the threshold, even
																									// when lower.
																									if (L(codice_soglia_esenzione_dichiarata) > limite_reddito)
																										DIA(Costanti.CONFERMA, "1702", codice_soglia_esenzione_dichiarata,
																												S(codice_soglia_esenzione_dichiarata), soglia_esenzione);
																									else
																										soglia_esenzione =
																												L(codice_soglia_esenzione_dichiarata);
																								}
																							}
																						else
																							if (codice_catastale.equals("C311"))
																								// Stessa cosa, ma con soglia non obbligatoria
																								{
																								// Default 5000, or 7000 for pension-only income; a
																								// declared value up to 12000 can only raise it,
																								// because of Math.max.
																								soglia_esenzione = 5000;
																								limite_reddito = 12000;
																								if (reddito_complessivo == reddito_pensione)
																									soglia_esenzione = 7000;
																								// Selezione eventuale soglia di esenzione
																								// personalizzata
																								if (!codice_soglia_esenzione_dichiarata.equals(""))
																									{
																									if (L(codice_soglia_esenzione_dichiarata) > limite_reddito)
																										DIA(Costanti.CONFERMA, "1702", codice_soglia_esenzione_dichiarata,
																												S(codice_soglia_esenzione_dichiarata), soglia_esenzione);
																									else
																										soglia_esenzione =
																												Math.max(
																												soglia_esenzione,
																										L(codice_soglia_esenzione_dichiarata));
																								}
																							}
																							else
																								if (codice_catastale.equals("H990"))
																									{
																									// Base 8000; a declared value above it replaces it,
																									// with no ceiling.
																									soglia_esenzione = 8000;
																									// Selezione eventuale soglia di esenzione
																									// personalizzata
																									if (L(codice_soglia_esenzione_dichiarata) > soglia_esenzione)
																											soglia_esenzione =
																												L(codice_soglia_esenzione_dichiarata);
																								}
																								else
																									if (codice_catastale.equals("L256"))
																										{
																										// 7500 applies when total income is at most 7500,
																										// else the record's threshold stays. Declared values
																										// over 20000 raise 1702; smaller ones can only raise
																										// the threshold.
																										if (reddito_complessivo <= 7500)
																											soglia_esenzione = 7500;
																										limite_reddito = 20000;
																										// Selezione eventuale soglia di esenzione
																										// personalizzata
																										if (L(codice_soglia_esenzione_dichiarata) > limite_reddito)
																											DIA(Costanti.CONFERMA, "1702", codice_soglia_esenzione_dichiarata,
																													S(codice_soglia_esenzione_dichiarata), soglia_esenzione);
																										else
																													soglia_esenzione =
																															Math.max(
																															soglia_esenzione,
																										L(codice_soglia_esenzione_dichiarata));
																									}
																								else
																									if (codice_catastale.equals("A535"))
																										{
																										// Threshold 8000 when pension/employment alone is
																										// below 8000, 4000 when self-employment alone is
																										// below 4000.
																										if (reddito_complessivo ==
																												reddito_pensione_dipendente)
																											if (reddito_complessivo <
																													8000)
																												soglia_esenzione =
																													8000;
																										if (reddito_complessivo ==
																												reddito_lavoro_autonomo)
																											if (reddito_complessivo <
																													4000)
																													soglia_esenzione =
																														4000;
																									}
																									else
																										if (codice_catastale.equals("A616"))
																											{
																											if (reddito_complessivo ==
																													reddito_pensione_dipendente)
																												if (reddito_complessivo <
																														10000)
																													soglia_esenzione =
																														10000;
																														// A separate statement, not part of the preceding
																														// if, so this self-employment test always runs.
																														if (reddito_complessivo ==
																																reddito_lavoro_autonomo)
																																			if (reddito_complessivo <
																																					4000)
																																					soglia_esenzione =
																																						4000;
																										}
																										else
																											if (codice_catastale.equals("B079"))
																												{
																												// The first test compares the total with
																												// pension/employment minus pension, the second with
																												// pension alone; each sets its own threshold when
																												// the total is below it.
																												if (reddito_complessivo ==
																														reddito_pensione_dipendente -
																														reddito_pensione)
																													if (reddito_complessivo <
																															8000)
																														soglia_esenzione =
																															8000;
																												if (reddito_complessivo ==
																														reddito_pensione)
																															if (reddito_complessivo <
																																	7500)
																																soglia_esenzione =
																																	7500;
																								}									
																											else
																												if (codice_catastale.equals("B777"))
																													{
																													// Total income net of the building deduction below
																													// 3000 sets the threshold to 3000.
																													if (reddito_complessivo -
																														deduzione_fabbricati <
																															3000)
																														soglia_esenzione =
																															3000;
																												}
																											else
																												if (codice_catastale.equals("C624"))
																													{
																													// Pension-only income below 12000 sets the threshold
																													// to 12000.
																													if (reddito_complessivo ==
																															reddito_pensione)
																														if (reddito_complessivo <
																																12000)
																															soglia_esenzione =
																																12000;
																												}										
																												else
																													if (codice_catastale.equals("E093"))
																														{
																														// Total income net of the building deduction below
																														// 10500 sets the threshold to 10500.
																														if (reddito_complessivo -
																																deduzione_fabbricati <
																															10500)
																															soglia_esenzione =
																																10500;
																													}
																														else
																															if (codice_catastale.equals("F055"))
																																{
																																if (reddito_complessivo <
																																		6000)
																																	soglia_esenzione =
																																		6000;
																															}
																															else
																																if (codice_catastale.equals("G260"))
																																	{
																																	if (reddito_complessivo <
																																			10000)
																																		soglia_esenzione =
																																			10000;
																															}						
																															else
																																if (codice_catastale.equals("I838"))
																																	{
																																	if (reddito_imponibile <=
																																			8000)
																																		soglia_esenzione =
																																			8000;
																																			}
																																	else
																																			if (codice_catastale.equals("L833"))
																																				// Applicata come detrazione dall'imponibile
																																				{
																																				// Works as a deduction instead of a threshold:
																																				// taxable income up to 50000 loses 13000. It writes
																																				// the field, so liquidaComponente computes on the
																																				// reduced value, e.g. 30000 becomes 17000 and at 0.5
																																				// gives 85. The method must therefore run once per
																																				// computation.
																																				if (reddito_imponibile <=
																																						50000)
																																					{
																																						reddito_imponibile =
																																									reddito_imponibile -
																																									13000;
																																									// Keeps taxable income non-negative, e.g. 9000
																																									// becomes 0 rather than -4000.
																																									if (reddito_imponibile < 0)
																																									reddito_imponibile = 0;
																																						}
																																			}
		// Aliquota agevolata dichiarata
		
		if (!codice_aliquota_agevolata_dichiarata.equals("") &&
				F(codice_aliquota_agevolata_dichiarata) > 0)
			aliquota = F(codice_aliquota_agevolata_dichiarata);
				}
		// A -1 rate, which already skipped every override and the declared reduced rate, is
		// returned as 0.
		if (aliquota == -1)
			aliquota = 0;
		// A -1 threshold from the record is returned as 0, so any positive taxable income is then
		// charged.
		if (soglia_esenzione == -1)
			soglia_esenzione = 0;
		
		// The long threshold is widened to double to share the array with the rate.
		return new double[] { aliquota, soglia_esenzione };
	}
}
