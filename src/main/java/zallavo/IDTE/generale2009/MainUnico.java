/*
 * Declares an abstract subclass of MainGen that overrides its hooks for loading a declaration,
 * processing the file named by the arguments, building a byte array from record counters, and
 * reporting data, version and user field. Each instance keeps a ModelloIVA09 reference, four
 * boolean flags and two private string vectors. Class-wide static fields hold a version string, a
 * class name and a status code shared by every instance.
 */
package zallavo.IDTE.generale2009;

import zallavo.IDTE.modIVA.ModelloIVA09;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

/**
 * Controllo dei file dei modelli UNICO.
 * I tipi del modello UNICO non sono disponibili: costruttore e metodi
 * segnalano un errore di compilazione irrisolto.
 */
public abstract class MainUnico
    extends MainGen
{

  protected ModelloIVA09 modIVA;

  /**
   * SETTORE_VER and SETTORE_CLASS_NAME are public, static and not final, so any code can reassign
   * them, every instance sees the same value, and they stay null until assigned.
   */
  public static String SETTORE_VER;

  public static String SETTORE_CLASS_NAME;

  /**
   * The three SOFTWARE_SETTORE constants are distinct compile-time values 0, 1 and 2, so they can
   * be compared with == or used as switch case labels.
   */
  public final static int SOFTWARE_SETTORE_CORRETTO = 0;

  public final static int SOFTWARE_SETTORE_ERRATO = 1;

  public final static int SOFTWARE_SETTORE_ASSENTE = 2;

  /**
   * Static, so one value is shared by all instances and subclasses rather than held per object.
   */
  protected static int softwareSettore;

  /**
   * Private and without an initializer, so subclasses cannot reach these vectors and they are null
   * until assigned.
   */
  private Vector<String> dataSettore;
  private Vector<String> dataSettoreMod;
  
  protected boolean flagIVA;

  protected boolean flagUnico;

  protected boolean flagSett;

  protected boolean flagParametri;

  public MainUnico()
  {
    throw new Error("Unresolved compilation problems: \n\tThe import zallavo.IDTE.modUNICO cannot be resolved\n\tThe import zallavo.IDTE.modUNICO2009 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved to a type\n\tModelloUnico09 cannot be resolved to a type\n\tAreaColloquioUnico cannot be resolved to a type\n\tAreaColloquioUnico cannot be resolved to a type\n\tModelloUnico09 cannot be resolved to a type\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n");
  }

  /**
   * Declares IOException, so any caller must catch or rethrow it.
   */
  @Override
  protected int caricaDichiarazione()
    throws IOException
  {
	  throw new Error("Unresolved compilation problem: \n");
  }
  
  protected static String descrizioneSettore()
  {
	  throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * The counters are passed as int arrays, so the method can update their elements in place and
   * the caller sees the new values after the call returns.
   */
  private int elaboraDichiarazione(int rc, int[] ctrRecZ, int[] ctrDic)
    throws NoSuchMethodException, InvocationTargetException,
           IllegalAccessException, ClassNotFoundException,
           InstantiationException, IOException
  {
	 throw new Error("Unresolved compilation problems: \n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n");
  }

  /**
   * MainException extends Throwable directly rather than Exception, so a caller's catch (Exception
   * e) will not intercept it; it must be caught as MainException or Throwable.
   */
  @Override
  protected void elaboraFile(String[] args)
    throws MainException
  {
	  throw new Error("Unresolved compilation problem: \n\tModelloUnico09 cannot be resolved to a type\n");
  }

  public boolean controllaCongruenzaStudi()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  @Override
  public String getData()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  @Override
  public String getVersione()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Its throws clause lists the checked exceptions of reflective lookup, class loading,
   * instantiation and invocation together with IOException, so callers must handle or declare each
   * of them.
   */
  protected int liquidaDichiarazione(int rc, Object metOwner )
    throws NoSuchMethodException, InvocationTargetException,
           IllegalAccessException, ClassNotFoundException,
           InstantiationException, IOException
  {
	throw new Error("Unresolved compilation problems: \n\tModelloUnico09 cannot be resolved to a type\n\tAreaColloquioUnico cannot be resolved to a type\n\tAreaColloquioUnico cannot be resolved to a type\n\tModelloUnico09 cannot be resolved to a type\n");
  }

  @Override
  protected byte[] modRecZ(int[] ctrRecZ)
  {
	  throw new Error("Unresolved compilation problems: \n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n\tModelloUnico09 cannot be resolved\n");
  }

  @Override
  public void setCampoUtente()
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  
}
