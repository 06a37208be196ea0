/*
 * Declares no fields, only a serialVersionUID, so an instance carries no data.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class MySecondKillEntity  implements Serializable {
    private static final long serialVersionUID = 6074499803595553224L;
}
