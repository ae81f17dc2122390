/*
 * Stand-in for the colour picker library's listener (stubs/, see README): gets the picked colour.
 */
package yuku.ambilwarna;

public interface h {
	void a(int color);
}
