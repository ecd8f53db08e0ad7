/*
 * The type of ScrollLayout's screen-change listener field.
 */
package fm.jihua.babe;

public interface Marker {
}
