/*
 * A school row, with the id of the province it belongs to.
 */
package fm.jihua.babe;

public final class SchoolInfo {
	public int id;
	public String name;
	public int provinceId;
}
