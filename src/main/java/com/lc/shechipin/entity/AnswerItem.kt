/*
 * Serializable answer record with id, title and integer status, all defaulted.
 */
package com.lc.shechipin.entity

import java.io.Serializable

data class AnswerItem(var id: String = "",var title: String = "",var status: Int = 0) : Serializable{
}
