package zallavo.IDTE.liquidatori2009;

/**
 * Riga di un quadro, nel modulo indicato (il primo se non indicato).
 */
public abstract class Riga extends Sezione {

	protected int nRiga;
	protected int nMod;

	public Riga(ContenutoDocumento doc, String quadro, int nRiga) {
		// Without a module number the row refers to the first module.
		this(doc, quadro, nRiga, 1);
	}

	public Riga(ContenutoDocumento doc, String quadro, int nRiga, int nMod) {
		super(doc, quadro);
		this.nRiga = nRiga;
		this.nMod = nMod;
	}
}
