package zallavo.IDTE.generale2009;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.StringTokenizer;

import zallavo.IDTE.resources.RecordParser;

/**
 * Classe Util: funzioni di utilita' comuni ai controlli.
 * Le date sono stringhe GGMMAAAA.
 */
public class Util
{
  /** valori dei caratteri in posizione dispari per il carattere di controllo del codice fiscale */
  private static final int[] DISPARI =
  {
    1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23
  };

  /** codici degli stati esteri, letti dalla tabella StatiEsteri.txt */
  private static HashSet<String> statiEsteri;

  /**
   * Porta la stringa alla lunghezza indicata, troncandola o riempiendola di spazi.
   * @param len lunghezza.
   * @param s stringa (null come "").
   * @param allin 'L' allineata a sinistra, 'R' a destra.
   * @return la stringa formattata.
   */
  public static String formStr(int len, String s, char allin)
  {
    // null counts as "", and longer strings are cut to len. Example: formStr(5, "ab", 'R') gives "
    // ab". Any allin other than 'R' pads on the right.
    StringBuffer sb = new StringBuffer(s == null ? "" : s);
    if (sb.length() > len)
    {
      sb.setLength(len);
    }
    while (sb.length() < len)
    {
      if (allin == 'R')
        sb.insert(0, ' ');
      else
        sb.append(' ');
    }
    return sb.toString();
  }

  /**
   * Numero allineato a destra e riempito di zeri.
   */
  public static String formNum(int len, long n)
  {
    // Pads with zeros but never truncates: formNum(3, 7) gives "007", while formNum(2, 123) gives
    // "123".
    String s = String.valueOf(n);
    while (s.length() < len)
    {
      s = "0" + s;
    }
    return s;
  }

  /**
   * Sostituisce (o aggiunge) l'estensione del nome del file.
   */
  public static String cambiaEstensione(String file, String ext)
  {
    int punto = file.lastIndexOf('.');
    // A dot counts only after the last slash or backslash. So "dir.v1/file" becomes
    // "dir.v1/file.ext", and "a/b.txt" with "dat" becomes "a/b.dat".
    int sep = Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\'));
    if (punto > sep)
    {
      file = file.substring(0, punto);
    }
    return file + "." + ext;
  }

  /** "1.0.0" -> "100" */
  public static String versionWithoutPoint(String versione)
  {
    return versione.replace(".", "");
  }

  /** "02/02/2009" -> "02022009" */
  public static String dateWithoutSlash(String data)
  {
    return data.replace("/", "");
  }

  /**
   * Controllo formale del codice fiscale: 16 caratteri con il carattere di controllo
   * oppure 11 cifre con la cifra di controllo.
   */
  public static boolean controlloCF(String cf)
  {
    if (cf == null)
      return false;
    cf = cf.trim();
    // A code of eleven characters is checked with the partita IVA rule.
    if (cf.length() == 11)
      return controlloPI(cf);
    if (cf.length() != 16)
      return false;
    int somma = 0;
    // Digits map to 0-9 and letters to 0-25, so '0' and 'A' share a value. Even indexes (odd
    // positions counting from 1) go through DISPARI. Lowercase and other characters fail.
    for (int i = 0; i < 15; i++)
    {
      char c = cf.charAt(i);
      int v;
      if (c >= '0' && c <= '9')
        v = c - '0';
      else if (c >= 'A' && c <= 'Z')
        v = c - 'A';
      else
        return false;
      // posizioni dispari (1, 3, ...) e pari (2, 4, ...)
      somma += (i % 2 == 0) ? DISPARI[v] : v;
    }
    // The sixteenth character must equal 'A' plus the sum modulo 26.
    return cf.charAt(15) == (char) ('A' + somma % 26);
  }

  /**
   * Controllo formale della partita IVA: 11 cifre con la cifra di controllo.
   */
  public static boolean controlloPI(String pi)
  {
    if (pi == null || pi.length() != 11 || !numerico(pi))
      return false;
    int somma = 0;
    // Example "12345678903": the 2nd, 4th, ... digits are doubled, less 9 when above 9, and the
    // ten digits sum to 47. (10 - 7) % 10 = 3 matches the last digit. The outer % 10 turns a sum
    // ending in 0 into check digit 0.
    for (int i = 0; i < 10; i++)
    {
      int c = pi.charAt(i) - '0';
      if (i % 2 == 1)
      {
        c = c * 2;
        if (c > 9)
          c -= 9;
      }
      somma += c;
    }
    return (10 - somma % 10) % 10 == pi.charAt(10) - '0';
  }

  /**
   * Controlla che la stringa GGMMAAAA sia una data esistente.
   */
  public static boolean controlloData(String data)
  {
    if (data == null || data.length() != 8 || !numerico(data))
      return false;
    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
    // Non-lenient parsing rejects "31022009" instead of rolling it into March. A fresh formatter
    // per call keeps SimpleDateFormat out of shared state.
    sdf.setLenient(false);
    try
    {
      sdf.parse(data);
      return true;
    }
    catch (java.text.ParseException e)
    {
      return false;
    }
  }

  /** data odierna GGMMAAAA */
  public static String getDataCorrente()
  {
    return new SimpleDateFormat("ddMMyyyy").format(new Date());
  }

  /** ogni carattere e' una cifra ("" compreso) */
  public static boolean isNumericoAssoluto(String s)
  {
    for (int i = 0; i < s.length(); i++)
    {
      // Character.isDigit accepts any Unicode digit, not only ASCII ones. A null s throws.
      if (!Character.isDigit(s.charAt(i)))
        return false;
    }
    return true;
  }

  /** non vuota e di sole cifre */
  public static boolean numerico(String s)
  {
    return s != null && s.length() > 0 && isNumericoAssoluto(s);
  }

