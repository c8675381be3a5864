package zallavo.IDTE.engine;

import zallavo.IDTE.data.CampoDataElement;
import zallavo.IDTE.data.CompositeDataElement;
import zallavo.IDTE.data.DataElement;
import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.data.ListDataElement;
import zallavo.IDTE.data.MapDataElement;

import java.util.EmptyStackException;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** FornituraHandler: questa classe è un ContentHandler SAX personalizzato
 *  che, durante la lettura del file XML, costruisce il documento (root)
 *  contenuto in _fornitura. I campi vengono creati secondo il tipo
 *  definito nell'XSD caricato in ResourcesXSD.
 *  @see ResourcesXSD
 */
public class FornituraHandler extends DefaultHandler {

	/**
	 *   _oStack:Stack, la struttura dati che permette la costruzione del documento web in
	 * maniera progressiva. All'apertura di ogni tag viene fatto il push di un nuovo elemento
	 * (Fornitura, Lista o Map) creando la gerarchia del documento.
	 * Il pop avviene al verificarsi del tag </....> secondo la struttura
	 * degli XML.
	 *   _fornitura: Fornitura, variabile utilizzata per ottenere la completa scansione 
	 * del documento (root) generato.
	 *   _myXSD: ResourcesXSD, risorsa sfruttata in rapporto con lo Stack _oStack.
	 * Permette la creazione di un CampoDataElement secondo il tipo definito
	 * nella struttura dell'xsd associato.
	 *  @see Fornitura  
	 */
	private Stack<DataElement> _oStack;
	private String _tag;
	private Fornitura _fornitura;
	private ResourcesXSD _myXSD;
	
	/** getFornitura() Fornitura, metodo che ritorna la variabile _fornitura contenente
	 * il root del documento web creato nel parsare secondo l'xsd.
	 * @see Fornitura
	 * @return _fornitura:Fornitura Fornitura.
	 */
	public Fornitura getFornitura()
	{
		return _fornitura;
	}
	
	public FornituraHandler(ResourcesXSD myXSD)
	{
		_oStack = new Stack<DataElement>();
		_tag = "";
		_myXSD = myXSD;
	}
	
	/** characters(char[] ch, int start, int length) viene invocato quando 
	 * ha riscontrato un carattere nel file XML. Riconosce il CampoDataElement
	 * attraverso la _myXSD predisposta e opportunamente ultimata.
	 * Dove: 
	 * @param ch:char[] Array di caratteri identificati dall'SAXParser.
	 * @param start:int punto di partenza.
	 * @param length:int lunghezza.
	 * @see ResourcesXSD
	 * @see CampoDataElement
	 * @see DataElement
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may deliver one text node over several calls, so each piece is added to the value
		// already on top of the stack.
		char[] out = new char[length];
		System.arraycopy(ch, start, out, 0, length);
		String valore = new String(out);
	    // The top is the element pushed by startElement, or a field that already received earlier
	    // text.
	    String prima = _oStack.peek().getValore();
	    prima = (prima == null)?"":prima;
				
		// il testo puo' arrivare in piu' parti: gli spazi si tolgono solo alla fine (endElement)
		if ((prima+valore).trim().length() <= 0)
		{
			// Whitespace-only text between tags is ignored, so container elements stay as the Map
			// or List created in startElement.
			return;
		}
	    // _tag is the most recently opened tag. A tag not found in the XSD gives a field with id
	    // "".
	    CampoDataElement element = _myXSD.createCampo(_tag);

	    element.setValore(prima+valore);
	    // The Map pushed by startElement is replaced by the typed field, so endElement pops the
	    // field.
	    _oStack.pop();
	    _oStack.push(element);
	}

	/** endElement(String uri, String localName, String qName) metodo che riconosce
	 * il tag (</....>) di chiusura di uno stato e fa il pop dello Stack (_oStack).
	 * Anche qui vi è il test del settaggio di _fornitura quando lo Stack non contiene
	 * più elementi.
	 * Dove:
	 * @param uri:String nome dello spazio dei nomi.
	 * @param localName:String nome senza il prefisso dei nomi del Tag.
	 * @param qName:String nome con il prefisso dei nomi del Tag.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		// Only fields are trimmed, after all pieces of text have arrived. Their value is non-null
		// because characters set it.
		DataElement element = _oStack.pop();		
		if (element instanceof CampoDataElement)
			element.setValore(element.getValore().trim());
		// When the stack is empty, the popped element is the root; it must have been created as
		// Fornitura, or the cast fails. If the top is a field, text mixed with child tags causes a
		// ClassCastException, which is only printed.
		try
		{
			((CompositeDataElement) _oStack.peek()).add(element);
		}
		catch (EmptyStackException e )
		{
			// superato il livello 0, _fornitura diventa l'elemento
			_fornitura = (Fornitura)element;
		}
		catch (ClassCastException e)
		{
			System.out.println("Il tag di un CampoDataElement non è stato chiuso correttamente");
		}
	
	}
	
	/** startElement(String uri, String localName, String qName, Attributes attributes)
	 * tag di inizio (<...>) di ogni stato. Viene letto il tag dell'XML 
	 * permettendo di generare l'elemento, di cui si fa il push nello stack.
	 * Dove:
	 * @param uri:String nome dello spazio dei nomi.
	 * @param localName:String nome senza il prefisso dei nomi del Tag.
	 * @param qName:String nome con il prefisso dei nomi del Tag.
	 * @param attributes:Attributes attributi del Tag.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	 throws SAXException {
	  	  // localName is filled because MainGenXml makes the factory namespace-aware.
	  	  _tag = localName;
	  	  DataElement o;
	  	  // Matches by prefix, so any tag starting with "Fornitura" or "Lista" is treated as root
	  	  // or list.
	  	  if (localName.startsWith("Fornitura"))
	  	  {
	  		  o =  new Fornitura();
	  	  }
	  	  else if (localName.startsWith("Lista"))
	  	  {
	  		  o = new ListDataElement(_tag);
	  	  }
	  	  else
	  	  {
	  		  o = new MapDataElement(_tag);
	  	  }
	  	  _oStack.push(o);
	}


	
}
