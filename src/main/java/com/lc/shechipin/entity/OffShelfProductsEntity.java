/*
 * Has no fields besides serialVersionUID, so it holds no data.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class OffShelfProductsEntity  implements Serializable {
    private static final long serialVersionUID = -3603740945447277303L;
}
