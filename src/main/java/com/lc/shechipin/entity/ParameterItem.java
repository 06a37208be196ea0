/*
 * Holds one named parameter and its value, both kept as plain strings.
 */
package com.lc.shechipin.entity;

public class ParameterItem {
    public String parameter_name;
    public String parameter_val;
}
