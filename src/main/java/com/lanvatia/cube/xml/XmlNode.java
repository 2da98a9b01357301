package com.lanvatia.cube.xml;

public class XmlNode {
	private int line;
	private int column;
	private String text;
	private boolean tagOpen;
	private boolean tagClosed;
	private XmlNode parent;
	
	/**
	 * @return the line
	 */
	public int getLine() {
		return line;
	}
	
	/**
	 * @param line the line to set
	 */
	public void setLine(int line) {
		this.line = line;
	}
	
	/**
	 * @return the column
	 */
	public int getColumn() {
		return column;
	}
	
	/**
	 * @param column the column to set
	 */
	public void setColumn(int column) {
		this.column = column;
	}
	
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * @return the tagOpen
	 */
	public boolean isTagOpen() {
		return tagOpen;
	}
	
	/**
	 * @param tagOpen the tagOpen to set
	 */
	public void setTagOpen(boolean tagOpen) {
		this.tagOpen = tagOpen;
	}
	
	/**
	 * @param tagClosed the tagClosed to set
	 */
	public void setTagClosed(boolean tagClosed) {
		this.tagClosed = tagClosed;
	}

	/**
	 * @return the tagClosed
	 */
	public boolean isTagClosed() {
		return tagClosed;
	}

	/**
	 * @param parent the parent to set
	 */
	public void setParent(XmlNode parent) {
		this.parent = parent;
	}

	/**
	 * @return the parent
	 */
	public XmlNode getParent() {
		return parent;
	}

	/**
	 * The constructor sets everything except tagClosed and parent, so a new node starts with
	 * tagClosed false and no parent until the setters are called.
	 */
	public XmlNode(int line, int column, String text, boolean tagOpen) {
		setLine(line);
		setColumn(column);
		setText(text);
		setTagOpen(tagOpen);
	}
	
	@Override
	public String toString() {
		// Gives the text, then "[line,column]", then the two tag flags. A node for "a" at 3,7 that
		// is open and not closed prints "a[3,7] true false".
		return text + "[" + line + "," + column + "] " + tagOpen + " " + tagClosed;
	}
	
}
