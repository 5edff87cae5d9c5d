/*
 * Holds one optional name through a getter and setter; the name is null until set.
 */
package com.telnorel.musisnow.model;

public class PreviousItem {
    String name;
    public PreviousItem(){

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