  /** valore intero della stringa, 0 se non numerica */
  public static int valoreInt(String s)
  {
    try
    {
      // Catching RuntimeException maps null, non-numeric text and overflow (such as "2147483648")
      // to 0.
      return Integer.parseInt(s.trim());
    }
    catch (RuntimeException e)
    {
      return 0;
    }
  }

  /**
   * Verifica se il valore e' in uno degli intervalli o dei valori elencati
   * (es. "1001-1328,1601,").
   */
  public static boolean isInside(int valore, String intervalli)
  {
    // Empty tokens are skipped, and a token without '-' is a single value. Example:
    // "1001-1328,1601," holds 1200 and 1601 but not 1500. Unparsable bounds count as 0.
    StringTokenizer st = new StringTokenizer(intervalli, ",");
    while (st.hasMoreTokens())
    {
      String t = st.nextToken().trim();
      int meno = t.indexOf('-');
      int da = valoreInt(meno < 0 ? t : t.substring(0, meno));
      int a = meno < 0 ? da : valoreInt(t.substring(meno + 1));
      if (valore >= da && valore <= a)
        return true;
    }
    return false;
  }

  /** vuota o di soli zeri */
  public static boolean isNonValorizzato(String s)
  {
    // null, blanks and "000" all count as not valorized; "0.00" does not.
    s = s == null ? "" : s.trim();
    for (int i = 0; i < s.length(); i++)
    {
      if (s.charAt(i) != '0')
        return false;
    }
    return true;
  }

  /** almeno uno dei campi del record B indicati e' valorizzato */
  public static boolean esisteAlmenoUnCampo(RecordParser rec, int[] campi)
  {
    for (int i = 0; i < campi.length; i++)
    {
      if (!isNonValorizzato(rec.getValore(campi[i])))
        return true;
    }
    return false;
  }

  /** almeno uno dei campi del record B da 'da' ad 'a' e' valorizzato */
  public static boolean esisteAlmenoUnCampo(RecordParser rec, int da, int a)
  {
    for (int i = da; i <= a; i++)
    {
      if (!isNonValorizzato(rec.getValore(i)))
        return true;
    }
    return false;
  }

  /** tutti i campi indicati sono valorizzati (esiste) o tutti non valorizzati (!esiste) */
  public static boolean esistenzaTuttiCampi(RecordParser rec, int[] campi, boolean esiste)
  {
    // An empty campi array gives true.
    for (int i = 0; i < campi.length; i++)
    {
      if (isNonValorizzato(rec.getValore(campi[i])) == esiste)
        return false;
    }
    return true;
  }

  /** chiave di confronto: AAAAMMGG per una data GGMMAAAA, il numero per un anno, 0 per "" */
  private static long chiaveData(String d)
  {
    d = d.trim();
    if (d.length() == 8 && numerico(d))
      d = d.substring(4) + d.substring(2, 4) + d.substring(0, 2);
    try
    {
      return Long.parseLong(d);
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  public static boolean isData1minoreUgualeData2(String d1, String d2)
  {
    return chiaveData(d1) <= chiaveData(d2);
  }

  public static boolean isData1compresatraData2eData3(String d, String da, String a)
  {
    return isData1minoreUgualeData2(da, d) && isData1minoreUgualeData2(d, a);
  }

  /**
   * Restituisce valori[i] per la prima soglia soglie[i] >= x, 0 oltre l'ultima.
   */
  public static float restituisciValoreIntervallo(long x, float[] soglie, float[] valori)
  {
    // soglie are expected in ascending order, and valori must be at least as long. Example: with
    // soglie {10, 20} and valori {1, 2}, x 15 gives 2 and x 25 gives 0.
    for (int i = 0; i < soglie.length; i++)
    {
      if (soglie[i] >= x)
        return valori[i];
    }
    return 0;
  }

  public static double arrotondaDecimali(double valore, int decimali)
  {
    double p = Math.pow(10, decimali);
    // Ties round up: arrotondaDecimali(12.3456, 2) gives 12.35, and -0.5 at 0 decimals gives 0.
    return Math.round(valore * p) / p;
  }

  public static String format(int n)
  {
    return String.valueOf(n);
  }

  /** spezza il testo in righe di al piu' 'larghezza' caratteri */
  public static String accapo(int larghezza, String testo)
  {
    StringBuffer sb = new StringBuffer();
    // larghezza must be positive, since 0 never advances. Example: width 3 on "abcdefg" gives
    // "abc", "def" and "g" joined by newlines.
    for (int i = 0; i < testo.length(); i += larghezza)
    {
      if (i > 0)
        sb.append("\n");
      sb.append(testo.substring(i, Math.min(testo.length(), i + larghezza)));
    }
    return sb.toString();
  }

  /** il codice e' nella tabella dei codici degli stati esteri */
  public static synchronized boolean esisteCodicePaeseEstero(String codice)
  {
    // The table is loaded once, on first use, under the class lock. After a read error the set
    // stays empty and is not reloaded.
    if (statiEsteri == null)
    {
      statiEsteri = new HashSet<String>();
      try
      {
        InputStream in = Util.class.getResourceAsStream("StatiEsteri.txt");
        BufferedReader br = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
        String riga;
        while ((riga = br.readLine()) != null)
        {
          // Lines shorter than 4 characters or starting with '#' are ignored. Only the first 4
          // characters become the key, which is matched against the trimmed codice.
          if (riga.length() >= 4 && riga.charAt(0) != '#')
            statiEsteri.add(riga.substring(0, 4));
        }
        br.close();
      }
      catch (IOException e)
      {
        System.err.println("Tabella degli stati esteri non leggibile");
      }
    }
    return statiEsteri.contains(codice.trim());
  }
}
