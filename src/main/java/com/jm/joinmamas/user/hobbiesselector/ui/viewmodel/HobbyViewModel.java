package com.jm.joinmamas.user.hobbiesselector.ui.viewmodel;

import java.io.Serializable;

/**
 * One interest: its name from the interests array and its index there as id. The selector marks
 * picked ones with select, and the last row of the list hides its separator.
 */
public class HobbyViewModel implements Serializable {
    private String name;
    private int id;
    private boolean select;
    private boolean last;

    public HobbyViewModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
