package zallavo.IDTE.visual;

import zallavo.IDTE.generale2009.Util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import xml.DescrizioniLoader;

/** Visual: scrive il file WRI leggibile dalla Diagnostica XML di un file DGN
 * (privo delle righe di testa e di coda): una riga per campo, rientrata secondo
 * la profondita', con la descrizione del tag per il tipo di fornitura.
 */
public class Visual {

	private String _fileDgn;
	private Hashtable<String, String> _descrizioni = new Hashtable<String, String>();

	public Visual(String fileDgn) {
		_fileDgn = fileDgn;
	}

	/** writeWRI(): scrive <nome>.wri accanto al file letto
	 */
	public void writeWRI() {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			Element root = dbf.newDocumentBuilder().parse(new java.io.File(_fileDgn)).getDocumentElement();

			// descrizioni del tipo di fornitura (Fornitura/Tipo)
			NodeList tipo = root.getElementsByTagName("Tipo");
			// Only the first Tipo element anywhere in the tree is used; without one, every line
			// falls back to the tag name.
			if (tipo.getLength() > 0) {
				InputStream in = new DescrizioniLoader().load(tipo.item(0).getTextContent().trim());
				if (in != null) {
					// "*" matches elements at any depth, so a tag that appears twice in the
					// descriptions keeps the last descr read.
					NodeList tag = dbf.newDocumentBuilder().parse(in).getDocumentElement().getElementsByTagName("*");
					for (int i = 0; i < tag.getLength(); i++) {
						Element e = (Element) tag.item(i);
						// A missing descr attribute gives an empty string, which scrivi treats
						// like no description.
						_descrizioni.put(e.getTagName(), e.getAttribute("descr"));
					}
				}
			}

			StringBuffer sb = new StringBuffer();
			scrivi(root, 0, sb);
			FileOutputStream out = new FileOutputStream(Util.cambiaEstensione(_fileDgn, "wri"));
			out.write(sb.toString().getBytes());
			out.close();
		} catch (Exception e) {
			System.out.println("Impossibile scrivere il file WRI: " + e.getMessage());
		}
	}

	// una riga per elemento: la descrizione e, per i campi, il valore
	private void scrivi(Element e, int livello, StringBuffer sb) {
		String descr = _descrizioni.get(e.getTagName());
		// The indent is livello * 4 wide, e.g. 8 for a grandchild of the root.
		sb.append(Util.formStr(livello * 4, "", 'L'));
		sb.append(descr == null || descr.length() == 0 ? e.getTagName() : descr);

		boolean figli = false;
		NodeList nl = e.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			// One element child is enough to make this a group line, with no value even if it also
			// holds text.
			figli |= nl.item(i).getNodeType() == Node.ELEMENT_NODE;
		}
		if (!figli) {
			sb.append(": ").append(e.getTextContent().trim());
		}
		sb.append("\r\n");
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
				scrivi((Element) nl.item(i), livello + 1, sb);
			}
		}
	}
}
