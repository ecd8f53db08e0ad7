/*
 * One ranked photo of a school, as read from the babe table. It travels in intents (BABE, BABES),
 * so it is Serializable; schoolId is kept as text and parsed by its readers.
 */
package fm.jihua.babe;

import java.io.Serializable;

public final class Babe implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public String schoolId;
	public String imageUrl;
	public String schoolImageUrl;
	public String renrenId;
}
