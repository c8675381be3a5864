package zallavo.IDTE.esempi;

import zallavo.IDTE.generale2009.BaseTelem;
import zallavo.IDTE.generale2009.Diagnostici;
import zallavo.IDTE.liquidatori2009.AddizionaleComunale;
import zallavo.IDTE.liquidatori2009.AddizionaleRegionale;
import zallavo.IDTE.liquidatori2009.AnagraficaPF;
import zallavo.IDTE.liquidatori2009.ContenutoDocumento;
import zallavo.IDTE.liquidatori2009.FirmaDichiarante;
import zallavo.IDTE.modIVF.ModelloIVF09;

import java.io.IOException;

/**
 * Esempio: un chiamante delle sezioni di liquidatori2009 su una dichiarazione
 * di un file telematico IVF09 (controllo di un file).
 * Uso: EsempioLiquidatori <file telematico IVF09>
 */
public class EsempioLiquidatori {

	public static void main(String[] args) throws IOException {
		ModelloIVF09 m = new ModelloIVF09();
		LetturaDichiarazione.leggi(args[0], m);
		BaseTelem.currentSystem = 1;
		ContenutoDocumento doc = new ContenutoDocumento(m.getRecordB(), m.getDichiarazione());

		new AnagraficaPF(doc, "AN", 1, "AnagraficaIVF09.properties", 16).liquida();
		new FirmaDichiarante(doc, "AN", "B115").liquida();
		// addizionali del quadro RN: imponibile RN025001, residenza nei campi 45 e 116 del record B
		long imponibile = m.L("RN025001" + "00000001");
		new AddizionaleRegionale(doc, "RN", 26, imponibile, m.BS(45), 0, 0, false, "RC", 0,
				imponibile, 0, 0).liquida();
		new AddizionaleComunale(doc, "RN", 27, 2, imponibile, 0, imponibile, 0, 0, 0, 0, 0, 0, 0,
				m.BS(116), m.BS(40), "", true, "").liquida();

		System.out.println("Diagnostici:");
		for (Diagnostici.Diagnostico d : Diagnostici.getDiagnostici()) {
			System.out.println("  " + d);
		}
	}
}
