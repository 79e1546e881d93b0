/*
 * Value holder for one checkbox: id, position, display title, drawable resource id and visibility
 * flag, all set by the constructor and only read afterwards through getters.
 */
package com.jm.joinmamas.filter.model.abs;

public class CheckboxItem {

    private int id, position, drawableResId;
    private String title;
    private boolean visible;

    /**
     * The argument order puts title before drawableResId, which differs from the field
     * declarations.
     */
    public CheckboxItem(int id, int position, String title, int drawableResId, boolean visible) {
        this.id = id;
        this.position = position;
        this.title = title;
        this.visible = visible;
        this.drawableResId = drawableResId;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getDrawableResId() {
        return drawableResId;
    }
}
