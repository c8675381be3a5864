/*
 * Declares a class whose fields hold a file name, a RecordParser, a PuntamentiPDF table and
 * several path strings, with methods whose signatures take record strings, a Dichiarazione and a
 * page number and return arrays, counts or StringBuffer values. Every constructor and method body
 * here, including those of the inner classes PuntamentiPDF and RigaPDF, throws java.lang.Error, so
 * no instance can be built and no call returns normally. PuntamentiPDF keeps a second Hashtable of
 * RigaPDF under each String key. Each RigaPDF carries a codice, x and y, a tipologia, a pagina and
 * a fontSize. Both inner classes are non-static, so creating one needs an enclosing Stampa730_4
 * instance.
 */
package zallavo.IDTE.utility;

import zallavo.IDTE.generale2009.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

public class Stampa730_4
{
/**
 * Being private static final, this one String is shared by all instances and cannot be reassigned.
 */
private static final String MONOMODULO = "00000001";

private String fileName;

private RecordParser recordM;

private PuntamentiPDF puntamenti;

/**
 * Public, static and non-final, so any class can reassign it and every Stampa730_4 sees the same
 * single value.
 */
public static String ABSOLUTE_PATH;

private String NOME_FILE_PAGINA_PDF_VUOTA;


private String NOME_FILE_PUNTAMENTI;
/**
 * Throws java.lang.Error unconditionally, and so does the String constructor below, so a new
 * expression on this class never yields an object.
 */
public Stampa730_4()
{	
	throw new Error("Unresolved compilation problems: \n\tThe import com.etymon cannot be resolved\n\tThe import com.etymon cannot be resolved\n\tPjScript cannot be resolved\n\tPjScriptException cannot be resolved to a type\n");
};
public Stampa730_4(String fileName)
{					
	throw new Error("Unresolved compilation problems: \n\tThe import com.etymon cannot be resolved\n\tThe import com.etymon cannot be resolved\n\tPjScript cannot be resolved\n\tPjScriptException cannot be resolved to a type\n");
}
/**
 * The declared FileNotFoundException and IOException force callers to catch or rethrow them. The
 * Error actually thrown is unchecked and passes straight through those catch blocks.
 */
public Dichiarazione caricaDicfromRecM(String recM) throws FileNotFoundException, IOException
{
	throw new Error("Unresolved compilation problem: \n");
};

/**
 * Error is not a subclass of Exception, so a caller wrapping this in catch (Exception e) will not
 * intercept what it throws.
 */
public String[] getRecordM(int[] arrayRecord)
{
	throw new Error("Unresolved compilation problem: \n");
}
private boolean isInside(int riga, int[] arrayRecord)
{
	throw new Error("Unresolved compilation problem: \n");
}
public int getNumRecordM(){
	throw new Error("Unresolved compilation problem: \n");
}
private void riempiRecordM(String rigaString) throws FileNotFoundException, IOException
{
	throw new Error("Unresolved compilation problem: \n");
}
private void caricaRecMsuDic(Dichiarazione dich)
{
	throw new Error("Unresolved compilation problem: \n");
}
/**
 * Returns a StringBuffer for one Dichiarazione and an int pagina. Since the body throws, callers
 * never receive a buffer.
 */
public StringBuffer generaScriptDaDic(Dichiarazione dich, int pagina)
{
	throw new Error("Unresolved compilation problem: \n");
}

private void riempiPuntamenti(String fileName)
{
	throw new Error("Unresolved compilation problem: \n");
}
/**
 * Protected access lets subclasses and any class in zallavo.IDTE.utility call or override this and
 * trattamento. An override replaces the throwing body.
 */
protected boolean isZero(String s)
{
	throw new Error("Unresolved compilation problem: \n");
}

protected void trattamento(
	String tipoCampo,
	String valoreCampo,
	String codiceCampo,
	StringBuffer sb)
{		
	throw new Error("Unresolved compilation problem: \n");
}
/**
 * Each method from cb through tn is private and returns a StringBuffer from a campo and a valore,
 * except gc and tcxxx, which take a third String. Only code inside Stampa730_4 can reach them.
 */
private  StringBuffer cb(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private StringBuffer cf(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private  StringBuffer dt(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private StringBuffer dtl(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private  StringBuffer dts(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private StringBuffer figlio(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private StringBuffer firma(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private StringBuffer gc(String campo,String valore,String tipo)
{
	throw new Error("Unresolved compilation problem: \n");
}
private StringBuffer gcb(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private  StringBuffer sesso(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private  StringBuffer settore(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private StringBuffer tc(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private StringBuffer tcxxx(String tipoCampo,String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}
private  StringBuffer tn(String campo,String valore)
{
	throw new Error("Unresolved compilation problem: \n");
}

/**
 * Unlike aggiungiPaginaVuota and aggiungiPrimaPagina, which take only the buffer, this one also
 * takes an int.
 */
public void stampaPDF(StringBuffer sb,int i){
	throw new Error("Unresolved compilation problems: \n\tPjScript cannot be resolved\n\tPjScriptException cannot be resolved to a type\n");
}


public void aggiungiPaginaVuota(StringBuffer sb){
	throw new Error("Unresolved compilation problem: \n");
}

public void aggiungiPrimaPagina(StringBuffer sb){
	throw new Error("Unresolved compilation problem: \n");
}

/**
 * As a Hashtable subclass, its inherited operations synchronize on the map and reject null keys
 * and values. Each value is itself a Hashtable from String to RigaPDF.
 */
public class PuntamentiPDF extends Hashtable<String, Hashtable<String, RigaPDF>>{

	/**
	 * Pins the serialized-form version, so deserialization checks this number instead of one
	 * computed from the class shape. StampaComFas.PuntamentiPDF declares the same number, but it
	 * is a separate class.
	 */
	private static final long serialVersionUID = -6954943437100585627L;

/**
 * Each of the three constructors calls the no-argument super(), which builds an empty Hashtable,
 * and then throws. The initialCapacity and maxSize arguments are never passed to Hashtable.
 */
public PuntamentiPDF()
{
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.etymon cannot be resolved\n\tThe import com.etymon cannot be resolved\n\tPjScript cannot be resolved\n\tPjScriptException cannot be resolved to a type\n");
}

public PuntamentiPDF(int initialCapacity)
{
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.etymon cannot be resolved\n\tThe import com.etymon cannot be resolved\n\tPjScript cannot be resolved\n\tPjScriptException cannot be resolved to a type\n");
}

public PuntamentiPDF(int initialCapacity,int maxSize)
{
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.etymon cannot be resolved\n\tThe import com.etymon cannot be resolved\n\tPjScript cannot be resolved\n\tPjScriptException cannot be resolved to a type\n");
}

/**
 * Takes one RigaPDF, while the inherited put takes a String key and a whole inner Hashtable.
 */
public void addElementSort(RigaPDF c)
{
	throw new Error("Unresolved compilation problem: \n");
}



public void eliminaCodice(String codice){
	throw new Error("Unresolved compilation problem: \n");
}

/**
 * restituisciRiga is overloaded: this form takes codice and tipologia, and the next takes only
 * codice. Both return a single RigaPDF.
 */
public RigaPDF restituisciRiga(String codice,String tipologia){
	throw new Error("Unresolved compilation problem: \n");
}
public RigaPDF restituisciRiga(String codice){
	throw new Error("Unresolved compilation problem: \n");
}
}
/**
 * 
 * Rappresenta una riga del file dei puntamenti
 * 
 * 
 */
public class RigaPDF
{
	private String codice;
	private int x, y;
	private String tipologia;
	private int pagina;
	private int fontSize;		
/**
 * Throws on construction, so no RigaPDF exists for the getters and setters below to act on.
 */
public RigaPDF()
{
	throw new Error("Unresolved compilation problems: \n\tThe import com.etymon cannot be resolved\n\tThe import com.etymon cannot be resolved\n\tPjScript cannot be resolved\n\tPjScriptException cannot be resolved to a type\n");
}
public String getCodice()
{
	throw new Error("Unresolved compilation problem: \n");
}

public int getFontSize()
{
	throw new Error("Unresolved compilation problem: \n");
}
public int getPagina()
{
	throw new Error("Unresolved compilation problem: \n");
}

public String getTipologia()
{
	throw new Error("Unresolved compilation problem: \n");
}
public int  getX()
{
	throw new Error("Unresolved compilation problem: \n");
}
public int getY()
{
	throw new Error("Unresolved compilation problem: \n");
}
public void setCodice(String codice)
{
	throw new Error("Unresolved compilation problem: \n");
}


public void setFontSize(int fontSize)
{
	throw new Error("Unresolved compilation problem: \n");
}
public void setPagina(int pagina)
{
	throw new Error("Unresolved compilation problem: \n");
}

public void setTipologia(String tipologia)
{
	throw new Error("Unresolved compilation problem: \n");
}
public void setX(int x)
{
	throw new Error("Unresolved compilation problem: \n");
}
public void setY(int y)
{
	throw new Error("Unresolved compilation problem: \n");
}
}

}
