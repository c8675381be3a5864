package zallavo.IDTE.data;

import java.util.StringTokenizer;

/**
 * Explorer: lettura dei valori del documento per percorso puntato
 * degli identificativi (l'indice per le liste: "ListaDocumenti.0.CodiceFiscaleContribuente").
 */
public class Explorer {

	private static DataElement trova(DataElement de, String percorso) {
		StringTokenizer st = new StringTokenizer(percorso, ".");
		// Stops at the first missing step and returns null. An empty path returns de itself.
		while (de != null && st.hasMoreTokens()) {
			de = de.get(st.nextToken());
		}
		return de;
	}

	/** valore stringa al percorso, "" se un passo manca */
	public static String getS(DataElement de, String percorso) {
		DataElement e = trova(de, percorso);
		return e == null ? "" : e.S();
	}

	/** valore numerico al percorso, 0 se un passo manca o il valore non e' numerico */
	public static long getL(DataElement de, String percorso) {
		try {
			// A missing step gives "", which fails to parse and so returns 0; values beyond long
			// range also give 0.
			return Long.parseLong(getS(de, percorso));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** gli identificativi puntati dalla radice fino all'elemento stesso */
	public static String getParents(DataElement de) {
		// Uses ids, not list indices: a child of a list shows its own tag id, so the result cannot
		// always be passed back to getS. Example: "Fornitura.Identificativi".
		String percorso = de.getId();
		for (DataElement p = de.getParent(); p != null; p = p.getParent()) {
			percorso = p.getId() + "." + percorso;
		}
		return percorso;
	}
}
