/*
 * Checks how Diagnostica summarises documents by the highest gravity among their errors, and the
 * order of its top-level elements.
 */
package zallavo.IDTE.diagnostica;

import static org.junit.Assert.assertEquals;

import java.util.Enumeration;

import org.junit.Test;

import zallavo.IDTE.data.DataElement;

public class DiagnosticaTest {

	/**
	 * One ErrorDocument with one ErrorLiquidation per gravity given.
	 */
	private ErrorDocument documento(String cf, int... rc) {
		ErrorDocument ed = new ErrorDocument(cf);
		for (int r : rc)
			ed.add(new ErrorLiquidation(r, "Campo", "Descrizione"));
		return ed;
	}

	@Test
	public void contatoriPerGravitaMassima() {
		// Maximum gravities are A 4, B 8, C 16 and D 12, hence one flagged, one confirmed and two
		// discarded. With 5 documents controlled and four carrying errors, one is expected
		// correct.
		Diagnostica d = new Diagnostica("f.xml", "IVF09", "1.0.0", "02/02/2009", 5);
		d.add(documento("A", 4));
		d.add(documento("B", 4, 8));
		d.add(documento("C", 16, 4));
		d.add(documento("D", 12));
		DataElement r = d.get("Riepilogo");
		assertEquals(5, r.get("DocumentiControllati").I());
		assertEquals(1, r.get("DocumentiSegnalati").I());
		assertEquals(1, r.get("DocumentiConfermati").I());
		assertEquals(2, r.get("DocumentiScartati").I());
		assertEquals(1, r.get("DocumentiCorretti").I());
		// Key "2" is the third document added, C. MaxRC is 16 even though its 4 came later.
		assertEquals(16, d.get("ListaDocumentiErrati").get("2").get("MaxRC").I());
	}

	@Test
	public void riepilogoDopoLeListe() {
		Diagnostica d = new Diagnostica("f.xml", "IVF09", "1.0.0", "02/02/2009");
		d.add(new ErrorParser("messaggio", "3"));
		d.add(documento("A", 4));
		StringBuffer ordine = new StringBuffer();
		for (Enumeration<DataElement> e = d.dataElements(); e.hasMoreElements();)
			ordine.append(e.nextElement().getId()).append(' ');
		// Riepilogo is expected last, after both lists.
		assertEquals("Fornitura ProceduraControllo ListaScartiFornitura ListaDocumentiErrati Riepilogo ", ordine.toString());
	}
}
