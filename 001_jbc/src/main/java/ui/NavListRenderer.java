/*
 * Draws each list entry as its name with a folder or station icon on the right, using a
 * highlighted icon when the entry is selected. One panel serves every cell: the list callback
 * stores the entry and colours, and paint then draws them.
 */
package ui;

import directory.INode;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class NavListRenderer extends JPanel implements ListCellRenderer{

	private ImageIcon folderPic = new ImageIcon(getClass().getResource("/resources/display/display_ordner.gif"));
	private ImageIcon folderSelPic = new ImageIcon(getClass().getResource("/resources/display/display_ordner_sel.gif"));
	private ImageIcon stationPic = new ImageIcon(getClass().getResource("/resources/display/display_station.gif"));
	private ImageIcon stationSelPic = new ImageIcon(getClass().getResource("/resources/display/display_station_sel.gif"));

	private INode entry;
	private boolean selected;

	/**
	 * The value must be an INode, or the cast throws ClassCastException. The same panel is
	 * returned for every index.
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){

		if(isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		entry = (INode)value;
		selected = isSelected;

		return this;
	}

	public void paint(Graphics g){
		g.setColor(getBackground());
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		g.setColor(getForeground());
		g.drawString(entry.toString(), 2, 10);

		ImageIcon icon = null;
		// Type 2 selects the folder icons, and every other type uses the station icons.
		if(entry.type() == 2) /* 2 == Folder */
			if(selected) icon = folderSelPic;
			else icon = folderPic;
		else
			if(selected) icon = stationSelPic;
			else icon = stationPic;

		// Right-aligns the icon 2 px from the edge, so a width of 200 with a 16 px icon gives
		// iX=182. The background strip from 178 to the edge then hides any name text running under
		// the icon, which is drawn at 180.
		int iX = getWidth() - icon.getIconWidth() - 2;
		int iY = (getHeight() - icon.getIconHeight()) / 2;

		g.setColor(getBackground());
		g.fillRect(iX - 4, 0, getWidth() - (getWidth() - (iX+4)), getHeight());

		icon.paintIcon(this, g, iX-2, iY+1);
	}
}
