package zallavo.IDTE.generale2009;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The class <CODE>OrderedHashtable</CODE> implements a Hashtable but with
 * elements of this hashtable in the same order of insertion.
 *
 */

public class OrderedHashtable<Key, Value>
{
  // HASHTABLE FIELDS

  private Hashtable<Key, Value> hashtable;

  /**
   * Holds the keys in insertion order, while the hashtable holds the values. Every key here is
   * also a key of the hashtable.
   */
  private Vector<Key> orderedKeys = new Vector<Key>();

  public OrderedHashtable()
  {
    super();
    hashtable = new Hashtable<Key, Value>();
  }

  /**
   * Metodo che inserisce un oggetto nella Hashtable.
   * @param key chiave dell' oggetto.
   * @param element contenuto dell' oggetto.
   * @return L'elemento cercato
   */
  public Value put(Key key, Value element)
  {
    // The lookup comes before the put so that only a new key is appended. Replacing the value of
    // an existing key keeps its first position: put a, put b, then put a again still gives the
    // order a, b. Hashtable rejects a null key, so a null key fails here with NullPointerException
    // before anything changes.
    Value retElement = hashtable.get(key);
    if (retElement == null)
    {
      // se la chiave dell'elemento che devo inserire
      // non e' presente nella hashtable
      // salvo la chiave del nuovo elemento nel vector delle chiavi ordinato
      orderedKeys.addElement(key);
    }
    hashtable.put(key, element);
    return retElement;
  }

  /**
   * Metodo che restiuisce l'elemento relativo alla choiave passata
   * in input.
   * @param key chiave dell'oggetto.
   * @return L'elemento cercato
   */
  public Value get(Key key)
  {
    return hashtable.get(key);
  }

  /**
   * Ritorna l'enumerazione degli elementi della hashtable.
   * @return L'enumerazione degli elementi
   */
  public Enumeration<Value> elements()
  {
    // ritorno l'array degli elementi in accordo all'ordine di inserimento
    return new Enumeration<Value>()
    {
      int count = 0;

      public boolean hasMoreElements()
      {
        // Compares against the live key list, not a snapshot, so keys added during the enumeration
        // are returned as well.
        if (count < orderedKeys.size())
        {
          return true;
        }
        else
        {
          return false;
        }

      }

      public Value nextElement()
      {
        // The bounds check and the read run under this table's lock, which only holds off code
        // that synchronizes on the same instance.
        synchronized (OrderedHashtable.this)
        {
          if (count < orderedKeys.size())
          {
            return hashtable.get(orderedKeys.elementAt(count++));
          }
        }
        throw new NoSuchElementException("OrderedHashtable Enumeration");
      }
    };

  }

  /**
   * Metodo che rimuove un oggeto dalla Hashtable.
   * @param key chiave dell'oggetto
   * @return L'elemento cercato
   */
  public Value remove(Key key)
  {
    Value retElement = hashtable.get(key);
    // A missing key returns null and leaves both structures unchanged. Vector.remove(Object)
    // searches by equals, so it takes time linear in the number of keys.
    if (retElement != null)
    {
      // se la chiave dell'elemento che devo rimuovere e' presente nella hashtable
      // devo cancellare anche la chiave dal vector delle chiavi ordinato
      orderedKeys.remove(key);
      hashtable.remove(key);
    }
    return retElement;
  }

  /**
   * Metodo che restituisce la dimensione della Hashtable.
   * @return dimensione della Hashtable
   */
  public int size()
  {
    // Equals orderedKeys.size() as long as put and remove keep both structures in step.
    return hashtable.size();
  }

  /**
   * Metodo che restituisce l'enumerazione delle chiavi della Hashtable.
   * @return enumerazione delle chiavi della Hashtable
   */
  public Enumeration<Key> keys()
  {
    // ritorno l'array delle chiavi in accordo all'ordine di inserimento dell' oggetto
    return orderedKeys.elements();
  }
}
