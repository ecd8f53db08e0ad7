package fm.jihua.babe;

public final class IdText {
	public int id;
	public String text;
	public IdText() {
	}
	
	public IdText(int i, String s) {
		id = i;
		text = s;
	}
}
