package zallavo.IDTE.generale2009;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Classe Telemstream che legge il file telematico generando un buffer in input.
 */

public class TelemInputStream
    extends FilterInputStream
{

  /**
   * L'array buffer nel quale vengono memorizzati i dati di input.
   */
  private byte[] buf;

  /**
   * La posizione del prossimo byte all'interno del buffer da leggere.
   */
  private int pos;
  
  /**
   * Il numero di byte validi presenti nel buffer.
   */
  private int count;

  public TelemInputStream(InputStream in)
  {
    // The default buffer holds 102400 bytes.
    this(in, 102400);
  }

  public TelemInputStream(InputStream in, int bufferSize)
  {
    super(in);
    buf = new byte[bufferSize];
  }

  public synchronized int available() throws IOException
  {
    // Counts the bytes still buffered plus what the wrapped stream reports.
    return (count - pos) + in.available();
  }

  public synchronized int read() throws IOException
  {
    byte[] b = new byte[1];
    // The mask keeps byte 0xFF as 255, distinct from the end-of-stream value -1.
    return read(b, 0, 1) <= 0 ? -1 : b[0] & 0xff;
  }

  public synchronized long skip(long n) throws IOException
  {
    // While the buffer holds data, skipping stays inside it, so fewer than n bytes may be skipped.
    // A negative n skips nothing.
    int avail = count - pos;
    if (avail <= 0)
      return in.skip(n);
    long cnt = n < avail ? Math.max(n, 0) : avail;
    pos += cnt;
    return cnt;
  }

  public synchronized int read(byte b[], int off, int len) throws IOException
  {
    int avail = count - pos;

    if (avail <= 0)
    {
      // A request at least as large as the buffer goes straight to the wrapped stream.
      if (len >= buf.length)
        return in.read(b, off, len);
      else
      {
        pos = 0;
        int n = in.read(buf);
        count = n <= 0 ? 0 : n;
        avail = count - pos;
        if (avail <= 0)
          return -1;
      }
    }
    // Example: with 10 bytes buffered and len 25, 10 are copied, then the method recurses for 15
    // at off + 10. If the refill is empty, the 10 are still returned.
    boolean readingRequired = (avail < len);
    int cnt = readingRequired ? avail : len;

    System.arraycopy(buf, pos, b, off, cnt);

    pos += cnt;
    if (readingRequired)
    {
      int more = read(b, off + avail, len - avail);
      if (more > 0)
        cnt += more;
    }

    return cnt;
  }

}
