/*
 * A value object for one playable entry, with every field kept as a string plus the index of the
 * page item it came from.
 */
package directory;

public class StationNode implements INode {
	private String id;
	private String name;
	private String url;
	private String description;
	private String bw;
	/**
	 * -1 for entries not tied to a library page, such as favorites and parsed database stations.
	 */
	private int rnIndex;
	
	public StationNode(String i, String n, String u, String d, String b, int idx) {
		this.id = i;
		this.name = n;
		this.url = u;
		this.description = d;
		this.bw = b;
		this.rnIndex = idx;
	}
	
	public int type() {
		return INode.STATION;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}

	public String getBW() {
		return bw;
	}

	@Override
	public String toString() {
		return this.getName();
	}
	
	public int getIndex() {
		return this.rnIndex;
	}
}
