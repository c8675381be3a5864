/*
 * Taxpayer variant of the person-or-entity header: it uses blocking field diagnostics, return code
 * 16 for windows, and the taxpayer person or entity section for the chosen branch.
 */
package zallavo.IDTE.liquidatori2009;

public class AnagraficaPF_PNFContribuente extends AnagraficaPF_PNF {
	public AnagraficaPF_PNFContribuente(ContenutoDocumento doc, String quadro, int tipoFornitore, String file){
		super(doc, quadro, tipoFornitore, file, Costanti.BLOCCANTE_NO_BP, 16);
	}
	
	protected void liquidaPF() {
		AnagraficaPFContribuente sez = new AnagraficaPFContribuente(doc, quadro, tipoFornitore, file);
		sez.liquida();
	}
	
	protected void liquidaPNF() {
		AnagraficaPNFContribuente sez = new AnagraficaPNFContribuente(doc, quadro, tipoFornitore, CF, denominazione);
		sez.liquida();
	}
}
