/*
 * Checks the taxpayer fiscal code of a quadro: impostaCFAssente sets isCfAssente when the value
 * begins with a fixed ten-character marker, and liquidaCF reads that flag to emit diagnostic 1016
 * for an absent code or 1013 for a code failing Util.controlloCF, both at gravity 16. Both
 * diagnostics are skipped when banchePoste is set and the denomination is not empty.
 */
package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.Util;

public class AnagraficaPNFContribuente extends AnagraficaPNF {

	public AnagraficaPNFContribuente(ContenutoDocumento doc, String quadro, int tipoFornitore, String CF, String denominazione){
		super(doc, quadro, tipoFornitore, CF, denominazione, Costanti.BLOCCANTE_NO_BP, 16);
	}

	protected void impostaCFAssente() {
		String CF10 = "";
		// Values of nine characters or fewer leave CF10 empty, so they never count as absent.
		if (S(CF).length() > 9) {
			CF10 = S(CF).substring(0, 10);
		}
		isCfAssente= CF10.equals("PROG REC N");
	}

	protected void liquidaCF() {
		String codice = CF;
		boolean isCFerrato = false;
		if (!isCfAssente) {
			isCFerrato = !Util.controlloCF(S(CF));
		}

		boolean errore = true;
		if (banchePoste) {
			if (S(denominazione).length() != 0) {
				errore = false;
			}
		}

		if (errore) {
			if (isCfAssente) {
				DIA(16,"1016",restituisciCodiceCampo("XX"+codice),"");
			}
			if (isCFerrato) {
				DIA(16,"1013",restituisciCodiceCampo("XX"+codice),S(codice));
			}
		}
	}
}
