package zallavo.IDTE.generale2009;

/**
 * Extends Throwable directly, not Exception, so a catch (Exception) block does not stop it.
 */
public class MainException
    extends java.lang.Throwable
{
  private static final long serialVersionUID = 815922451171230039L;

  /**
   * Costruttore per MainException.
   */
  public MainException()
  {}

  /**
   * Costruttore per MainException con stringa di informazione.
   *
   * @param  s stringa di informazione.
   */
  public MainException( String s)
  {
    super(s);
  }


  public String toString()
  {
    String s = getMessage();
    // Returns the message alone, without the class name; a null message gives the fixed text
    // instead.
    return (s != null) ? s : "Errore irreversibile";
  }



}
