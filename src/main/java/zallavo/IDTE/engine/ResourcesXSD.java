package zallavo.IDTE.engine;

import zallavo.IDTE.data.CampoAN;
import zallavo.IDTE.data.CampoCB;
import zallavo.IDTE.data.CampoCF;
import zallavo.IDTE.data.CampoDT;
import zallavo.IDTE.data.CampoDataElement;
import zallavo.IDTE.data.CampoN5;
import zallavo.IDTE.data.CampoNP;
import zallavo.IDTE.data.CampoNU;
import zallavo.IDTE.data.CampoPI;
import zallavo.IDTE.data.CampoPR;
import zallavo.IDTE.data.CampoVP;

import java.io.IOException;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import schema.SchemaLoader;

/** ResourcesXSD: crea e gestisce una Hashtable con i valori
 *  delle risorse contenute nell'xsd specificato o meglio l'informazione
 *  del tag caricato di un elemento dell'XMLSchema (xsd) e il loro
 *  rispettivo tipo.
 *  Vengono riconosciuti i campi sia contenenti la keyword 'type'
 *  sia 'simpleType', presa la restriction associata sfruttata la
 *  keyword 'base'.
 *  Nb: è molto utile fare caricare solo una volta una risorsa XSD
 *  per utilizzo della stessa in tutto il programma.
 *  @see Hashtable
 */
public class ResourcesXSD {	

	/**
	 * _nameXSD: String, nome dell'xsd da caricare.
	 * _resources: Hashtable<String, String>, risorse dell'xsd, nome del tag e
	 *                                        relativo tipo.
	 * @see Hashtable<String, String>
	 */
	private String _nameXSD;
	/**
	 * Maps the name attribute to the type name; a repeated name keeps the last type read.
	 */
	private Hashtable<String, String> _resources;

	public ResourcesXSD(String nameXSD) {
		_nameXSD = nameXSD;
	}

	/** load(): legge l'XML dall'XSD creando una Hashtable
	 * associando il valore del nome con il suo tipo.
	 * @exception SAXException:
	 * @exception ParserConfigurationException:
	 * @exception IOException:
	 * @return void
	 * @see Hashtable
	 */
	public void load()	throws SAXException, ParserConfigurationException, IOException {

		_resources = new Hashtable<String, String>();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Only has an effect when the parser validates against a grammar; this builder does not.
		factory.setIgnoringElementContentWhitespace(true);	

		DocumentBuilder builder = factory.newDocumentBuilder();

		// Il parsificatore viene collegato al file XSD (nameXSD)
		// restituendo l'elemento root Document
		Element root = builder.parse(new SchemaLoader().load(_nameXSD)).getDocumentElement();

		// Oggetto simile ad un vettore che contiene un insieme di NODE e si occupa
		// di recuperare tutti i nodi il cui tag è "xs:element".
		NodeList element = root.getElementsByTagName("xs:element");

		// Riconoscimento TAG root
		// riconosco i 'type'	
		for (int i=0; i<element.getLength(); i++)
		{
			// Tag names are matched literally, so the schema must use the "xs" prefix. Nested
			// elements are included too, since the search covers the whole tree.
			Element node = (Element)element.item(i);	

			if (node.hasAttribute("name")) 
			{
				// campo contenente la keyword 'type'
				if (node.hasAttribute("type"))
				{
					// The type is stored as written, so a prefixed type such as "xs:string" will
					// not match the names checked in createCampo.
					_resources.put(node.getAttribute("name"), node.getAttribute("type"));
				}
				else // campo contenente la keyword 'simpleType'
				{
					// simpleType con il rispettivo restriction
					NodeList simpleType = node.getElementsByTagName("xs:simpleType");

					if (simpleType.getLength() == 0)
					{
						// Elements with neither type nor simpleType, such as complex ones, get no
						// entry.
						continue;
					}

					// Riconosco il simpleType in presenza di restriction
					if (((Element)simpleType.item(0)).getElementsByTagName("xs:restriction").getLength() != 0)
					{
						// Only the first simpleType and its first restriction are used.
						NodeList restriction = ((Element)simpleType.item(0)).getElementsByTagName("xs:restriction");

						if (((Element)restriction.item(0)).hasAttribute("base"))
						{
							// inserisco la coppia (chiave, valore) nella Hashtable _resources
							_resources.put(node.getAttribute("name"), 
									((Element)restriction.item(0)).getAttribute("base"));
						}
					}				
				}
			}
		}
	}
	
	/** createCampo(String nameTag): CampoDataElement metodo che in confronto con la Hashtable 
	 * crea un CampoDataElement opportuno, contenente il valore del tag e il suo corrispondente
	 * tipo.
	 * @param nameTag:String indica il nome del tag
	 * @see CampoDataElement
	 */
	protected CampoDataElement createCampo(String nameTag)
	{
		// Unknown tags and unknown types both give a plain field with id "", not the tag name.
		if (!_resources.containsKey(nameTag))
		{
			return new CampoDataElement("");
		}
		else if (_resources.get(nameTag).equals("anType"))
		{
			return new CampoAN(nameTag, "");
		}
		else if (_resources.get(nameTag).equals("cbType"))
		{
			return new CampoCB(nameTag, "");
		}
		else if (_resources.get(nameTag).equals("cfType"))
		{
			return new CampoCF(nameTag, "");
		}
		else if (_resources.get(nameTag).equals("dtType"))
		{
			return new CampoDT(nameTag, "");
		}	
		else if (_resources.get(nameTag).equals("n5Type"))
		{
			return new CampoN5(nameTag, "");
		}
		else if (_resources.get(nameTag).equals("npType"))
		{
			return new CampoNP(nameTag, "");
		}
		else if (_resources.get(nameTag).equals("nuType"))
		{
			return new CampoNU(nameTag, "");
		}	
		else if (_resources.get(nameTag).equals("prType"))
		{
			return new CampoPR(nameTag, "");
		}
		else if (_resources.get(nameTag).equals("vpType"))
		{
			return new CampoVP(nameTag, "");
		}
		else if (_resources.get(nameTag).equals("piType"))
		{
			return new CampoPI(nameTag, "");
		}
		else
		{
			return new CampoDataElement("");
		}	
	}

}
