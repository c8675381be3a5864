package zallavo.IDTE.engine;

import zallavo.IDTE.archivio.ArchivioStrategy;
import zallavo.IDTE.archivio.XmlStrategy;
import zallavo.IDTE.data.DataElement;
import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.diagnostica.Diagnostica;
import zallavo.IDTE.diagnostica.ErrorDiagnostica;
import zallavo.IDTE.diagnostica.ErrorParser;
import zallavo.IDTE.generale2009.Util;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import schema.SchemaLoader;

/** MainGenXml: il compito di questa classe è quella di generare
 * il documento web (Fornitura) e il file diagnostico.
 * Inoltre esegue dei test di filtraggio. 
 */
public class MainGenXml {
	private ErrorDiagnostica _diaHandler;
	
	private String _codiceFornitura;
	private String _anno;
	private String _versione;
	private String _data;
	
	/** MainGenXml: costruttore della classe MainGenXml
	 * @param codiceFornitura:String codice della fornitura
	 * @param anno:String anno di estrazione del file XML
	 * @param versione:String versione del liquida
	 * @param data:String data di generazione del liquida
	 */
	public MainGenXml(String codiceFornitura, String anno, String versione, String data, 
			Boolean multiDisk, boolean isBanchePosteAllowed) {
		_codiceFornitura = codiceFornitura;
		_anno = anno;
		_versione = versione;
		_data = data;
	}
	
	/** MainGenXml: costruttore della classe MainGenXml
	 * @param codiceFornitura:String codice della fornitura
	 * @param anno:String anno di estrazione del file XML
	 * @param versione:String versione del liquida
	 * @param data:String data di generazione del liquida
	 */
	public MainGenXml(String codiceFornitura, String anno, String versione, String data) {
		// Default for the extra parameters: no multiDisk, banks and post allowed.
		this(codiceFornitura, anno, versione, data, new Boolean(false), true);
	}
	
	/*
	 * Inizializzazione di tutte le risorse utilizzate e parsing del file XML (args[0]).
	 */
	public Fornitura elaboraFile(String[] args) {	
		ResourcesXSD rXSD;
		try {
			// The XSD is loaded here to map tags to field types; any failure ends the run with
			// null.
			rXSD = resourcesLoader();
		} catch (Exception e) {
			System.out.println("errore nel caricamento delle risorse XSD");
			return null;
		}	
		
		// Costruzione del documento web
		FornituraHandler f = new FornituraHandler(rXSD);
				
		// Costruzione del file diagnostico
		_diaHandler = new ErrorDiagnostica();

		// Nome dell'XSD (codice della fornitura e anno) e del file XML
		String nameXSD = _codiceFornitura+_anno;
		// Only args[0] is used, trimmed, as the system id passed to parse.
		String nameXML = args[0].trim();

		// Inizializzare il parser.
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		// The validating flag and the schemaLanguage property together enable XSD validation;
		// validation errors go to _diaHandler and do not stop the parse.
		spf.setValidating(true);

		try {		
			// Nessuna entità esterna nel file XML
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// The reader is cast to the Xerces class to set the Italian locale, so error texts
			// collected in the diagnostic are in Italian; this requires Xerces as the JAXP parser.
			SAXParser saxParser = spf.newSAXParser();
			
			((org.apache.xerces.parsers.SAXParser)saxParser.getXMLReader()).setLocale(Locale.ITALIAN);
			
			// schemaLanguage must be set before schemaSource; JAXP rejects a source set first.
			saxParser.setProperty("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
			"http://www.w3.org/2001/XMLSchema");
			// The same code plus year that names the XSD read by ResourcesXSD also selects the
			// validation schema.
			saxParser.setProperty("http://java.sun.com/xml/jaxp/properties/schemaSource",
			new SchemaLoader().load(nameXSD));

			XMLReader xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(f);
			xmlReader.setErrorHandler(_diaHandler);			
			// Builds the tree in f while _diaHandler collects messages and line numbers.
			xmlReader.parse(nameXML);
		} catch (SAXException e) {
			System.out.println("SAXException metodi di SAXParser o caricamento delle risorse dell XSD sono andati male");
			return null;
		} catch (ParserConfigurationException e) {
			System.out.println("ParserConfigurationException newSAXParser() o caricamento delle risorse dell XSD sono andati male");
			return null;
		} catch (IOException e) {
			System.out.println("IOException File non esiste o caricamento delle risorse dell XSD sono andati male");
			return null;
		}
		
		// Se sono stati generati errori (XSD) non viene restituita la Fornitura
		if (_diaHandler.getDIAMessage().size() != 0)
		{
			// Any collected message discards the tree, even when parsing finished. The caller then
			// reads the errors with scriviDocumentHandlerDGN.
			return null;
		}

		return f.getFornitura();
	}

