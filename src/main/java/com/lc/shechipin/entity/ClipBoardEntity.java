package com.lc.shechipin.entity;

/**
 * Holds a jump target read from the clipboard: jump_type and jump_id, both as text.
 */
public class ClipBoardEntity {

    /**
     * jump_type : 1
     * jump_id : 57
     */

    public String jump_type;
    public String jump_id;
}
