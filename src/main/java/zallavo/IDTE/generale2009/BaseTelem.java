package zallavo.IDTE.generale2009;

/**
 * Classe BaseTelem: sistema corrente. 0 e' il software di compilazione (assistenza),
 * dove i campi calcolati vengono riscritti; gli altri valori controllano un file.
 */
public class BaseTelem
{
  /**
   * Mutable static shared by all callers; 0 selects the compilation software.
   */
  public static int currentSystem = 0;
}