	/** resourcesLoader()
	 * Consente la creazione ResourcesXSD per il caricamento.
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 * @throws IOException
	 * @see ResourcesXSD
	 */
	protected ResourcesXSD resourcesLoader()
		throws SAXException, ParserConfigurationException, IOException {

		// Caricamento risorse (XSD)
		ResourcesXSD rXSD = new ResourcesXSD(_codiceFornitura+_anno);
		rXSD.load();
		return rXSD;
	}

	/** scriviDocumentHandlerDGN(String nameFile, String nameDGN)
	 * Creazione dell'oggetto diagnostica con gli errori XSD e sua scrittura.
	 * @param nameFile:String nome del file elaborato.
	 * @param nameDGN:String nome del file diagnostico da scrivere.
	 */
	public void scriviDocumentHandlerDGN(String nameFile, String nameDGN) {
		// Requires a previous call to elaboraFile, which creates _diaHandler; messages and lines
		// are kept in parallel at the same index.
		int number = _diaHandler.getDIAMessage().size();

		// Costruzione del file diagnostico
		Diagnostica dia = new Diagnostica(nameFile, _codiceFornitura+_anno,_versione, _data);

		// Scansione degli errori di XSD
		for (int i=0; i<number; i++)
		{
			dia.add(new ErrorParser(_diaHandler.getDIAMessage().elementAt(i), _diaHandler.getDIALine().elementAt(i)));
		}	

		scriviXML(nameDGN, dia);
	}
	
	/** scriviXML(String nameFile, DataElement archivioXML)
	 * Crea un file XML di qualsiasi documento web (Fornitura, Documenti, Diagnostica)
	 * @param nameFile:String nome del file
	 * @param archivioXML:DataElement Fornitura, Documenti o Diagnostica
	 */
	public void scriviXML(String nameFile, DataElement archivioXML) {
		// The whole document is built in memory before the file is opened.
		ArchivioStrategy as = new XmlStrategy();
		as.initXmlFile();
		archivioXML.write(as);

		FileOutputStream out;
		try {
			// A write error is only printed; the caller gets no signal.
			out = new FileOutputStream(nameFile);
			try {
				out.write(as.getStringBuffer().toString().getBytes());
			} finally {
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}  	
	}

	/** errorFiltro(Fornitura f, String nameFile, String fileDgn): booleano operazione di 
	 * filtraggio del Fornitura (Codice Fiscale del Fornitore).
	 * @param f:Fornitura Fornitura da filtrare
	 * @param nameFile:String nome del path del file
	 * @param fileDgn:String nome del file diagnostico da scrivere in caso di errore
	 * @return true: se il CF del fornitore è ERRATO<br>
	 * false: se il CF del fornitore è CORRETTO
	 */
	public boolean errorFiltro(Fornitura f, String nameFile, String fileDgn) {

		// Codice Fiscale Fornitore
		String cfFornitore = f.get("Identificativi").get("CodiceFiscaleFornitore").S();
		
		// Controllo del Codice Fiscale del fornitore
		if (!Util.controlloCF(cfFornitore))
		{
			// Diagnostics carry the same code plus year, version and date as the other
			// diagnostics.
			Diagnostica d = new Diagnostica(nameFile, _codiceFornitura+_anno,_versione, _data);
			d.add(new ErrorParser("Codice Fiscale Fornitore non è corretto",""));

			scriviXML(fileDgn, d);
			// true means the fiscal code was rejected and the diagnostic file has been written.
			return true;
		}

		return false;
	}
	
	/** liquida(String nameFile, Fornitura f, Modello modello, Integer percentuale)
	 *  Creazione dell'oggetto Diagnostica.
	 * @param nameFile:String nome del path
	 * @param f:Fornitura Fornitura
	 * @param modello:Modello strategia di liquidazione
	 * @param percentuale:Integer percentuale passata al modello
	 * @return la Diagnostica prodotta dal modello
	 * @see Modello
	 */
	public Diagnostica liquida(String nameFile, Fornitura f, Modello modello, Integer percentuale) {
		// Requires a ListaDocumenti child; its size is the number of documents passed to the
		// diagnostic.
		Diagnostica diag = new Diagnostica(nameFile, _codiceFornitura+_anno,_versione,
				_data, f.get("ListaDocumenti").size());
		modello.liquida(f, diag, percentuale);

		return diag;
	}
	
}
