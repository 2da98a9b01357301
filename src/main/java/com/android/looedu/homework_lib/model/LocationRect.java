package com.android.looedu.homework_lib.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Serialized as a location_rect XML element; each field is an optional attribute, so a missing
 * attribute leaves that field null.
 */
@Root(name = "location_rect")
public class LocationRect implements Serializable {
    /**
     * Fixed serialVersionUID, so renaming or retyping fields breaks reading objects that were
     * serialized earlier.
     */
    private static final long serialVersionUID = -5853200727574600081L;
    public LocationRect(){

    }
    /**
     * Every value, coordinates included, is kept as a String; callers must parse numbers
     * themselves and handle null or non-numeric text.
     */
    public LocationRect(String order, String page, String scoreWidth,
                        String blankWidth, String x1, String x2, String y1, String y2,String currentBlocks,String nextBlocks) {
        super();
        this.order = order;
        this.page = page;
        this.scoreWidth = scoreWidth;
        this.blankWidth = blankWidth;
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
        this.currentBlocks = currentBlocks;
        this.nextBlocks = nextBlocks;
    }
    // current blocks of current location xy
    @Attribute(required = false)
    private String currentBlocks;
    // next blocks of current location xy
    @Attribute(required = false)
    private String nextBlocks;
    /** The order. */
    @Attribute(required = false)
    private String order;
    /**
     * Like every attribute here, required is false, so the XML can omit it without a parse error.
     */
    @Attribute(required = false)
    private String page;
    @Attribute(required = false)
    private String scoreWidth;
    /** The blank width. */
    @Attribute(required = false)
    private String blankWidth;
    /** The x1. */
    @Attribute(required=false)
    private String x1;
    /** The x2. */
    @Attribute(required=false)
    private String x2;
    /** The y1. */
    @Attribute(required=false)
    private String y1;
    /** The y2. */
    @Attribute(required=false)
    private String y2;
    /**
     * Underscore name maps straight to a marker_count attribute; renaming the field changes the
     * XML name unless a name is given in the annotation.
     */
    @Attribute(required = false)
    private String marker_count;

    public String getCurrentBlocks() {
        return currentBlocks;
    }

    public void setCurrentBlocks(String currentBlocks) {
        this.currentBlocks = currentBlocks;
    }

    public String getNextBlocks() {
        return nextBlocks;
    }

    public void setNextBlocks(String nextBlocks) {
        this.nextBlocks = nextBlocks;
    }

    /**
     * Gets the order.
     *
     * @return the order
     */
    public String getOrder() {
        return order;
    }

    /**
     * Sets the order.
     *
     * @param order the new order
     */
    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Gets the page.
     *
     * @return the page
     */
    public String getPage() {
        return page;
    }

    /**
     * Sets the page.
     *
     * @param page the new page
     */
    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Gets the score width.
     *
     * @return the score width
     */
    public String getScoreWidth() {
        return scoreWidth;
    }

    /**
     * Sets the score width.
     *
     * @param scoreWidth the new score width
     */
    public void setScoreWidth(String scoreWidth) {
        this.scoreWidth = scoreWidth;
    }

    /**
     * Gets the blank width.
     *
     * @return the blank width
     */
    public String getBlankWidth() {
        return blankWidth;
    }

    /**
     * Sets the blank width.
     *
     * @param blankWidth the new blank width
     */
    public void setBlankWidth(String blankWidth) {
        this.blankWidth = blankWidth;
    }

    /**
     * Gets the x1.
     *
     * @return the x1
     */
    public String getX1() {
        return x1;
    }

    /**
     * Sets the x1.
     *
     * @param x1 the new x1
     */
    public void setX1(String x1) {
        this.x1 = x1;
    }

    /**
     * Gets the x2.
     *
     * @return the x2
     */
    public String getX2() {
        return x2;
    }

    /**
     * Sets the x2.
     *
     * @param x2 the new x2
     */
    public void setX2(String x2) {
        this.x2 = x2;
    }

    /**
     * Gets the y1.
     *
     * @return the y1
     */
    public String getY1() {
        return y1;
    }

    /**
     * Sets the y1.
     *
     * @param y1 the new y1
     */
    public void setY1(String y1) {
        this.y1 = y1;
    }

    /**
     * Gets the y2.
     *
     * @return the y2
     */
    public String getY2() {
        return y2;
    }

    /**
     * Sets the y2.
     *
     * @param y2 the new y2
     */
    public void setY2(String y2) {
        this.y2 = y2;
    }

    /**
     * Getter and setter keep the underscore name, so bean-style mapping sees the property as
     * marker_count.
     */
    public String getMarker_count() {
        return marker_count;
    }

    public void setMarker_count(String marker_count) {
        this.marker_count = marker_count;
    }
}
