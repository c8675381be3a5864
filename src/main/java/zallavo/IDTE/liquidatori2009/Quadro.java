package zallavo.IDTE.liquidatori2009;

/**
 * Quadro da liquidare: il campo di stato del quadro (codiceQuadroOK),
 * i quadri riepilogativi e la possibilita' di aggiungere moduli.
 */
public class Quadro extends Sezione {

	protected String quadroDaLiquidare;
	protected String codiceQuadroOK;
	protected String[] quadriRiepilogativi = new String[0];
	protected boolean isAggiungibile = false;

	public Quadro(ContenutoDocumento doc, String quadro, String quadroDaLiquidare) {
		super(doc, quadro);
		this.quadroDaLiquidare = quadroDaLiquidare;
		// Row 000, column 000, module 00000001, in the same layout as row field codes. "RZ" gives
		// "RZ00000000000001".
		codiceQuadroOK = quadro + "000000" + "00000001";
		// Called from the constructor, so an override runs before the subclass's own fields are
		// initialised.
		setIsAggiungibile();
	}

	protected void setIsAggiungibile() {
		isAggiungibile = false;
	}

	protected void liquidaComponente() {
	}
}
