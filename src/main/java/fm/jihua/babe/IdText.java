/*
 * Mutable holder pairing an integer id with its display text.
 */
package fm.jihua.babe;

public final class IdText {
	public int id;
	public String text;
	public IdText() {
	}
	
	public IdText(int id, String text) {
		this.id = id;
		this.text = text;
	}
}
