/*
 * Shared view of tree entries; type() returns STATION or DIRECTORY.
 */
package directory;

public interface INode {
	public static final int STATION = 1;
	public static final int DIRECTORY = 2;
	
	int type();
	String toString();
	int getIndex();
}
