package zallavo.IDTE.generale2009;

/**
 * Interfaccia Assistenza: liquidazione di un quadro per il software di compilazione.
 */
public interface Assistenza
{
  /**
   * Called for one quadro and one modulo of the declaration being compiled.
   */
  public void liquidaAssistenza(String quadro, String modulo);
}
