/*
 * One brand entry holding id, name and logo.
 */
package com.lc.shechipin.entity;

public class ModelHomeEntrance {
    public int id;
    public String brand_name;
    public String brand_logo;
}
