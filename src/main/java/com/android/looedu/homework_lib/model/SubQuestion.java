/*
 * Maps one sub_question element of the XML paper layout; Question reads these children into its
 * inline list. Attributes carry order, id, page and an image source with its own height and width.
 * Child elements carry the sub-title, predict_ans, size and height, plus repeated location_rect
 * entries read into a LocationRect list. Only order and id are mandatory attributes; the other
 * attributes and elements are optional and stay null when absent.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "sub_question")
public class SubQuestion implements Serializable {

    private static final long serialVersionUID = -6263938249623601232L;
	@Attribute
	private String order;
	@Attribute
	private String id;
	@Attribute(required = false)
	private String page;
	@Attribute(required = false)
	private String imgsrc;
	/**
	 * The height attribute fills imgsrcHeight, while a child element also named height fills the
	 * height field below, so the two values come from different places in the tag.
	 */
	@Attribute(name = "height", required = false)
	private String imgsrcHeight;
	@Attribute(name = "width", required = false)
	private String imgsrcWidth;
	@Element(name = "sub_title", required = false)
	private String sub_title;

	/**
	 * Inline, so location_rect entries sit directly inside sub_question with no wrapping element;
	 * unlike the other optional members, it is declared without required=false.
	 */
	@ElementList(name="location_rect", inline=true)
	private List<LocationRect> location_rect;
	@Element(required = false)
	private String predict_ans;
	@Element(name = "size", required = false)
	private String size; // 作文子题的大小
	@Element(name = "height", required = false)
	private String height; // 作文子题的高度

	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getPredict_ans() {
		return predict_ans;
	}
	public void setPredict_ans(String predict_ans) {
		this.predict_ans = predict_ans;
	}
	/**
	 * Empty constructor for the XML reader; it is needed because the full constructor below
	 * removes the implicit default.
	 */
	public SubQuestion() {
	}
	public SubQuestion(String order, String id, String page, String imgsrc,
					   String imgsrcHeight, String imgsrcWidth, List<LocationRect> location_rect,
					   String sub_title, String predict_ans, String size, String height) {
		super();
		this.order = order;
		this.id = id;
		this.page = page;
		this.imgsrc = imgsrc;
		this.imgsrcHeight = imgsrcHeight;
		this.imgsrcWidth = imgsrcWidth;
		this.location_rect = location_rect;
		this.sub_title = sub_title;
		this.predict_ans = predict_ans;
		this.size = size;
		this.height = height;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public List<LocationRect> getLocation_rect() {
		return location_rect;
	}
	public void setLocation_rect(List<LocationRect> location_rect) {
		this.location_rect = location_rect;
	}
	public String getSub_title() {
		return sub_title;
	}
	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getImgsrc() {
		return imgsrc;
	}
	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}
	public String getImgsrcHeight() {
		return imgsrcHeight;
	}
	public void setImgsrcHeight(String imgsrcHeight) {
		this.imgsrcHeight = imgsrcHeight;
	}
	public String getImgsrcWidth() {
		return imgsrcWidth;
	}
	public void setImgsrcWidth(String imgsrcWidth) {
		this.imgsrcWidth = imgsrcWidth;
	}
}
