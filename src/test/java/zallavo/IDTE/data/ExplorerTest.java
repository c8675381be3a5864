/*
 * Builds a small Fornitura tree of list and map elements and checks Explorer's dotted-path
 * lookups. List children are addressed by index, and a missing index or element gives "" or 0.
 * getParents joins the element ids from the root down.
 */
package zallavo.IDTE.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExplorerTest {

	@Test
	public void percorsi() {
		Fornitura f = new Fornitura();
		ListDataElement lista = (ListDataElement) f.add(new ListDataElement("ListaDocumenti"));
		MapDataElement doc = (MapDataElement) lista.add(new MapDataElement("Documento"));
		doc.add(new CampoCF("CodiceFiscaleContribuente", "", "RSSMRA70A01H501S"));
		MapDataElement sez = (MapDataElement) doc.add(new MapDataElement("SezioneLiquidazione"));
		sez.add(new CampoNU("IVADovuta", "", "700"));

		assertEquals("RSSMRA70A01H501S", Explorer.getS(f, "ListaDocumenti.0.CodiceFiscaleContribuente"));
		assertEquals(700, Explorer.getL(f, "ListaDocumenti.0.SezioneLiquidazione.IVADovuta"));
		assertEquals("", Explorer.getS(f, "ListaDocumenti.1.CodiceFiscaleContribuente"));
		assertEquals(0, Explorer.getL(f, "ListaDocumenti.0.Manca.IVADovuta"));
		// The path reaches a fiscal-code field that holds no number, and getL is expected to
		// return 0 rather than throw.
		assertEquals(0, Explorer.getL(f, "ListaDocumenti.0.CodiceFiscaleContribuente"));
		assertEquals("Fornitura.ListaDocumenti.Documento.SezioneLiquidazione", Explorer.getParents(sez));
	}
}
