/*
 * Checks a 16-character tax code against surname, name, birth year, month, day, sex and optionally
 * birthplace, computing the result once in the constructor and exposing it through
 * getCfCodiceRitorno. controlla first turns omocodia letters back into digits, then compares the
 * blocks in order and returns the first mismatch code. The birthplace is checked only when
 * ComuniProvincia finds the municipality by name, so an empty or unknown name skips the cadastral
 * and province checks.
 */
package zallavo.IDTE.generale2009;

/**
 * Classe CF: congruenza del codice fiscale con i dati anagrafici.
 * Codici di ritorno: 0 congruente, 1 codice fiscale non di 16 caratteri,
 * 5 cognome, 6 nome, 7 data di nascita, 8 sesso, 10 comune, 11 provincia.
 * Sono accettate le lettere di omocodia.
 */
public class CF
{
  /**
   * Month letter indexed by month minus one: month 3 expects 'C'.
   */
  private static final String MESI = "ABCDEHLMPRST";
  /**
   * The letter at index p stands for digit p at the numeric positions (year, day, cadastral
   * digits): 'L' becomes '0', 'Q' becomes '4'.
   */
  private static final String OMOCODIA = "LMNPQRSTUV";
  private static final int[] POSIZIONI_OMOCODIA =
  {
    6, 7, 9, 10, 12, 13, 14
  };

  private int cfCodiceRitorno;

  public CF(String cf, String cognome, String nome, String anno, int mese, int giorno, String sesso)
  {
    this(cf, cognome, nome, anno, mese, giorno, sesso, "", "");
  }

  public CF(String cf, String cognome, String nome, String anno, int mese, int giorno, String sesso,
            String comune, String provincia)
  {
    // Code and sex are trimmed and upper-cased here, so lowercase input is accepted; names are
    // upper-cased inside lettere.
    cfCodiceRitorno = controlla(cf.trim().toUpperCase(), cognome, nome, anno, mese, giorno,
                                sesso.trim().toUpperCase(), comune, provincia);
  }

  public int getCfCodiceRitorno()
  {
    return cfCodiceRitorno;
  }

  private static int controlla(String cf, String cognome, String nome, String anno, int mese,
                               int giorno, String sesso, String comune, String provincia)
  {
    if (cf.length() != 16)
      return 1;
    // sostituzione delle lettere di omocodia
    char[] c = cf.toCharArray();
    for (int i = 0; i < POSIZIONI_OMOCODIA.length; i++)
    {
      int p = OMOCODIA.indexOf(c[POSIZIONI_OMOCODIA[i]]);
      if (p >= 0)
        c[POSIZIONI_OMOCODIA[i]] = (char) ('0' + p);
    }
    cf = new String(c);

    if (!cf.substring(0, 3).equals(codiceCognome(cognome)))
      return 5;
    if (!cf.substring(3, 6).equals(codiceNome(nome)))
      return 6;
    String aa = anno.trim();
    // Only the last two year digits are compared, so "1975" becomes "75"; a shorter value is
    // compared as is.
    aa = aa.length() >= 2 ? aa.substring(aa.length() - 2) : aa;
    if (!cf.substring(6, 8).equals(aa) || mese < 1 || mese > 12 || cf.charAt(8) != MESI.charAt(mese - 1))
      return 7;
    int gg = Util.valoreInt(cf.substring(9, 11));
    // Women have 40 added to the day: a woman born on the 5th expects "45".
    int ggDati = giorno + (sesso.equals("F") ? 40 : 0);
    if (gg != ggDati)
    {
      // il giorno corrisponde al sesso opposto
      if (gg == giorno + (sesso.equals("F") ? 0 : 40))
        return 8;
      return 7;
    }
    ComuneBean cb = ComuniProvincia.getComuneBeanDaNome(comune);
    if (cb != null)
    {
      if (!cf.substring(11, 15).equals(cb.codiceCatastale))
        return 10;
      // The province is compared only when one is given, ignoring case.
      if (provincia.trim().length() != 0 && !provincia.trim().equalsIgnoreCase(cb.provincia))
        return 11;
    }
    return 0;
  }

  /** consonanti e vocali (solo lettere) del testo */
  private static String[] lettere(String s)
  {
    StringBuffer cons = new StringBuffer();
    StringBuffer voc = new StringBuffer();
    s = s.toUpperCase();
    for (int i = 0; i < s.length(); i++)
    {
      char ch = s.charAt(i);
      // Characters outside A to Z, such as spaces, apostrophes and accented letters, are dropped.
      if ("AEIOU".indexOf(ch) >= 0)
        voc.append(ch);
      else if (ch >= 'A' && ch <= 'Z')
        cons.append(ch);
    }
    return new String[]
    {
      cons.toString(), voc.toString()
    };
  }

  private static String codiceCognome(String cognome)
  {
    String[] l = lettere(cognome);
    // Consonants first, then vowels, padded with X: "Fo" gives "FOX".
    return (l[0] + l[1] + "XXX").substring(0, 3);
  }

  private static String codiceNome(String nome)
  {
    String[] l = lettere(nome);
    // With four or more consonants the first, third and fourth are taken: "Francesco" has FRNCSC,
    // giving "FNC".
    if (l[0].length() >= 4)
      return "" + l[0].charAt(0) + l[0].charAt(2) + l[0].charAt(3);
    return (l[0] + l[1] + "XXX").substring(0, 3);
  }
}
