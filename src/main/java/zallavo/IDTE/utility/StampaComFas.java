/*
 * Declares a class, built from a file name, whose fields hold a RecordParser, a PuntamentiPDF
 * table, a directory, an int count, two page-file names and a PDF file name. Its methods take
 * record strings, a Dichiarazione with a module number and StringBuffer values. Every constructor
 * and method body, including main and those of the inner classes, throws java.lang.Error, so
 * nothing here completes normally. Its inner PuntamentiPDF and RigaPDF match those declared in
 * Stampa730_4 member for member but are distinct types. Unlike that class, it has a static main,
 * an aggiungiPagineVuote helper and a no-argument private stampaPDF.
 */
package zallavo.IDTE.utility;

import zallavo.IDTE.generale2009.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

public class StampaComFas  
{

private static final String MONOMODULO = "00000001";
/**
 * An int field defaults to 0, and dir, fileName and filePdf default to null, until something
 * assigns them.
 */
private int totFilePdf;
private String dir;
private String fileName;
private RecordParser recordM;
private PuntamentiPDF puntamenti;

/**
 * Public, static and non-final, so any class can reassign this one shared value. It is a different
 * field from Stampa730_4.ABSOLUTE_PATH.
 */
public static String ABSOLUTE_PATH;
/**
 * The _1 and _2 names are two separate String fields, where Stampa730_4 declares a single one.
 */
private String NOME_FILE_PAGINA_PDF_VUOTA_1;
private String NOME_FILE_PAGINA_PDF_VUOTA_2;
private String NOME_FILE_PUNTAMENTI;
private String filePdf;

/**
 * This is the only constructor, and it takes a file name. It throws Error, so neither main nor any
 * other caller can obtain an instance.
 */
public StampaComFas(String fileName) {
	throw new Error("Unresolved compilation problems: \n\tThe import com.etymon cannot be resolved\n\tThe import com.etymon cannot be resolved\n\tPjScript cannot be resolved\n\tPjScriptException cannot be resolved to a type\n");
};
/**
 * StampaComFas.PuntamentiPDF and Stampa730_4.PuntamentiPDF are unrelated types, so a value of one
 * cannot be assigned to a variable of the other even though their declarations match.
 */
public class PuntamentiPDF extends Hashtable<String, Hashtable<String, RigaPDF>>
{


	private static final long serialVersionUID = -6954943437100585627L;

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

/**
 * Like the other two constructors, it calls the no-argument super() and then throws, so
 * initialCapacity and maxSize never reach Hashtable.
 */
public PuntamentiPDF(int initialCapacity,int maxSize)
{
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.etymon cannot be resolved\n\tThe import com.etymon cannot be resolved\n\tPjScript cannot be resolved\n\tPjScriptException cannot be resolved to a type\n");
}
public void addElementSort(RigaPDF c)
{	
	throw new Error("Unresolved compilation problem: \n");
}
public void eliminaCodice(String codice){
	throw new Error("Unresolved compilation problem: \n");
}

/**
 * Overloaded: this form looks up by codice and tipologia, and the next by codice alone. Both
 * return one RigaPDF.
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
 * Non-static inner class, so building one needs an enclosing StampaComFas instance, and this
 * constructor throws in any case.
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

/**
 * Static entry point called with the command-line arguments. Nothing here catches the Error it
 * throws, so the main thread ends and the default handler prints a stack trace.
 */
public static void main(String args[]){
	throw new Error("Unresolved compilation problem: \n");
}
/**
 * The checked exceptions in the throws clause must be handled by any caller inside the class. The
 * unchecked Error bypasses them.
 */
private void riempiRecordM(String rigaString) throws FileNotFoundException, IOException
{
	throw new Error("Unresolved compilation problem: \n");
}

/**
 * Matches Stampa730_4.generaScriptDaDic except that its int parameter is named modulo rather than
 * pagina.
 */
public StringBuffer generaScriptDaDic(Dichiarazione dich, int modulo)
{
	throw new Error("Unresolved compilation problem: \n");
}
private void riempiPuntamenti(String fileName)
{
	throw new Error("Unresolved compilation problem: \n");
}
protected boolean isZero(String s)
{
	throw new Error("Unresolved compilation problem: \n");
}
/**
 * Protected, so a subclass or another class in zallavo.IDTE.utility can call or override it with
 * its four-argument signature: three Strings and a StringBuffer.
 */
protected void trattamento(
	String tipoCampo,
	String valoreCampo,
	String codiceCampo,
	StringBuffer sb)
{		
	throw new Error("Unresolved compilation problem: \n");
}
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
/**
 * Together with tcxxx, this is the only private helper taking three String arguments. The others
 * take campo and valore only.
 */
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
 * stampaPDF is overloaded: this public form takes a StringBuffer, while the private one further
 * down takes none. Only this form is reachable from outside the class.
 */
public void stampaPDF(StringBuffer sb){
	throw new Error("Unresolved compilation problems: \n\tPjScript cannot be resolved\n\tPjScriptException cannot be resolved to a type\n");
}

public void aggiungiPaginaVuota(StringBuffer sb){
	throw new Error("Unresolved compilation problem: \n");
}
public void aggiungiPrimaPagina(StringBuffer sb){
	throw new Error("Unresolved compilation problem: \n");
}
		
/**
 * Private and parameterised by a page count plus the target buffer, so only this class's own
 * methods can call it.
 */
private void aggiungiPagineVuote(int numPage,StringBuffer sb){
	throw new Error("Unresolved compilation problem: \n");
}

private void stampaPDF()
{
	throw new Error("Unresolved compilation problem: \n");
}




}
