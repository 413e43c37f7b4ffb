/*
 * A tree node for one directory page. It holds an optional parent, lists of child directories and
 * stations, a display title and the index of its entry in the page it came from. The lists stay
 * null until the first add, and that null state is what hasSubDirs, hasStations and isEmpty test.
 */
package directory;

import java.util.ArrayList;

public class DirectoryNode implements INode {
	private DirectoryNode parent = null;
	private ArrayList<DirectoryNode> subDirs = null;
	private ArrayList<StationNode> stations = null;
	private String displayName;
	private int rnIndex;
	
	public DirectoryNode(String name, int idx) {
		this.displayName = name;
		this.rnIndex = idx;
	}
	
	public DirectoryNode(String name, int idx, DirectoryNode p) {
		this.parent = p;
		this.rnIndex = idx;
		this.displayName = name;
	}
	
	public int type() {
		return INode.DIRECTORY;
	}
	
	/**
	 * The child gets this node as parent and is returned, so a parser can descend into it.
	 */
	public DirectoryNode addSubDir(String name, int idx) {
		if (subDirs == null) {
			subDirs = new ArrayList<DirectoryNode>();
		}
		subDirs.add(new DirectoryNode(name, idx, this));
		return subDirs.get(subDirs.size()-1);
	}
	
	public void addStation(StationNode s) {
		if (stations == null) {
			stations = new ArrayList<StationNode>();
		}
		stations.add(s);
	}
	
	public boolean hasSubDirs() {
		if (subDirs != null)
			return true;
		return false;
	}
	
	public boolean hasStations() {
		if (stations != null)
			return true;
		return false;
	}
	
	public void clearStations() {
		// Resetting to null makes hasStations report false again.
		stations = null;
	}
	
	public DirectoryNode getParent() {
		return parent;
	}
	
	public ArrayList<DirectoryNode> getSubDirs() {
		// Returns null, not an empty list, before any addSubDir.
		return subDirs;
	}
	
	public ArrayList<StationNode> getStations() {
		return stations;
	}
	
	@Override
	public String toString() {
		return this.displayName;
	}
	
	public String getTitle() {
		return this.displayName;
	}
	
	public boolean isEmpty() {
		if (subDirs != null || stations != null) {
			return false;
		} else {
			return true;
		}
	}
	
	public int getIndex() {
		return this.rnIndex;
	}
	
	/**
	 * A page node equals the entry of its directory in the parent's list.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DirectoryNode)) {
			return false;
		}
		DirectoryNode d = (DirectoryNode) o;
		// Parent and children are ignored, so two nodes with equal title and index match even in
		// different trees.
		return d.rnIndex == rnIndex && d.displayName.equals(displayName);
	}
	
	@Override
	public int hashCode() {
		// Uses the same two fields as equals, which keeps hashed collections consistent.
		return displayName.hashCode() + rnIndex;
	}
}
