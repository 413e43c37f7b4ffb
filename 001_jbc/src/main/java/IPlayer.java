/**
 * Stream player contract: open and close a URL, set amplification, start, stop, query state, read
 * metadata.
 */
public interface IPlayer {
	public boolean openURL(String url);
	public void closeURL();
	public boolean setAmplification(int amplification);
	public boolean startStream();
	public boolean stopStream();
	public boolean isPlaying();
	public String getMetaInfo();
}
