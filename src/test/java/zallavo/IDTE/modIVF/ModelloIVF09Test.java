/*
 * Drives ModelloIVF09 as the compilation software does: a record B built from a map of positions
 * by Tracciati.recordB, a declaration pre-filled with AF values, the current system, then
 * liquidaAssistenza on one quadro. The results are read from the static Diagnostici list and from
 * the declaration fields. The Before method rebuilds that data and clears the list; the After
 * method resets BaseTelem.currentSystem. erroriDelFrontespizio calls frontespizioCompleto again
 * between cases so that each case starts from the complete data.
 */
package zallavo.IDTE.modIVF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zallavo.IDTE.Tracciati;
import zallavo.IDTE.generale2009.BaseTelem;
import zallavo.IDTE.generale2009.Campo;
import zallavo.IDTE.generale2009.Dichiarazione;
import zallavo.IDTE.generale2009.Diagnostici;
import zallavo.IDTE.generale2009.Util;
import zallavo.IDTE.resources.RecordParser;

public class ModelloIVF09Test {

	private static final String MOD = "00000001";
	private Map<Integer, String> recB;
	private Dichiarazione dich;

	@Before
	public void frontespizioCompleto() {
		// The list is static and is not cleared anywhere else in this class.
		Diagnostici.getDiagnostici().clear();
		recB = new HashMap<Integer, String>();
		// Position/value pairs for a complete, consistent frontispiece: declarant, residence,
		// representative (93 to 107), then signature data (113 to 115).
		String[] campi = { "2", "RSSMRA70A01H501S", "3", MOD, "10", "001", "25", "ROSSI", "26", "MARIO", "28", "123456",
				"35", "mario.rossi@example.it", "38", "ROMA", "39", "RM", "40", "01011970", "41", "M",
				"44", "ROMA", "45", "RM", "46", "VIA ROMA 1", "47", "00100", "116", "H501",
				"93", "BNCPLA75C12H501M", "95", "01", "96", "01012008", "98", "BIANCHI", "99", "PAOLO", "100", "M",
				"101", "12031975", "102", "ROMA", "103", "RM", "104", "ROMA", "105", "RM", "106", "00100",
				"107", "VIA VERDI 2", "113", "RSSMRA70A01H501S", "114", "1", "115", "1" };
		for (int i = 0; i < campi.length; i += 2)
			recB.put(Integer.valueOf(campi[i]), campi[i + 1]);
		dich = new Dichiarazione();
		// AF inputs: 1000 in 010002, 200 in 021001, 300 in 023001 and 100 in 024001.
		String[] af = { "AF010002", "1000", "AF021001", "200", "AF023001", "300", "AF024001", "100" };
		for (int i = 0; i < af.length; i += 2)
			dich.scriviValoreCampo(af[i] + MOD, af[i + 1]);
	}

	@After
	public void sistemaDiCompilazione() {
		BaseTelem.currentSystem = 0;
	}

	/** come il software di compilazione: record B, dichiarazione, sistema corrente e quadro */
	private ModelloIVF09 liquida(int sistema, String quadro) throws IOException {
		ModelloIVF09 m = new ModelloIVF09();
		m.setRecordB(new RecordParser(Tracciati.recordB(recB)));
		// riempiRecordB runs after setRecordB. currentSystem is set before liquidaAssistenza, and
		// its checks depend on it.
		m.riempiRecordB();
		m.setDichiarazione(dich);
		BaseTelem.currentSystem = sistema;
		m.liquidaAssistenza(quadro, MOD);
		return m;
	}

	private String diagnostici() {
		StringBuffer sb = new StringBuffer();
		for (Diagnostici.Diagnostico d : Diagnostici.getDiagnostici())
			sb.append(d.codice).append(' ').append(d.campo).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void frontespizioEQuadroAFInAssistenza() throws IOException {
		liquida(0, "AN");
		assertEquals("", diagnostici());
		liquida(0, "AF");
		assertEquals("", diagnostici());
		StringBuffer sb = new StringBuffer();
		for (Campo c : dich.ricavaCampi("AF", null, null, null, true))
			sb.append(c.getRiga()).append(c.getColonna()).append('=').append(c.getValore()).append(' ');
		// Computed rows: 020001 copies 1000; 022001 = 1000 + 200 = 1200; 025001 = 300 + 100 = 400;
		// 026001 = 1200 − 400 = 800, which carries to 034001.
		assertEquals("010002=1000 020001=1000 021001=200 022001=1200 023001=300 024001=100 025001=400 "
				+ "026001=800 026002=0 033001=0 034001=800", sb.toString().trim());
	}

	@Test
	public void erroriDelFrontespizio() throws IOException {
		recB.put(25, "");
		liquida(0, "AN");
		// An empty surname yields two codes on the same slot, 1016 and 3104.
		assertEquals("1016 XXB25 3104 XXB25", diagnostici());

		frontespizioCompleto();
		// An e-mail without "@" gives 1019 on XXB35.
		recB.put(35, "mario.rossi.example.it");
		liquida(0, "AN");
		assertEquals("1019 XXB35", diagnostici());

		frontespizioCompleto();
		// A name that disagrees with the tax code gives 3105 on XXB26.
		recB.put(26, "LUIGI");
		liquida(0, "AN");
		assertEquals("3105 XXB26", diagnostici());

		frontespizioCompleto();
		// An intermediary in B218 with a commitment date far in the future gives 3107 on XXY22.
		recB.put(222, "01012099");
		recB.put(218, "12345678903");
		liquida(0, "AN");
		assertEquals("3107 XXY22", diagnostici());

		// date di nascita vuote del dichiarante e del rappresentante
		frontespizioCompleto();
		recB.put(40, "");
		recB.put(101, "");
		liquida(0, "AN");
		// Position 40 maps to XXB40 and position 101 to XXX01, following the numbering of
		// restituisciCodiceCampo.
		assertEquals("1016 XXB40 1016 XXX01", diagnostici());
	}

	@Test
	public void controlloDiUnFile() throws IOException {
		dich.scriviValoreCampo("AF022001" + MOD, "999");
		liquida(1, "AF");
		Diagnostici.Diagnostico d = Diagnostici.getDiagnostici().get(1);
		// Under system 1 the second diagnostic is 3500 on the altered field, with 999 and 200 as
		// its two values. The computed fields 020001 and 025001 are not written to the
		// declaration.
		assertEquals("3500 AF02200100000001 999 200", d.codice + " " + d.campo + " " + d.valore1 + " " + d.valore2);
		assertFalse(dich.esisteCampo("AF020001" + MOD));
		assertFalse(dich.esisteCampo("AF025001" + MOD));
	}

	@Test
	public void sezioneIntermediario() {
		RecordParser r = new RecordParser("");
		// With "13" as first element, B218 gets the tax code, B219 the second value, B220 "1" and
		// B222 the current date from Util.getDataCorrente.
		new ModelloIVF09().resetSezioneIntermediario(r, new String[] { "13", "12345678903", "00123" });
		assertEquals("12345678903 00123 1 " + Util.getDataCorrente(),
				r.getValore(218) + " " + r.getValore(219) + " " + r.getValore(220) + " " + r.getValore(222));
		new ModelloIVF09().resetSezioneIntermediario(r, new String[] { "10", "12345678903", "00123" });
		// With "10", B220 and B222 become "0" and B223 "".
		assertEquals("0 0 ", r.getValore(220) + " " + r.getValore(222) + " " + r.getValore(223));
	}
}
